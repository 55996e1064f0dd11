package soldatia.com.learnerspermit;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.SeekBar;

import soldatia.com.learnerspermit.database.SQLiteFetcher;
import soldatia.com.learnerspermit.database.SQLiteHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Launch screen. It opens the bundled database, animates the seek bar, then after Delay ms opens
 * the next screen, unless the intent carries "title".
 */
public class SplashScreen extends AppCompatActivity {

    private static final int PERMISSION_REQUEST_CODE = 200;
    SeekBar seekBar;
    SeekBar simpleProgressBar;
    Drawable drawable;
    long Delay = 1500;
    Timer timer;

    /*Set Progress Value in the seekBar*/
    private void setProgressValue(final int progress) {

        // Each call shows the value, then about 40 ms later calls itself again from a new thread
        // with progress + 5: 5, 10, 15 and so on, until the bar is full.
        simpleProgressBar.setProgress(progress);
        if (progress >= simpleProgressBar.getMax()) {
            return;
        }

        // Advance the progress again from a background thread
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(40);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }


                SplashScreen.this.setProgressValue(progress + 5);
            }
        }).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        simpleProgressBar = (SeekBar) findViewById(R.id.customSeekBar);// initiate the progress bar
        new SQLiteHelper(SplashScreen.this);
        new SQLiteHelper(SplashScreen.this);
        try {
            // A failure to open the database is only printed, and startup continues.
            new SQLiteHelper(this).openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setProgressValue(5);
        Object title = getIntent().getSerializableExtra("title");
        // With a "title" extra no navigation is scheduled and this screen stays open.
        if (title == null) {

            // The Timer fires once on its own thread after Delay, 1500 ms, unless the screen is
            // destroyed first.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // On API 23 and above the next screen is HomeActivity when a profile exists,
                    // else Welcome. Below 23 it is always LoginScreen.
                    if ((Build.VERSION.SDK_INT >= 23)) {

                        SplashScreen.this.finish();
                        Intent intent;

                        if (new SQLiteFetcher(SplashScreen.this).IsProfilePresent()) {
                            intent = new Intent(SplashScreen.this, HomeActivity.class);
                        } else {
                            intent = new Intent(SplashScreen.this, Welcome.class);
                        }

                        startActivity(intent);
                        SplashScreen.this.finish();

                    } else {
                        SplashScreen.this.finish();
                        Intent intent;

                        intent = new Intent(SplashScreen.this, LoginScreen.class);
                        startActivity(intent);
                    }
                }
            }, Delay);
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the timer's thread, and with it a next screen not yet opened.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
