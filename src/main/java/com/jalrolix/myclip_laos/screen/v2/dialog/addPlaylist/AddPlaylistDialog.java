/*
 * Shows a bottom-anchored dialog for putting one video (content) into a playlist. onCreate binds
 * the views, seeds a single create-playlist label row and attaches PlaylistDialogAdapter;
 * getPlaylist then fetches the user's playlists. Its response feeds setLayout, which fills the
 * adapter's list and sets the bottom sheet's peek height from the row height the adapter reported.
 * Tapping a playlist row calls addPlayList and closes the dialog, while label rows are passed to
 * VideoOptionListener. Errors close the dialog or show an alert through the hosting BaseActivity,
 * which the context must be.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog.addPlaylist;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseActivity;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.LoggingUtils;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.logging.LogNomalParameters;
import com.jalrolix.myclip_laos.network.dto.v2.AddVideoPlaylist;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.dialog.adapter.PlaylistDialogAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddPlaylistDialog extends Dialog {
    private Context context;
    private List<Content> mListPlaylist = new ArrayList<>();
    /**
     * Row height in pixels reported by the adapter; it stays 0 until the first bound row has been
     * measured.
     */
    int itemHeight;
    BottomSheetBehavior bottomSheetBehavior;
    PlaylistDialogAdapter adapter;
    List<String> mListConstant = new ArrayList<>();
    private Content content;
    private VideoOptionListener listener;
    RecyclerView mListPlaylistRv;
    CoordinatorLayout mRootView;
    LinearLayout mLayoutBottomSheet;

    PlaylistDialogAdapter.NotifyViewHolderHeight notifyViewHolderHeight = new PlaylistDialogAdapter.NotifyViewHolderHeight() {
        @Override
        public void notifyHolderHeight(int itemHeight) {
            AddPlaylistDialog.this.itemHeight = itemHeight;
        }
    };
    /**
     * Every branch ends in dismiss, so any row tap closes the dialog. The request from addPlayList
     * is already enqueued at that point, and its callbacks work through the context rather than
     * the dialog.
     */
    PlaylistDialogAdapter.OnItemClick onItemClick = new PlaylistDialogAdapter.OnItemClick() {
        @Override
        public void clickitem(Content item) {
            addPlayList(content, item);
            dismiss();
        }

        @Override
        public void clickConstantItem(String constant) {
            // Labels are matched by text against the localized string resources; a label that
            // matches neither only dismisses.
            if (constant.equals(context.getString(R.string.title_create_playlist))) {
                if (listener != null) {
                    listener.createPlaylist();
                }
            } else if (constant.equals(context.getString(R.string.them_xem_sau))) {
                if (listener != null) {
                    listener.addToWatchLater(content);
                }
            }
            dismiss();
        }
    };

    public AddPlaylistDialog(Context context, Content content) {
        super(context);
        this.context = context;
        this.content = content;
    }

    /**
     * Returns this for chaining; with no listener set, label taps only close the dialog.
     */
    public AddPlaylistDialog setListener(VideoOptionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Target of the root view click in AddPlaylistDialog_ViewBinding, so tapping outside the sheet
     * closes the dialog.
     */
    public void dismisss() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_playlist_dialog);
        // Must follow setContentView, because the binding looks up the views in the window's decor
        // view; the fields used below stay null until this call.
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //hide background
        this.setCancelable(true);
        this.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // mLayoutBottomSheet must be a child of a CoordinatorLayout that carries a
        // BottomSheetBehavior, or BottomSheetBehavior.from throws.
        bottomSheetBehavior = BottomSheetBehavior.from(mLayoutBottomSheet);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        // This is the only label added here, so the list starts with a single create-playlist row
        // above the playlists.
        mListConstant.add(context.getString(R.string.title_create_playlist));
        mListPlaylistRv.setLayoutManager(llm);
        adapter = new PlaylistDialogAdapter(context, mListPlaylist, mListConstant, onItemClick).setNotifyHeightListener(notifyViewHolderHeight);
        mListPlaylistRv.setAdapter(adapter);
        // The fetch starts only after the adapter exists, because the response handler adds to
        // mListPlaylist and notifies the adapter.
        getPlaylist();
    }

    public void setLayout(List<Content> contents) {
        Display display = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        // Counts two row heights beyond the number of playlists. For example, with itemHeight 120,
        // five playlists and a 1920-pixel display, 120 * 7 = 840 is below 960, so it becomes the
        // peek height. Ten playlists give 1440, so the peek is capped at 960, half the screen.
        int totalItemHeight = itemHeight * (contents.size() + 2);
        mListPlaylist.addAll(contents);
        adapter.notifyDataSetChanged();
        if (totalItemHeight > height / 2) {
            bottomSheetBehavior.setPeekHeight(height / 2);
        } else {
            bottomSheetBehavior.setPeekHeight(totalItemHeight);
        }
        // The collapsed state shows the sheet at the peek height just set.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Cancel is routed to dismiss; the action_cancel button also reaches this method through the
     * view binding.
     */
    @Override
    public void cancel() {

        dismiss();

    }

    /**
     * The window attributes are changed before super.show, so the dialog appears at the bottom
     * with nothing dimmed behind it.
     */
    @Override
    public void show() {
        Logger.d("AddPlaylistDialog", "show");
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        super.show();
    }

    public void getPlaylist() {
        String header = PrefManager.getHeader(context);
        ServiceBuilder.getService().getMyPlaylist(header, LanguageUltil.getCurrentLanguage(context)).enqueue(new BaseCallback<Box>() {
            @Override
            public void onResponse(Box response) {
                // A null body or null contents leaves the list with only the label row and the
                // peek height unchanged.
                if (response != null && response.getContents() != null) {
                    setLayout(response.getContents());
                }
            }

            @Override
            public void onError(String code, String message) {
                dismiss();
                DialogUtils.showErrorAlert((BaseActivity) context, message);
            }

            // Runs the base handling first, then closes the dialog.
            @Override
            public void onAuthenError() {
                super.onAuthenError();
                dismiss();
            }
        });
    }

    /**
     * item is the chosen playlist and content is the video. The progress shown here is hidden in
     * both onResponse and onError. The success path also requires HomeBoxActivity.getInstance to
     * return a HomeBoxActivity, because it is used for logging.
     */
    public void addPlayList(final Content content, final Content item) {
        ((BaseActivity) context).showProgress();
        String header = PrefManager.getHeader(context);
        ServiceBuilder.getService().addVideoPlaylist(header, LanguageUltil.getCurrentLanguage(context),
                item.getId(), content.getId(), 1).enqueue(new BaseCallback<AddVideoPlaylist>() {

            @Override
            public void onResponse(AddVideoPlaylist response) {
                ((BaseActivity) context).hideProgress();
                if (response != null) {
                    LogNomalParameters nomalParameters = new LogNomalParameters();
                    nomalParameters.setVideoId(content.getId());
                    nomalParameters.setPlaylistId(item.getId());
                    nomalParameters.setChannelName(item.getChannelName());
                    nomalParameters.setChannelId(item.getChannelId());
                    // The server's flag decides the toast and the logged action. True shows the
                    // added text and logs addPlaylistAction; false shows the removed text and logs
                    // removeVideoFromPlaylist, both with the same parameters.
                    if (response.getmIsAdd()) {
                        Toast.makeText(context, context.getString(R.string.added),
                                Toast.LENGTH_SHORT).show();
                        LoggingUtils.addPlaylistAction(context, ((HomeBoxActivity) HomeBoxActivity.getInstance()).getCountly(), nomalParameters);
                    } else {
                        Toast.makeText(context, context.getString(R.string.removed),
                                Toast.LENGTH_SHORT).show();
                        LoggingUtils.removeVideoFromPlaylist(context, ((HomeBoxActivity) HomeBoxActivity.getInstance()).getCountly(), nomalParameters);
                    }

                }
                Logger.d("AddPlaylistDialog", "onResponse");
            }

            @Override
            public void onError(String code, String message) {
                ((BaseActivity) context).hideProgress();
                DialogUtils.showErrorAlert((BaseActivity) context, message);
                Logger.d("AddPlaylistDialog", "onError");
            }
        });
    }

    /**
     * Implemented by the opener to handle the label rows; addToWatchLater receives the video this
     * dialog was created for.
     */
    public interface VideoOptionListener {
        void createPlaylist();

        void addToWatchLater(Content content);
    }
}
