/*
 * Grid adapter for FollowChannel items showing name, avatar and a check mark for selected ones,
 * with optional drag reordering. Each bind attaches a GestureDetector to the item's content view:
 * a single tap reports the holder's current position to OnClickItemListener, and a scroll gesture,
 * when isDrag is set, asks the OnStartDragListener to begin a drag. As ItemTouchHelperAdapter it
 * moves and removes entries of arr in place, so the list passed to the constructor, and anyone
 * holding it, sees the new order.
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.network.dto.v2.FollowChannel;
import com.jalrolix.myclip_laos.v2.helper.ItemTouchHelperAdapter;
import com.jalrolix.myclip_laos.v2.helper.ItemTouchHelperViewHolder;
import com.jalrolix.myclip_laos.v2.helper.OnStartDragListener;

import java.util.List;

public class AdapterSelectedCategory extends RecyclerView.Adapter<AdapterSelectedCategory.ItemViewHolder>
        implements ItemTouchHelperAdapter {

    private Context mContext;
    /**
     * Same list object the caller passed in; may be null, which getItemCount treats as empty.
     */
    final List<FollowChannel> arr;
    private OnClickItemListener onClickItemListener;
    private OnStartDragListener mDragStartListener;
    private boolean isDrag;

    public AdapterSelectedCategory(Context context, List<FollowChannel> items, OnStartDragListener dragListener,
                                   boolean isDrag,
                                   OnClickItemListener listener) {
        this.mContext = context;
        this.arr = items;
        this.mDragStartListener = dragListener;
        this.isDrag = isDrag;
        this.onClickItemListener = listener;
    }

    /**
     * Leaves mDragStartListener null, so scroll gestures never start a drag even when isDrag is
     * true.
     */
    public AdapterSelectedCategory(Context context, List<FollowChannel> items,
                                   boolean isDrag,
                                   OnClickItemListener listener) {
        this.arr = items;
        this.mContext = context;
        this.onClickItemListener = listener;
        this.isDrag = isDrag;
    }

    @Override
    public int getItemCount() {
        return arr == null ? 0 : arr.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.v2_item_gridview_select_category, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int pos) {
        final FollowChannel channel = arr.get(pos);
        holder.mNameCategoryTv.setText(channel.getmName());
        // The Fresco drawee loads the avatar from the given URI string.
        holder.mCategoryImg.setImageURI(channel.getmAvatarImage());
        if (channel.isSelected()) {
            holder.mIsSelectedImg.setImageResource(R.drawable.icon_check);
        } else {
            holder.mIsSelectedImg.setImageResource(R.drawable.icon_check_normal);
        }

        // A new detector is built per bind so it captures the drag flag and this holder; touches
        // go to the content view, not itemView.
        final GestureDetector gestureDetector = new GestureDetector(mContext, new GestureListener(isDrag, holder));
        View.OnTouchListener gestureListener = new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                // Returning the detector's result lets the view keep receiving the gesture after
                // the down event.
                return gestureDetector.onTouchEvent(event);
            }
        };

        holder.mViewContent.setOnTouchListener(gestureListener);
    }

    /**
     * Called by the touch helper for each step of a drag. Example: [A,B,C,D] from 0 to 2: remove
     * gives [B,C,D], insert at 2 gives [B,C,A,D], the same result as notifyItemMoved(0, 2).
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Moves the item and shifts the ones between, matching notifyItemMoved.
        arr.add(toPosition, arr.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Removes the entry from the shared list, so the caller's list loses it too.
     */
    @Override
    public void onItemDismiss(int position) {
        arr.remove(position);
        notifyItemRemoved(position);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Copy of the adapter's drag flag taken at bind time.
         */
        boolean isDrag;
        ItemViewHolder holder;

        GestureListener(boolean isDrag, ItemViewHolder holder) {
            this.isDrag = isDrag;
            this.holder = holder;
        }

        /**
         * Claiming the down event is what lets tap and scroll callbacks follow for this gesture.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        // event when single tap occurs
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Uses the current adapter position, not the bind-time pos, so taps after a drag
            // report where the item now sits; NO_POSITION, during removal or a pending layout, is
            // ignored. The view argument passed on is always null.
            if (onClickItemListener != null) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onClickItemListener.onClickItem(null, position);
                }
            }
            return true;
        }


        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Runs on every scroll event of the gesture, not only the first, each time asking for
            // a drag of this holder.
            if (isDrag)
                if (mDragStartListener != null) {
                    mDragStartListener.onStartDrag(holder);
                }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        SimpleDraweeView mCategoryImg;
        ImageView mIsSelectedImg;
        TextView mNameCategoryTv;
        ViewGroup mViewContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mCategoryImg = (SimpleDraweeView) itemView.findViewById(R.id.imgCategory);
            mIsSelectedImg = (ImageView) itemView.findViewById(R.id.imgIsCategoryChoose);
            mNameCategoryTv = (TextView) itemView.findViewById(R.id.tvItemCategory);
            mViewContent = (ViewGroup) itemView.findViewById(R.id.llItemSelectCategory);
        }

        @Override
        public void onItemSelected() {
            // Color 0 is fully transparent and both drag states use it, so a dragged item shows no
            // highlight.
            itemView.setBackgroundColor(0);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }

    public interface OnClickItemListener {
        void onClickItem(View viewHolder, int position);
    }
}
