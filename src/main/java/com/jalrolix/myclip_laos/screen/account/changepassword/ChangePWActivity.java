/*
 * Standalone screen hosting the change-password form: it installs a ChangePasswordFragment built
 * with newInstance(false) into R.id.layout_content, forwards every touch to the event bus before
 * normal dispatch, and sets RESULT_OK when destroyed. The forwarded TouchEvent is what
 * ChangePasswordFragment.onEvent uses to hide the keyboard on taps outside its fields.
 */
package com.jalrolix.myclip_laos.screen.account.changepassword;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseActivity;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.event.TouchEvent;
import com.jalrolix.myclip_laos.screen.common.CommonHomeActivityPresenter;

import org.greenrobot.eventbus.EventBus;

public class ChangePWActivity extends BaseActivity<CommonHomeActivityPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wrapper;
    }

    @Override
    public CommonHomeActivityPresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChangePasswordFragment fragment = ChangePasswordFragment.newInstance(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pops every back-stack entry, so the new fragment is the only content after the replace.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction()
                .replace(R.id.layout_content, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Posted before super so subscribers see each MotionEvent even when a child view consumes
        // it; the return value still comes from normal dispatch.
        EventBus.getDefault().post(new TouchEvent(TouchEvent.Action.TOUCH, ev));
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDestroy() {
        try {
            // Any exception from setResult is logged so that super.onDestroy still runs.
            setResult(RESULT_OK);
        } catch (Exception ex) {
            Logger.info(ex);
        }
        super.onDestroy();
    }
}
