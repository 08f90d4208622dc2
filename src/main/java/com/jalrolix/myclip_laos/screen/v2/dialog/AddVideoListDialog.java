/*
 * Bottom-anchored dialog that lists the user's playlists and adds a given video to the one tapped.
 * When created, it loads the playlists from the server into the RecyclerView. A tap sends the add
 * request and closes the dialog, while the create button closes it and hands the video id to an
 * optional listener. The context passed in must be the hosting HomeBoxActivity, usable as a
 * BaseActivity too, because network checks, progress and alerts are cast through it.
 */
package com.jalrolix.myclip_laos.screen.v2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseActivity;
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

public class AddVideoListDialog extends Dialog {

  @BindView(R.id.listPlaylistRv)
  RecyclerView mRecycleList;

  /**
   * Video being added, kept for every add request and for the create-list listener.
   */
  private String videoID = "";
  /**
   * Set only when playlists load; stays null if the request fails or returns no contents.
   */
  PlaylistDialogAdapter adapter = null;
  private OnCreateList listener;

  /**
   * Used after dismiss for progress, toasts and alerts, since add requests outlive the dialog.
   */
  private Context context;

  public AddVideoListDialog(Context context, String videoID) {
    super(context);
    this.context = context;
    this.videoID = videoID;
  }

  @Override
  public void show() {
    Window window = getWindow();
    WindowManager.LayoutParams wlp = window.getAttributes();

    // Anchors the window at the bottom and clears the background dim; the attributes are set
    // before super.show so the dialog appears with them.
    wlp.gravity = Gravity.BOTTOM;
    wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    window.setAttributes(wlp);
    super.show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Title removal must come before setContentView, because Android rejects window features once
    // content is added.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.setContentView(R.layout.add_to_playlist);
    // Binding must follow setContentView so the recycler and buttons exist in the window.
    ButterKnife.bind(this);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setCancelable(true);
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecycleList.setLayoutManager(layoutManager);
    getPlaylist();
  }

  public void getPlaylist() {
    // With no network, no request is sent and the dialog stays open with an empty list.
    if(((HomeBoxActivity)context).checkNoNetwork()) return;
    String token = PrefManager.getHeader(context);
    ServiceBuilder.getService()
        .getMyPlaylist(token, LanguageUltil.getCurrentLanguage(context))
        .enqueue(new BaseCallback<Box>() {
          @Override
          public void onAuthenError() {
            // After the base handling, progress is hidden and the dialog closed so nothing is left
            // on screen.
            super.onAuthenError();
            ((BaseActivity) context).hideProgress();
            dismiss();
          }

          @Override
          public void onError(String code, String message) {
            // The dialog closes first, so the alert shows over the activity rather than the list.
            AddVideoListDialog.this.dismiss();
            DialogUtils.showErrorAlert((BaseActivity) context, message);
          }

          @Override
          public void onResponse(Box response) {
            // A playlist view is logged even for an empty response, then with no id, name or
            // count; for a box of three contents, noVideos is the string "3".
            LogNomalParameters logNomalParameters = new LogNomalParameters();
              if (response!=null && response.getContents()!=null) {
                logNomalParameters.setPlaylistId(response.getId());
                logNomalParameters.setPlaylistName(response.getName());
                logNomalParameters.setNoVideos(response.getContents().size() + "");
              }
            LoggingUtils.viewPlaylistDetail(context,HomeBoxActivity.getInstance().getCountly(),logNomalParameters);


            // With the box or its contents missing there is nothing to show, so the adapter stays
            // null.
            if (response == null || response.getContents() == null) return;
            // The second list starts empty. A tap starts the add and dismisses at once, and the
            // request then reports through the activity context.
            adapter = new PlaylistDialogAdapter(context,response.getContents(),new ArrayList<>(), new PlaylistDialogAdapter.OnItemClick() {
              @Override
              public void clickitem(Content content) {
                addPlayList(videoID,content);
                AddVideoListDialog.this.dismiss();
              }

              @Override
              public void clickConstantItem(String type) {
              }
            });
            mRecycleList.setAdapter(adapter);
          }
        });
  }

  @OnClick(R.id.action_sceate_playlist)
  public void createList() {
      // Without network nothing happens and the dialog stays open.
      if(((HomeBoxActivity)context).checkNoNetwork())return;
    dismiss();
    // The listener is optional; with none set, the dialog just closes.
    if(listener!=null)listener.onAddToList(videoID);
  }

  @OnClick(R.id.action_cancel)
  public void onCancel() {
    dismiss();
  }

  /**
   * Returns the dialog so the call can be chained with show.
   */
  public AddVideoListDialog setListener(OnCreateList listener) {
    this.listener = listener;
    return this;
  }

  public interface OnCreateList {
    void onAddToList(String videoID);
  }

  public void addPlayList(String videoID, Content contentPlaylist) {
      if(((HomeBoxActivity)context).checkNoNetwork())return;
      ((BaseActivity) context).showProgress();
    String token = PrefManager.getHeader(context);
    ServiceBuilder.getService()
        .addVideoPlaylist(token, LanguageUltil.getCurrentLanguage(context),
                contentPlaylist.getId() , videoID, 1)
        .enqueue(new BaseCallback<AddVideoPlaylist>() {

          @Override
          public void onError(String code, String message) {
              ((BaseActivity) context).hideProgress();
            DialogUtils.showErrorAlert((BaseActivity) context, message);
          }

          @Override
          public void onResponse(AddVideoPlaylist response) {
            ((BaseActivity) context).hideProgress();
            // A null response only hides progress, with no toast or log.
            if (response != null) {
              LogNomalParameters logNomalParameters = new LogNomalParameters();
              logNomalParameters.setVideoId(videoID);
              logNomalParameters.setPlaylistId(contentPlaylist.getId());
              logNomalParameters.setChannelId(contentPlaylist.getChannelId());
              logNomalParameters.setChannelName(contentPlaylist.getChannelName());
              // The server's flag picks the outcome: true shows the added toast and logs an add,
              // false shows removed and logs a removal, both with the same parameters.
              if (response.getmIsAdd()) {
                Toast.makeText(context, context.getString(R.string.added), Toast.LENGTH_SHORT)
                        .show();

                LoggingUtils.addPlaylistAction(context,HomeBoxActivity.getInstance().getCountly(),logNomalParameters);
              } else {
                Toast.makeText(context, context.getString(R.string.removed), Toast.LENGTH_SHORT)
                        .show();
                LoggingUtils.removeVideoFromPlaylist(context,HomeBoxActivity.getInstance().getCountly(),logNomalParameters);
              }
            }
          }
        });
  }
}
