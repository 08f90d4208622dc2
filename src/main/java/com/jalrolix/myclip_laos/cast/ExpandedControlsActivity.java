package com.jalrolix.myclip_laos.cast;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.util.StringUtils;

/**
 * Opened by CastController once a cast load reports its first status. The Cast library's expanded
 * controller is not part of this build, so this plain screen says which device the video plays on;
 * back returns to the app.
 */
public class ExpandedControlsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView castingTv = new TextView(this);
        castingTv.setGravity(Gravity.CENTER);
        String device = CastController.getInstance(this).getDeviceName();
        castingTv.setText(StringUtils.isEmpty(device) ? getString(R.string.cast_connecting)
                : String.format(getString(R.string.casting_on_device), device));
        setContentView(castingTv);
    }
}
