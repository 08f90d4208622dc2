/*
 * Loads the videos of one box id in pages of LIMIT, keeps them in one list shown by a single
 * adapter, and handles each video's option menu. setData starts a fresh load from offset zero, and
 * loadMore requests the next page from mCurrentSize, which counts items fetched minus items
 * deleted. Each response goes through handleDataRequestSuccess, which creates the adapter on the
 * first success, then replaces or appends the page and updates the count. The option menu either
 * offers removal from the current playlist, which edits the same list, or general actions such as
 * watch later, add to playlist and share.
 */
package com.jalrolix.myclip_laos.screen.v2.playlist.videos;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.CommonUtis;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.LoggingUtils;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.callback.DataMeseaggeCallback;
import com.jalrolix.myclip_laos.network.callback.NoDataCallBack;
import com.jalrolix.myclip_laos.network.dto.logging.LogNomalParameters;
import com.jalrolix.myclip_laos.network.dto.v2.AddVideoPlaylist;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.BestVideoAdapter;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.dialog.ItemPlaylistDialog;
import com.jalrolix.myclip_laos.screen.v2.dialog.VideoOptionDialog;
import com.jalrolix.myclip_laos.screen.v2.dialog.addPlaylist.AddPlaylistDialog;
import com.jalrolix.myclip_laos.screen.v2.playlist.createPlaylist.CreateNewPlaylistFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChannelVideoPresenterImpl extends BasePresenterImpl<ChannelVideoView> implements
    ChannelVideoPresenter {
  /**
   * Box id sent with every page request; setData sets it, so setData must run before loadMore.
   */
  private String mId;
  /**
   * Decides append over replace when a page arrives; loadMore sets it and only setData clears it,
   * so after one loadMore every later page is appended.
   */
  private boolean mIsLoadingMore = false;
  private List<Content> mContents = new ArrayList<>();
  private BestVideoAdapter mAdapter;
  /**
   * Offset for the next page. Example: pages of 10 and 4 give 14, and deleting one video gives 13,
   * so the next loadMore asks for offset 13.
   */
  private int mCurrentSize = 0;

  public ChannelVideoPresenterImpl(ChannelVideoView view) {
    super(view);
  }

  @Override
  public void setData(String id) {
    mId = id;
    mIsLoadingMore = false;
    // With no network nothing is requested and the current list stays as it is.
    if (!NetworkUtils.checkNetwork(getViewContext())) {
      mView.onNoConnection();
    } else {
      // Reset before the request so that handleDataRequestSuccess counts the first page's size.
      mCurrentSize = 0;
      loadListBestVideo(0, LIMIT, true);
    }
  }

  @Override
  public BestVideoAdapter getAdapter(List<Content> contents) {
    BestVideoAdapter adapter =
        new BestVideoAdapter(getViewContext(), contents, new BestVideoAdapter.OnClickItemVideo() {
          @Override public void optionMenuContentRelated(Content content) {
            String idChanel = mView.getIdChanel();
            String userId = String.valueOf(PrefManager.getUserId(getViewContext()));

            // Taken together, these checks pick the playlist dialog only on a playlist screen
            // where the signed-in user's id matches the channel id or the playlist is not a
            // channel playlist; every other case gets the general video options.
            if (mView.isPlaylist() && (!mView.isPlaylist()
                || userId.equals(idChanel)
                || !mView.getIsChanelPlaylist())) {
              ItemPlaylistDialog dialog = new ItemPlaylistDialog(getViewContext(), content);
              dialog.setListener(new ItemPlaylistDialog.PlaylistOptionListener() {
                @Override public void deleteVideoInPlaylist(Content content) {
                  getViewContext().showProgress();
                  String header = PrefManager.getHeader(getViewContext());
                  ServiceBuilder.getService()
                      .addVideoPlaylist(header, LanguageUltil.getCurrentLanguage(getViewContext()),
                          mView.getIdPlaylist(), content.getId(), 0)
                      .enqueue(new DataMeseaggeCallback<AddVideoPlaylist>() {
                        @Override
                        public void onSuccess(String code, String message,
                            AddVideoPlaylist playlist) {
                          Toast.makeText(getViewContext(), code, Toast.LENGTH_SHORT).show();
                          // The count drops only if the item was really in the list, so a repeated
                          // delete does not shift the next page offset.
                          if (mContents.remove(content)) {
                            mCurrentSize--;
                          }
                          mView.onDeleteVideoInPlaylistSuccess(mContents.size());
                          mAdapter.notifyDataSetChanged();
                          getViewContext().hideProgress();
                          if (playlist != null) {
                            LogNomalParameters parameters = new LogNomalParameters();
                            parameters.setVideoId(content.getId());
                            parameters.setPlaylistId(mView.getIdPlaylist());
                            parameters.setChannelId(content.getChannelId());
                            parameters.setChannelName(content.getChannelName());
                            // The analytics event follows the flag in the server's response, not
                            // the removal requested here.
                            if (playlist.getmIsAdd()) {
                              LoggingUtils.addPlaylistAction(getViewContext(),
                                  HomeBoxActivity.getInstance().getCountly(), parameters);
                            } else {
                              LoggingUtils.removeVideoFromPlaylist(getViewContext(),
                                  HomeBoxActivity.getInstance().getCountly(), parameters);
                            }
                          }
                        }

                        @Override public void onError(String code, String message) {
                          getViewContext().hideProgress();
                          DialogUtils.showErrorAlert(getViewContext(), message);
                          getViewContext().hideProgress();
                        }
                      });
                }
              });
              dialog.show();
            } else {
              VideoOptionDialog dialog = new VideoOptionDialog(getViewContext(), content);
              dialog.setListener(new VideoOptionDialog.VideoOptionListener() {
                @Override public void addToWatchLater(Content content) {
                  getViewContext().showProgress();
                  String header = PrefManager.getHeader(getViewContext());
                  ServiceBuilder.getService()
                      .watchLater(header, LanguageUltil.getCurrentLanguage(getViewContext()),
                          content.getId(), 1)
                      .enqueue(mCallbackWatchLater);
                }

                @Override public void addToPlayerList(Content content) {
                  // When the user is not logged in, this tap does nothing.
                  if (PrefManager.isLoggedIn(getViewContext())) {
                    AddPlaylistDialog dialog = new AddPlaylistDialog(getViewContext(), content);
                    dialog.setListener(new AddPlaylistDialog.VideoOptionListener() {
                      @Override public void addToWatchLater(Content content) {
                        getViewContext().showProgress();
                        String header = PrefManager.getHeader(getViewContext());
                        ServiceBuilder.getService()
                            .watchLater(header, LanguageUltil.getCurrentLanguage(getViewContext()),
                                content.getId(), 1)
                            .enqueue(mCallbackWatchLater);
                      }

                      // Casts the view context to HomeBoxActivity, so any other host throws
                      // ClassCastException here.
                      @Override public void createPlaylist() {
                        ((HomeBoxActivity) getViewContext()).addChildTopFragment(
                            CreateNewPlaylistFragment.newInstance(content.getId()));
                      }
                    });
                    dialog.show();
                  }
                }

                @Override public void shareVideo(Content content) {
                  CommonUtis.shareContent(getViewContext(), content);
                }

                @Override public void deleteVideo(Content content, int position) {
                }
              });
              dialog.show();
            }
          }
        });
    return adapter;
  }

  @Override public List<Content> getListContents() {
    return mContents;
  }

  @Override public void loadMore() {
    // Offline, no page is requested and mIsLoadingMore keeps its previous value.
    if (!NetworkUtils.isOnline(getViewContext())) {
      mView.onNoConnection();
      return;
    }
    mIsLoadingMore = true;
    // Starting from mCurrentSize avoids requesting pages that were already fetched.
    loadListBestVideo(mCurrentSize, LIMIT, false);
  }

  @Override public BestVideoAdapter getAdapter() {
    return mAdapter;
  }

  private void loadListBestVideo(int offset, int limit, boolean isFirstLoad) {
    String header = PrefManager.getHeader(getViewContext());
    ServiceBuilder.getService()
        .getMoreContentV2(header, LanguageUltil.getCurrentLanguage(getViewContext()), mId, offset,
            limit)
        .enqueue(new BaseCallback<Box>() {
          @Override public void onError(String code, String message) {
            mView.hideProgress();
            mView.onRequestError(code, message);
          }

          @Override public void onResponse(Box box) {
            // Progress is hidden on both outcomes, and success is reported to the view before the
            // data is applied.
            mView.hideProgress();
            mView.onRequestSuccess();
            handleDataRequestSuccess(box, isFirstLoad);
          }
        });
  }

  private void handleDataRequestSuccess(Box box, boolean isFirstLoad) {
    // The adapter is built once, on the first successful response, over mContents; every later
    // change to mContents is followed by notifyDataSetChanged.
    if (mAdapter == null) {
      mAdapter = getAdapter(mContents);
      mView.loadData(mAdapter);
    }
    // A missing or empty page changes nothing, except that on a first load it shows the empty
    // state, stops load-more and sets the count to zero.
    if (box != null && box.getContents() != null && box.getContents().size() != 0) {
      int size = box.getContents().size();
      // A page shorter than the limit means there is nothing more to load
      if (size < LIMIT) {
        mView.stopLoadMore();
      }
      if (!mIsLoadingMore) {
        mContents.clear();
      }
      // Each page is reversed before it is added, so items within a page show in the opposite
      // order to the response, while pages keep their request order.
      Collections.reverse(box.getContents());
      mContents.addAll(box.getContents());
      // Counts the page when appending, or when setData has just reset the count to zero for a
      // first page.
      if (mIsLoadingMore || mCurrentSize == 0) {
        mCurrentSize += size;
      }
      mAdapter.notifyDataSetChanged();
      mView.updatePlaylistCount(mCurrentSize);
    } else if (isFirstLoad) {
      mView.onDataEmpty();
      mView.stopLoadMore();
      mView.updatePlaylistCount(0);
    }
  }

  /**
   * Shared by both watch-later actions; it hides the progress shown before the request and toasts
   * the response code.
   */
  private NoDataCallBack<JsonElement> mCallbackWatchLater = new NoDataCallBack<JsonElement>() {
    @Override public void onSuccess(final String code, String message) {
      getViewContext().hideProgress();
      Toast.makeText(getViewContext(), code, Toast.LENGTH_SHORT).show();
    }

    @Override public void onError(String code, String message) {
      Log.e("watchLater", message);
      getViewContext().hideProgress();
      mView.onRequestError(code, message);
    }
  };
}
