/*
 * The intro screen's Next button opens the home screen once a profile is stored, or otherwise the
 * image slider, and then closes this screen.
 */
package soldatia.com.learnerspermit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import soldatia.com.learnerspermit.database.SQLiteFetcher;

public class Welcome extends AppCompatActivity {
    Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        btnNext = (Button) findViewById(R.id.btnNext);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // The profile check runs on every tap, so a profile saved meanwhile sends the user
                // straight home.
                if (new SQLiteFetcher(Welcome.this).IsProfilePresent()) {
                    intent = new Intent(Welcome.this, HomeActivity.class);
                } else {
                    intent = new Intent(Welcome.this, ImageSlider.class);
                }

                startActivity(intent);
                // Finishing keeps this screen out of the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        });
    }
}
