/*
 * Sends a password-reset request for an entered email address and reports the server's answer. The
 * button handler trims the input and checks that it is a valid email. It also checks that the
 * device is online, then posts the email and the fixed server, OS and app values from Constants.
 * parseForgot reads the JSON reply. A "status" of true shows a message and opens LoginScreen,
 * closing this screen. Any other reply shows each of its values as a toast and the user stays
 * here.
 */
package soldatia.com.learnerspermit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import soldatia.com.learnerspermit.utility.ApiFunctions;
import soldatia.com.learnerspermit.utility.Constants;
import soldatia.com.learnerspermit.utility.Util;
import soldatia.com.learnerspermit.utility.Validator;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ForgetPassword extends AppCompatActivity {
    Button btnForgetPassword;
    Button btnBack;
    /**
     * Set by changePassword before validation; getParams reads it later, when Volley builds the
     * request body.
     */
    String email="";
    /**
     * Holds LoginScreen's class name, so these requests share a queue tag with that screen.
     */
    public static final String TAG = LoginScreen.class.getSimpleName();
    public static final String KEY_Email = "email";
    EditText emailId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        btnForgetPassword=(Button)findViewById(R.id.submit_email);
        emailId=(EditText)findViewById(R.id.email_address);

        btnForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePassword();
            }
        });
    }

    /**
     * Nothing is sent unless the email passes validation and the device is online; each failed
     * check shows its own alert.
     */
    private void changePassword(){
        email=emailId.getText().toString().trim();
        if(VallidationCredentials()){
            if (Util.isConnectingToInternet(ForgetPassword.this)) {
                final ProgressDialog pDialog = new ProgressDialog(ForgetPassword.this);
                pDialog.setMessage("Verifying Data...");
                pDialog.setCancelable(false);
                pDialog.show();
                StringRequest strLogin = new StringRequest(Request.Method.POST,
                        ApiFunctions.ForgetPassUrl,
                        new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {
                                // Dismissed before parsing, so the dialog closes even when parsing
                                // fails.
                                pDialog.dismiss();
                                parseForgot(response.toString());
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Any Volley error, including a server error response, shows the
                                // same connectivity message.
                                Toast.makeText(ForgetPassword.this, "Please check Internet!", Toast.LENGTH_SHORT).show();
                                pDialog.dismiss();
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // Posting parameters to forgot password url

                        Map<String, String> params = new HashMap<String, String>();

                        // Sent under the "email" key held in KEY_Email.
                        params.put(KEY_Email, email);

                        params.put(Constants.Key_Server_name,Constants.serverType);
                        params.put(Constants.key_OS_Name,Constants.os_name);
                        params.put(Constants.key_APP_Name,Constants.app_name);
                        return params;
                    }
                };
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(strLogin, TAG);
            } else {
                // Shown when the connectivity check fails; no request is queued.
                Util.alert("", "No Internet Connection", ForgetPassword.this);
            }
        }
    }

    /**
     * The "status" value is compared case-insensitively, so "true" and "TRUE" both count as
     * success. A missing status or any other value makes every key of the reply show as its own
     * toast. For example, {"status":"false","message":"Unknown"} shows "false" and then "Unknown".
     */
    private void parseForgot(String resData) {

        try{
            JSONObject jsonObject= new JSONObject(resData);
            if(jsonObject.has("status")){
                JSONObject jsonObj = new JSONObject(resData);
                String status = jsonObj.optString("status");
                Log.d("Status:",""+status);
                Log.d("Message:",""+jsonObject.has("message"));
                if (status.compareToIgnoreCase("true")==0) {
                    // Uses the server's message when present, otherwise a fixed text; either way
                    // LoginScreen opens and this screen finishes.
                    if(jsonObject.has("message")) {

                        Toast.makeText(ForgetPassword.this,""+jsonObj.optString("message"),  Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(ForgetPassword.this,LoginScreen.class);
                        startActivity(intent);
                        finish();

                    }else{
                        Toast.makeText(ForgetPassword.this,"Your Password has been send to Your Email id !",  Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(ForgetPassword.this,LoginScreen.class);
                        startActivity(intent);
                        finish();
                    }
                }else{
                    JSONObject replyObject=new JSONObject(resData);
                    Iterator<String> keys = replyObject.keys();
                    while( keys.hasNext() ){
                        String key = keys.next();
                        Log.i("TAG", "key:" + key + "--Value::" + replyObject.optString(key));
                        Toast.makeText(ForgetPassword.this,replyObject.optString(key),  Toast.LENGTH_LONG).show();
                    }

                }

            }else{
                JSONObject replyObject=new JSONObject(resData);
                Iterator<String> keys = replyObject.keys();
                while( keys.hasNext() ){
                    String key = keys.next();
                    Log.i("TAG", "key:" + key + "--Value::" + replyObject.optString(key));
                    Toast.makeText(ForgetPassword.this,replyObject.optString(key),  Toast.LENGTH_LONG).show();
                }
            }

        }catch (Exception exp){
            exp.printStackTrace();
            Toast.makeText(ForgetPassword.this,"Error while Working:",  Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Only the email format is checked. On failure the user is alerted and false is returned, so
     * changePassword sends nothing.
     */
    private Boolean VallidationCredentials(){
        Boolean flag=true;
        // Email Address in valid format
        if(!Validator.IsEmail(email)){
            flag=false;
            Util.alert("","Please provide valid email address",ForgetPassword.this);
            return flag;
        }


        return flag;
    }
}
