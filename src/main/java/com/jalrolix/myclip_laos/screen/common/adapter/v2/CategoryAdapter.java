/*
 * Shows categories as rows with an icon and a name, giving event categories a highlight text color
 * and a GIF-capable image loader. The caller's list is kept by reference, and a null list counts
 * as empty. Tapping the icon either hands the content to an optional OnItemClick listener or, when
 * none was given, opens a BundleFragment for that category in HomeBoxActivity.
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.util.ImageUtils;
import com.jalrolix.myclip_laos.common.view.CTextView;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.bundle.BundleFragment;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {


    private Context mContext;
    private List<Content> mContents;

    /**
     * Null after the first two constructors, so taps then fall through to the fragment navigation.
     */
    private OnItemClick onItemClickListenner;

    public interface OnItemClick {
        void onItemClick(Content content);
    }

    public CategoryAdapter(List<Content> cates, Context context) {
        this.mContents = cates;
        this.mContext = context;

    }
    public CategoryAdapter(Context context, List<Content> cates, boolean isShowPopular) {
        this.mContents = cates;
        this.mContext = context;

    }

    public CategoryAdapter(Context context, List<Content> cates, OnItemClick onItemClick) {
        this.mContents = cates;
        this.mContext = context;
        this.onItemClickListenner = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final Content content = mContents.get(i);
        // A null entry leaves the recycled row showing whatever it held before.
        if (content == null) return;
        // Only a getIsEvent value of 1 marks an event; any other value, including 0, takes the
        // plain branch with black text.
        if (content.getIsEvent() == 1) {
            viewHolder.mCateName.setTextColor(mContext.getResources().getColor(R.color.color_event_active));
            ImageUtils.loadImageGif(mContext, content.getAvatarImage(), viewHolder.mCircleImageView, true);
        } else {
            // Both branches set the color and the image, so a recycled row never keeps an event
            // look from a previous item.
            viewHolder.mCateName.setTextColor(mContext.getResources().getColor(R.color.black));
            ImageUtils.loadImageCategory(mContext, content.getAvatarImage(), viewHolder.mCircleImageView, true);
        }
        viewHolder.mCateName.setText(content.getName());

        viewHolder.mCircleImageView.setVisibility(View.VISIBLE);
        // Only the icon is clickable, not the whole row. The bundle id is "video_of_category_"
        // plus the content id, e.g. id 42 gives "video_of_category_42". The context must be a
        // HomeBoxActivity unless an item click listener was given.
        viewHolder.mCircleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A supplied listener replaces the navigation entirely; the early return keeps
                // both from running.
                if (onItemClickListenner != null) {
                    onItemClickListenner.onItemClick(content);
                    return;
                }
                ((HomeBoxActivity) mContext).addChildFragment(BundleFragment.newInstance("video_of_category_" + content.getId(), content.getName(), "DetailCategory"));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never asked to read it.
        return mContents == null ? 0 : mContents.size();
    }

    /**
     * The fields are bound through CategoryAdapter$ViewHolder_ViewBinding when the holder is
     * built.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mCircleImageView;

        CTextView mCateName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
