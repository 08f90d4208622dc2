/*
 * Shows gallery images as a grid of square cells and loads each one from its file path with Glide.
 * The adapter reads the list the activity passes in and keeps no copy. The grid changes only when
 * the activity updates that list in place and calls a notify method.
 */
package com.jalrolix.myclip_laos.screen.account.upload;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalrolix.myclip_laos.App;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.view.SquareImageView;

import java.util.ArrayList;

public class SelecteImageAdapter extends RecyclerView.Adapter<SelecteImageAdapter.ViewHolder> {
    private ArrayList<ImageModel> listImages;
    private Activity activity;

    public SelecteImageAdapter(Activity activity, ArrayList<ImageModel> listImages) {
        this.activity = activity;
        this.listImages = listImages;

    }

    @Override
    public SelecteImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelecteImageAdapter.ViewHolder holder, int position) {
        // Any failure while binding is logged and swallowed, so one bad entry does not stop the
        // grid from binding the rest.
        try {
            ImageModel imageModel = listImages.get(position);
            // Center-crops to fill the square cell and shows the placeholder color both while
            // loading and when loading fails; dontAnimate skips the transition.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.image_placeholder)
                    .error(R.color.image_placeholder)
                    .dontAnimate();

            // Loads through the application instance rather than the activity, so requests follow
            // the application's lifecycle instead of this screen's.
            Glide.with(App.getInstance())
                    .load(imageModel.getPath())
                    .apply(options)
                    .into(holder.image);
        } catch (Exception e) {
            Logger.info(e);
        }
    }

    @Override
    public int getItemCount() {
        return listImages.size();

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        public SquareImageView image;
        public View mRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mRoot = itemView;
        }
    }
}
