/*
 * Register calls register, which checks the network, shows a blocking dialog and posts the four
 * form fields plus the Constants values through the shared Volley queue. The reply goes to
 * parseRegistration, which either opens LoginScreen or toasts each field of the reply. The dialog
 * is dismissed on both listener paths, and both a network failure and an unreadable reply end in a
 * toast.
 */
package soldatia.com.learnerspermit.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import soldatia.com.learnerspermit.AppController;
import soldatia.com.learnerspermit.LoginScreen;
import soldatia.com.learnerspermit.R;
import soldatia.com.learnerspermit.utility.ApiFunctions;
import soldatia.com.learnerspermit.utility.Constants;
import soldatia.com.learnerspermit.utility.Util;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The registration form. It posts the details to the registration endpoint; on success the user
 * goes on to LoginScreen, otherwise every field of the reply is shown as a toast.
 */
public class PersonalFragment extends Fragment {

    /**
     * Bound in onCreateView and read again when the request body is built.
     */
    EditText firstName, lastName, email, password;
    Button btnRegister;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        firstName = (EditText) view.findViewById(R.id.first_name);
        lastName = (EditText) view.findViewById(R.id.last_name);
        email = (EditText) view.findViewById(R.id.email);
        password = (EditText) view.findViewById(R.id.password);
        btnRegister = (Button) view.findViewById(R.id.register);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        return view;
    }

    private void register() {
        // Checked first, so without a network an alert is shown and no request is queued.
        if (!Util.isConnectingToInternet(getActivity())) {
            Util.alert("", "No Internet Connection", getActivity());
            return;
        }
        final ProgressDialog pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Verifying Data...");
        // Not cancelable, so the user waits for one of the two listeners to close it.
        pDialog.setCancelable(false);
        pDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, ApiFunctions.RegistrationUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pDialog.dismiss();
                        parseRegistration(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // Every Volley error, including a server error status, gets this same message.
                Toast.makeText(getActivity(), "Please check Internet!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the body, so field values are read at send
                // time. Base64.DEFAULT ends the encoded password with a newline, e.g. "secret1" is
                // sent as "c2VjcmV0MQ==" followed by a line break.
                Map<String, String> params = new HashMap<String, String>();
                // Each field is trimmed, and the password too before encoding, so "secret1 " and
                // "secret1" register alike.
                params.put("first_name", firstName.getText().toString().trim());
                params.put("last_name", lastName.getText().toString().trim());
                params.put("email", email.getText().toString().trim());
                // Encoded the same way LoginScreen sends it.
                params.put("password", Base64.encodeToString(password.getText().toString().trim().getBytes(), Base64.DEFAULT));
                params.put(Constants.Key_Server_name, Constants.serverType);
                params.put(Constants.key_OS_Name, Constants.os_name);
                params.put(Constants.key_APP_Name, Constants.app_name);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, LoginScreen.TAG);
    }

    private void parseRegistration(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Case is ignored, so "TRUE" also succeeds. A missing status reads as an empty string
            // and takes the else branch.
            if (jsonObject.optString("status").compareToIgnoreCase("true") == 0) {
                Toast.makeText(getActivity(), jsonObject.optString("message"), Toast.LENGTH_LONG).show();
                startActivity(new Intent(getActivity(), LoginScreen.class));
                // Finishes the host activity, not just the fragment, so Back from login doesn't
                // reopen the form.
                getActivity().finish();
            } else {
                // Every key is shown, status included, in the order keys() yields. A reply of
                // {"status":"false","message":"This email is already registered"} gives two
                // toasts, one of them reading false.
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    Toast.makeText(getActivity(), jsonObject.optString(keys.next()), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // A reply that isn't JSON ends here with a generic toast after the trace.
            e.printStackTrace();
            Toast.makeText(getActivity(), "Error while Working:", Toast.LENGTH_LONG).show();
        }
    }
}
