/*
 * Runs the screen where the user names a new playlist and can add a video, passed in at
 * construction, to it. Tapping save checks that the name is not blank, then asks the presenter to
 * create the playlist. When resultCreatePlaylist gets an id, it posts a change event. It then has
 * the presenter add the video, or, with no video, goes straight to addVideoToPlaylistDone. That
 * callback shows the bottom bar and pops the screen. Touch events from the event bus hide the
 * keyboard when a touch lands outside the name field.
 */
package com.jalrolix.myclip_laos.screen.v2.playlist.createPlaylist;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.event.PlaylistEvent;
import com.jalrolix.myclip_laos.event.TouchEvent;
import com.jalrolix.myclip_laos.network.dto.v2.CreatePlaylistResult;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

public class CreateNewPlaylistFragment extends BaseFragment<CreateNewPlaylistPresenter, HomeBoxActivity> implements CreateNewPlaylistView, HeaderView.OnHeaderClickListener {
    @BindView(R.id.toolbar)
    HeaderView mToolbar;
    @BindView(R.id.edt_playlist_name)
    EditText mPlaylistName_et;
    @BindView(R.id.img_invalid_playlist_name)
    FrameLayout mInvalidName_fl;
    /**
     * Set from the arguments only after a playlist is created; an empty value means there is no
     * video to add.
     */
    String videoID = "";
    /**
     * Server id of the playlist just created; it is passed to the add-video request.
     */
    String createPlaylistIDResult = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_playlist_v2;
    }

    /**
     * Pass "" to only create a playlist; any other id is read back under "VIDEOID" after creation
     * and added to the new playlist.
     */
    public static CreateNewPlaylistFragment newInstance(String videoID) {

        CreateNewPlaylistFragment fragment = new CreateNewPlaylistFragment();
        Bundle bundle = new Bundle();
        bundle.putString("VIDEOID", videoID);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Wired to the clear button beside the name field; it only empties the text.
     */
    @OnClick(R.id.img_invalid_playlist_name)
    void invalidName() {
        mPlaylistName_et.setText("");
    }

    @Override
    public void onPrepareLayout() {
        mToolbar.setTitle(getViewContext().getString(R.string.title_create_playlist));
        mToolbar.setIconLeft(R.drawable.icon_escape);
        mToolbar.setTextRight(getViewContext().getString(R.string.text_save));
        mToolbar.setHeaderListener(this);
        // Opens the keyboard on the name field so typing can start at once.
        getViewContext().showKeyboard(mPlaylistName_et);
    }

    @Override
    public CreateNewPlaylistPresenter onCreatePresenter() {
        return new CreateNewPlaylistPresenterImpl(this);
    }

    @Override
    public void resultCreatePlaylist(CreatePlaylistResult playlist) {
        // A null result leaves the screen open with no message.
        if (playlist == null) {
            return;
        }
        createPlaylistIDResult = playlist.getPlaylist().getId();
        // Without an id the screen shows a failure toast, posts no event and stays open so the
        // user can retry.
        if (createPlaylistIDResult == null) {
            Toast.makeText(getViewContext(), getViewContext().getString(R.string.failed), Toast.LENGTH_SHORT).show();
            return;
        }
        // Posted before the video is added, so listeners refresh even if the add request later
        // fails.
        EventBus.getDefault().post(new PlaylistEvent(PlaylistEvent.Action.CHANGE_SUCCESS));
        Bundle data = getArguments();
        if (data != null) {
            videoID = data.getString("VIDEOID");
        }
        // For example, newInstance("") shows the "added" toast and closes; newInstance with a real
        // id waits for the presenter to call addVideoToPlaylistDone.
        if (!"".equals(videoID)) {
            getPresenter().addVideoToPlaylist(videoID,
                    createPlaylistIDResult);
        } else {
            Toast.makeText(getViewContext(),
                    getViewContext().getString(R.string.added),
                    Toast.LENGTH_SHORT).show();
            addVideoToPlaylistDone();
        }


    }

    @Override
    public void addVideoToPlaylistDone() {
        // Closing reuses the escape-icon path, so the bottom bar is restored the same way.
        onLeftHeaderClick();
    }


    @Override
    public void onLeftHeaderClick() {
        ((HomeBoxActivity) getActivity()).showBottomBar();
        getActivity().onBackPressed();
    }

    @Override
    public void onRightHeaderClick() {
        String namePlaylist = mPlaylistName_et.getText().toString();
        // Only the trimmed copy is tested: "   " is rejected, but " Road trip " is sent with its
        // spaces.
        if (namePlaylist.trim().isEmpty()) {
            Toast.makeText(getViewContext(), getResources().getString(R.string.msg_type_list_name), Toast.LENGTH_SHORT).show();
        } else {
            getBaseActivity().hideKeyboard();
            // This screen always sends an empty description.
            getPresenter().createPlaylist(namePlaylist, "");
        }
    }

    /**
     * Delivered on the main thread, so the keyboard and view calls here are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TouchEvent event) {
        TouchEvent.Action action = event.getAction();
        switch (action) {
            case TOUCH:

                MotionEvent data = (MotionEvent) event.getData();
                Rect outRect = new Rect();
                Rect outRects = new Rect();
                // Global visible coordinates are screen-based, which matches the raw touch
                // coordinates they are compared with.
                mPlaylistName_et.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) data.getRawX(), (int) data.getRawY()) && !outRects.contains((int) data.getRawX(), (int) data.getRawY())) {
                    getBaseActivity().hideKeyboard();
                }
                break;
        }

    }

    @Override
    protected boolean shouldListenEventBus() {
        return true;
    }

    /**
     * Both progress hooks are empty, so the presenter's show and hide calls have no visible effect
     * on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
