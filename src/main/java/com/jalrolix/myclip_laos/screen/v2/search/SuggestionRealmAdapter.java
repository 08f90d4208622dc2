/*
 * Shows saved search keywords from a Realm query in a RecyclerView, one row per result. Rows
 * report taps through OnItemClick: tapping a row passes its position to loadSearch, and tapping
 * its add icon passes the row's displayed keyword to addKey. When no results were given,
 * getItemCount returns zero and no rows are bound.
 */
package com.jalrolix.myclip_laos.screen.v2.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.network.dto.v2.SearchResponseRealm;

import io.realm.RealmResults;

public class SuggestionRealmAdapter extends RecyclerView.Adapter<SuggestionRealmAdapter.ViewHolder> {
    private RealmResults<SearchResponseRealm> mListSearchResult = null;
    private Context mContext;
    private OnItemClick mOnItemClick;

    public SuggestionRealmAdapter(Context context, RealmResults<SearchResponseRealm> listSearchResponse, OnItemClick onItemClick) {
        this.mListSearchResult = listSearchResponse;
        this.mContext = context;
        this.mOnItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_suggestion_v2, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        Log.e("count",""+mListSearchResult.size());
        final SearchResponseRealm object = getItem(i);
        viewHolder.mNameTv.setText(object.getKeyword());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when the row was bound, not the keyword; the
                // listener can map it back through getItem.
                mOnItemClick.loadSearch(i);
            }
        });
        viewHolder.mAddKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the keyword from the row's text view rather than from the Realm object.
                mOnItemClick.addKey(viewHolder.mNameTv.getText().toString());
            }
        });
    }

    public SearchResponseRealm getItem(int position) {
        // Positions come from the RecyclerView, which stays within getItemCount, so this indexes
        // only existing results.
        return mListSearchResult.get(position);
    }


    @Override
    public int getItemCount() {
        // A null results list yields zero rows, so onBindViewHolder is not reached with it.
        return mListSearchResult == null ? 0 : mListSearchResult.size();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mNameTv;
        ImageView mAddKey;
        View mRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            mRoot = itemView;
            mNameTv = (TextView) itemView.findViewById(R.id.item_suggestion_tv);
            mAddKey = (ImageView) itemView.findViewById(R.id.add_key_iv);
        }
    }

    public interface OnItemClick {
        void loadSearch(int i);
        void addKey(String keyword);

    }

}
