/*
 * Hosts the intro pager with ViewPagerAdapter and a single Next button. The button's handler reads
 * the current page and either moves the pager on or leaves the intro.
 */
package soldatia.com.learnerspermit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import soldatia.com.learnerspermit.adapter.ViewPagerAdapter;

/**
 * The intro pages. Next moves one page on; on the last page it opens LoginScreen.
 */
public class ImageSlider extends AppCompatActivity {

    ViewPager viewPager;
    Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_slider);
        viewPager = (ViewPager) findViewById(R.id.pager);
        btnNext = (Button) findViewById(R.id.btnNext);
        viewPager.setAdapter(new ViewPagerAdapter(this, getSupportFragmentManager()));

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With totalPage of 3, Next moves 0→1 and 1→2. On page 2 next is 3, which is not
                // below 3, so LoginScreen opens.
                int next = viewPager.getCurrentItem() + 1;
                if (next < ViewPagerAdapter.totalPage) {
                    viewPager.setCurrentItem(next);
                } else {
                    startActivity(new Intent(ImageSlider.this, LoginScreen.class));
                    // Finished so that Back from the login screen doesn't return to the intro.
                    finish();
                }
            }
        });
    }
}
