/*
 * Feeds a RecyclerView with one channel header row at position 0, followed by one row per
 * BestContent entry. Each of those rows holds its own nested list of videos shown by a fresh
 * BestVideoAdapter. The header row draws the cover, avatar, name, follower count, follow buttons
 * and notification icon from mHeader, which addData can replace. Adapter position p maps to mList
 * index p - 1. Header clicks and see-more clicks reach OnClickItemVH. Header clicks first pass the
 * network check of the hosting HomeBoxActivity, so the context must be that activity.
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.util.ImageUtils;
import com.jalrolix.myclip_laos.common.view.CTextView;
import com.jalrolix.myclip_laos.common.view.CircleImageView;
import com.jalrolix.myclip_laos.common.widget.recycler.SpacesItemDecoration;
import com.jalrolix.myclip_laos.network.dto.v2.BestContent;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.chanel.HeaderOfChannelDetail;

import java.util.List;

public class ChannelHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private HeaderOfChannelDetail mHeader;
    private Context mContext;
    private List<BestContent> mList;
    /**
     * A single spacing decoration created on the first content-row bind and reused by every nested
     * list.
     */
    private RecyclerView.ItemDecoration spaceItemDecoration = null;
    public OnClickItemVH mOnClickItemVH;

    public ChannelHomeAdapter(Context context, HeaderOfChannelDetail header, List<BestContent> bestVideoList, boolean isFollow, List<Integer> listFollowing, OnClickItemVH mOnClickItemVH) {
        mContext = context;
        mHeader = header;
        mList = bestVideoList;
        // The list is kept by reference, so changes the caller makes to it show up after the next
        // notify.
        this.mOnClickItemVH = mOnClickItemVH;
    }

    /**
     * Swaps in a new header and redraws every row, including position 0 where the header is shown.
     */
    public void addData(HeaderOfChannelDetail headerOfChannelDetail) {
        this.mHeader = headerOfChannelDetail;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_item_channel_v2, parent, false);
            return new ViewHolderHeader(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_home_v2, parent, false);
            return new ViewHolder(view);
        }
        // Reached only for a type other than 0 or 1, and getItemViewType never returns one.
        throw new RuntimeException("there is no type that matches the type " + viewType
                + " + make sure your using types correctly");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderHeader) {
            // Until a header is supplied, the header row keeps whatever its layout shows and gets
            // no click listeners.
            if (mHeader == null) {
                return;
            }
            final ViewHolderHeader holderHeader = (ViewHolderHeader) holder;
            // The margin is computed in a posted Runnable so it runs after layout, when itemView
            // has a real measured width instead of 0.
            holderHeader.banner.post(new Runnable() {
                @Override
                public void run() {
                    // Despite the name, this is the row width. The top margin places the avatar's
                    // centre one sixth of that width down. For example, a width of 1080 px and an
                    // avatar of 162 px give 1080/6 - 162/2 = 180 - 81 = 99 px, using integer
                    // division.
                    int heightItem = holder.itemView.getMeasuredWidth();
                    int heightOfImageAvatar = mContext.getResources().getDimensionPixelSize(R.dimen.v2_image_size_54);
                    // The cast assumes the avatar's parent is a RelativeLayout; any other parent
                    // makes this throw.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holderHeader.avatar.getLayoutParams();
                    layoutParams.setMargins(layoutParams.leftMargin, heightItem / 6 - heightOfImageAvatar / 2, layoutParams.rightMargin, layoutParams.bottomMargin);
                    // The avatar becomes visible only after it has been moved into place.
                    holderHeader.avatar.setVisibility(View.VISIBLE);
                }
            });
            ImageUtils.loadImage(mContext,
                    mHeader.getCoverImage(),
                    holderHeader.banner,
                    R.drawable.coverchannel, R.drawable.coverchannel);
            holderHeader.title.setText(mHeader.getName());
            ImageUtils.loadImage(mContext,
                    mHeader.getAvatarImage(),
                    holderHeader.avatar,
                    R.drawable.ic_avatar_user_notification);
            holderHeader.text_num_follow.setText(mHeader.getNumFollow() + " " + mContext.getResources().getString(R.string.follow));
            // Exactly one of the two buttons is shown, chosen by the header's follow flag.
            if (mHeader.getIsFollow()) {
                holderHeader.tvUnFollow.setVisibility(View.VISIBLE);
                holderHeader.tvFollow.setVisibility(View.GONE);
            } else {
                holderHeader.tvFollow.setVisibility(View.VISIBLE);
                holderHeader.tvUnFollow.setVisibility(View.GONE);
            }

            // Both buttons send the same onClickFollow(mHeader); the receiver must decide from the
            // header's own state whether to follow or unfollow.
            holderHeader.tvUnFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If checkNoNetwork reports true, the click is dropped without reaching the
                    // listener.
                    if (((HomeBoxActivity) mContext).checkNoNetwork()) return;

                    if (mOnClickItemVH != null) {
                        mOnClickItemVH.onClickFollow(mHeader);
                    }
                }
            });
            holderHeader.tvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (((HomeBoxActivity) mContext).checkNoNetwork()) return;

                    if (mOnClickItemVH != null) {
                        mOnClickItemVH.onClickFollow(mHeader);
                    }
                }
            });
            // notification
            if (mHeader.getNotification() == 0) {
                // A notification value of 0 shows the off icon; any other value shows the on icon.
                holderHeader.notification.setImageResource(R.drawable.icon_notification_off);
            } else {
                holderHeader.notification.setImageResource(R.drawable.icon_notification_on);
            }
            // The listener reads the mHeader field when clicked, so it passes the current header
            // even after addData has replaced it.
            holderHeader.notification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (((HomeBoxActivity) mContext).checkNoNetwork()) return;

                    if (mOnClickItemVH != null) {
                        mOnClickItemVH.onClickNotification(mHeader);
                    }
                }
            });
        } else if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            // Subtracting 1 skips the header row, so position 1 reads mList index 0.
            final BestContent bestContent = mList.get(position - 1);
            if (bestContent == null) {
                // INVISIBLE rather than GONE keeps the space of the list and divider for a null
                // entry.
                viewHolder.recyclerView.setVisibility(View.INVISIBLE);
                viewHolder.lineGrey.setVisibility(View.INVISIBLE);
                return;
            }
            viewHolder.lineGrey.setVisibility(View.VISIBLE);
            List<Content> arrBestVideos = bestContent.getContents();
            if (arrBestVideos == null) {
                // A null contents list hides the nested list entirely and leaves the title and
                // see-more text unset.
                viewHolder.recyclerView.setVisibility(View.GONE);
            } else {
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
                // A new BestVideoAdapter is built on every bind. Its menu callback forwards the
                // tapped Content to onClickMenuMore.
                BestVideoAdapter bestVideoAdapter = new BestVideoAdapter(mContext, arrBestVideos, new BestVideoAdapter.OnClickItemVideo() {
                    @Override
                    public void optionMenuContentRelated(Content content) {
                        mOnClickItemVH.onClickMenuMore(content);
                    }
                });


                viewHolder.title.setText(bestContent.getName());
                if (arrBestVideos.size() > 0) {
                    viewHolder.mSeeMoreTv.setVisibility(View.VISIBLE);
                    // The singular "video" is used only when the count string is exactly "1". The
                    // count comes from the channel header, not from this row's contents.
                    if ("1".equals(mHeader.getNumVideo())) {
                        viewHolder.mSeeMoreTv.setText(mContext.getResources().getString(R.string.see_all) + " " + mHeader.getNumVideo() + " video");
                    } else {
                        viewHolder.mSeeMoreTv.setText(mContext.getResources().getString(R.string.see_all) + " " + mHeader.getNumVideo() + " videos");
                    }

                    viewHolder.mSeeMoreTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnClickItemVH != null) {
                                // This row's BestContent id is passed on as the playlist id.
                                mOnClickItemVH.onClickSeeMore(bestContent.getId());
                            }
                        }
                    });
                } else {
                    viewHolder.mSeeMoreTv.setVisibility(View.GONE);
                }
                // A new LinearLayoutManager gives the nested list the default vertical
                // orientation.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                viewHolder.recyclerView.setLayoutManager(layoutManager);

                if (spaceItemDecoration == null) {
                    spaceItemDecoration = new SpacesItemDecoration((int) mContext.getResources().getDimension(R.dimen.padding_15));
                }
                // Removing before adding keeps a recycled nested list from gaining the same
                // decoration twice, which would double its spacing.
                viewHolder.recyclerView.removeItemDecoration(spaceItemDecoration);
                viewHolder.recyclerView.addItemDecoration(spaceItemDecoration);
                // Turning off nested scrolling leaves scroll gestures to the outer list.
                viewHolder.recyclerView.setNestedScrollingEnabled(false);
                viewHolder.recyclerView.setAdapter(bestVideoAdapter);
                bestVideoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header row, so the count is at least 1 even when mList is empty.
        return mList.size() + 1;
    }

    private boolean isPositionHeader(int position) {
        // Only position 0 is the header.
        return position == 0;
    }


    /**
     * The annotated fields are package-private so the companion binding class can assign them from
     * the row view.
     */
    public class ViewHolderHeader extends RecyclerView.ViewHolder {
        public View mRoot;
        @BindView(R.id.img_home_chanel)
        ImageView banner;
        @BindView(R.id.img_avatar)
        CircleImageView avatar;
        @BindView(R.id.text_title)
        TextView title;

        @BindView(R.id.btn_follow)
        CTextView tvFollow;

        @BindView(R.id.btn_un_follow)
        CTextView tvUnFollow;
        @BindView(R.id.text_num_view_home_chanel)
        TextView text_num_follow;
        @BindView(R.id.img_notification)
        ImageView notification;

        public ViewHolderHeader(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.mRoot = view;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mRoot;
        @BindView(R.id.text_title)
        TextView title;
        @BindView(R.id.rcv_list_best_video)
        RecyclerView recyclerView;
        @BindView(R.id.lineGray)
        View lineGrey;
        @BindView(R.id.img_see_more)
        TextView mSeeMoreTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.mRoot = view;
        }
    }

    /**
     * Callbacks from the header and content rows. The follow and notification callbacks receive
     * the header itself, and see-more receives a BestContent id.
     */
    public interface OnClickItemVH {
        void onClickFollow(HeaderOfChannelDetail mHeader);

        void onClickNotification(HeaderOfChannelDetail mHeader);

        void onClickSeeMore(String playListId);

        void onClickMenuMore(Content content);

    }
}
