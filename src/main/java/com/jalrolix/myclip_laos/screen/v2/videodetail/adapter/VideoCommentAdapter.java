/*
 * Shows a list of Comment objects as RecyclerView rows with avatar, text, author and time, like
 * and reply counts, a "view replies" link and, for the user's own comments, an option menu. Each
 * tap looks up the row's current adapter position at tap time, not the position from bind time,
 * and passes the result to a CommentListener. Like, reply and view-reply taps also record the
 * tapped comment and holder in commentLike and holderLike. setLikeComment, updateCommentCount and
 * Holder.setImageLike act on that recorded row, so they need such a tap to have happened first.
 * delete and updateText change the list and notify RecyclerView; delete also reports when the list
 * becomes empty.
 */
package com.jalrolix.myclip_laos.screen.v2.videodetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.ImageUtils;
import com.jalrolix.myclip_laos.common.view.CircleImageView;
import com.jalrolix.myclip_laos.common.view.ExpandableTextView;
import com.jalrolix.myclip_laos.network.dto.Comment;

import java.util.List;

public class VideoCommentAdapter extends RecyclerView.Adapter<VideoCommentAdapter.Holder> {
    Context context;
    List<Comment> data;
    /**
     * Holder of the last row whose like, reply or view-reply control was tapped; null until the
     * first such tap.
     */
    Holder holderLike;
    /**
     * Comment that was bound to that row at the time of the tap; setLikeComment and setImageLike
     * update this object.
     */
    Comment commentLike;
    /**
     * May stay null; every tap handler checks it before calling out.
     */
    CommentListener listener;

    /**
     * The list reference is kept as given, so delete and updateText change the caller's list as
     * well.
     */
    public VideoCommentAdapter(Context context, List<Comment> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Returns the adapter so it can be chained after the constructor.
     */
    public VideoCommentAdapter setListener(CommentListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_comment_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final Comment comment = data.get(position);
        Logger.e("DevTag", "DevTag USER ID: " + comment.getmUserId());
        // Own comments get the option menu
        if (comment.getmUserId() > 0 && PrefManager.getUserId(context) > 0) {
            // The flag is only ever set here, never cleared, so a Comment already marked true
            // keeps showing the menu.
            if (comment.getmUserId() == PrefManager.getUserId(context)) {
                comment.setShowOption(true);
            }
        }
        // Both branches set visibility because rows are recycled; otherwise a reused row would
        // keep the previous comment's menu state.
        if (comment.isShowOption()) {
            holder.mOption.setVisibility(View.VISIBLE);
        } else {
            holder.mOption.setVisibility(View.GONE);
        }
        holder.mCommentText.setText(comment.getComment());
        String time = comment.getCreatedAt();
        // If building this text throws, for example because the string resource is missing, the
        // error is logged and the row keeps its old text.
        try {
            holder.mUserAndTimeTv.setText(comment.getFullName() + " " + context.getString(R.string.icon_dot) + " " + time);

        } catch (Exception e) {
            Logger.info(e);
        }

        holder.mLikeCountTv.setText(String.valueOf(comment.getLikeCount()));
        holder.mComment_replyTv.setText(String.valueOf(comment.getCommentCount()));
        // Example: a count of 0 hides the link, 1 shows the view_reply string, and 3 shows the see
        // string, then " 3 ", then the answer string.
        if (comment.getCommentCount() > 0) {
            holder.mShowReply.setVisibility(View.VISIBLE);
            if (comment.getCommentCount() == 1) {
                holder.mShowReply.setText(context.getString(R.string.view_reply));
            } else {
                holder.mShowReply.setText(context.getString(R.string.see) + " " + comment.getCommentCount() + " " + context.getString(R.string.answer));
            }
        } else {
            holder.mShowReply.setVisibility(View.GONE);
        }
        ImageUtils.loadImage(context, comment.getAvatarImage(),
                holder.mCommentAvatar, R.drawable.ic_avatar_user_notification);
        // The icon reflects the stored like state; taps do not change it here.
        if (comment.isLike()) {
            holder.mImageLike.setImageResource(R.drawable.ic_icon_liked);
        } else {
            holder.mImageLike.setImageResource(R.drawable.icon_like);
        }
        holder.likeThisComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RecyclerView returns NO_POSITION while the row is being removed or a data change
                // has not been laid out yet; in that case the tap is ignored.
                final int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Records the comment bound to this row; setLikeComment later compares it with the
                // list item to check whether the row still shows it.
                commentLike = comment;
                holderLike = holder;
                // The row's position at the tap is kept so updateCommentCount can rebind this row.
                holder.position = position;
                if (listener != null) {
                    // Sends the like state as it stands before the tap; nothing here flips it,
                    // that only happens through setLikeComment.
                    listener.onLikeComment(data.get(position).getId(), data.get(position).isLike());
                }
            }
        });
        holder.mCommentAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (listener != null) {
                    listener.onClickUserAvatar(data.get(position).getmUserId(), data.get(position).getFullName());
                }
            }
        });
        holder.replyThisComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // A reply tap records the same state as a like tap, so updateCommentCount can
                // rebind this row after the replies screen returns.
                commentLike = comment;
                holderLike = holder;
                holder.position = position;
                if (listener != null) {
                    listener.openListSubComment(data.get(position), position);
                }
            }
        });
        holder.mShowReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                commentLike = comment;
                holderLike = holder;
                holder.position = position;
                if (listener != null) {
                    listener.openListSubComment(data.get(position), position);
                }
            }
        });
        holder.mOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (listener != null) {
                    // Passes the more icon view, not the tapped frame, together with the comment
                    // and its current position.
                    listener.optionCommentClick(holder.mImgMore, data.get(position), position);
                }
            }
        });

    }

    /**
     * If the recorded holder still shows the same Comment object (reference equality),
     * setImageLike updates both the views and the model. Otherwise the row was recycled or
     * removed, so only the model changes and the row shows it on its next bind. holderLike must be
     * set by an earlier tap.
     */
    public void setLikeComment(boolean isLike) {
        int pos = holderLike.getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION && data.get(pos) == commentLike) {
            holderLike.setImageLike(isLike);
        } else {
            commentLike.setLike(isLike);
            // Example: with likeCount 4, isLike true gives 5 and false gives 3.
            commentLike.setLikeCount(commentLike.getLikeCount() + (isLike ? 1 : -1));
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return data == null ? 0 : data.size();
    }

    /**
     * The position must be valid in data; notifyItemRemoved animates just this row, and the
     * listener is told once the last comment is gone.
     */
    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        if (getItemCount() == 0) {
            if (listener != null) {
                listener.onListCommentEmpty();
            }
        }
    }

    /**
     * Replaces only the text on the existing Comment and rebinds that one row.
     */
    public void updateText(int position, String comment) {
        Comment cmt = data.get(position);
        cmt.setComment(comment);
        notifyItemChanged(position);

    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_v2_avatar_iv)
        CircleImageView mCommentAvatar;
        @BindView(R.id.comment_v2_content_tv)
        ExpandableTextView mCommentText;
        @BindView(R.id.comment_v2_user_and_time_tv)
        TextView mUserAndTimeTv;
        @BindView(R.id.comment_v2_like_count_tv)
        TextView mLikeCountTv;
        @BindView(R.id.comment_v2_reply_tv)
        TextView mComment_replyTv;
        @BindView(R.id.comment_v2_view_all_reply_tv)
        TextView mShowReply;
        @BindView(R.id.like_comment_img)
        FrameLayout likeThisComment;
        @BindView(R.id.reply_comment_fr)
        FrameLayout replyThisComment;
        @BindView(R.id.comment_like_img)
        ImageView mImageLike;
        @BindView(R.id.comment_reply_img)
        ImageView mImageComment;

        @BindView(R.id.frame_layout_option)
        FrameLayout mOption;

        /**
         * Adapter position recorded at the last like or reply tap; read by updateCommentCount and
         * 0 until such a tap.
         */
        int position;

        @BindView(R.id.img_more)
        ImageView mImgMore;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The new count comes from the number currently shown in mLikeCountTv, not from the model,
         * so that text must be the plain integer written by onBindViewHolder. Example: "7" with
         * isLike true gives 8 on both the model and the label; false gives 6.
         */
        public void setImageLike(boolean isLike) {
            commentLike.setLike(isLike);
            if (isLike) {
                mImageLike.setImageResource(R.drawable.ic_icon_liked);
                commentLike.setLikeCount((Integer.parseInt(mLikeCountTv.getText().toString()) + 1));
                mLikeCountTv.setText(String.valueOf((Integer.parseInt(mLikeCountTv.getText().toString()) + 1)));
            } else {
                mImageLike.setImageResource(R.drawable.icon_like);
                commentLike.setLikeCount((Integer.parseInt(mLikeCountTv.getText().toString()) - 1));
                mLikeCountTv.setText(String.valueOf((Integer.parseInt(mLikeCountTv.getText().toString()) - 1)));
            }
        }
    }

    /**
     * Callbacks for row taps, plus onListCommentEmpty after delete empties the list.
     */
    public interface CommentListener {
        void onListCommentEmpty();

        void onLikeComment(String commentId, boolean isLike);

        void onClickUserAvatar(int userId, String userName);

        void openListSubComment(Comment comment, int position);

        void optionCommentClick(View view, Comment comment, int position);
    }

    /**
     * Rebinds the row recorded at the last like or reply tap, so its reply count and link are
     * redrawn from whatever the Comment now holds.
     */
    public void updateCommentCount() {
        notifyItemChanged(holderLike.position);
    }

    /**
     * Only rebinds the given row; any change to the count must already be stored on that Comment.
     */
    public void subtractCommentCount(int position) {
        notifyItemChanged(position);
    }


}
