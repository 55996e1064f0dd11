/*
 * Sells the premium upgrade. Each Buy click first calls IabHelper's purchase for the premium SKU.
 * Only when that returns without IabException does tellServer post the user id to goPremium
 * through the shared AppController queue. Its reply decides whether the stored quizzes are
 * unlocked.
 */
package soldatia.com.learnerspermit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import soldatia.com.learnerspermit.database.SQLiteFetcher;
import soldatia.com.learnerspermit.util.IabException;
import soldatia.com.learnerspermit.util.IabHelper;
import soldatia.com.learnerspermit.utility.ApiFunctions;
import soldatia.com.learnerspermit.utility.Constants;
import soldatia.com.learnerspermit.utility.Util;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Offers the purchase of the locked quizzes through the store. Once the store has been paid, the
 * server is told and, when it agrees, every stored quiz is unlocked.
 */
public class GoPremium extends AppCompatActivity {

    public static final String SKU_PREMIUM = "premium";
    Button btnBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_premium);
        btnBuy = (Button) findViewById(R.id.buy);
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A new helper is made on each click. A thrown IabException shows its result's
                    // message and ends the click before the server is contacted.
                    new IabHelper().purchase(SKU_PREMIUM);
                } catch (IabException e) {
                    Toast.makeText(GoPremium.this, e.getResult().getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }
                tellServer();
            }
        });
    }

    private void tellServer() {
        // Checked before any dialog, so with no network the user sees an alert and nothing is
        // queued.
        if (!Util.isConnectingToInternet(this)) {
            Util.alert("", "No Internet Connection", this);
            return;
        }
        // Read once when the request is built and captured for getParams. The concatenation turns
        // the id into text, e.g. 42 becomes "42".
        final String userId = "" + new SQLiteFetcher(this).getProfileInfo().getUserId();
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // Not cancelable, so the user waits for the reply. Each listener below dismisses the
        // dialog.
        pDialog.setCancelable(false);
        pDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, ApiFunctions.goPremium,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so it also closes when the reply isn't JSON.
                        pDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Toast.makeText(GoPremium.this, jsonObject.optString("message"), Toast.LENGTH_LONG).show();
                            // Case is ignored, so "True" also counts. A missing status reads as an
                            // empty string and leaves the quizzes as they are.
                            if (jsonObject.optString("status").compareToIgnoreCase("true") == 0) {
                                new SQLiteFetcher(GoPremium.this).UpdateALLQuizStatus(1);
                                Intent intent = new Intent(GoPremium.this, HomeActivity.class);
                                // CLEAR_TOP removes any screens above an existing HomeActivity.
                                // finish drops this one too, so Back doesn't return to the
                                // purchase page.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // Every Volley error, including a server error status, gets this same message.
                Toast.makeText(GoPremium.this, "Please check Internet!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The server, OS and app keys from Constants are sent alongside the user id.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", userId);
                params.put(Constants.Key_Server_name, Constants.serverType);
                params.put(Constants.key_OS_Name, Constants.os_name);
                params.put(Constants.key_APP_Name, Constants.app_name);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, "GoPremium");
    }
}
