/*
 * Runs the sign-in screen: it validates the typed email and password, posts them with device
 * details to the login endpoint through the app's Volley queue, and handles the reply. When the
 * reply carries a "user_profile" object, the profile is written to SQLite and, after a 400 ms
 * delay, HomeActivity opens and this screen finishes; any other JSON reply is shown as toasts of
 * its values. userLogin fills the email and password fields before validation reads them, and
 * getParams reads them again when Volley builds the body. The progress dialog is created before
 * the request and cancelled on every reply path. On API 23 and above, storage permissions are
 * checked on create and restart, and a permanent denial sends the user to the app's settings page.
 */
package soldatia.com.learnerspermit;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import soldatia.com.learnerspermit.database.SQLiteFetcher;
import soldatia.com.learnerspermit.entity.ELUserInfo;
import soldatia.com.learnerspermit.utility.ApiFunctions;
import soldatia.com.learnerspermit.utility.Constants;
import soldatia.com.learnerspermit.utility.Util;
import soldatia.com.learnerspermit.utility.Validator;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginScreen extends AppCompatActivity {
    private EditText Email, editTextPassword;
    Button btnSignIN;
    TextView newUser, forgotPassword;
    public static final String KEY_USERNAME = "email";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_OSVERSION = "os_version";
    public static final String KEY_IMEI = "imei_number";
    public static final String KEY_MACADDRESS = "mac_address";
    ProgressDialog pDialog;
    private Handler handler;
    /**
     * password is overwritten by each userLogin call and read both by VallidationCredentials and,
     * later, by getParams when Volley builds the request body.
     */
    private String password,username ;
    public static final String TAG = "LoginScreen";
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Starts empty and is reassigned from the email box on every sign-in attempt;
     * VallidationCredentials reads this field, so userLogin must assign it before validating.
     */
    String email = "";


    /**
     * Posted with a 400 ms delay only after a profile has been stored. It closes the progress
     * dialog, opens HomeActivity and finishes this activity so Back does not return to the login
     * form. handler is assigned just before the post, so it is set when this runs.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(runnable);
            pDialog.cancel();
            Intent i=new Intent(LoginScreen.this,HomeActivity.class);
            startActivity(i);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);
        Email = (EditText) findViewById(R.id.email_id);
        editTextPassword = (EditText) findViewById(R.id.etPassword);
        btnSignIN = (Button) findViewById(R.id.login);
        newUser = (TextView) findViewById(R.id.new_user);
        forgotPassword=(TextView) findViewById(R.id.forgot_password);

        // Runtime permission requests exist only from API 23; below that, permissions are granted
        // at install, so the check is skipped.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!checkPermission()) {
                requestPermission();
            }
        }
        btnSignIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userLogin();
            }
        });

        newUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent registration=new Intent(LoginScreen.this,RegistrationFrame.class);
                startActivity(registration);
            }
        });

        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent forgotPassword=new Intent(LoginScreen.this,ForgetPassword.class);
                startActivity(forgotPassword);
            }
        });
    }

    /**
     * Walks the network interfaces for one named wlan0 (case-insensitive) and formats its hardware
     * address. Each byte becomes two uppercase hex digits plus a colon, and the trailing colon is
     * then dropped, e.g. bytes 0x0A, 0xFF give "0A:FF:" then "0A:FF". Returns an empty string if
     * wlan0 has no hardware address, and the fixed fallback text if no wlan0 is found or an
     * exception is thrown.
     */
    public static String getMacAddr() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
        }
        return "02:00:00:00:00:00";
    }

    /**
     * Returns the four-letter text "null", not a null reference, so the value sent as imei_number
     * is always a non-null string.
     */
    public String getIMEI() {
        return "null";
    }

    public String getPhone() {
        return "null";
    }

    public String getIMSI() {
        return "null";
    }

    /**
     * Reads and trims both inputs, validates them, checks connectivity, then queues the POST; each
     * failed check shows its own alert and stops.
     */
    private void userLogin() {
        email = Email.getText().toString().trim();
        password = editTextPassword.getText().toString().trim();
        if (VallidationCredentials()) {
            if (Util.isConnectingToInternet(LoginScreen.this)) {

                // Captured as final locals because the anonymous request class reads them later in
                // getParams.
                final int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                final String MACAddress = getMacAddr();
                final String IMEIAddress = getIMEI();
                // A new dialog is made for each attempt and kept in the field so every response
                // callback can cancel it.
                pDialog = new ProgressDialog(LoginScreen.this);
                pDialog.setMessage("Verifying Data...");
                pDialog.show();
                StringRequest request = new StringRequest(Request.Method.POST, ApiFunctions.LoginUrl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d("Response",""+response.toString());
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // The presence of "user_profile" is the only success signal. Each
                            // getInt/getString throws JSONException if its key is missing, which
                            // lands in the catch below and shows the credentials alert.
                            if(jsonObject.has("user_profile"))
                            {
                                Log.d("has profile::",""+jsonObject.has("user_profile"));
                                JSONObject user_profileObj=jsonObject.getJSONObject("user_profile");
                                ELUserInfo user=new ELUserInfo();
                                user.setUserId(user_profileObj.getInt("user_id"));
                                user.setUserName(user_profileObj.getString("first_name"));
                                user.setLastName(user_profileObj.getString("last_name"));
                                user.setEmail(user_profileObj.getString("email"));
                                user.setPhoneNumber(user_profileObj.getString("phone"));
                                user.setTimeZone(user_profileObj.getString("timezone"));
                                user.setStatus(user_profileObj.getString("status"));
                                user.setProfilePic(user_profileObj.getString("profile_picture"));
                                Log.d("email",""+email);
                                // The profile is stored before navigation is scheduled, so
                                // HomeActivity starts after the insert call returns.
                                new SQLiteFetcher(LoginScreen.this).InsertProfileInfo(user);
                                handler = new Handler();
                                handler.postDelayed(runnable, 400);
                            }
                            else
                            {
                                // The else branch re-parses the same response and toasts every
                                // top-level value in key order, e.g. {"message":"Invalid login"}
                                // gives one toast reading "Invalid login".
                                pDialog.cancel();
                                JSONObject elseobj = new JSONObject(response.toString());
                                Iterator<String> iterator = elseobj.keys();
                                while(iterator.hasNext()){
                                    String currentKey = iterator.next();
                                    Log.i("TAG", "key:"+currentKey+"--Value::"+elseobj.optString(currentKey));
                                    String s=elseobj.optString(currentKey);
                                    Toast.makeText(LoginScreen.this,s,Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (JSONException e) {
                            // Reached for a reply that is not a JSON object, or a profile missing
                            // a required key.
                            pDialog.cancel();
                            Util.alert("", "Please check username or Password!", LoginScreen.this);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley reports network failures and error HTTP statuses here; both show
                        // the same internet toast.
                        Toast.makeText(LoginScreen.this, "Please check Internet!", Toast.LENGTH_SHORT).show();
                        pDialog.cancel();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                       try {
                            String encodedPassword = Base64.encodeToString(password.getBytes("UTF-8"), Base64.DEFAULT);

                            params.put(KEY_USERNAME, email);
                            params.put(KEY_PASSWORD, encodedPassword);
                            // The SDK level is sent as decimal text, e.g. 23 becomes "23".
                            params.put(KEY_OSVERSION, Integer.toString(currentapiVersion));
                            params.put(KEY_IMEI, IMEIAddress);
                            params.put(KEY_MACADDRESS, MACAddress);
                            params.put(Constants.Key_Server_name,Constants.serverType);
                            params.put(Constants.key_OS_Name,Constants.os_name);
                            params.put(Constants.key_APP_Name,Constants.app_name);
                        }
                        catch (Exception e1)
                        {
                            e1.printStackTrace();
                        }

                        Log.d("EMAIL:" + email, " OS version:" + currentapiVersion + " IMEI " + IMEIAddress + " MAC:" + MACAddress);
                        return params;
                    }
                };
                // The request is tagged with this screen's TAG when it is added to the shared
                // queue.
                AppController.getInstance().addToRequestQueue(request, TAG);
            } else {
                Util.alert("", "No Internet Connection", LoginScreen.this);
            }
        }
    }

    /**
     * Applies the same profile parsing as the success listener, but without the progress dialog or
     * navigation. A null response shows an alert instead of being parsed.
     */
    private void parseLogin(String responseString) {
        JSONObject jsonObject;
        JSONObject elseobj;
        if (responseString != null) {
            try {
                jsonObject = new JSONObject(responseString);
                if(jsonObject.has("user_profile"))
                {
                    Log.d("has profile::",""+jsonObject.has("user_profile"));
                    JSONObject user_profileObj=jsonObject.getJSONObject("user_profile");
                    ELUserInfo user=new ELUserInfo();
                    user.setUserId(user_profileObj.getInt("user_id"));
                    user.setUserName(user_profileObj.getString("first_name"));
                    user.setLastName(user_profileObj.getString("last_name"));
                    user.setEmail(user_profileObj.getString("email"));
                    user.setPhoneNumber(user_profileObj.getString("phone"));
                    user.setTimeZone(user_profileObj.getString("timezone"));
                    user.setStatus(user_profileObj.getString("status"));
                    user.setProfilePic(user_profileObj.getString("profile_picture"));
                    new SQLiteFetcher(LoginScreen.this).InsertProfileInfo(user);
                }
                else
                {
                    elseobj = new JSONObject(responseString.toString());
                    Iterator<String> iterator = elseobj.keys();
                    while(iterator.hasNext()){
                        String currentKey = iterator.next();
                        Log.i("TAG", "key:"+currentKey+"--Value::"+elseobj.optString(currentKey));
                        Toast.makeText(this,elseobj.optString(currentKey), Toast.LENGTH_LONG).show();
                    }
                }
            } catch (JSONException e) {
                Util.alert("", "Please check username or Password!", LoginScreen.this);
                e.printStackTrace();
            }
        }

        else {
            Util.alert("", "Else ", LoginScreen.this);
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the back stack, so HomeActivity becomes the only
     * screen and Back cannot return here; NO_ANIMATION suppresses the transition.
     */
    private void openProfile() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * Email is checked first, so at most one alert appears per attempt. The password must be at
     * least 6 characters after trimming, e.g. "  abc12  " trims to 5 and is rejected.
     */
    private Boolean VallidationCredentials() {
        Boolean valid = true;
        if (!Validator.IsEmail(email)) {
            Util.alert("", getString(R.string.email_validation), LoginScreen.this);
            return false;
        } else if (password.length() < 6) {
            Util.alert("", getString(R.string.password_validation), LoginScreen.this);
            return false;
        }
        return valid;
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-checks when the user comes back, for example from the settings page opened by the
        // permission handler.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!checkPermission()) {
                requestPermission();
            }
        }
    }

    private void requestPermission() {
        // The rationale result is discarded; both storage permissions are then requested together
        // under PERMISSION_REQUEST_CODE.
        ActivityCompat.shouldShowRequestPermissionRationale(LoginScreen.this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityCompat.requestPermissions(LoginScreen.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},  PERMISSION_REQUEST_CODE);

    }

    private boolean checkPermission() {
        // Grants are checked against the application context; true only when read and write are
        // both granted.
        int readResult = ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeResult = ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readResult == PackageManager.PERMISSION_GRANTED && writeResult == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An interrupted request arrives with empty arrays and counts as cancelled.
                if (permissions.length == 0) {
                    break;
                }
                // Only the first entry is inspected; requestPermission lists the read permission
                // first.
                String permission = permissions[0];
                if (!checkPermission()) {
                    if (!checkPermission()) {
                        // After a denial, a false rationale flag means the system will no longer
                        // show the dialog, so the only route left is the settings page.
                        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                        if (!showRationale) {
                            // user also CHECKED "never ask again": send them to the app settings
                            Toast.makeText(LoginScreen.this, "Please give storage permission", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The "package:" URI with this app's package name points the settings
                            // screen at this app's details page.
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else if (android.Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                            // This re-issues the request, whose result comes back here, so the
                            // prompt repeats until the user grants or permanently denies.
                            showRationale(permission, "Permission Denied");
                            Toast.makeText(LoginScreen.this, "Please give storage permission", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
        }
    }

    private void showRationale(String permission, String title) {
        // Both arguments are ignored; it repeats the same two-permission request with the same
        // request code.
        ActivityCompat.requestPermissions(LoginScreen.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }


    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; the dialog cannot be dismissed by tapping
        // outside, so the user must choose.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.alert_messages));
        alertDialogBuilder
                .setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Yes sends the whole task to the background instead of finishing, so the
                        // activity and any typed input stay in memory.
                        moveTaskToBack(true);
                    }
                })

                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


}
