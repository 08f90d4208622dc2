/*
 * Shows one comment thread in a RecyclerView. Row 0 is the parent comment, row 1 is a reply
 * prompt, and every row from 2 on is a reply taken from the parent's sub-comment list at index
 * position minus 2. All rows read from the single Comment given to the constructor, and the update
 * methods change that object before notifying the affected rows. Clicks are forwarded to an
 * optional SubCommentListener. A reply's like click records its list index in
 * positionSubCommentLike, and updateLikeSubComment reads it later, so each result must be applied
 * before another reply's like is clicked.
 */
package com.jalrolix.myclip_laos.screen.v2.videodetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import org.apache.commons.lang.StringEscapeUtils;

public class SubCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Shared backing data for every row. Its sub-comment list is edited in place by add,
     * deleteSubComment and the update methods.
     */
    Comment comment;
    /**
     * View types returned by getItemViewType. In onCreateViewHolder, any type other than the first
     * two gets the reply layout.
     */
    final static int ROOT_COMMENT = 1;
    final static int INPUT_COMMENT = 2;
    final static int SUB_COMMENT = 3;

    SubCommentListener listener;
    /**
     * Each holds the holder most recently bound for its type and is overwritten on every bind. The
     * root option click reads holderRoot.mImgMore only when the click happens.
     */
    RootCommentHolder holderRoot;
    SubCommentHolder subCommentHolder;

    /**
     * Returns this so it can be chained after the constructor. Every click handler checks for
     * null, so leaving the listener unset just drops the events.
     */
    public SubCommentAdapter setListener(SubCommentListener listener) {
        this.listener = listener;
        return this;
    }

    public SubCommentAdapter(Context context, Comment mComment) {
        this.context = context;
        this.comment = mComment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The reply branch is the fallback: an unexpected viewType still inflates
        // item_sub_comment.
        if (viewType == ROOT_COMMENT) {
            View v = LayoutInflater.from(context).inflate(R.layout.sub_comment_root, parent, false);
            return new RootCommentHolder(v);
        } else if (viewType == INPUT_COMMENT) {
            View v = LayoutInflater.from(context).inflate(R.layout.input_comment, parent, false);
            return new InputCommentHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_sub_comment, parent, false);
            return new SubCommentHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case ROOT_COMMENT:
                holderRoot = (RootCommentHolder) holder;
                // The text is unescaped before display, for example a stored backslash-n becomes a
                // real line break.
                holderRoot.mCommentText.setText(unescapeComment(comment.getComment()));
                String createdAt = comment.getCreatedAt();
                // If building this text throws, the exception is only logged, and the view keeps
                // whatever text it last had.
                try {
                    holderRoot.mUserAndTimeTv.setText(comment.getFullName() + " " +
                            context.getString(R.string.icon_dot) + " " + createdAt);
                } catch (Exception e) {
                    Logger.info(e);
                }
                ImageUtils.loadImage(context, comment.getAvatarImage(),
                        holderRoot.mCommentAvatar,
                        R.drawable.ic_avatar_user_notification);
                // The reply count shown here is the parent's commentCount, which add and
                // deleteSubComment adjust by one.
                holderRoot.mLikeCountTv.setText(String.valueOf(comment.getLikeCount()));
                holderRoot.mComment_replyTv.setText(String.valueOf(comment.getCommentCount()));
                if (comment.isLike())
                    holderRoot.mImageLike.setImageResource(R.drawable.ic_icon_liked);
                else
                    holderRoot.mImageLike.setImageResource(R.drawable.icon_like);
                holderRoot.likeThisComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Sends the negation of the current state as the requested one. The
                            // adapter does not change the state here; updateLike does that
                            // afterwards.
                            listener.postLikeCommentInSubView(comment.getId(),!comment.isLike());
                        }
                    }
                });
                holderRoot.mOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.rootSubCommentOptionClick(comment.getMsisdn(), comment.getId(), holderRoot.mImgMore);
                        }
                    }
                });
                break;
            case INPUT_COMMENT:
                InputCommentHolder inputCommentHolder = (InputCommentHolder) holder;
                // The prompt row shows the signed-in user's avatar from preferences, not the
                // parent comment's author.
                ImageUtils.loadImage(context, PrefManager.getAvatarImage(context),
                        inputCommentHolder.mAvatarUser,
                        R.drawable.ic_avatar_user_notification);
                inputCommentHolder.mInputCommentTv.setText(R.string.add_reply);
                inputCommentHolder.mInputCommentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The parent's id is reported so the listener knows which thread the
                            // new reply belongs to.
                            listener.replyComment(comment.getId());
                        }
                    }
                });
                break;
            case SUB_COMMENT:
                subCommentHolder = (SubCommentHolder) holder;
                // Maps the adapter position to a list index by skipping the root and prompt rows.
                // For example, position 5 reads reply 3, and position 2 reads reply 0.
                final Comment subComment = comment.getSubComment().get(position - 2);
                subCommentHolder.mCommentText.setText(unescapeComment(subComment.getComment()));
                String subCreatedAt = subComment.getCreatedAt();
                try {
                    subCommentHolder.mUserAndTimeTv.setText(subComment.getFullName() + " " +
                            context.getString(R.string.icon_dot) + " " + subCreatedAt);
                } catch (Exception e) {
                    Logger.info(e);
                }
                ImageUtils.loadImage(context, subComment.getAvatarImage(),
                        subCommentHolder.mCommentAvatar,
                        R.drawable.ic_avatar_user_notification);
                subCommentHolder.mLikeCountTv.setText(String.valueOf(subComment.getLikeCount()));
                subCommentHolder.mComment_replyTv.setText(String.valueOf(subComment.getCommentCount()));
                if (subComment.isLike())
                    subCommentHolder.mImageLike.setImageResource(R.drawable.ic_icon_liked);
                else
                    subCommentHolder.mImageLike.setImageResource(R.drawable.icon_like);
                // The handler captures position and subComment at bind time. It stays correct only
                // because deleteSubComment and add rebind the rows whose positions shift.
                subCommentHolder.mOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // anchor on the clicked item's option view, not the last bound holder
                            listener.subCommentOptionClick(subComment.getMsisdn(), unescapeComment(subComment.getComment()), subComment.getId(), v, position);
                        }
                    }
                });
                subCommentHolder.likeThisComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored as a list index (position 4 stores 2) for updateLikeSubComment to
                        // use when the like result arrives.
                        positionSubCommentLike = position - 2;
                        if (listener != null)
                            listener.postLikeSubComment(subComment.getId());
                    }
                });
                break;
        }
    }

    /**
     * The new reply goes to the front of the list, so it appears at position 2, directly under the
     * prompt. A full refresh rebinds every row, so the root's reply count and every captured click
     * position are redrawn.
     */
    public void add(Comment response) {
        comment.getSubComment().add(0, response);
        comment.setCommentCount(comment.getCommentCount() + 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The root and prompt rows always exist, so an empty reply list still yields 2 rows.
        return 2 + comment.getSubComment().size();
    }

    public class RootCommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mainFrame_ln)
        LinearLayout mMainFrame;
        @BindView(R.id.comment_v2_content_tv)
        ExpandableTextView mCommentText;
        @BindView(R.id.comment_v2_avatar_iv)
        CircleImageView mCommentAvatar;
        @BindView(R.id.comment_v2_user_and_time_tv)
        TextView mUserAndTimeTv;
        @BindView(R.id.comment_v2_reply_tv)
        TextView mComment_replyTv;
        @BindView(R.id.comment_v2_like_count_tv)
        TextView mLikeCountTv;
        @BindView(R.id.like_comment_img)
        FrameLayout likeThisComment;
        @BindView(R.id.reply_comment_fr)
        FrameLayout replyThisComment;
        @BindView(R.id.comment_reply_img)
        ImageView mImageComment;
        @BindView(R.id.comment_like_img)
        ImageView mImageLike;
        @BindView(R.id.img_more)
        ImageView mImgMore;
        @BindView(R.id.frame_layout_option)
        FrameLayout mOption;

        /**
         * Binding in the constructor means the views are looked up once per holder, not on every
         * onBindViewHolder.
         */
        public RootCommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public class InputCommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_avatar_iv)
        CircleImageView mAvatarUser;
        @BindView(R.id.add_comment_tv)
        TextView mInputCommentTv;

        public InputCommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class SubCommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mainFrame_ln)
        LinearLayout mMainFrame;
        @BindView(R.id.frame_layout_option)
        FrameLayout mOption;
        @BindView(R.id.comment_v2_user_and_time_tv)
        TextView mUserAndTimeTv;
        @BindView(R.id.comment_v2_avatar_iv)
        CircleImageView mCommentAvatar;
        @BindView(R.id.comment_v2_content_tv)
        ExpandableTextView mCommentText;
        @BindView(R.id.comment_v2_reply_tv)
        TextView mComment_replyTv;
        @BindView(R.id.like_comment_img)
        FrameLayout likeThisComment;
        @BindView(R.id.reply_comment_fr)
        FrameLayout replyThisComment;
        @BindView(R.id.comment_v2_like_count_tv)
        TextView mLikeCountTv;
        @BindView(R.id.comment_reply_img)
        ImageView mImageComment;
        @BindView(R.id.comment_like_img)
        ImageView mImageLike;
        @BindView(R.id.img_more)
        ImageView mImgMore;

        public SubCommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only the parent's like flag changes, and row 0 is rebound so its icon follows the new value.
     */
    public void updateLike(boolean isLike) {
        comment.setLike(isLike);
        notifyItemChanged(0);
    }

    /**
     * Replaces the parent's text and rebinds row 0, where it is unescaped again for display.
     */
    public void updateTextComment(String textComment) {
        comment.setComment(textComment);
        notifyItemChanged(0);
    }

    /**
     * The position is an adapter position, not a list index. With 3 replies (5 rows), deleting
     * position 3 removes reply 1 and leaves 4 rows. Row 0 is refreshed for the lower reply count.
     * The range notification then rebinds positions 3 to 3 so their click handlers capture the
     * shifted positions.
     */
    public void deleteSubComment(int position) {
        comment.setCommentCount(comment.getCommentCount() - 1);
        comment.getSubComment().remove(position - 2);
        notifyItemChanged(0);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    /**
     * Unescapes by Java escape rules, falling back to the raw text when it cannot be parsed.
     */
    private static String unescapeComment(String text) {
        // On success, Java escape sequences in the text are turned into the characters they stand
        // for.
        try {
            return StringEscapeUtils.unescapeJava(text);
        } catch (RuntimeException e) {
            return text;
        }
    }

    /**
     * As in deleteSubComment, the position is an adapter position and is shifted by 2 to reach the
     * list entry.
     */
    public void updateSubComment(String comment, int position) {
        Comment commentE = this.comment.getSubComment().get(position - 2);
        commentE.setComment(comment);
        notifyItemChanged(position);
    }

    /**
     * Index into the sub-comment list of the reply whose like was last clicked. It is 0 until the
     * first like click.
     */
    int positionSubCommentLike;

    /**
     * Flips the like flag and moves the count by exactly one in the matching direction, for
     * example 7 becomes 8 on a like and 6 on an unlike. It then rebinds row index+2 to show the
     * change.
     */
    public void updateLikeSubComment(boolean isLike) {
        Comment commentE = this.comment.getSubComment().get(positionSubCommentLike);
        commentE.setLike(isLike);
        if (isLike)
            commentE.setLikeCount(commentE.getLikeCount() + 1);
        else
            commentE.setLikeCount(commentE.getLikeCount() - 1);
        // The set call writes back the same object that was fetched and changed above.
        this.comment.getSubComment().set(positionSubCommentLike, commentE);
        notifyItemChanged(positionSubCommentLike + 2);
    }

    @Override
    public int getItemViewType(int position) {
        // This fixed layout of rows, with the root, then the prompt, then the replies, is why
        // every reply access subtracts 2.
        if (position == 0)
            return ROOT_COMMENT;
        else if (position == 1)
            return INPUT_COMMENT;
        else
            return SUB_COMMENT;
    }

    /**
     * Callbacks for user actions in this thread. Ids are passed as strings, and the option
     * callbacks also receive the view to use as an anchor.
     */
    public interface SubCommentListener {
        void replyComment(String idComment);

        /**
         * The position passed here is the adapter position captured at bind time, which
         * updateSubComment and deleteSubComment expect.
         */
        void subCommentOptionClick(String msisdn, String comment, String idComment, View option, int position);

        void postLikeCommentInSubView(String idComment, boolean isLike);

        void postLikeSubComment(String idComment);

        void rootSubCommentOptionClick(String msisdn, String idComment, View option);
    }
}
