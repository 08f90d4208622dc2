/*
 * Declares the requests a video detail presenter handles beyond DetailPresenter. These cover
 * loading video detail and stream, liking, KPI tracing, listing, posting, liking, editing and
 * deleting comments, following a channel, adding to watch later and registering a subscription.
 * Every method returns void.
 */
package com.jalrolix.myclip_laos.screen.v2.videodetail;

import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.InputTrace;
import com.jalrolix.myclip_laos.network.dto.v2.VideoOfPlayListDTO;
import com.jalrolix.myclip_laos.screen.common.DetailPresenter;

public interface VideoDetailFmPresenter extends DetailPresenter {
    void getVideoDetailV2(String id, String provinceId, String typeId, VideoOfPlayListDTO playListDTO);

    void initVideo(String cpId, String serviceId);

    void postLikeVideo(String cpId, String serviceId, String storageCode);

    void traceKPI(InputTrace inputTrace);

    void getVideoStream(String id);

    /**
     * page and pageSize select one page of comments for the given content id and type.
     */
    void getListComment(String id, Content.Type type, int page,int pageSize);

    void postComment(String idVideo, String content, Content.Type type, String idParent, String token, boolean isReply);

    void postLikeComment(Content.Type channel, String storageCode, String code, boolean isAdd);

    void deleteComment(String idComment, int position, boolean isReply, int positionParent);

    void editComment(String idComment, String content, int position, boolean isReply, boolean isEdit);

    void getDetailVideoAcceptLostData(String idVideo, String cpId, String serviceId, String typeSub, String channel, String isForHome);

    void postFollowChannel(String cpId, int status, int chanelId, String serviceId, String contentId);

    void addToWatchLater(Content mContent);

    void dangKyGoiCuoc(String phoneNumber, String goiDangKy, String typeSubscribe);
}
