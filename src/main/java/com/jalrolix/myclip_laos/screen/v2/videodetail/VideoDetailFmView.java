/*
 * Callbacks that a video detail presenter uses to push results to its screen: detail data, stream
 * links, like status, comments and their edits, follow outcomes, KPI trace start, and retry or
 * error states.
 */
package com.jalrolix.myclip_laos.screen.v2.videodetail;

import com.jalrolix.myclip_laos.network.dto.Comment;
import com.jalrolix.myclip_laos.network.dto.ResponseLikeUnlike;
import com.jalrolix.myclip_laos.network.dto.v2.Streams;
import com.jalrolix.myclip_laos.network.dto.v2.VideoDetail;
import com.jalrolix.myclip_laos.screen.common.DetailView;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.ObjectDownload;

import java.util.List;

public interface VideoDetailFmView extends DetailView<VideoDetailFmPresenter> {
    void doRefreshLike(int likeStatus);

    void setData(VideoDetail videoDetail);

    void setComments(List<Comment> listComments);

    void onFollowChannelError(String message);

    void onFollowChannelSuccess();

    void showRetryLayout();

    void reloadComment(Comment comment, boolean isChildComment);

    void onLikeVideoError();

    void onPlaylistNotExist(String error);

    /**
     * Receives only the streams part of a video detail, after a purchase or an accept-lost-data
     * fetch, rather than the full detail that setData gets.
     */
    void initLinkStreamAfterBuy(Streams data);

    void likeCommentRepondse(ResponseLikeUnlike responseLikeUnlike, boolean isLikeSubComment);

    /**
     * Called with the user time from the init response, where 0 has been replaced by 10, and with
     * its session string as track.
     */
    void callKPITrace(int userTime, String track);

    void doLoadVideoStream(Streams streams);

    void dontPlayNextVideo();

    void deleteCommentSuccess(int positionComment, boolean isDeleteSubComment, int positionAdapterOutside);

    void editCommentSuccess(int positionEdit, String content, boolean editFromSubComment, boolean isEditSubComment);

    void showPopupPauseDownload(ObjectDownload objectDownloadOnFocus);
}
