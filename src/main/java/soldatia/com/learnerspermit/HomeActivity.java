package soldatia.com.learnerspermit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import soldatia.com.learnerspermit.adapter.SectionAdapter;
import soldatia.com.learnerspermit.database.SQLiteFetcher;

/**
 * Lists the stored course sections in display order and starts one background sync pass.
 */
public class HomeActivity extends AppCompatActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        recyclerView = (RecyclerView) findViewById(R.id.sections);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SectionAdapter(new SQLiteFetcher(this).getSectionList()));
        // The service syncs once and stops itself.
        startService(new Intent(this, SyncService.class));
    }
}
