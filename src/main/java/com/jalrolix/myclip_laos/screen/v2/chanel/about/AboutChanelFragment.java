/*
 * Shows a channel's description, follower count and video count as one page of the channel pager.
 * On layout preparation, and again on retry, initData reads id, name and description from the
 * arguments and asks the presenter to fetch details. The presenter answers through loadData,
 * dataEmpty, onNoConnection, onRequestSuccess or onRequestError, which adjust the progress bar,
 * description and grey line.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.about;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.screen.common.CommonHomeFragment;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.chanel.ChannelFragment;
import com.jalrolix.myclip_laos.screen.v2.chanel.HeaderOfChannelDetail;

public class AboutChanelFragment extends CommonHomeFragment<AboutChannelPresenter, HomeBoxActivity> implements AboutChannelView {

    FrameLayout mLayoutContainer;
    TextView mTextNumView;
    TextView mTextNumFollow;
    TextView mDescription;
    TextView mLineGrey;
    LinearLayout mProgressBar;

    RelativeLayout mDataEmpty;

    public static AboutChanelFragment newInstance(Bundle args) {
        AboutChanelFragment fragment = new AboutChanelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // INVISIBLE keeps the bar's space, unlike the GONE used once a request ends.
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPrepareLayout() {
        initData();
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Without arguments no request is made and the description and line are hidden.
        if (bundle == null) {
            mDescription.setVisibility(View.GONE);
            mLineGrey.setVisibility(View.GONE);
        } else {
            String strId = (String) bundle.getSerializable(ChannelFragment.CHANNELNID);
            String name = (String) bundle.getSerializable(ChannelFragment.CHANNELNAME);
            String description = (String) bundle.getSerializable(ChannelFragment.CHANNLEDESCRIPTION);
            getPresenter().loadBundle(strId, name, description);
        }
        // The error view is hidden on every run, including a retry after a failure.
        setErrorViewVisibility(View.GONE, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chanel_about_v2;
    }

    @Override
    public AboutChannelPresenter onCreatePresenter() {
        return new AboutChannelPresenterImpl(this);
    }

    @Override
    public void loadData(HeaderOfChannelDetail detail) {
        // A null description hides the field; setting null text below then leaves it empty.
        if (detail.getDescription() == null) {
            mDescription.setVisibility(View.GONE);
        }else
            mDescription.setVisibility(View.VISIBLE);
        mDescription.setText(detail.getDescription());
        mTextNumFollow.setText(detail.getNumFollow() + " " + getString(R.string.text_follow_lower));
        // A missing or non-numeric count is logged and shown as 0. Counts below 2 take the
        // singular label, so 0 and 1 use txt_video_count and 5 uses videos.
        int videos = 0;
        try {
            videos = Integer.parseInt(detail.getNumVideo());
        } catch (Exception e) {
            Logger.info(e);
        }
        mTextNumView.setText(videos < 2 ? videos + " " + getString(R.string.txt_video_count) : videos + " " + getString(R.string.videos));
    }

    @Override
    public void dataEmpty() {
        Toast.makeText(getViewContext(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        mProgressBar.setVisibility(View.INVISIBLE);
        mLineGrey.setVisibility(View.GONE);
    }

    @Override
    public void onRequestSuccess() {
        super.onRequestSuccess();
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected void retryGetData() {
        initData();
    }

    @Override
    protected void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNoConnection() {
        // Base handling runs first, then this page's progress bar and line are removed.
        super.onNoConnection();
        mProgressBar.setVisibility(View.GONE);
        mLineGrey.setVisibility(View.GONE);
    }

    @Override
    public void onRequestError(String errorCode, String message) {
        super.onRequestError(errorCode, message);
        mProgressBar.setVisibility(View.GONE);
        mLineGrey.setVisibility(View.GONE);
    }
}
