/*
 * Lists category boxes, each holding a four-column grid of FollowChannel items shown by
 * AdapterSelectedCategory. The box at position 0 is the only reorderable one: it gets an
 * ItemTouchHelper, and this adapter, as that grid's OnStartDragListener, forwards drag starts to
 * the helper. Taps in any box reach OnClickItemCategory with the box position, the item position
 * and the item. mItemTouchHelper is shared across binds and holds the helper from the latest bind
 * of box 0, or null before one happens.
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.network.dto.v2.FollowChannel;
import com.jalrolix.myclip_laos.screen.v2.choose_category.data.BoxCategoryItem;
import com.jalrolix.myclip_laos.v2.helper.ItemTouchHelperViewHolder;
import com.jalrolix.myclip_laos.v2.helper.OnStartDragListener;
import com.jalrolix.myclip_laos.v2.helper.SimpleItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.List;

public class AdapterBoxCategory extends RecyclerView.Adapter<AdapterBoxCategory.ItemBoxCategory> implements OnStartDragListener, ItemTouchHelperViewHolder {
    private Context mContext;
    private List<? extends BoxCategoryItem> mListBoxCategory = new ArrayList<>();
    private OnClickItemCategory clickItemCategory;
    private ItemTouchHelper mItemTouchHelper;

    public AdapterBoxCategory(Context context, List<? extends BoxCategoryItem> listCategory,
                              OnClickItemCategory listener) {
        this.mContext = context;
        // The caller's list is kept by reference, replacing the initial empty list.
        this.mListBoxCategory = listCategory;
        this.clickItemCategory = listener;
    }


    @NonNull
    @Override
    public ItemBoxCategory onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ItemBoxCategory(LayoutInflater.from(mContext).inflate(R.layout.v2_item_box_category, viewGroup, false));
    }

    @Override
    public void onItemSelected() {

    }

    @Override
    public void onItemClear() {

    }

    @Override
    public void onBindViewHolder(@NonNull ItemBoxCategory itemBoxCategory, final int i) {
        final BoxCategoryItem data = mListBoxCategory.get(i);
        // A box with no item list hides its title and description; the inner adapter then reports
        // zero items, so no taps can occur in it.
        if (data.getmObjects() == null) {
            itemBoxCategory.tvDesBox.setVisibility(View.GONE);
            itemBoxCategory.tvTitleBox.setVisibility(View.GONE);
        } else {
            itemBoxCategory.tvTitleBox.setVisibility(View.VISIBLE);
            itemBoxCategory.tvDesBox.setVisibility(View.VISIBLE);
        }

        itemBoxCategory.tvTitleBox.setText(data.getTitleBox());
        // A fresh four-column grid manager is set on every bind, since this holder's inner list
        // may have been recycled from another box.
        itemBoxCategory.superRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

        // A recycled holder may still carry box 0's drag helper; detaching it first keeps other
        // boxes from becoming draggable.
        if (itemBoxCategory.touchHelper != null) {
            itemBoxCategory.touchHelper.attachToRecyclerView(null);
            itemBoxCategory.touchHelper = null;
        }
        AdapterSelectedCategory adapterSelectedCategory;
        if (i == 0) {
            itemBoxCategory.tvDesBox.setText(mContext.getString(R.string.guide_select_category));
            // Passing this adapter as drag listener routes drag starts to onStartDrag and so to
            // mItemTouchHelper.
            adapterSelectedCategory = new AdapterSelectedCategory(mContext, data.getmObjects(), this, true,
                    new AdapterSelectedCategory.OnClickItemListener() {
                        @Override
                        public void onClickItem(View viewHolder, final int position) {
                            // i is the box position captured at bind time; the item is looked up
                            // at tap time by the grid's current position, so after a drag it is
                            // the item now in that slot.
                            clickItemCategory.onClickItem(i, position, (FollowChannel) data.getmObjects().get(position));
                        }
                    });
            // The callback moves and dismisses items through the new inner adapter, which edits
            // data's list in place.
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapterSelectedCategory);
            // Only one helper may watch box 0's grid, so the previous one is detached before its
            // replacement is attached.
            if (mItemTouchHelper != null) {
                mItemTouchHelper.attachToRecyclerView(null);
            }
            mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(itemBoxCategory.superRecyclerView);
            itemBoxCategory.touchHelper = mItemTouchHelper;
        } else {
            itemBoxCategory.tvDesBox.setText(mContext.getString(R.string.v2_select_content_favourite_below));
            // The constructor without a drag listener is used here, so items in these boxes can be
            // tapped but never dragged.
            adapterSelectedCategory = new AdapterSelectedCategory(mContext, data.getmObjects(), false, new AdapterSelectedCategory.OnClickItemListener() {
                @Override
                public void onClickItem(View viewHolder, final int position) {
                    clickItemCategory.onClickItem(i, position, (FollowChannel) data.getmObjects().get(position));

                }
            });
        }

        itemBoxCategory.superRecyclerView.setAdapter(adapterSelectedCategory);
    }

    @Override
    public int getItemCount() {
        return mListBoxCategory.size();
    }

    public static class ItemBoxCategory extends RecyclerView.ViewHolder {
        RecyclerView superRecyclerView;
        /**
         * Helper currently attached to this holder's grid, or null; tracked so a later bind can
         * detach it.
         */
        ItemTouchHelper touchHelper;
        TextView tvTitleBox, tvDesBox;

        public ItemBoxCategory(@NonNull View itemView) {
            super(itemView);
            tvDesBox = itemView.findViewById(R.id.tvDesBoxCategory);
            tvTitleBox = itemView.findViewById(R.id.tvNameBoxCategory);
            superRecyclerView = itemView.findViewById(R.id.rcvCategory);
        }

    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Requires box 0 to have been bound; before that mItemTouchHelper is null and this throws
        // a NullPointerException.
        mItemTouchHelper.startDrag(viewHolder);
    }

    public interface OnClickItemCategory {
        /**
         * parentPosition is the box, childPosition the item inside that box's grid.
         */
        void onClickItem(int parentPosition, int childPosition, FollowChannel data);
    }
}
