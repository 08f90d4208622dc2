/*
 * Flattens the contents of every non-null box into one list of name entries and shows each name in
 * an item_suggestion_v2 row. The entry list and its count mSize are rebuilt together by
 * buildItems, which the constructor runs, and which setData runs before notifying. A row tap calls
 * addKey with the shown name and then search with it; the add key icon calls addKey only. The
 * callback is used without a null check, so a non-null OnItemClick is expected.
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
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.network.dto.v2.Content;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapterv2 extends RecyclerView.Adapter<SuggestionAdapterv2.ViewHolder> {
    private List<SuggestionItem> mSuggestionItems;
    /**
     * Cached entry count that getItemCount returns; set at the end of buildItems.
     */
    private int mSize;
    private Context mContext;
    private OnItemClick mOnItemClick;
    private List<Box> mBoxs = new ArrayList<>();

    public SuggestionAdapterv2(Context mContext, List<Box> boxs, OnItemClick onItemClick) {
        mSuggestionItems = new ArrayList<>();
        this.mBoxs = boxs;
        this.mContext = mContext;
        buildItems(boxs);
        mOnItemClick = onItemClick;
    }

    /**
     * Example: boxes A with 2 contents, null, and B with 3 give 5 entries, A's two first and then
     * B's in order.
     */
    private void buildItems(List<Box> boxs) {
        mSuggestionItems = new ArrayList<>();
        if (boxs == null) {
            return;
        }
        for (Box box : boxs) {
            if (box == null || box.getContents() == null) {
                continue;
            }
            for (Content content : box.getContents()) {

                // Each entry keeps its box type and content along with the name; only the name is
                // shown.
                SuggestionItem item = new SuggestionItem(box.getType(), content.getName(), content);
                mSuggestionItems.add(item);
            }
        }
        mSize = mSuggestionItems.size();
    }

    @Override
    public SuggestionAdapterv2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_suggestion_v2, parent, false);
        return new SuggestionAdapterv2.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(SuggestionAdapterv2.ViewHolder holder, int position) {
        SuggestionItem item = getItem(position);
        holder.mNameTv.setText(item.mName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the shown text to addKey before searching with the entry's name; both are
                // the same string set just above.
                mOnItemClick.addKey(holder.mNameTv.getText().toString());
                mOnItemClick.search(item.mName);
            }
        });
        holder.mAddKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClick.addKey(holder.mNameTv.getText().toString());
            }
        });
    }

    public SuggestionItem getItem(int index) {
        return mSuggestionItems.get(index);
    }

    @Override
    public int getItemCount() {
        return mSize;
    }

    /**
     * Rebuilds every entry from the new box list and redraws all rows.
     */
    public void setData(List<Box> boxs) {
        buildItems(boxs);
        notifyDataSetChanged();
    }

    public interface OnItemClick {

        void search(String keyword);

        void addKey(String key);
    }

    /**
     * One shown suggestion: the box type it came from, the content's name and the content itself.
     */
    private class SuggestionItem {
        Box.Type mBoxType;
        String mName;
        Content mContent;

        public SuggestionItem(Box.Type boxType, String name, Content content) {
            mName = name;
            mContent = content;
            mBoxType = boxType;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View mRoot;
        TextView mNameTv;
        ImageView mIconTimer;
        ImageView mAddKey;

        public ViewHolder(View v) {
            super(v);
            mRoot = v;
            mNameTv = v.findViewById(R.id.item_suggestion_tv);
            mIconTimer = v.findViewById(R.id.item_suggestion_timer_icon);
            mAddKey = v.findViewById(R.id.add_key_iv);
        }
    }
}
