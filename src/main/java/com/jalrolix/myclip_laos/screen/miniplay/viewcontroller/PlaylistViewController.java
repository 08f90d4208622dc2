/*
 * Drives the playlist panel under the mini player: a header with the playlist name, owner and "n
 * of m" position, and a collapsible detail area with shuffle and repeat toggles and a RecyclerView
 * of videos. A playlist arrives through setData or the PLAYLIST_UPDATE_ACTION broadcast and goes
 * into setPlayList, which fills the adapter and rebuilds two id lists, played history and
 * remaining, that back shuffle order. updateMediaControlBtn then computes the next and previous
 * ids from those lists or from playlist order, using the stored shuffle and repeat preferences,
 * and shows or hides the player's next and previous buttons. The host supplies the activity and
 * receives selections and errors through PlaylistViewCallback, and must call onDestroyView to
 * release the receiver registered in the constructor.
 */
package com.jalrolix.myclip_laos.screen.miniplay.viewcontroller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.gson.JsonElement;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.CommonUtis;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.StringUtils;
import com.jalrolix.myclip_laos.common.util.ViewUtils;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.NoDataCallBack;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.VideoOfPlayListDTO;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.miniplay.TopVideoPlayerFragment;
import com.jalrolix.myclip_laos.screen.v2.dialog.VideoOptionDialog;
import com.jalrolix.myclip_laos.screen.v2.dialog.addPlaylist.AddPlaylistDialog;
import com.jalrolix.myclip_laos.screen.v2.playlist.createPlaylist.CreateNewPlaylistFragment;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PlaylistViewController {
    /**
     * Intent action this controller listens for; initViewCtrl registers mPlaylistUpdateReceiver
     * with an IntentFilter for exactly this string.
     */
    public static final String PLAYLIST_UPDATE_ACTION = "UPDATE_PLAYLIST";
    private final RelativeLayout mPlaylistHeaderRl;
    private final LinearLayout mPlaylistDetailLl;
    private PlaylistViewCallback mCallback;
    private TextView mPlayListNameTv;
    private TextView mPlayListUserNameTv;
    private TextView mCurrentVideoPositionTv;
    private ImageView mMoreIconPlaylist;
    private RecyclerView mPlayListRv;
    private ToggleButton mShufflePlayList;
    private ToggleButton mRefreshPlaylist;
    private BottomVideoPlaylistAdapter mPlayListAdapter;
    /**
     * Target height for ViewUtils.expand when the header is tapped; only stored by
     * updateDetailHeight, never applied immediately.
     */
    private int mPlayListHeight;
    private VideoOfPlayListDTO mPlayListDTO;
    /**
     * Computed by updatePreviousId and updateNextId; null means no neighbour in that direction.
     */
    private String mPreviousVideoId;
    private String mNextVideoId;
    private String mCurrentVideoId;
    /**
     * In shuffle mode, the ordered play history; the current id's position in it decides the
     * previous and next ids.
     */
    private List<String> mListVideoPlayed = new ArrayList<>();
    /**
     * Playlist ids not yet in the played history; shuffle picks the next video at random from
     * here.
     */
    private List<String> mListVideoRemain = new ArrayList<>();

    private BroadcastReceiver mPlaylistUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            VideoOfPlayListDTO playlistDTO = (VideoOfPlayListDTO) intent.getSerializableExtra("playlist");
            if (playlistDTO != null) {
                if (playlistDTO.getContent() != null) {
                    Logger.e("dev_tag", "receiver playlistDTO size ===" + playlistDTO.getContent().size());
                } else {
                    Logger.e("dev_tag", "receiver playlistDTO size ===null");
                }
                String playlistId = playlistDTO.getId();
                // Only updates for the playlist already shown are applied, which relies on setData
                // having set mPlayListDTO before any broadcast arrives.
                if (playlistId == null || !playlistId.equals(mPlayListDTO.getId())) {
                    return;
                }
                // The incoming video list is replaced by the current one, so a broadcast can
                // change name and owner but not the videos or their order.
                playlistDTO.setContent(mPlayListDTO.getContent());
                setPlayList(playlistDTO);
                updateMediaControlBtn();
            }
        }
    };

    /**
     * Shared by both watch-later requests; each path hides the progress shown before the request
     * was enqueued, then shows the server message or passes the error code up.
     */
    private NoDataCallBack<JsonElement> mCallbackWatchLater = new NoDataCallBack<JsonElement>() {
        @Override
        public void onSuccess(String dataCallBack, String msg) {
            mCallback.getActivity().hideProgress();
            Toast.makeText(mCallback.getActivity(), dataCallBack, Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(String code, String msg) {
            Log.e("watchLater", msg);
            mCallback.getActivity().hideProgress();
            mCallback.onRequestError(code, msg);
        }
    };

    private BottomVideoPlaylistAdapter.OnPlaylistItemSelected mOnPlaylistItemSelected = new BottomVideoPlaylistAdapter.OnPlaylistItemSelected() {
        @Override
        public void onPlayVideo(Content content) {
            // Tapping a row restarts the history: in shuffle mode the chosen video becomes the
            // only played entry so it cannot be picked as next. Example: playlist A,B,C, tap B
            // with shuffle on gives played [B], remaining [A,C]; with shuffle off, played is empty
            // and remaining is [A,B,C].
            mCurrentVideoId = content.getId();

            //reset played/remaining lists && update buttons
            mListVideoPlayed.clear();
            mListVideoRemain.clear();
            mListVideoRemain.addAll(toIdList(mPlayListDTO.getContent()));
            if (mShufflePlayList.isChecked()) {
                mListVideoPlayed.add(mCurrentVideoId);
                mListVideoRemain.remove(mCurrentVideoId);
            }
            updateMediaControlBtn();

            // The host is told only after the lists and buttons match the new current video.
            mCallback.onSelectVideoFromPlayList(content, mPlayListDTO);
        }

        @Override
        public void onVideoMore(Content content) {
            new VideoOptionDialog(mCallback.getActivity(), content).setListener(new VideoOptionDialog.VideoOptionListener() {
                @Override
                public void addToWatchLater(Content content) {
                    mCallback.getActivity().showProgress();
                    String header = PrefManager.getHeader(mCallback.getActivity());
                    // Sent with the login header and current language; the reply goes to
                    // mCallbackWatchLater.
                    ServiceBuilder.getService().watchLater(header, LanguageUltil.getCurrentLanguage(mCallback.getActivity()), content.getId(), 1).enqueue(mCallbackWatchLater);
                }

                @Override
                public void addToPlayerList(Content content) {
                    // The add-to-playlist dialog opens only for a logged-in user; otherwise the
                    // tap does nothing.
                    if (PrefManager.isLoggedIn(mCallback.getActivity())) {
                        AddPlaylistDialog addPlaylistDialog = new AddPlaylistDialog(mCallback.getActivity(), content);
                        addPlaylistDialog.setListener(new AddPlaylistDialog.VideoOptionListener() {
                            @Override
                            public void addToWatchLater(Content content) {
                                mCallback.getActivity().showProgress();
                                String header = PrefManager.getHeader(mCallback.getActivity());
                                ServiceBuilder.getService().watchLater(header, LanguageUltil.getCurrentLanguage(mCallback.getActivity()), content.getId(), 1).enqueue(mCallbackWatchLater);
                            }

                            @Override
                            public void createPlaylist() {
                                // Opens playlist creation as a child fragment, passing the video
                                // id.
                                mCallback.getActivity().addChildTopFragment(CreateNewPlaylistFragment.newInstance(content.getId()));

                            }
                        });
                        addPlaylistDialog.show();
                    }
                }

                @Override
                public void shareVideo(Content content) {
                    CommonUtis.shareContent(mCallback.getActivity(), content);
                }

                @Override
                public void deleteVideo(Content content, int positon) {

                }
            }).show();
        }
    };

    /**
     * bindView must run before initViewCtrl because the listeners attach to the views it looks up;
     * the update receiver is registered here, so onDestroyView must follow.
     */
    public PlaylistViewController(RelativeLayout layout, LinearLayout detail, PlaylistViewCallback mCallback) {
        this.mPlaylistHeaderRl = layout;
        this.mPlaylistDetailLl = detail;
        this.mCallback = mCallback;
        bindView();
        initViewCtrl();
    }

    private void bindView() {
        mPlayListNameTv = (TextView) mPlaylistHeaderRl.findViewById(R.id.content_playlist_name_tv);
        mPlayListUserNameTv = (TextView) mPlaylistHeaderRl.findViewById(R.id.content_playlist_user_name_tv);
        mCurrentVideoPositionTv = (TextView) mPlaylistHeaderRl.findViewById(R.id.content_playlist_current_position_tv);
        mMoreIconPlaylist = (ImageView) mPlaylistHeaderRl.findViewById(R.id.ic_down_white);
        mShufflePlayList = (ToggleButton) mPlaylistDetailLl.findViewById(R.id.shuffle_tb);
        mRefreshPlaylist = (ToggleButton) mPlaylistDetailLl.findViewById(R.id.refresh_tb);
        mPlayListRv = (RecyclerView) mPlaylistDetailLl.findViewById(R.id.playlist_rv);

        // Toggles are restored from preferences before initViewCtrl attaches listeners, so these
        // setChecked calls neither re-save the preference nor call updateMediaControlBtn.
        boolean isRepeatPlaylist = PrefManager.getRepeatPlayList(mCallback.getActivity());
        if (isRepeatPlaylist) {
            mRefreshPlaylist.setChecked(true);
        }

        boolean isShufflePlaylist = PrefManager.getShufflePlayList(mCallback.getActivity());
        if (isShufflePlaylist) {
            mShufflePlayList.setChecked(true);
        }

        LinearLayoutManager llm = new LinearLayoutManager(mCallback.getActivity(), LinearLayoutManager.VERTICAL, false);
        mPlayListRv.setLayoutManager(llm);
        mPlayListAdapter = new BottomVideoPlaylistAdapter(mOnPlaylistItemSelected);
        mPlayListRv.setAdapter(mPlayListAdapter);
    }

    private void initViewCtrl() {
        mPlaylistHeaderRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A height above zero counts as expanded; the arrow icon turns to -180 degrees
                // when opening and back to 0 when closing, over 350 ms.
                if (mPlaylistDetailLl.getLayoutParams().height > 0) {
                    ViewUtils.collapse(mPlaylistDetailLl);
                    mMoreIconPlaylist.animate().setDuration(350).rotation(0);
                } else {
                    ViewUtils.expand(mPlaylistDetailLl, mPlayListHeight);
                    mMoreIconPlaylist.animate().setDuration(350).rotation(-180);
                }
            }
        });

        mShufflePlayList.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is saved first because updateMediaControlBtn reads shuffle and
                // repeat from PrefManager, not from the buttons.
                PrefManager.saveShufflePlayList(mCallback.getActivity(), isChecked);
                updateMediaControlBtn();
            }
        });

        mRefreshPlaylist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefManager.saveRepeatPlayList(mCallback.getActivity(), isChecked);
                updateMediaControlBtn();
            }
        });

        mCallback.getActivity().registerReceiver(mPlaylistUpdateReceiver, new IntentFilter(PLAYLIST_UPDATE_ACTION));
    }

    public void reloadVideoDetailNotPlaylist() {

    }

    /**
     * A null playlist is replaced by an empty one, which hides the header; returns true only when
     * the playlist has at least one video.
     */
    public boolean setData(String mVideoId, VideoOfPlayListDTO mPlaylistDTO) {
        //reload && refresh
        this.mCurrentVideoId = mVideoId;
        setPlayList(mPlaylistDTO == null ? new VideoOfPlayListDTO() : mPlaylistDTO);
        updateMediaControlBtn();

        return mPlayListDTO.getContent().size() > 0;
    }

    /**
     * Called when the player moves to another video, with isNext giving the direction.
     */
    public void updateCurrentVideoId(String videoId, boolean isNext) {
        // The old video's history position must be read before mCurrentVideoId changes.
        int currPreviousPosition = getIndexInPlayedList(mCurrentVideoId);
        mCurrentVideoId = videoId;
        mPlayListAdapter.updateSelectedPosition(getIndexInPlayList(videoId));
        if (mShufflePlayList.isChecked()) {
            mListVideoPlayed.remove(mCurrentVideoId);
            int next, previous;
            // The new id is inserted just after the old position for next, or just before it for
            // previous. Example: played [A,B], current B, remaining [C,D], playlist size 4; moving
            // next to C gives next = 2 % 4 = 2, so played becomes [A,B,C] and remaining [D].
            next = (currPreviousPosition + 1) % mPlayListDTO.getContent().size();
            previous = currPreviousPosition > 0 ? currPreviousPosition - 1 : 0;

            mListVideoPlayed.add(isNext ? next : previous, mCurrentVideoId);
            mListVideoRemain.remove(mCurrentVideoId);
        } else {
            // In order mode the history is discarded and every playlist id counts as remaining
            // again.
            mListVideoPlayed.clear();
            mListVideoRemain.clear();
            mListVideoRemain.addAll(toIdList(mPlayListDTO.getContent()));
        }
        updateMediaControlBtn();
    }

    public void updateDetailHeight(int currPanelPosition) {
        this.mPlayListHeight = currPanelPosition;
    }

    /**
     * Balances the registerReceiver call in initViewCtrl; Android throws IllegalArgumentException
     * when unregistering a receiver that is not registered, so call it once.
     */
    public void onDestroyView() {
        mCallback.getActivity().unregisterReceiver(mPlaylistUpdateReceiver);
    }

    public VideoOfPlayListDTO getPlayListDTO() {
        return mPlayListDTO;
    }

    public String getNextVideoId() {
        return mNextVideoId;
    }

    public String getPreviousVideoId() {
        return mPreviousVideoId;
    }

    private void setPlayList(VideoOfPlayListDTO playlistDTO) {
        // "video_playlist_" is 15 characters, so an id such as video_playlist_42 becomes 42.
        if (playlistDTO.getId() != null && playlistDTO.getId().startsWith("video_playlist_")) {
            playlistDTO.setId(playlistDTO.getId().substring(15));
        }
        // mContentMissing records whether the incoming playlist had a null video list. If it did,
        // updateMediaControlBtn leaves next/previous visibility untouched unless the list has one
        // item or repeat is on.
        mContentMissing = false;
        this.mPlayListDTO = playlistDTO;
        if (mPlayListDTO != null && mPlayListDTO.getContent() != null) {
            Logger.e("dev_tag", "setplaylist size ===" + mPlayListDTO.getContent().size());
        } else {
            Logger.e("dev_tag", "setplaylist size ===null");
        }
        if (mPlayListDTO.getContent() == null) {
            mContentMissing = true;
            // A null video list becomes an empty one so the size() calls below and in
            // updateMediaControlBtn stay safe.
            mPlayListDTO.setContent(new ArrayList<Content>());
        }
        if (mPlayListDTO.getContent().size() > 0) {
            mPlaylistHeaderRl.setVisibility(View.VISIBLE);
            mPlayListAdapter.setData(mPlayListDTO.getContent(), getIndexInPlayList(mCurrentVideoId));

            // Walks backwards so removing index i does not shift entries still to be checked;
            // empty ids and ids no longer in the playlist drop out, the rest keep their order.
            for (int i = mListVideoPlayed.size() - 1; i >= 0; i--) {
                String idPlayed = mListVideoPlayed.get(i);
                if (!StringUtils.isEmpty(idPlayed)) {
                    boolean isExisted = false;
                    for (Content c : mPlayListDTO.getContent()) {
                        if (idPlayed.equals(c.getId())) {
                            isExisted = true;
                            break;
                        }
                    }
                    if (!isExisted) {
                        mListVideoPlayed.remove(i);
                    }
                } else {
                    mListVideoPlayed.remove(i);
                }
            }
            // The current video is always part of the history, appended last if absent.
            if (!mListVideoPlayed.contains(mCurrentVideoId)) {
                mListVideoPlayed.add(mCurrentVideoId);
            }

            // Remaining is rebuilt as playlist ids not in the history, in playlist order.
            mListVideoRemain.clear();
            for (Content c : mPlayListDTO.getContent()) {
                if (!mListVideoPlayed.contains(c.getId())) {
                    mListVideoRemain.add(c.getId());
                }
            }

            mPlayListNameTv.setText(mPlayListDTO.getName());
            mPlayListUserNameTv.setText(mPlayListDTO.getFullUserName());
        } else {
            // An empty playlist clears both lists and neighbours and hides the whole panel.
            mListVideoPlayed.clear();
            mListVideoRemain.clear();
            mNextVideoId = null;
            mPreviousVideoId = null;
            mPlaylistDetailLl.setVisibility(View.GONE);
            mPlaylistHeaderRl.setVisibility(View.GONE);
            mCurrentVideoPositionTv.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    private void updateMediaControlBtn() {
        // Position is 1-based; a current id not in the playlist gives index -1 and shows as 0 of
        // n.
        mCurrentVideoPositionTv.setText(mCallback.getActivity().getString(R.string.video_per_playlist_count, getIndexInPlayList(mCurrentVideoId) + 1, mPlayListDTO.getContent().size()));

        // Both lists are empty only after an empty playlist, in which case the neighbours and
        // button visibility are left as they are.
        if (mListVideoPlayed.size() + mListVideoRemain.size() == 0) return;

        boolean isShuffle = PrefManager.getShufflePlayList(mCallback.getActivity());
        boolean isRepeat = PrefManager.getRepeatPlayList(mCallback.getActivity());

        updateNextId(isShuffle, isRepeat);
        updatePreviousId(isShuffle, isRepeat);
        // A single video hides both buttons even with repeat on; with more than one video, repeat
        // always shows both because the neighbours wrap.
        if (mPlayListDTO.getContent().size() == 1) {
            TopVideoPlayerFragment.getInstance().getPlayerController().setNextVisibility(View.GONE);
            TopVideoPlayerFragment.getInstance().getPlayerController().setPreviousVisibility(View.GONE);
        } else if (isRepeat) {
            TopVideoPlayerFragment.getInstance().getPlayerController().setNextVisibility(View.VISIBLE);
            TopVideoPlayerFragment.getInstance().getPlayerController().setPreviousVisibility(View.VISIBLE);
        } else if (!mContentMissing) {
            TopVideoPlayerFragment.getInstance().getPlayerController().setNextVisibility(StringUtils.isEmpty(mNextVideoId) ? View.GONE : View.VISIBLE);
            TopVideoPlayerFragment.getInstance().getPlayerController().setPreviousVisibility(StringUtils.isEmpty(mPreviousVideoId) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Shuffle: if the current video has a later history entry (after going back), that entry is
     * next; with nothing remaining, repeat wraps through the history, otherwise there is no next;
     * else a random remaining id. Example: played [A,B,C], remaining empty, current C, repeat on
     * gives (2+1) % 3 = 0, so A. In order mode the last video wraps to the first only with repeat,
     * and a current id not in the playlist (index -1) gives the first video.
     */
    private void updateNextId(boolean isShuffle, boolean isRepeat) {
        if (isShuffle) {
            int index = getIndexInPlayedList(mCurrentVideoId);
            if (index >= 0 && mListVideoPlayed.size() > 0 && index < mListVideoPlayed.size() - 1) {
                mNextVideoId = mListVideoPlayed.get(index + 1);
            } else if (mListVideoRemain.size() == 0) {
                if (isRepeat) {
                    if (index < 0) {
                        mNextVideoId = mListVideoPlayed.get(0);
                    } else {
                        mNextVideoId = mListVideoPlayed.get((index + 1) % mListVideoPlayed.size());
                    }
                } else {
                    mNextVideoId = null;
                }
            } else {
                Random random = new SecureRandom();
                mNextVideoId = mListVideoRemain.get(random.nextInt(mListVideoRemain.size()));
            }
        } else {
            int index = getIndexInPlayList(mCurrentVideoId);
            if (index == mPlayListDTO.getContent().size() - 1) {
                if (isRepeat) {
                    mNextVideoId = mPlayListDTO.getContent().get(0).getId();
                } else {
                    mNextVideoId = null;
                }
            } else {
                mNextVideoId = mPlayListDTO.getContent().get(index + 1).getId();
            }
        }
    }

    /**
     * Shuffle: an earlier history entry is previous; at the history start with nothing remaining,
     * the last history entry is used even without repeat; with ids remaining, repeat picks one at
     * random, otherwise none. Example: played [A,B,C], remaining empty, current A gives C. In
     * order mode the first video, or one not found, wraps to the last only with repeat.
     */
    private void updatePreviousId(boolean isShuffle, boolean isRepeat) {
        if (isShuffle) {
            int index = getIndexInPlayedList(mCurrentVideoId);
            if (index > 0) {
                mPreviousVideoId = mListVideoPlayed.get(index - 1);
            } else if (mListVideoRemain.size() == 0) {
                mPreviousVideoId = mListVideoPlayed.get(mListVideoPlayed.size() - 1);
            } else {
                if (isRepeat) {
                    Random random = new SecureRandom();
                    mPreviousVideoId = mListVideoRemain.get(random.nextInt(mListVideoRemain.size()));
                } else {
                    mPreviousVideoId = null;
                }
            }
        } else {
            int index = getIndexInPlayList(mCurrentVideoId);
            if (index <= 0) {
                if (isRepeat) {
                    mPreviousVideoId = mPlayListDTO.getContent().get(mPlayListDTO.getContent().size() - 1).getId();
                } else {
                    mPreviousVideoId = null;
                }
            } else {
                mPreviousVideoId = mPlayListDTO.getContent().get(index - 1).getId();
            }
        }
    }

    boolean mContentMissing = false;

    /**
     * Linear search returning the first match in the history, or -1 for a null or absent id.
     */
    private int getIndexInPlayedList(String mContentId) {
        if (mContentId == null) return -1;
        for (int i = 0; i < mListVideoPlayed.size(); i++) {
            if (mContentId.equals(mListVideoPlayed.get(i))) return i;
        }
        return -1;
    }

    /**
     * Same search over the playlist's videos, so duplicate ids resolve to the first occurrence.
     */
    private int getIndexInPlayList(String mContentId) {
        //find content in list
        if (mContentId == null) //not in playlist
            return -1;
        for (int i = 0; i < mPlayListDTO.getContent().size(); i++) {
            if (mContentId.equals(mPlayListDTO.getContent().get(i).getId())) {
                return i;
            }
        }
        return -1;
    }


    private List<String> toIdList(List<Content> contentList) {
        List<String> contentIdList = new ArrayList<>();
        // Null entries are skipped, but an entry whose id is null still adds a null.
        for (Content c : contentList) {
            if (c != null) contentIdList.add(c.getId());
        }
        return contentIdList;
    }

    /**
     * Implemented by the host. getActivity supplies context, preferences, progress, fragments and
     * receiver registration, so it must return the same activity for registerReceiver and
     * unregisterReceiver.
     */
    public interface PlaylistViewCallback {

        HomeBoxActivity getActivity();

        void onSelectVideoFromPlayList(Content content, VideoOfPlayListDTO playListDTO);

        void onRequestError(String errorCode, String errorContent);
    }

}
