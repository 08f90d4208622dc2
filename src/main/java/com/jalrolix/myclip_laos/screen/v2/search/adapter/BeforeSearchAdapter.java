/*
 * Lists keywords in a RecyclerView, each row showing its keyword with a timer icon when the item
 * is saved or a search icon when it is not. A row tap passes the shown text to addKeySearch and
 * then the keyword to search. The add key icon passes the text to addKey only. Both taps go
 * through the OnItemClick given to the three-argument constructor, and both check
 * HomeBoxActivity's network status first.
 */
package com.jalrolix.myclip_laos.screen.v2.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseActivity;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.search.ItemBeforeSearch;

import java.util.ArrayList;
import java.util.List;

public class BeforeSearchAdapter extends RecyclerView.Adapter<BeforeSearchAdapter.ViewHolder> {
    /**
     * Replaced by the constructor's list, so the adapter reads the caller's list object, and the
     * caller's changes show after a notify call.
     */
    private List<ItemBeforeSearch> list=new ArrayList<>();

    private Context mConText;
    private OnItemClick mOnItemClick;

    public BeforeSearchAdapter(List<ItemBeforeSearch> list, Context context, OnItemClick onItemClick) {
        this.list = list;
        mConText = context;
        this.mOnItemClick = onItemClick;
    }

    /**
     * Two-argument form: the activity becomes the context and no OnItemClick is kept.
     */
    public BeforeSearchAdapter(List<ItemBeforeSearch> list, BaseActivity activity) {
        this.list = list;
        this.mConText = activity;
    }

    @Override
    public BeforeSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mConText).inflate(R.layout.item_suggestion_v2, parent, false);
        return new BeforeSearchAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BeforeSearchAdapter.ViewHolder holder, int position) {
        ItemBeforeSearch item = list.get(position);
        holder.mNameTv.setText(item.getKeyword());
        // Both icons are set on every bind because a recycled holder keeps the visibility left by
        // its previous row.
        if(item.isSave()){
            holder.mIconTimer.setVisibility(View.VISIBLE);
            holder.mIconSearch.setVisibility(View.GONE);
        }else {
            holder.mIconTimer.setVisibility(View.GONE);
            holder.mIconSearch.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context is cast to HomeBoxActivity, so this adapter must be built with that
                // activity. With no network, or with no callback, the tap does nothing.
                if(mOnItemClick == null || ((HomeBoxActivity)mConText).checkNoNetwork()){
                    return;
                }
                // The shown text is the keyword set above, so both calls get the same string, with
                // addKeySearch called first.
                mOnItemClick.addKeySearch(holder.mNameTv.getText().toString());
                mOnItemClick.search(item.getKeyword());

            }
        });
        holder.mAddKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClick == null || ((HomeBoxActivity)mConText).checkNoNetwork()){
                    return;
                }
                // Only hands over the keyword; no search runs from this icon.
                mOnItemClick.addKey(holder.mNameTv.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View mRoot;
        TextView mNameTv;
        ImageView mIconTimer;
        ImageView mIconSearch;
        ImageView mAddKey;

        public ViewHolder(View v) {
            super(v);
            mRoot = v;
            mNameTv = v.findViewById(R.id.item_suggestion_tv);
            mIconTimer = v.findViewById(R.id.item_suggestion_timer_icon);
            mIconSearch = v.findViewById(R.id.item_suggestion_search_icon);
            mAddKey = v.findViewById(R.id.add_key_iv);
        }
    }

    /**
     * Each callback receives the row's keyword as text; the adapter itself neither searches nor
     * stores anything.
     */
    public interface OnItemClick {

        void search(String keyword);
        void addKey(String key);
        void addKeySearch(String key);
    }
}
