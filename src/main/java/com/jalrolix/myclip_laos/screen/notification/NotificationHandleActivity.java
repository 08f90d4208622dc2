package com.jalrolix.myclip_laos.screen.notification;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.network.dto.RealmUtils;

public class NotificationHandleActivity extends Activity {
    private static final String TAG = NotificationActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing realm_id defaults to 0, which is still passed to markNotificationAsRead.
        long mRealmId = getIntent().getLongExtra("realm_id", 0);
        String mUrl = getIntent().getStringExtra("realm_link");
        RealmUtils.markNotificationAsRead(mRealmId);
        Intent i = new Intent(Intent.ACTION_VIEW);
        if (mUrl != null && (mUrl.startsWith("http://") || mUrl.startsWith("https://"))) {
            try {
                i.setData(Uri.parse(mUrl));
            } catch (Exception e) {
                Log.i(TAG, "Parse URI error" + e);
                Logger.info(e);
            }
            startActivity(i);
        } else {
            // A bare host and path, without a scheme, becomes an http URL here.
            mUrl = "http://" + mUrl;
            try {
                i.setData(Uri.parse(mUrl));
            } catch (Exception e) {
                Log.i(TAG, "Parse URI error"+ e);
                Logger.info(e);
            }
            startActivity(i);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause removes this screen once the opened app covers it, so going back does
        // not return to an empty activity.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onStart() {
        super.onStart();
        setVisible(true);
    }

}
