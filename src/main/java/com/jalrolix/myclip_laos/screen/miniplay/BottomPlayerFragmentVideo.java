/*
 * Shows the detail pane under the video player: title and description, view, like and dislike
 * counts, the owner channel with follow controls, share, download, add-to-playlist, auto-play,
 * related videos, a paged comment list and a bottom sheet of replies. In online mode, requests go
 * through TopVideoPlayerFragment.getInstance().getPresenter(), and public methods such as
 * setVideoDetail, setComment, refreshLike, onFollowChannelSuccess and onLikeCommentResult accept
 * the results. In offline mode the screen is filled once from an ObjectDownload in the fragment
 * arguments, and network actions are refused. State is shared through mVideoID, mVideoDetail,
 * statusLikeVideo and the comment paging fields (offsetComment, numberCommentLoaded,
 * isLoadFullComment, isLoadingComment), which every video switch must reset. The content view
 * inside the scroll view is inflated again for each video, so bindContent must run before any view
 * field is used.
 */
package com.jalrolix.myclip_laos.screen.miniplay;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.github.pedrovgs.DraggablePanel;
import com.google.gson.JsonElement;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.CommonUtis;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.ImageUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.LoggingUtils;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.common.util.StringUtils;
import com.jalrolix.myclip_laos.common.util.ViewUtils;
import com.jalrolix.myclip_laos.common.view.CTextView;
import com.jalrolix.myclip_laos.common.view.CircleImageView;
import com.jalrolix.myclip_laos.common.widget.recycler.SpaceItemDecorationDetail;
import com.jalrolix.myclip_laos.event.AuthenEvent;
import com.jalrolix.myclip_laos.event.DownloadingEvent;
import com.jalrolix.myclip_laos.event.FollowListEvent;
import com.jalrolix.myclip_laos.event.HomeEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.callback.NoDataCallBack;
import com.jalrolix.myclip_laos.network.dto.Comment;
import com.jalrolix.myclip_laos.network.dto.ResponseLikeUnlike;
import com.jalrolix.myclip_laos.network.dto.logging.LogNomalParameters;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.Detail;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.network.dto.v2.Relateds;
import com.jalrolix.myclip_laos.network.dto.v2.Streams;
import com.jalrolix.myclip_laos.network.dto.v2.VideoDetail;
import com.jalrolix.myclip_laos.network.dto.v2.VideoOfPlayListDTO;
import com.jalrolix.myclip_laos.screen.dialog.MyPopup;
import com.jalrolix.myclip_laos.screen.dialog.PopupActionItem;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.miniplay.viewcontroller.PlaylistViewController;
import com.jalrolix.myclip_laos.screen.notification.NotificationUtils;
import com.jalrolix.myclip_laos.screen.v2.dialog.CommentDialog;
import com.jalrolix.myclip_laos.screen.v2.dialog.OptionCommentDialog;
import com.jalrolix.myclip_laos.screen.v2.dialog.VideoOptionDialog;
import com.jalrolix.myclip_laos.screen.v2.dialog.addPlaylist.AddPlaylistDialog;
import com.jalrolix.myclip_laos.screen.v2.playlist.createPlaylist.CreateNewPlaylistFragment;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.ObjectDownload;
import com.jalrolix.myclip_laos.screen.v2.videodetail.BottomPlayerFmBase;
import com.jalrolix.myclip_laos.screen.v2.videodetail.adapter.RecommendChannelContentAdapter;
import com.jalrolix.myclip_laos.screen.v2.videodetail.adapter.RelativeContentAdapter;
import com.jalrolix.myclip_laos.screen.v2.videodetail.adapter.SubCommentAdapter;
import com.jalrolix.myclip_laos.screen.v2.videodetail.adapter.VideoCommentAdapter;
import com.jalrolix.myclip_laos.service.DownloadService;
import com.jalrolix.myclip_laos.v2.helper.FileUtils;
import com.jalrolix.myclip_laos.v2.helper.FirebaseUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the listener interfaces of the related-video adapter, the option and comment dialogs
 * and the comment adapter, so those components call back into this fragment. It also listens for
 * scroll changes on the outer NestedScrollView and for clicks on the bound content views.
 */
public class BottomPlayerFragmentVideo extends BottomPlayerFmBase implements
    RelativeContentAdapter.ContentRelativeListener, VideoOptionDialog.VideoOptionListener,
    CommentDialog.OnPostComment,
    NestedScrollView.OnScrollChangeListener, View.OnClickListener, VideoCommentAdapter.CommentListener {

    /**
     * Set by newInstance and returned by getInstance. Each newInstance call overwrites it, so it
     * refers to the most recently created fragment, which need not be this one.
     */
    private static BottomPlayerFragmentVideo mInstance;
    /**
     * Page size for comment requests. When a page comes back shorter than this, the list is
     * treated as complete, for example 7 results out of 10.
     */
    private static final int LIMIT_LOAD_COMMENTS = 10;
    TextView mViewNumber;

    View layoutOwner;

    TextView mOwnerName;

    TextView mOwnerNumFollowers;

    RelativeLayout mHeaderTitle;

    RecyclerView mRecycleRelative;

    RecyclerView mRecycleMaybeYouLike;

    ImageView mContentCloseRecommend;

    RelativeLayout layoutCanyouLike;

    RecyclerView mRecyclerComment;

    LinearLayout mDescContentLn;

    TextView mFullDesTv;

    TextView mDatePublishTv;

    View mViewLineDesc;

    TextView mTitleTv;

    View layoutInputComment;

    TextView mLikeCountTv;

    TextView mDislikeCountTv;

    CircleImageView mOwnerAvatar;

    CircleImageView mAvatarUser;

    CTextView tvFollow;

    LinearLayout mFrameFollow;

    CTextView tvUnFollow;

    ProgressBar mProgressLoadComment;

    TextView mAddCommentTv;

    ImageView mIconMore;

    ImageView mImageLike;

    ImageView mImageDislike;

    View mLayoutAutoPlay;

    View mLineAutoPlay;

    ToggleButton mAutoPlayToggle;

    LinearLayout mLikeThisVideo;

    LinearLayout mDisLikeThisVideo;

    LinearLayout mShareThisVideo;

    LinearLayout mDownloadThisVideo;

    ImageView mDownloadThisVideoIcon;

    ProgressBar mDownloadThisVideoProgressBar;

    TextView mDownloadThisVideoTv;

    LinearLayout mAddVideoTo;

    RelativeLayout mPlaylistHeaderRl;

    LinearLayout mPlaylistDetailLl;

    LinearLayout bottomCommentLn;

    RecyclerView mRecycleSubComment;

    BottomSheetBehavior bottomSheetComment;

    NestedScrollView mScrollView;

    ProgressBar mProgressWait;

    View mLayoutContent;

    CoordinatorLayout snackBarParentView;

    View binhluan_tv;

    View line_comment;
    /**
     * offsetComment only advances when a full page arrives and is sent as the next request's
     * offset. numberCommentLoaded counts every received comment plus locally posted top-level
     * ones, and decides whether the list is shown.
     */
    int offsetComment = 0;
    int numberCommentLoaded = 0;
    /**
     * Height of the description block, measured in a posted runnable once layout has run.
     * onClickMore expands the block back to this height, so it stays 0 until that runnable has
     * run.
     */
    private int descHeight;

    /**
     * True while the description block and full title are shown. It starts true in offline mode
     * and false after a related-video switch.
     */
    private boolean isDescExpand = false;
    private List<Comment> listComment = new ArrayList<>();
    private VideoCommentAdapter adapterComment;
    /**
     * isLoadFullComment stops paging after a short page. isLoadingComment blocks a second request
     * while one is in flight, because onScrollChange can fire many times near the bottom.
     */
    private boolean isLoadFullComment = false;
    private boolean isLoadingComment = false;
    /**
     * Id of the video on screen. It is replaced on every switch and compared with DownloadingEvent
     * ids so that only this video's download icon reacts.
     */
    String mVideoID = "";
    /**
     * Lets one comment-like request run at a time. It is set before each postLikeComment call and
     * cleared in onLikeCommentResult.
     */
    boolean isPostingLike = false;
    /**
     * Holds the last detail passed to setVideoDetail; it stays null until then and is never set in
     * offline mode. Like, dislike, follow, comment and download code dereferences it, which is why
     * their click paths return early when offline.
     */
    private VideoDetail mVideoDetail;
    private PlaylistViewController mPlaylistViewController;
    /**
     * Read from the arguments in offline mode only; shareThisVideo uses its link in place of the
     * detail's.
     */
    private ObjectDownload objectDownload;

    /**
     * Read from the "OfflineMode" argument; Bundle.getBoolean gives false when the key is absent.
     */
    private boolean isOfflineMode = false;

    /**
     * Switches the top player fragment to the screen it indexes as 1.
     */
    private View.OnClickListener mOnViewDownloadedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TopVideoPlayerFragment.getInstance().gotoAnotherFragment(1);
        }
    };

    /**
     * Order matters: the PlaylistViewController is built before getData, because getData
     * immediately calls setData on it. The comment sheet is configured last and left collapsed
     * with zero peek height, so it is hidden until openListSubComment expands it.
     */
    @Override
    public void onPrepareLayout() {

        // Reports this screen under a fixed screen name to the analytics helper.
        FirebaseUtils.trackerScreen(getViewContext(), "Android_chitietvideo");

        isOfflineMode = getArguments().getBoolean("OfflineMode");

        mPlaylistViewController = new PlaylistViewController(mPlaylistHeaderRl,
                mPlaylistDetailLl, new PlaylistViewController.PlaylistViewCallback() {

            @Override
            public HomeBoxActivity getActivity() {
                return (HomeBoxActivity) getViewContext();
            }

            @Override
            public void onRequestError(String errorCode, String message) {
                BottomPlayerFragmentVideo.this.onRequestError(errorCode, message);
            }

            // Reached when a video is picked from the playlist panel. Comments are cleared before
            // the request so that the new video's first page starts at offset 0. The playlist DTO
            // is passed so the returned detail keeps its playlist context. The player is primed
            // with the cover image while the detail loads.
            @Override
            public void onSelectVideoFromPlayList(Content video, VideoOfPlayListDTO playlistDto) {
                mVideoID = video.getId();
                clearComments();

                TopVideoPlayerFragment.getInstance().getPresenter().
                        getVideoDetailV2(PrefManager.getHeader(getViewContext()), video.getId(), null, playlistDto);

                TopVideoPlayerFragment.getInstance().
                        initPlayerBeforePlay(video.getCoverImage(), mVideoID);
            }
        });
        getData();

        // BottomSheetBehavior.from throws IllegalArgumentException unless the view's layout params
        // carry a BottomSheetBehavior inside a CoordinatorLayout, so the layout must provide one.
        bottomSheetComment = BottomSheetBehavior.from(bottomCommentLn);
        bottomSheetComment.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // keep the comment sheet fully open while the user drags it
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    bottomSheetComment.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
        // A peek height of 0 makes the collapsed state fully hidden rather than showing a strip.
        bottomSheetComment.setPeekHeight(0);
        bottomSheetComment.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bottom_player_video;
    }

    /**
     * Does not set arguments. getData and onPrepareLayout read "id", "playlist", "OfflineMode" and
     * "ObjectDownload" from them, so the caller must attach a Bundle before the view is prepared.
     */
    public static synchronized BottomPlayerFragmentVideo newInstance() {
        mInstance = new BottomPlayerFragmentVideo();
        return mInstance;
    }

    /**
     * In online mode this only starts the detail request and shows loading on the top player; the
     * screen stays on its progress view until setVideoDetail is called. If no
     * TopVideoPlayerFragment exists, it returns after handing the id and playlist to the
     * controller, leaving the screen unfilled.
     */
    @Override
    public void getData() {
        mScrollView.setOnScrollChangeListener(this);
        Bundle bundle = getArguments();
        mVideoID = bundle.getString("id");
        VideoOfPlayListDTO mVideoOfPlaylistDto = (VideoOfPlayListDTO) bundle.getSerializable("playlist");
        // The controller receives the id and playlist DTO before the request, so the request below
        // can reuse getPlayListDTO().
        mPlaylistViewController.setData(mVideoID, mVideoOfPlaylistDto);
        if (!isOfflineMode) {
            if (TopVideoPlayerFragment.getInstance() == null) {
                return;
            }
            TopVideoPlayerFragment.getInstance().setBottom();
            TopVideoPlayerFragment.getInstance().setLoadingVideoInfo(true);


            TopVideoPlayerFragment.getInstance().getPresenter().
                    getVideoDetailV2(PrefManager.getHeader(getViewContext()), mVideoID, null, mPlaylistViewController.getPlayListDTO());

        } else {
            // Offline playback carries its own metadata in the serialized ObjectDownload, so no
            // network request is made.
            objectDownload = (ObjectDownload) bundle.getSerializable("ObjectDownload");
            setDataVideoOffline(objectDownload);
        }
    }

    /**
     * Builds the same content view as the online path, but hides the parts that need the network:
     * comments, auto-play, follow and the separators. The description starts expanded, unlike
     * online, where it is measured and then hidden.
     */
    private void setDataVideoOffline(ObjectDownload objectDownload) {
        mProgressWait.setVisibility(View.GONE);
        mLayoutContent.setVisibility(View.VISIBLE);
        // NestedScrollView accepts a single direct child, so the previous content must be removed
        // before the fresh inflation is added; addView would otherwise throw
        // IllegalStateException.
        mScrollView.removeAllViewsInLayout();
        View view = getViewContext().getLayoutInflater().inflate(R.layout.content_bottom_video_player, mScrollView, false);

        // Rebinds every view field to the new inflation. Any field use before this line would
        // still target the old view or null.
        bindContent(view);
        mScrollView.addView(view);

        // Resets the scroll so the new content starts at its header instead of the previous
        // video's position.
        mScrollView.scrollTo(0, 0);
        mTitleTv.setText(objectDownload.getVideoName());
        mTitleTv.setMaxLines(2);
        mTitleTv.setEllipsize(TextUtils.TruncateAt.END);
        mLikeCountTv.setText(objectDownload.getmLikeCount());
        mDislikeCountTv.setText(objectDownload.getmLikeCount());

        mLayoutAutoPlay.setVisibility(View.GONE);

        mDatePublishTv.setText(getResources().getString(R.string.publish_time) + " " + objectDownload.getmPublishedTime());
        if (objectDownload.getmDescription() == null || objectDownload.getmDescription().trim().isEmpty()) {
            mFullDesTv.setVisibility(View.GONE);
        } else {
            mFullDesTv.setText(objectDownload.getmDescription());
        }
        mOwnerAvatar.setImageResource(R.drawable.ic_avatar_user_notification);

        mOwnerName.setText(objectDownload.getOwner());

        layoutInputComment.setVisibility(View.GONE);
        binhluan_tv.setVisibility(View.GONE);
        mProgressLoadComment.setVisibility(View.GONE);
        mLineAutoPlay.setVisibility(View.GONE);
        line_comment.setVisibility(View.GONE);
        mViewLineDesc.setVisibility(View.GONE);
        mFrameFollow.setVisibility(View.GONE);

        // Matches the expanded state: the flag is true and the arrow is rotated to -180 degrees,
        // so the first header tap collapses the description.
        isDescExpand = true;
        mIconMore.animate().rotation(-180f);
        try {
            // The runnable runs after the pending layout pass, when getMeasuredHeight is valid.
            // Reading it directly here would give 0 for a view that has not been measured.
            mDescContentLn.post(new Runnable() {
                @Override
                public void run() {
                    descHeight = mDescContentLn.getMeasuredHeight();
                }
            });

        } catch (Exception e) {
            Logger.info(e);
        }


    }

    /**
     * Lets the playlist controller release what it holds before this fragment's views go away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPlaylistViewController.onDestroyView();
    }

    /**
     * Returns the static instance, not this, so the result follows the latest newInstance call.
     */
    @Override
    public BottomPlayerFmBase getInstance() {
        return mInstance;
    }

    /**
     * Looks up every content view in the given inflation and wires it up. Most taps go to the
     * onClick switch below; the close button for recommendations and the auto-play toggle get
     * their own listeners. Call it once per inflation, before any field it assigns is read.
     */
    private void bindContent(View view) {
        mHeaderTitle = (RelativeLayout) view.findViewById(R.id.header_detail_rl);
        layoutCanyouLike = (RelativeLayout) view.findViewById(R.id.layoutCanyouLike);
        mTitleTv = (TextView) view.findViewById(R.id.content_video_name_tv);
        mViewNumber = (TextView) view.findViewById(R.id.content_video_view_numbers_tv);
        layoutOwner = view.findViewById(R.id.layoutOwner);
        mOwnerName = (TextView) view.findViewById(R.id.owner_name_tv);
        mOwnerNumFollowers = (TextView) view.findViewById(R.id.owner_follow_tv);
        mLikeCountTv = (TextView) view.findViewById(R.id.like_count_tv);
        mDislikeCountTv = (TextView) view.findViewById(R.id.dislike_count_tv);
        mOwnerAvatar = (CircleImageView) view.findViewById(R.id.fragment_video_detail_owner_avatar);
        mRecycleRelative = (RecyclerView) view.findViewById(R.id.recyler_content_relative);
        mRecycleMaybeYouLike = (RecyclerView) view.findViewById(R.id.recyler_content_maybeyoulike);
        mContentCloseRecommend = (ImageView) view.findViewById(R.id.canncel_btclosemaybeyoulike);
        mRecyclerComment = (RecyclerView) view.findViewById(R.id.recycle_video_comment);

        tvFollow = (CTextView) view.findViewById(R.id.btn_follow);
        tvUnFollow = (CTextView) view.findViewById(R.id.btn_un_follow);

        mDescContentLn = (LinearLayout) view.findViewById(R.id.desc_content_ln);
        mDatePublishTv = (TextView) view.findViewById(R.id.content_video_date_published);
        mFullDesTv = (TextView) view.findViewById(R.id.full_desc_tv);
        mViewLineDesc = view.findViewById(R.id.viewLineDesc);

        mProgressLoadComment = (ProgressBar) view.findViewById(R.id.progress_load_comment);
        // getComment loads nothing for logged-out users, so the spinner is hidden up front rather
        // than left spinning.
        if (!PrefManager.isLoggedIn(getViewContext())) {
            mProgressLoadComment.setVisibility(View.GONE);
        }
        mAddCommentTv = (TextView) view.findViewById(R.id.add_comment_tv);


        mImageLike = (ImageView) view.findViewById(R.id.like_imV);
        mImageDislike = (ImageView) view.findViewById(R.id.dislike_imgV);
        mIconMore = (ImageView) view.findViewById(R.id.ic_more);
        mFrameFollow = (LinearLayout) view.findViewById(R.id.frame_img_follow);


        mAutoPlayToggle = (ToggleButton) view.findViewById(R.id.autoplay);
        mLayoutAutoPlay = view.findViewById(R.id.layoutAutoPlay);
        mLineAutoPlay = view.findViewById(R.id.lineAutoPlay);
        mAvatarUser = (CircleImageView) view.findViewById(R.id.user_avatar_iv);
        // The toggle writes the auto-play preference on every change, and setVideoDetail sets the
        // toggle from that preference. Because the listener is attached before setChecked, that
        // initial set also fires it and saves the same value again.
        mAutoPlayToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefManager.saveAutoPlay(getViewContext(), isChecked);
            }
        });

        mLikeThisVideo = (LinearLayout) view.findViewById(R.id.like_this_video);
        mDisLikeThisVideo = (LinearLayout) view.findViewById(R.id.dislike_this_video);
        mShareThisVideo = (LinearLayout) view.findViewById(R.id.share_video);
        mDownloadThisVideo = (LinearLayout) view.findViewById(R.id.download_video);
        mDownloadThisVideoIcon = (ImageView) view.findViewById(R.id.download_video_icon);
        mDownloadThisVideoProgressBar = (ProgressBar) view.findViewById(R.id.download_video_progress);
        mDownloadThisVideoTv = (TextView) view.findViewById(R.id.download_video_tv);
        mAddVideoTo = (LinearLayout) view.findViewById(R.id.add_to);

        layoutInputComment = view.findViewById(R.id.layout_input_comment);

        binhluan_tv = view.findViewById(R.id.binhluan_tv);
        line_comment = view.findViewById(R.id.line_comment);

        mHeaderTitle.setOnClickListener(this);
        mLikeThisVideo.setOnClickListener(this);
        mDisLikeThisVideo.setOnClickListener(this);
        mShareThisVideo.setOnClickListener(this);
        mDownloadThisVideo.setOnClickListener(this);
        mAddVideoTo.setOnClickListener(this);

        mFrameFollow.setOnClickListener(this);
        mOwnerAvatar.setOnClickListener(this);
        layoutOwner.setOnClickListener(this);
        mOwnerName.setOnClickListener(this);
        mOwnerNumFollowers.setOnClickListener(this);
        mAddCommentTv.setOnClickListener(this);

        // Closing the recommendations hides both the list and its header layout.
        // onFollowChannelSuccess and doFollow show them again after a later follow.
        mContentCloseRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecycleMaybeYouLike.setVisibility(View.GONE);
                layoutCanyouLike.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Rebuilds the whole detail view for the given result. The order is: inflate and bind,
     * configure the lists, attach to the scroll view, then fill the fields. After filling, it
     * starts the first comment page, updates the playlist panel and related list, and creates the
     * comment adapter. Fields inside the detail check are filled only when getDetail() is
     * non-null, but mVideoDetail, the related list and the comment adapter are set either way.
     */
    public void setVideoDetail(final VideoDetail videoDetail) {
        mProgressWait.setVisibility(View.GONE);
        mLayoutContent.setVisibility(View.VISIBLE);

        mScrollView.removeAllViewsInLayout();
        View view = getViewContext().getLayoutInflater().inflate(R.layout.content_bottom_video_player, mScrollView, false);
        bindContent(view);

        // Nested scrolling is off so the list scrolls as part of the outer NestedScrollView.
        // onScrollChange then sees the whole page height for comment paging.
        mRecycleRelative.setNestedScrollingEnabled(false);
        // The decoration goes onto the newly inflated RecyclerView, so repeated calls do not stack
        // decorations on one list.
        mRecycleRelative.addItemDecoration(new SpaceItemDecorationDetail(
            (int) getViewContext().getResources().getDimension(R.dimen.padding_5),
            (int) getViewContext().getResources().getDimension(R.dimen.padding_15),
            (int) getViewContext().getResources().getDimension(R.dimen.padding_0),
            (int) getViewContext().getResources().getDimension(R.dimen.padding_0)
        ));

        mRecycleMaybeYouLike.setNestedScrollingEnabled(false);
        mRecycleMaybeYouLike.addItemDecoration(new SpaceItemDecorationDetail(
                (int) getViewContext().getResources().getDimension(R.dimen.padding_0),
                (int) getViewContext().getResources().getDimension(R.dimen.padding_0),
                (int) getViewContext().getResources().getDimension(R.dimen.padding_0),
                (int) getViewContext().getResources().getDimension(R.dimen.padding_0)
        ));
        // Added only after bindContent and the list setup, so the scroll view receives a fully
        // configured child.
        mScrollView.addView(view);

        mScrollView.scrollTo(0, 0);
        mVideoDetail = videoDetail;
        Detail detail = videoDetail.getDetail();
        if (detail != null) {
            mVideoID = detail.getId();

            mTitleTv.setText(detail.getName());
            mTitleTv.setMaxLines(2);
            mTitleTv.setEllipsize(TextUtils.TruncateAt.END);
            mLikeCountTv.setText(detail.getLikeCount());
            mDislikeCountTv.setText(detail.getmDisLikeCount());
            mViewNumber.setText(detail.getPlayTimes() + " " + getString(R.string.text_num_views));

            // A missing download record maps to -1, which updateDownloadIcon draws as the plain
            // download button.
            ObjectDownload objectDownload = RealmUtils.getVideoDownloaded(mVideoID);
            updateDownloadIcon(objectDownload == null ? -1 : objectDownload.getStatusDownload());

            mDatePublishTv.setText(getResources().getString(R.string.publish_time) + " " + detail.getPublishedTime());
            if (detail.getDescription() == null || detail.getDescription().trim().isEmpty()) {
                mFullDesTv.setVisibility(View.GONE);
            } else {
                mFullDesTv.setText(detail.getDescription());
            }

            mAutoPlayToggle.setChecked(PrefManager.getAutoPlay(getViewContext()));

            try {
                // After layout, the runnable records the full description height and then hides
                // the block. The block is therefore collapsed by default while descHeight keeps
                // the size that onClickMore expands back to.
                mDescContentLn.post(new Runnable() {
                    @Override
                    public void run() {
                        descHeight = mDescContentLn.getMeasuredHeight();
                        mDescContentLn.setVisibility(View.GONE);
                    }
                });

                // Passes the scroll view's laid-out height to the playlist controller; reading it
                // before layout would give 0.
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mPlaylistViewController.updateDetailHeight(mScrollView.getHeight());
                    }
                });

            } catch (Exception e) {
                Logger.info(e);
            }

            // 1 means liked, -1 disliked and 0 neither, matching refreshLike. Only 1 and -1 change
            // icons here, because the fresh inflation already shows the neutral icons. The dislike
            // icon is mirrored with a 180 degree Y rotation when active.
            statusLikeVideo = detail.getIsFavourite();
            if (statusLikeVideo == 1) {
                mImageLike.setImageResource(R.drawable.ic_icon_liked);
            } else if (statusLikeVideo == -1) {
                mImageDislike.setImageResource(R.drawable.ic_icon_disliked);
                mImageDislike.setRotationY(180f);
            }
            // getOwner() is dereferenced with no null check here and in the lines below, so the
            // detail must include an owner.
            ImageUtils.loadImage(getViewContext(), detail.getOwner().getAvatarImage(), mOwnerAvatar, R.drawable.ic_avatar_user_notification);
            ImageUtils.loadImage(getViewContext(),
                    PrefManager.getAvatarImage(getViewContext()), mAvatarUser, R.drawable.ic_avatar_user_notification);

            mOwnerName.setText(detail.getOwner().getName());
            mOwnerNumFollowers.setText(String.valueOf(detail.getOwner().getFollowCount()));
            // An owner with isFollow 1 shows the unfollow button; any other value shows follow.
            if (detail.getOwner().getIsFollow() == 1) {
                tvUnFollow.setVisibility(View.VISIBLE);
                tvFollow.setVisibility(View.GONE);
            } else {
                tvUnFollow.setVisibility(View.GONE);
                tvFollow.setVisibility(View.VISIBLE);
            }
            // Requests the first comment page with the detail's id; the paging fields must already
            // have been reset by the caller that switched videos.
            getComment(detail.getId());

            // When the controller's setData returns true, the auto-play row is hidden and the
            // comment paging flags are cleared; otherwise the row is shown.
            if (mPlaylistViewController.setData(mVideoID, mVideoDetail.getmVideoOfPlaylistDto())) {
                mLayoutAutoPlay.setVisibility(View.GONE);
                isLoadFullComment = false;
                isLoadingComment = false;
            } else {
                mLayoutAutoPlay.setVisibility(View.VISIBLE);
            }
        }

        mScrollView.requestLayout();
        // With no related block, the description container is hidden as well.
        if (mVideoDetail.getRelateds() != null) {
            setVideoRelated(mVideoDetail.getRelateds().getContent());
            mDescContentLn.setVisibility(View.VISIBLE);

        } else {
            mDescContentLn.setVisibility(View.GONE);
        }
        // A new adapter over the same listComment is needed because mRecyclerComment now refers to
        // the freshly inflated list, which has no adapter yet.
        setCommentAdapter();
    }

    /**
     * Delivered on the main thread, so the icon can be updated directly. Events for other video
     * ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadingEvent event) {
        Log.e("Kaito", "---------- On Event" + event.getObjectDownload().getID() + " " + event.getObjectDownload().getProgress() + " " + event.getObjectDownload().getStatusDownload());
        if (mVideoID != null && mVideoID.equals(event.getObjectDownload().getID())) {
            updateDownloadIcon(event.getObjectDownload().getStatusDownload());
        }
    }

    /**
     * Maps a download status to the download button. Below 0 gives the default icon with the
     * R.string.tai_xuong label. 4 or 0 swap in the progress bar, but only when it is not already
     * visible, so repeated events do not rewrite the label. 1 shows icon_check, 2 the
     * R.string.reload label, and 3 the download icon. Any other value, for example 8, only hides
     * the progress bar and shows the icon as it was. The icon and label stay unchanged.
     */
    private void updateDownloadIcon(int status) {
        Log.e("Kaito", "update download icon " + status);
        if (status >= 0) {
            if (status == 4 || status == 0) {
                      /* video dang tai */
                if (mDownloadThisVideoProgressBar.getVisibility() != View.VISIBLE) {
                    mDownloadThisVideoProgressBar.setVisibility(View.VISIBLE);
                    mDownloadThisVideoIcon.setVisibility(View.GONE);
                    mDownloadThisVideoTv.setText(R.string.tai_xuong);
                }
            } else {
                mDownloadThisVideoProgressBar.setVisibility(View.GONE);
                mDownloadThisVideoIcon.setVisibility(View.VISIBLE);
                if (status == 1) {
                    /* video da tai xong*/
                    mDownloadThisVideoIcon.setImageResource(R.drawable.icon_check);
                    mDownloadThisVideoTv.setText(R.string.tai_xuong);
                } else if (status == 2) {
                    mDownloadThisVideoIcon.setImageResource(R.drawable.icon_download);
                    mDownloadThisVideoTv.setText(R.string.reload);
                } else if (status == 3) {
                    mDownloadThisVideoIcon.setImageResource(R.drawable.icon_download);
                    mDownloadThisVideoTv.setText(R.string.tai_xuong);
                }
            }
        } else {
            mDownloadThisVideoProgressBar.setVisibility(View.GONE);
            mDownloadThisVideoIcon.setVisibility(View.VISIBLE);
            mDownloadThisVideoIcon.setImageResource(R.drawable.icon_download);
            mDownloadThisVideoTv.setText(R.string.tai_xuong);
        }
    }

    /**
     * Opens the top player's screen at index 0 for the current video's channel.
     */
    public void openChannel() {
        TopVideoPlayerFragment.getInstance().gotoAnotherFragment(0);
    }

    /**
     * Opens a specific channel by id and name through the top player.
     */
    public void openChannel(int id, String name) {
        TopVideoPlayerFragment.getInstance().gotoChanelDetail(id, name);
    }

    /**
     * With no related videos the auto-play row and its line are hidden, since there is nothing to
     * play next from this list. Otherwise this fragment becomes the adapter's listener, so taps
     * come back through contentRelatedClick and optionMenuContentRelated.
     */
    private void setVideoRelated(List<Content> videos) {
        if (videos == null || videos.isEmpty()) {
            mLineAutoPlay.setVisibility(View.GONE);
            mLayoutAutoPlay.setVisibility(View.GONE);
            return;
        }
        RelativeContentAdapter adapter = new RelativeContentAdapter(getViewContext(), videos);
        adapter.setListener(this);
        mRecycleRelative.setAdapter(adapter);

    }

    /**
     * Nested scrolling is disabled for the same reason as the related list. The adapter wraps
     * listComment itself, so setComment and refreshCommentAfterPost change the list and then
     * notify.
     */
    private void setCommentAdapter() {
        mRecyclerComment.setNestedScrollingEnabled(false);
        adapterComment = new VideoCommentAdapter(getViewContext(), listComment).setListener(this);
        mRecyclerComment.setAdapter(adapterComment);
    }

    /**
     * Like state of the current video: 1 liked, -1 disliked, 0 neither. setVideoDetail sets it and
     * refreshLike replaces it.
     */
    private int statusLikeVideo;

    /**
     * Updates icons and adjusts the displayed counts by parsing the count TextViews, which must
     * hold plain integers, or Integer.parseInt throws NumberFormatException. It undoes the old
     * state and applies the new one. Example: old 1, like "10", dislike "3"; new -1 gives like "9"
     * and dislike "4".
     */
    public void refreshLike(int status) {
        int oldStatus = statusLikeVideo;
        statusLikeVideo = status;
        if (statusLikeVideo == 0) {
            mImageLike.setImageResource(R.drawable.icon_like);
            mImageDislike.setImageResource(R.drawable.icon_dislike);
            mImageDislike.setRotationY(0);
            if (oldStatus == 1) {
                mLikeCountTv.setText(String.valueOf(Integer.parseInt(mLikeCountTv.getText().toString()) - 1));
            } else if (oldStatus == -1) {
                mDislikeCountTv.setText(String.valueOf(Integer.parseInt(mDislikeCountTv.getText().toString()) - 1));
            }
        } else if (statusLikeVideo == 1) {
            mImageLike.setImageResource(R.drawable.ic_icon_liked);
            mImageDislike.setImageResource(R.drawable.icon_dislike);
            mImageDislike.setRotationY(0);
            if (oldStatus == -1) {
                mDislikeCountTv.setText(String.valueOf(Integer.parseInt(mDislikeCountTv.getText().toString()) - 1));
            }
            mLikeCountTv.setText(String.valueOf(Integer.parseInt(mLikeCountTv.getText().toString()) + 1));
        } else if (statusLikeVideo == -1) {
            mImageLike.setImageResource(R.drawable.icon_like);
            mImageDislike.setImageResource(R.drawable.ic_icon_disliked);
            mImageDislike.setRotationY(180);
            if (oldStatus == 1) {
                mLikeCountTv.setText(String.valueOf(Integer.parseInt(mLikeCountTv.getText().toString()) - 1));
            }
            mDislikeCountTv.setText(String.valueOf(Integer.parseInt(mDislikeCountTv.getText().toString()) + 1));
        }


    }

    /**
     * Toggles the description block. Expanding animates to descHeight and lets the title wrap
     * fully; collapsing returns it to two ellipsized lines. The flag flips after the branch, so
     * the branch reads the state being left.
     */
    public void onClickMore() {
        if (isDescExpand) {
            mTitleTv.setMaxLines(2);
            mTitleTv.setEllipsize(TextUtils.TruncateAt.END);
            mIconMore.animate().setDuration(350).rotation(0f);
            ViewUtils.collapse(mDescContentLn);

        } else {
            mTitleTv.setMaxLines(Integer.MAX_VALUE);
            mTitleTv.setEllipsize(null);
            mIconMore.animate().setDuration(350).rotation(-180f);
            ViewUtils.expand(mDescContentLn, descHeight);
        }
        mScrollView.requestLayout();
        isDescExpand = !isDescExpand;
    }

    /**
     * Sends "1" when the video is disliked or neutral and "0" when it is already liked, so a
     * second tap clears the like. Nothing on screen changes here. Offline mode returns before
     * mVideoDetail, which is null there, is read.
     */
    public void likeVideo() {
        if (isOfflineMode) {
            return;
        }

        if (statusLikeVideo == -1 || statusLikeVideo == 0) {
            TopVideoPlayerFragment.getInstance().getPresenter().
                    postLikeVideo(PrefManager.getHeader(getViewContext()), mVideoDetail.getDetail().getId(), "1");
        } else {
            TopVideoPlayerFragment.getInstance().getPresenter().
                    postLikeVideo(PrefManager.getHeader(getViewContext()), mVideoDetail.getDetail().getId(), "0");

        }
    }

    /**
     * Sends "-1" from liked or neutral and "0" when already disliked, mirroring likeVideo.
     */
    public void disLikeVideo() {
        if (isOfflineMode) {
            return;
        }
        if (statusLikeVideo == 1 || statusLikeVideo == 0) {
            TopVideoPlayerFragment.getInstance().getPresenter().
                    postLikeVideo(PrefManager.getHeader(getViewContext()), mVideoDetail.getDetail().getId(), "-1");
        } else {
            TopVideoPlayerFragment.getInstance().getPresenter().
                    postLikeVideo(PrefManager.getHeader(getViewContext()), mVideoDetail.getDetail().getId(), "0");

        }
    }

    /**
     * Shares the link as plain ACTION_SEND text. In offline mode it uses the stored download link;
     * online it needs a loaded detail and does nothing otherwise.
     */
    public void shareThisVideo() {
        if (isOfflineMode) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, objectDownload.getLink());
            share.setType("text/html");
            getViewContext().startActivity(share);
        } else {
            if (mVideoDetail.getDetail() != null) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, mVideoDetail.getDetail().getLink());
                share.setType("text/html");
                getViewContext().startActivity(share);
            }
        }

    }

    /**
     * Only the id is set on the Content handed to AddPlaylistDialog. Logged-out users are sent to
     * login instead. Creating a playlist first minimizes the draggable player so the new fragment
     * is visible.
     */
    public void addVideoTo() {
        if (isOfflineMode) {
            return;
        }
        Content content = new Content();
        content.setId(mVideoDetail.getDetail().getId());
        if (PrefManager.isLoggedIn(getViewContext())) {
            final AddPlaylistDialog dialog = new AddPlaylistDialog(getViewContext(), content);
            dialog.setListener(new AddPlaylistDialog.VideoOptionListener() {
                @Override
                public void addToWatchLater(Content video) {
                    TopVideoPlayerFragment.getInstance().getPresenter().addToWatchLater(video);
                }

                @Override
                public void createPlaylist() {
                    DraggablePanel.getInstance().minimize();
                    ((HomeBoxActivity) getViewContext()).addChildTopFragment(CreateNewPlaylistFragment.newInstance(content.getId()));
                }

            });

            dialog.show();
        } else {
            AuthenUtils.goToLogin(getBaseActivity());
        }
    }

    /**
     * Sends (1, 1) when the owner is not followed and (0, 0) when followed, with the video and
     * owner names. The stored isFollow is not changed until onFollowChannelSuccess.
     */
    public void doFollowChannel() {
        if (mVideoDetail.getDetail().getOwner().getIsFollow() == 0) {
            TopVideoPlayerFragment.getInstance().getPresenter().postFollowChannel(String.valueOf(mVideoDetail.getDetail().getOwner().getId()), 1, 1, mVideoDetail.getDetail().getName(), mVideoDetail.getDetail().getOwner().getName());
        } else {
            TopVideoPlayerFragment.getInstance().getPresenter().postFollowChannel(String.valueOf(mVideoDetail.getDetail().getOwner().getId()), 0, 0, mVideoDetail.getDetail().getName(), mVideoDetail.getDetail().getOwner().getName());
        }

    }

    /**
     * Reads the old isFollow, updates the buttons and count, and flips isFollow last, because
     * every branch above depends on the old value. Example: isFollow 0, followers "25": the
     * unfollow button shows, recommendations load, the count becomes "26" and isFollow becomes 1.
     */
    public void onFollowChannelSuccess() {
        if (mVideoDetail.getDetail().getOwner().getIsFollow() == 0) {
            tvUnFollow.setVisibility(View.VISIBLE);
            tvFollow.setVisibility(View.GONE);

            doRecommendFollow();
            mRecycleMaybeYouLike.setVisibility(View.VISIBLE);
            layoutCanyouLike.setVisibility(View.VISIBLE);
        } else {
            tvUnFollow.setVisibility(View.GONE);
            tvFollow.setVisibility(View.VISIBLE);
            mRecycleMaybeYouLike.setVisibility(View.GONE);
            layoutCanyouLike.setVisibility(View.GONE);

        }
        mOwnerNumFollowers.setText(mVideoDetail.getDetail().getOwner().getIsFollow() == 0 ?
                String.valueOf(Integer.parseInt(mOwnerNumFollowers.getText().toString()) + 1)
                : String.valueOf(Integer.parseInt(mOwnerNumFollowers.getText().toString()) - 1));
        mVideoDetail.getDetail().getOwner().setIsFollow(mVideoDetail.getDetail().getOwner().getIsFollow() == 0 ? 1 : 0);
    }

    /**
     * Opens the option dialog for a related video, with this fragment as listener for watch-later,
     * playlist and share actions.
     */
    @Override
    public void optionMenuContentRelated(Content entry, int position) {
        final VideoOptionDialog dialog = new VideoOptionDialog(getViewContext(), entry);
        dialog.setListener(this).show();
    }

    /**
     * Switches to another video in place. Watch time is updated before mVideoID changes, so it is
     * recorded against the outgoing video. The old content is removed and the progress view shown.
     * Comment paging and the description state are reset, the player is primed, and the detail is
     * requested with no playlist. shiftVideo also reuses this for non-playlist moves.
     */
    @Override
    public void contentRelatedClick(Content entry) {
        TopVideoPlayerFragment.getInstance().updateWatchTime();
        mVideoID = entry.getId();
        mScrollView.removeAllViewsInLayout();
        mProgressWait.setVisibility(View.VISIBLE);
        numberCommentLoaded = 0;
        offsetComment = 0;
        isDescExpand = false;
        isLoadFullComment = false;

        if (listComment != null) {
            listComment.clear();
            adapterComment.notifyDataSetChanged();
        }
        TopVideoPlayerFragment.getInstance().initPlayerBeforePlay(entry.getCoverImage(), entry.getId());


        Log.e("GETDETAIL", "ContentRelated");
        TopVideoPlayerFragment.getInstance().getPresenter()
                .getVideoDetailV2(PrefManager.getHeader(getViewContext()), entry.getId(), null, null);

    }

    /**
     * Delegates watch-later to the presenter with the chosen video.
     */
    @Override
    public void addToWatchLater(Content video) {
        TopVideoPlayerFragment.getInstance().getPresenter().addToWatchLater(video);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("ONRESUME", "BOTTOMVIDEO");

    }

    /**
     * Same flow as addVideoTo, but for a video chosen from the related list's option dialog.
     */
    @Override
    public void addToPlayerList(final Content video) {
        if (PrefManager.isLoggedIn(getViewContext())) {
            final AddPlaylistDialog dialog = new AddPlaylistDialog(getViewContext(), video);
            dialog.setListener(new AddPlaylistDialog.VideoOptionListener() {
                @Override
                public void addToWatchLater(Content video) {
                    TopVideoPlayerFragment.getInstance().getPresenter().addToWatchLater(video);
                }

                @Override
                public void createPlaylist() {
                    DraggablePanel.getInstance().minimize();
                    ((HomeBoxActivity) getViewContext()).addChildTopFragment(CreateNewPlaylistFragment.newInstance(video.getId()));
                }
            });
            dialog.show();
        } else {
            AuthenUtils.goToLogin(getBaseActivity());
        }
    }

    @Override
    public void shareVideo(Content entry) {
        CommonUtis.shareContent(getViewContext(), entry);
    }

    /**
     * Requires login; logged-out users go to login. An empty contentId opens a top-level comment,
     * while replies pass the parent id with isEditSubComment set. On dismiss, the activity's soft
     * input mode is set to adjust-pan.
     */
    public void showCommentDialog(String contentId, boolean isEditSubComment) {
        if (PrefManager.isLoggedIn(getViewContext())) {
            CommentDialog commentDialog = new CommentDialog(getViewContext(), contentId, getViewContext()).setListener(this);
            if (isEditSubComment) {
                commentDialog.setIsSubCommentPost(true);
            }
            commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    getBaseActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                }
            });
            commentDialog.show();
        } else {
            AuthenUtils.goToLogin(getViewContext());
        }
    }

    /**
     * Called by CommentDialog. Edits go to editComment with the list position and the two
     * sub-comment flags. New comments are posted against the current video id, with targetId
     * naming the parent, if any. Both paths, and the log after them, need a loaded mVideoDetail.
     */
    @Override
    public void doPostComment(String comment, String targetId, boolean isEditComment,
                              int position, boolean isNeedUpdateCount, boolean isEditComment_FromSubComment, boolean isEditFromSubSubComment) {
        if (isEditComment) {
            TopVideoPlayerFragment.getInstance().getPresenter().
                    editComment(targetId, comment, position, isEditComment_FromSubComment, isEditFromSubSubComment);
        } else {
            TopVideoPlayerFragment.getInstance().getPresenter().
                    postComment(PrefManager.getHeader(getViewContext()), mVideoDetail.getDetail().getId(),
                            Content.Type.VOD, targetId, comment, isNeedUpdateCount);
        }
        Log.e("COMMENT_TYPE", mVideoDetail.getDetail().getType().toString());

    }

    /**
     * Pages comments when the scroll reaches the bottom while moving down. Example: child height
     * 3000 and scroll view height 800 trigger at y >= 2200 when y > oldY. The loading and full
     * flags in getComment stop repeated triggers from stacking requests.
     */
    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
        // load the next page of comments when scrolling down to the bottom
        if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1) != null && !isOfflineMode) {
            if (y >= (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getMeasuredHeight() - nestedScrollView.getMeasuredHeight())
                && y > oldY) {
                getComment(null);
            }
        }

    }

    /**
     * Starts one page request when logged in and paging is neither done nor in progress; a
     * logged-out user gets the list hidden. An empty contentId falls back to the loaded detail's
     * id. Exceptions thrown while starting the request are logged and not rethrown.
     */
    private void getComment(String contentId) {
        if (PrefManager.isLoggedIn(getViewContext())) {
            if (!isLoadFullComment && !isLoadingComment) {
                mProgressLoadComment.setVisibility(View.VISIBLE);
                Log.e("GETCOMMENT", "Limit: " + LIMIT_LOAD_COMMENTS + " Offset: " + String.valueOf(offsetComment));
                isLoadingComment = true;
                try {
                    TopVideoPlayerFragment.getInstance().getPresenter()
                            .getListComment(StringUtils.isEmpty(contentId) ? mVideoDetail.getDetail().getId() : contentId,
                                    Content.Type.VOD, LIMIT_LOAD_COMMENTS, offsetComment);
                } catch (Exception e) {
                    Logger.e("jdoe" + e.getMessage());
                    Logger.info(e);
                }
            }
        } else {
            mRecyclerComment.setVisibility(View.GONE);
        }
    }

    /**
     * Appends a page and updates paging. Example: offset 0 and 10 results give offset 10; a later
     * 4 results set isLoadFullComment, hide the spinner and leave the offset at 10. A null
     * response returns before any flag is touched. The list becomes visible once any comment has
     * been counted.
     */
    public void setComment(List<Comment> res) {
        if (res == null) {
            return;
        }
        Log.e("GETCOMMENT", "Response " + res.size());
        isLoadingComment = false;
        numberCommentLoaded += res.size();
        if (numberCommentLoaded != 0) {
            mRecyclerComment.setVisibility(View.VISIBLE);
        }
        if (res.size() < LIMIT_LOAD_COMMENTS) {
            isLoadFullComment = true;
            mProgressLoadComment.setVisibility(View.GONE);
            Log.e("GETCOMMENT", "Response " + res.size() + " < Limit " + LIMIT_LOAD_COMMENTS + ": Load Full. Total comments loaded: " + numberCommentLoaded);
        } else {
            offsetComment += res.size();
        }
        if (listComment == null) {
            listComment = new ArrayList<>();
        }
        listComment.addAll(res);
        adapterComment.notifyDataSetChanged();
        mScrollView.requestLayout();

    }

    /**
     * Dispatches taps on the bound content views. Network actions show the no-network snackbar in
     * offline mode; owner taps return silently there. Share works in both modes but is only logged
     * online, where detail data exists. Adding a comment goes through showCommentDialog, which
     * checks login.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_detail_rl:
                onClickMore();
                break;
            case R.id.frame_img_follow:
                if (isOfflineMode) {
                    HomeBoxActivity.getInstance().showSnackbarNoNetWork(false);
                    return;
                }
                doFollowChannel();
                break;
            case R.id.fragment_video_detail_owner_avatar:
            case R.id.owner_name_tv:
            case R.id.owner_follow_tv:
            case R.id.layoutOwner:
                if (isOfflineMode) {
                    return;
                }
                TopVideoPlayerFragment.getInstance().onMinimized();
                openChannel();
                break;
            case R.id.like_this_video:
                if (isOfflineMode) {
                    HomeBoxActivity.getInstance().showSnackbarNoNetWork(false);
                    return;
                }
                likeVideo();
                break;
            case R.id.dislike_this_video:
                if (isOfflineMode) {
                    HomeBoxActivity.getInstance().showSnackbarNoNetWork(false);
                    return;
                }
                disLikeVideo();
                break;
            case R.id.share_video:
                shareThisVideo();
                if(!isOfflineMode && mVideoDetail.getDetail() != null) {
                    LogNomalParameters parameters = new LogNomalParameters();
                    parameters.setVideoId(mVideoDetail.getDetail().getId());
                    parameters.setVideoName(mVideoDetail.getDetail().getName());
                    LoggingUtils.shareVideoAction(getViewContext(), HomeBoxActivity.getInstance().getCountly(), parameters);
                }
                break;
            case R.id.download_video:
                if (isOfflineMode) {
                    HomeBoxActivity.getInstance().showSnackbarNoNetWork(false);
                    return;
                }
                downloadVideo(mVideoDetail.getDetail());
                break;
            case R.id.add_to:
                if (isOfflineMode) {
                    HomeBoxActivity.getInstance().showSnackbarNoNetWork(false);
                    return;
                }

                addVideoTo();
                break;
            case R.id.add_comment_tv:
                showCommentDialog("", false);
                break;
        }
    }

    /**
     * Only hides the wait spinner; the content area is left as it is.
     */
    public void showRetryLayout() {
        mProgressWait.setVisibility(View.GONE);
    }

    /**
     * Repeats the initial load for mVideoID when the device is online, with no playlist DTO, and
     * resets the top player's loading state and player. Offline, it shows the network error dialog
     * instead.
     */
    public void retryLoad() {
        if (NetworkUtils.isOnline(getViewContext())) {
            TopVideoPlayerFragment.getInstance().setLoadingVideoInfo(true);
            mProgressWait.setVisibility(View.VISIBLE);
            TopVideoPlayerFragment.getInstance().setBottom();
            TopVideoPlayerFragment.getInstance().setLoadingVideoInfo(true);
            TopVideoPlayerFragment.getInstance().updatePlayer(true);
            Log.e("GETDETAIL", "RetryLoad");
            TopVideoPlayerFragment.getInstance().getPresenter()
                    .getVideoDetailV2(PrefManager.getHeader(getViewContext()), mVideoID, null, null);

        } else {
            DialogUtils.showNetworkErrorDialog(getViewContext());
        }
    }

    /**
     * Marks the new comment with the user's msisdn and enables its options. Replies are appended
     * to the open reply sheet, if any, and the parent's count is updated. Top-level comments are
     * inserted at position 0, counted in numberCommentLoaded and make the list visible;
     * offsetComment is left unchanged.
     */
    public void refreshCommentAfterPost(Comment comment, boolean isSubComment) {
        if (comment == null) {
            return;
        }
        comment.setMsisdn(PrefManager.getMsisdn(getViewContext()));
        comment.setShowOption(true);
        if (isSubComment) {
            if (subCommentAdapter != null) {
                subCommentAdapter.add(comment);
            }
            adapterComment.updateCommentCount();
        } else {
            mRecyclerComment.setVisibility(View.VISIBLE);
            listComment.add(0, comment);
            adapterComment.notifyItemInserted(0);
            numberCommentLoaded++;
            mScrollView.requestLayout();
        }

    }

    /**
     * Ignored while another comment like is in flight; otherwise posts a like for a top-level
     * comment on the current video.
     */
    @Override
    public void onLikeComment(String contentId, boolean isSubComment) {
        if (!isPostingLike) {
            isPostingLike = true;
            TopVideoPlayerFragment.getInstance().getPresenter()
                        .postLikeComment(mVideoDetail.getDetail().getType(), contentId, mVideoDetail.getDetail().getId(), false);
        }
    }

    /**
     * Collapses, and so hides, the reply sheet.
     */
    public void canncelBtSheet() {
        bottomSheetComment.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Replaced on each openListSubComment and null until the first one; result handlers check it
     * before use in most places.
     */
    private SubCommentAdapter subCommentAdapter = null;

    /**
     * Expands the reply sheet and shows a new adapter for the given comment. Replies, likes and
     * edit or delete options come back through the anonymous listener. positionAdapterOutside is
     * the comment's position in the main list, so reply deletions can lower that row's count.
     */
    @Override
    public void openListSubComment(final Comment comment, final int positionAdapterOutside) {
        Logger.e("commentxxx", "commentxxx openListSubComment");

        bottomSheetComment.setState(BottomSheetBehavior.STATE_EXPANDED);
        subCommentAdapter = new SubCommentAdapter(getViewContext(), comment).setListener(new SubCommentAdapter.SubCommentListener() {
            @Override
            public void replyComment(String contentId) {
                Logger.e("commentxxx", "commentxxx replyComment");

                showCommentDialog(contentId, true);
            }

            @Override
            public void postLikeCommentInSubView(String contentId, boolean isSubComment) {
                Logger.e("commentxxx", "commentxxx postLikeCommentInSubView");

                // Shares the isPostingLike gate with the main list, so a like in either view
                // blocks the other until onLikeCommentResult arrives.
                if (!isPostingLike) {
                    isPostingLike = true;
                    TopVideoPlayerFragment.getInstance().getPresenter()
                            .postLikeComment(mVideoDetail.getDetail().getType(), contentId, mVideoDetail.getDetail().getId(), false);
                }
            }

            @Override
            public void postLikeSubComment(String subCommentId) {
                Logger.e("commentxxx", "commentxxx postLikeSubComment");
                // Same gate as above; the true flag tells the presenter that the id belongs to a
                // reply.
                if (!isPostingLike) {
                    isPostingLike = true;
                    TopVideoPlayerFragment.getInstance().getPresenter()
                            .postLikeComment(mVideoDetail.getDetail().getType(), subCommentId, mVideoDetail.getDetail().getId(), true);
                }
            }

            @Override
            public void subCommentOptionClick(String msisdn, final String commentContent, final String commentId, View view, final int positionAdapter) {
                Logger.e("commentxxx", "commentxxx subCommentOptionClick");
                // The options dialog opens only when the reply's msisdn equals the stored one; for
                // anyone else the tap does nothing.
                if (PrefManager.getMsisdn(getViewContext()).equals(msisdn)) {
                    final OptionCommentDialog optionCommentDialog = new OptionCommentDialog(getViewContext());
                    optionCommentDialog.setListener(new OptionCommentDialog.DialogOptionComment() {
                        @Override
                        public void onUpdateComment() {
                            // The flags (false, true) mark an edit of a reply inside the sheet,
                            // with positionAdapter as the reply's index there.
                            showEditCommentDialog(commentContent, commentId, positionAdapter, false, true);
                        }

                        @Override
                        public void onDeleteComment() {
                            // The reply index and the parent's main-list position are both passed,
                            // so the delete result can update both lists.
                            TopVideoPlayerFragment.getInstance().getPresenter().deleteComment(commentId, positionAdapter, true, positionAdapterOutside);
                        }
                    }).show();
                }
            }

            @Override
            public void rootSubCommentOptionClick(String msisdn, String commentContent, View view) {
                Logger.e("commentxxx", "commentxxx rootSubCommentOptionClick");
                // Ownership is checked against the root comment's own msisdn rather than the
                // msisdn argument.
                if (PrefManager.getMsisdn(getViewContext()).equals(comment.getMsisdn())) {
                    final OptionCommentDialog optionCommentDialog = new OptionCommentDialog(getViewContext());
                    optionCommentDialog.setListener(new OptionCommentDialog.DialogOptionComment() {
                        @Override
                        public void onUpdateComment() {
                            // The flags (true, false) mark an edit of the root comment from within
                            // the sheet, at its main-list position.
                            showEditCommentDialog(comment.getComment(), comment.getId(), positionAdapterOutside, true, false);
                        }

                        @Override
                        public void onDeleteComment() {
                            TopVideoPlayerFragment.getInstance().getPresenter().deleteComment(comment.getId(), positionAdapterOutside, false, 0);
                        }
                    }).show();
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getViewContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleSubComment.setLayoutManager(manager);
        ((SimpleItemAnimator) mRecycleSubComment.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecycleSubComment.setAdapter(subCommentAdapter);
        // Resets the reply list to the top so a new parent's replies start from the top.
        mRecycleSubComment.scrollTo(0, 0);
    }

    /**
     * Owner options open only when the stored user id equals the comment's user id; other users'
     * comments get no dialog.
     */
    @Override
    public void optionCommentClick(View view, final Comment comment, final int adapterPostion) {
        Logger.e("commentxxx", "commentxxx optionCommentClick" + "msisdnPreff =" + PrefManager.getMsisdn(getViewContext()) + "commentMsisdn= " + comment.getMsisdn());
        if (PrefManager.getUserId(getViewContext()) == comment.getmUserId()) {


            final OptionCommentDialog optionCommentDialog = new OptionCommentDialog(getViewContext());
            optionCommentDialog.setListener(new OptionCommentDialog.DialogOptionComment() {
                @Override
                public void onUpdateComment() {
                    showEditCommentDialog(comment.getComment(), comment.getId(), adapterPostion, false, false);
                }

                @Override
                public void onDeleteComment() {
                    TopVideoPlayerFragment.getInstance().getPresenter().deleteComment(comment.getId(), adapterPostion, false, 0);
                }
            }).show();
        }
    }

    /**
     * Opens the comment dialog in edit mode with the current text. Combinations used here are
     * (false, false) for a top-level comment, (true, false) for the root opened in the sheet and
     * (false, true) for a reply. The soft input mode is reset on dismiss, as in showCommentDialog.
     */
    public void showEditCommentDialog(String currentTxt, String commetID, int positionEdit, boolean isEditCommentFromSubComment, boolean isEditSubSubComment) {
        CommentDialog dialog = new CommentDialog(getViewContext(), commetID, currentTxt, getViewContext())
                .setListener(this)
                .setIsEdit(true)
                .setPostitionEdit(positionEdit)
                .setEditFromSubComment(isEditCommentFromSubComment)
                .setIsEditSubComment(isEditSubSubComment);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getBaseActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        });
        dialog.show();
    }

    /**
     * Called by the comment adapter when it has no rows left; the empty list is hidden.
     */
    @Override
    public void onListCommentEmpty() {
        mRecyclerComment.setVisibility(View.GONE);
    }

    /**
     * Clears the like gate first, so another like can be posted whatever the result. A reply
     * result updates only the sheet. A main-list result updates the main adapter and, if the sheet
     * is open, its root comment as well.
     */
    public void onLikeCommentResult(ResponseLikeUnlike responseLiteUnLike, boolean isInViewSubComment) {
        isPostingLike = false;
        if (isInViewSubComment) {
            if (subCommentAdapter != null)
                subCommentAdapter.updateLikeSubComment(responseLiteUnLike.isLike());
        } else {
            adapterComment.setLikeComment(responseLiteUnLike.isLike());
            if (subCommentAdapter != null) {
                subCommentAdapter.updateLike(responseLiteUnLike.isLike());
            }
        }
    }


    /**
     * A reply deletion removes the row in the sheet and lowers the parent's count in the main
     * list. A top-level deletion removes it from the main list and collapses the sheet, which may
     * be showing that comment.
     */
    public void deleteComment(int position, boolean isDeleteSubComment, int commentPositionOutside) {
        if (isDeleteSubComment) {
            subCommentAdapter.deleteSubComment(position);
            adapterComment.subtractCommentCount(commentPositionOutside);
        } else {

            if (adapterComment != null) {
                adapterComment.delete(position);
            }
            if (bottomSheetComment != null)
                bottomSheetComment.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }


    }

    /**
     * Without isEditSubSubComment, the main list row is updated, and the sheet's root text too
     * when the edit came from the sheet. Otherwise only the reply at position inside the sheet
     * changes.
     */
    public void editCommmentSuccess(int position, String comment, boolean isUpdateSubComment, boolean isEditSubSubComment) {

        if (!isEditSubSubComment) {
            if (adapterComment != null) {
                adapterComment.updateText(position, comment);
            }
            if (isUpdateSubComment) {
                if (subCommentAdapter != null) {
                    subCommentAdapter.updateTextComment(comment);
                }
            }
        } else {
            subCommentAdapter.updateSubComment(comment, position);
        }
    }

    /**
     * Empties the comment list and starts its paging over, for a video about to replace this one.
     */
    private void clearComments() {
        // Unlike contentRelatedClick, this leaves the content view, the progress view,
        // isLoadingComment and isDescExpand as they are.
        numberCommentLoaded = 0;
        offsetComment = 0;
        isLoadFullComment = false;
        if (listComment != null) {
            listComment.clear();
            adapterComment.notifyDataSetChanged();
        }
    }

    /**
     * Moves to the next or previous video and collapses the reply sheet. A playlist neighbour is
     * preferred; otherwise the detail's next or previous id is used. It returns null when neither
     * exists, true after a playlist move and false after a plain move. Example: an empty playlist
     * id and a detail nextId of "42" load "42" through contentRelatedClick and return false.
     */
    public Boolean shiftVideo(boolean isNext) {
        bottomSheetComment.setState(BottomSheetBehavior.STATE_COLLAPSED);

        // prefer the playlist order, fall back to the detail's next/previous video
        String playlistVideoId = isNext ? mPlaylistViewController.getNextVideoId()
                : mPlaylistViewController.getPreviousVideoId();
        String nextId = playlistVideoId;
        if (StringUtils.isEmpty(playlistVideoId)) {
            nextId = isNext ? mVideoDetail.getNextId() : mVideoDetail.getPreviousId();
        }
        if (StringUtils.isEmpty(nextId)) {
            return null;
        }
        mVideoID = nextId;
        // A playlist move keeps the current view, clears comments, requests the detail with the
        // playlist DTO and advances the controller's position. A non-playlist move builds a VOD
        // Content for nextId and takes the full related-video path.
        if (!StringUtils.isEmpty(playlistVideoId)) {
            clearComments();
            TopVideoPlayerFragment.getInstance().getPresenter()
                    .getVideoDetailV2(PrefManager.getHeader(getViewContext()), playlistVideoId, null,
                            mPlaylistViewController.getPlayListDTO());
            mPlaylistViewController.updateCurrentVideoId(playlistVideoId, isNext);
            return true;
        } else {
            Content content = new Content();
            content.setType(Content.Type.VOD);
            content.setId(nextId);
            contentRelatedClick(content);
            return false;
        }
    }

    /**
     * Converts the detail into a download request and reacts to the service's start status: 4
     * shows a snackbar, 0 offers to cancel, 1 offers to delete the existing file, 5 posts an
     * UNAUTHORIZED event, 6 asks for login again, and 7 hands the streams to the top player. Other
     * values do nothing.
     */
    private void downloadVideo(Detail detail) {
        ObjectDownload objectDownload = ObjectDownload.detailVideoToObjectDownload(detail);
        DownloadService.downloadVideo(getViewContext(), objectDownload, new DownloadService.DownloadListener() {
            @Override
            public void onRequestStartDone(ObjectDownload objectDownload, int status, Streams streams) {
                if (status == 4) {
                    HomeBoxActivity.getInstance().showNewSnackBar(getString(R.string.video_downloading));
                } else if (status == 0) {
                    showPopupCancelDownload(objectDownload);
                } else if (status == 1) {
                    final String path = FileUtils.getVideoOfflinePath(objectDownload.getID());
                    // The callback may arrive after the fragment is detached; showing the dialog
                    // needs resources, and getResources throws IllegalStateException for a
                    // detached fragment.
                    if (isAdded()) {
                        showDialogVideoDownloaded(objectDownload, path);
                    }
                } else if (status == 5) {
                    EventBus.getDefault().post(new AuthenEvent(AuthenEvent.Action.UNAUTHORIZED));
                } else if (status == 6) {
                    DialogUtils.showLoginAgainDialog(getBaseActivity());
                } else if (status == 7) {
                    TopVideoPlayerFragment.getInstance().processStream(streams, true);
                }
            }
        });
    }

    /**
     * Confirming pauses the download, deletes its record and cancels its notification, whose id is
     * the download id parsed as an int, so the id must be numeric. It then resets the icon and
     * posts status 8 so other subscribers see the change. In onEvent here, 8 leaves the already
     * reset icon as it is.
     */
    public void showPopupCancelDownload(final ObjectDownload objectDownload) {
        MyPopup popup = new MyPopup();
        List<PopupActionItem> actionItemList = new ArrayList<>();
        final PopupActionItem item1 = new PopupActionItem(popup, R.string.ok) {
            @Override
            public void execute() {
                DownloadService.pauseDownload(getContext(), objectDownload);
                RealmUtils.removeVideoDownloadRealm(objectDownload.getID());
                NotificationUtils.cancelNotification(getViewContext(), Integer.parseInt(objectDownload.getID()));
                updateDownloadIcon(-1);
                objectDownload.setStatusDownload(8);
                EventBus.getDefault().post(new DownloadingEvent(objectDownload));
            }
        };
        actionItemList.add(item1);
        actionItemList.add(PopupActionItem.newCancelInstance(popup, R.color.popup_button_focus));
        popup.init(getViewContext(), getResources().getString(R.string.video_is_downloading),
                getResources().getString(R.string.msg_is_delete_download_videos),
                actionItemList);

        popup.show(getViewContext().getSupportFragmentManager());
    }

    /**
     * The delete action always removes the download record, but deletes the file, resets the icon,
     * shows the toast and posts status 8 only when the file exists at path. The second action's
     * execute is empty.
     */
    private void showDialogVideoDownloaded(final ObjectDownload objectDownload, final String path) {
        MyPopup popup = new MyPopup();
        List<PopupActionItem> actionItemList = new ArrayList<>();
        final PopupActionItem item1 = new PopupActionItem(popup, R.string.v2_delete_history_recently_view) {
            @Override
            public void execute() {
                RealmUtils.removeVideoDownloadRealm(objectDownload.getID());
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                    updateDownloadIcon(-1);
                    Toast.makeText(getViewContext(), getResources().getString(R.string.msg_video_download_deleted), Toast.LENGTH_SHORT).show();
                    objectDownload.setStatusDownload(8);
                    EventBus.getDefault().post(new DownloadingEvent(objectDownload));
                }

            }
        };

        final PopupActionItem item2 = new PopupActionItem(popup, R.string.feedback_cancel_photo, R.color.popup_button_focus) {
            @Override
            public void execute() {

            }
        };
        actionItemList.add(item1);
        actionItemList.add(item2);
        popup.init(getViewContext(), getResources().getString(R.string.msg_is_delete_download_videos),
                getResources().getString(R.string.msg_video_not_available_to_watch_offline),
                actionItemList);

        popup.show(((HomeBoxActivity) getViewContext()).getSupportFragmentManager());
    }

    @Override
    public void actionFeedbackReject(Content entry, boolean isCheck) {

    }

    @Override
    public void deleteVideo(Content entry, int position) {

    }


    @Override
    protected boolean shouldListenEventBus() {
        return true;
    }

    /**
     * Starts as an empty adapter and is replaced, together with dataContentRecommend, each time
     * doRecommendFollow gets a response.
     */
    RecommendChannelContentAdapter adapterRecommend = new RecommendChannelContentAdapter();
    List<Content> dataContentRecommend = new ArrayList<>();


    /**
     * Fetches channels to recommend after a follow and shows them in the recommendations list.
     * Follow taps call doFollow with (1, 0). Channel taps are ignored offline; otherwise they
     * minimize the player and open the channel, with a toast when the channel id is not an
     * integer. Errors are ignored, leaving any previous list in place.
     */
    private void doRecommendFollow() {
        String header = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().recommendFollow(header, LanguageUltil.getCurrentLanguage(getViewContext())).enqueue(new BaseCallback<Relateds>() {
            @Override
            public void onResponse(final Relateds response) {
                dataContentRecommend = response.getContent();
                adapterRecommend = new RecommendChannelContentAdapter(getViewContext(), response.getContent(),
                        new RecommendChannelContentAdapter.OnClickShowContentListener() {
                            @Override
                            public void contentFollowClick(final Content entry, int position) {
                                doFollow(String.valueOf(entry.getChannelId()), 1, 0);
                            }

                            @Override
                            public void onClickChannelDetail(Content entry, int position) {
                                if (isOfflineMode) {
                                    return;
                                }
                                TopVideoPlayerFragment.getInstance().onMinimized();
                                try {
                                    openChannel(Integer.parseInt(entry.getChannelId()), entry.getChannelName());
                                } catch (Exception e) {
                                    Toast.makeText(getViewContext(), getString(R.string.msg_system_err), Toast.LENGTH_SHORT).show();
                                }

                            }
                        });

                mRecycleMaybeYouLike.setAdapter(adapterRecommend);
            }

            @Override
            public void onError(String message, String code) {

            }
        });
    }


    /**
     * Shows the server message on success. For any code other than "201" it reloads
     * recommendations and shows that section. It then posts events asking follow lists and the
     * home menu to reload. An error hides the activity's progress indicator.
     */
    private void doFollow(String channelId, final int type, int follow) {
        String header = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().followChannel(header, LanguageUltil.getCurrentLanguage(getViewContext()), channelId, type, follow).enqueue(new NoDataCallBack<JsonElement>() {
            @Override
            public void onSuccess(String message, String code) {
                Toast.makeText(getViewContext(), message, Toast.LENGTH_SHORT).show();
                if (!"201".equals(code)) {
                    doRecommendFollow();
                    mRecycleMaybeYouLike.setVisibility(View.VISIBLE);
                    layoutCanyouLike.setVisibility(View.VISIBLE);
                }
                EventBus.getDefault().post(new FollowListEvent(FollowListEvent.Action.RELOAD_DATA_FOLLOW));
                EventBus.getDefault().post(new HomeEvent(HomeEvent.Action.RELOAD_MENU));
            }

            @Override
            public void onError(String message, String code) {
                getViewContext().hideProgress();
            }
        });
    }

    /**
     * Avatar taps in the comment lists open that user's channel through the top player.
     */
    @Override
    public void onClickUserAvatar(int channelId, String nameChannel) {
        openChannel(channelId, nameChannel);
    }
}
