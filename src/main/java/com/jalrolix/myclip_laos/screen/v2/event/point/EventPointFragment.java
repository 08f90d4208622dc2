/*
 * Shows the user's event point breakdown in a set of text views. On layout preparation it asks its
 * presenter to load the points, and the presenter later calls back into showPoint with an
 * EventPoint whose values are written into the bound views. The view fields are filled and cleared
 * by EventPointFragment_ViewBinding, and the progress callbacks do nothing on this screen.
 */
package com.jalrolix.myclip_laos.screen.v2.event.point;

import android.graphics.Typeface;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.network.dto.EventPoint;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

public class EventPointFragment extends BaseFragment<EventPointPresenter, HomeBoxActivity> implements EventPointView {
    @BindView(R.id.txt_comment_point)
    TextView tvComment;
    @BindView(R.id.txt_watch_point)
    TextView tvWatch;
    @BindView(R.id.txt_upload_point)
    TextView tvUpload;
    @BindView(R.id.txt_share_point)
    TextView tvShare;
    @BindView(R.id.txt_like_point)
    TextView tvLike;
    @BindView(R.id.txt_follow_point)
    TextView tvFollow;
    @BindView(R.id.txt_register_point)
    TextView tvRegister;
    @BindView(R.id.txt_dislike_point)
    TextView tvDislike;
    @BindView(R.id.txt_total_point)
    TextView tvTotal;
    @BindView(R.id.txt_tuong_tac_cua_ban)
    TextView tvTuongTac;
    @BindView(R.id.txt_point)
    TextView tvSoDiem;
    @BindView(R.id.txt_tong_diem)
    TextView tvTongDiem;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_point;
    }

    @Override
    public void onPrepareLayout() {
        // Only starts the asynchronous point request; the result arrives later through showPoint,
        // not as a return value.
        getPresenter().getData();
    }

    @Override
    public EventPointPresenter onCreatePresenter() {
        return new EventPointPresenterImpl(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showPoint(EventPoint point) {
        Logger.e("dev_tag","show point");
        // Only the four heading-style views are made bold; a null typeface combined with
        // Typeface.BOLD selects the default font family in its bold style.
        tvTotal.setTypeface(null, Typeface.BOLD);
        tvTuongTac.setTypeface(null, Typeface.BOLD);
        tvSoDiem.setTypeface(null, Typeface.BOLD);
        tvTongDiem.setTypeface(null, Typeface.BOLD);

        // Values go into the views exactly as the DTO returns them, with no formatting, and a null
        // point would throw on the first getter call.
        tvComment.setText(point.getCommentPoint());
        tvWatch.setText(point.getWatchPoint());
        tvUpload.setText(point.getUploadPoint());
        tvShare.setText(point.getSharePoint());
        tvLike.setText(point.getLikePoint());
        tvFollow.setText(point.getFollowPoint());
        tvRegister.setText(point.getRegisterPoint());
        tvDislike.setText(point.getDislikePoint());
        tvTotal.setText(point.getTotalPoint());
    }
}
