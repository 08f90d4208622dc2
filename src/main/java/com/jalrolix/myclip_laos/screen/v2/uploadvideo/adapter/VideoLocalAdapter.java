/*
 * Shows local videos as a grid of square thumbnails in a RecyclerView, each with its duration
 * label, and passes the tapped video's path to a listener. The caller supplies two parallel lists
 * holding durations and paths at matching positions, and the item count comes from the path list.
 * Call setWidthImage before items are bound, because until then the width is 0 and cells get zero
 * size. setListener may be left unset, in which case taps do nothing.
 */
package com.jalrolix.myclip_laos.screen.v2.uploadvideo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalrolix.myclip_laos.App;
import com.jalrolix.myclip_laos.R;

import java.util.ArrayList;

public class VideoLocalAdapter extends RecyclerView.Adapter<VideoLocalAdapter.VideoLocalHolder> {
    public static final int PADDING_IMAGE = 5;
    /**
     * Side length in pixels of each square cell. It stays 0 until setWidthImage is called.
     */
    int widthImage;
    private OnVideoLocalClick listener;

    public class VideoLocalHolder extends RecyclerView.ViewHolder {

        FrameLayout mContainer;

        ImageView mImage;
        TextView mTime;


        public VideoLocalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    Context context;
    /**
     * Duration labels, read at the same position as listPath. It must be at least as long as
     * listPath, or get(position) throws while binding.
     */
    ArrayList<String> listTime;
    ArrayList<String> listPath;

    public VideoLocalAdapter(Context context, ArrayList<String> listTime, ArrayList<String> listPath) {
        this.context = context;
        this.listTime = listTime;
        this.listPath = listPath;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public VideoLocalAdapter setWidthImage(int widthImage) {
        this.widthImage = widthImage;
        return this;
    }

    public void setListener(OnVideoLocalClick listener) {
        this.listener = listener;
    }

    @Override
    public VideoLocalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_holder_upload_video, parent, false);
        return new VideoLocalHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoLocalHolder holder, int position) {
        // A final copy lets the click listener below use the position; it holds the position at
        // bind time.
        final int posision = position;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthImage, widthImage);
        // Margins apply to left and top only, so with widthImage 200 each cell takes 205 by 205.
        params.setMargins(PADDING_IMAGE, PADDING_IMAGE, 0, 0);
        holder.mContainer.setLayoutParams(params);
        // Glide is given the application instance rather than context, so the load is not tied to
        // an activity lifecycle. The placeholder colour shows while loading and on failure.
        Glide.with(App.getInstance()).load(listPath.get(position))
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.image_placeholder)
                        .error(R.color.image_placeholder)
                        .dontAnimate()
                )
                .into(holder.mImage);
        holder.mTime.setText(listTime.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemVideoLocalClick(listPath.get(posision));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows listPath only, and a null list gives 0.
        return listPath == null ? 0 : listPath.size();
    }

    /**
     * Empties the caller's lists in place, since the adapter holds the same references. No change
     * notification is sent here.
     */
    public void clear() {
        if (listPath != null) {
            listPath.clear();
        }
        if (listTime != null) {
            listTime.clear();
        }
    }


    public interface OnVideoLocalClick {
        void onItemVideoLocalClick(String path);
    }
}
