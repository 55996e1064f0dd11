/*
 * On each start, and only when Util reports an internet connection, pushes pending records in a
 * fixed order: quiz attempts in "Auto" mode, then the error list, then the vehicle list. After
 * that the service stops itself, whether or not the sync ran or failed. Clients cannot bind to it,
 * because onBind returns null.
 */
package soldatia.com.learnerspermit;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import soldatia.com.learnerspermit.database.SQLiteFetcher;
import soldatia.com.learnerspermit.utility.Util;

public class SyncService extends Service {

    String tag="Survey Sync Service";
    Context context;
    @Override
    public void onCreate() {
        super.onCreate();
        context =this;
        Log.i(tag, "Service Created");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.i(tag, "Service Started");
        // An exception in any sync step skips the steps after it, but stopSelf below still runs.
        try {
            Log.d("on Start:","method");
            if (Util.isConnectingToInternet(getApplicationContext())) {
                SQLiteFetcher db = new SQLiteFetcher(context); //get db
                SyncQuiz syncQuiz = new SyncQuiz(context);
                syncQuiz.SyncAllPendingQuiz("Auto");
                syncQuiz.SyncAllPendingErrorList();
                syncQuiz.SyncAllPendingVehicleList();
                Log.d("Sync service Called","");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(tag, "Service Destroy");
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        Log.d(tag, "Service OnBind");
        return null;
    }
}
