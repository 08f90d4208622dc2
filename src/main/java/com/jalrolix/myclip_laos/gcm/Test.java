/*
 * Intent service that does nothing with each intent it handles except log one error-level line.
 */
package com.jalrolix.myclip_laos.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

public class Test extends IntentService {
    public Test() {
        super("");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.e("jdoe", "Test handleintent");
    }
}
