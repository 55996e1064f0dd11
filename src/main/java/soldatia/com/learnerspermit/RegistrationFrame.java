/*
 * Hosts the registration flow. On a fresh start it resets the shared static navigation state and
 * places a PersonalFragment into the frame container, seeded with blank name and email arguments.
 * getHomeFragment reads the static index to pick the fragment and sets the tag that names its
 * transaction. Pressing back asks for confirmation before returning to the login screen in a new
 * task.
 */
package soldatia.com.learnerspermit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Button;

import soldatia.com.learnerspermit.fragment.PersonalFragment;

public class RegistrationFrame extends AppCompatActivity {

    private static final String TAG_PERSONAL = "personal";
    private static final String TAG_PROFESSION = "profession";
    private static final String TAG_CONFIGURE = "configure";

    /**
     * Static, so this tag and the index below are shared by every instance and outlive one
     * activity; onCreate resets both before the first fragment loads.
     */
    public static String CURRENT_TAG = TAG_PERSONAL;

    // index to identify current nav menu item
    public static int navItemIndex = 0;

    Button previous,next;

    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_frame);

        mHandler = new Handler();
        // Only on a first launch; after recreation the fragment manager restores the fragment
        // already in the frame, so no second PersonalFragment is created.
        if(savedInstanceState==null){
            navItemIndex = 0;
            CURRENT_TAG = TAG_PERSONAL;
            loadHomeFragment();
        }
    }

    @Override
    public void onBackPressed() {

       AlertDialog.Builder quitBuilder = new AlertDialog.Builder(this);
        quitBuilder.setTitle(getString(R.string.alert_messages));
        quitBuilder.setMessage("Are you sure you want to quit registration?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent goToLogin = new Intent(RegistrationFrame.this,LoginScreen.class);
                        // Clearing the task drops this screen and everything below it, so back
                        // from the login screen does not return to registration.
                        goToLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(goToLogin);
                        finish();

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog quitDialog = quitBuilder.create();
        quitDialog.show();
    }


    /***
     * Loads the current fragment into the frame
     */
    private void loadHomeFragment() {

        // Placeholder arguments: single-space names and email plus CurrentFlag 1, attached to the
        // fragment before the transaction.
        Bundle bundle = new Bundle();
        bundle.putString("firstName", " ");
        bundle.putString("LastName", " ");
        bundle.putString("email", " ");
        bundle.putInt("CurrentFlag", 1);

        Fragment fragment = getHomeFragment();

        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame, fragment, CURRENT_TAG);
        // Commits even after the activity state was saved, avoiding the IllegalStateException a
        // plain commit throws there, at the cost that the change may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private Fragment getHomeFragment() {
        // Every index yields a PersonalFragment; only index 0 also sets CURRENT_TAG, which
        // loadHomeFragment reads after this call to tag the transaction.
        switch (navItemIndex) {
            case 0:
                // home
                PersonalFragment PersonalFragment = new PersonalFragment();
                Log.d("Fragment","Personal Fragment");

                CURRENT_TAG = TAG_PERSONAL;
                return PersonalFragment;
            default:
                return new PersonalFragment();
        }
    }

}
