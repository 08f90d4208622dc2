/*
 * Shows a pager of three welcome images picked by the saved language and, when the start button is
 * pressed, saves welcome preferences and moves on to the home screen. The int extra "id" sets the
 * route: zero opens HomeBoxActivity at once, and any other value first opens
 * FavouriteTopicActivity for a result, reaching home from onActivityResult.
 */
package com.jalrolix.myclip_laos.screen.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.screen.account.favouritetopic.FavouriteTopicActivity;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity {

    /**
     * The startActivityForResult call in doStart and the check in onActivityResult share this
     * request code; if they differ, the topic screen never leads home.
     */
    private static final int REQUIRED_SELECT_TOPIC = 1111;
    @BindView(R.id.welcome_content_vp)
    ViewPager mContentViewPager;
    @BindView(R.id.welcome_pager_indicator)
    CirclePageIndicator mVpIndicator;
    /**
     * Zero, which is also the default when the "id" extra is missing, means topic selection is
     * skipped.
     */
    int isShowSuggestTopic = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        Intent intentExtra = getIntent();
        isShowSuggestTopic = intentExtra.getIntExtra("id", 0);
        List<WelcomeItem> mWelcomeItems = new ArrayList<>();
        // Each of the three known codes fills three image-only pages with empty texts. Any other
        // value matches no case and leaves the list empty, so the pager and indicator show
        // nothing.
        switch (PrefManager.getSettingLanguage(this)) {
            case "vi":
                mWelcomeItems.add(new WelcomeItem(R.drawable.welcome_01_vn, "", ""));
                mWelcomeItems.add(new WelcomeItem(R.drawable.welcome_02_vn, "", ""));
                mWelcomeItems.add(new WelcomeItem(R.drawable.welcome_03_vn, "", ""));
                break;
            case "en":
                mWelcomeItems.add(new WelcomeItem(R.drawable.welcome_01_en, "", ""));
                mWelcomeItems.add(new WelcomeItem(R.drawable.welcome_02_en, "", ""));
                mWelcomeItems.add(new WelcomeItem(R.drawable.welcome_03_en, "", ""));
                break;
            case "lo":
                mWelcomeItems.add(new WelcomeItem(R.drawable.welcome_01_la, "", ""));
                mWelcomeItems.add(new WelcomeItem(R.drawable.welcome_02_la, "", ""));
                mWelcomeItems.add(new WelcomeItem(R.drawable.welcome_03_la, "", ""));
                break;

        }
        // CirclePageIndicator needs the pager to have an adapter when setViewPager is called, so
        // this order must stay.
        mContentViewPager.setAdapter(new WelcomeAdapter(this, mWelcomeItems));
        mVpIndicator.setViewPager(mContentViewPager);
        mContentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.welcome_btStart)
    void doStart() {


        // These preferences are written before either branch, so they are saved even if the topic
        // screen is later cancelled.
        PrefManager.saveWelcomeShowed(getApplicationContext());
        PrefManager.saveRemindTime(getApplicationContext(), true);
        PrefManager.saveIDUpload(getApplicationContext(), 111);

        if (isShowSuggestTopic == 0) {

            startActivity(new Intent(this, HomeBoxActivity.class));
            finish();
        } else {
            // This activity is not finished here, so onActivityResult can complete the flow.
            startActivityForResult(new Intent(this, FavouriteTopicActivity.class), REQUIRED_SELECT_TOPIC);
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, cancel included, leads on to the home screen, and finish removes this
        // screen from the back stack.
        if (requestCode == REQUIRED_SELECT_TOPIC) {
            startActivity(new Intent(this, HomeBoxActivity.class));
            finish();
        }
    }
}
