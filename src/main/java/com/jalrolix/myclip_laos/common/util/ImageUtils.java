package com.jalrolix.myclip_laos.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jalrolix.myclip_laos.R;

/**
 * Glide-based image loading. Every method quietly does nothing for a null context or image view,
 * or for an activity that is already finishing (Glide refuses to load for a destroyed one).
 */
public class ImageUtils {

    private static RequestManager glide(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        return Glide.with(context);
    }

    private static RequestOptions placeholder(boolean usePlaceholder) {
        return usePlaceholder
                ? new RequestOptions().placeholder(R.drawable.place_holder_medium).error(R.drawable.place_holder_medium)
                : new RequestOptions();
    }

    /**
     * With usePlaceholder the default medium placeholder shows while loading and on failure.
     */
    public static void loadImage(Context context, String url, ImageView imageView, boolean usePlaceholder) {
        RequestManager glide = glide(context);
        if (glide == null || imageView == null) return;
        glide.load(url).apply(placeholder(usePlaceholder)).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes) {
        loadImage(context, url, imageView, placeholderRes, placeholderRes);
    }

    /**
     * A resource id of 0 means "none" for either drawable.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes, int errorRes) {
        RequestManager glide = glide(context);
        if (glide == null || imageView == null) return;
        RequestOptions options = new RequestOptions();
        if (placeholderRes != 0) options = options.placeholder(placeholderRes);
        if (errorRes != 0) options = options.error(errorRes);
        glide.load(url).apply(options).into(imageView);
    }

    /**
     * Loads image bytes kept on the device (the cover saved with an offline video).
     */
    public static void loadImage(Context context, byte[] image, ImageView imageView, int placeholderRes) {
        RequestManager glide = glide(context);
        if (glide == null || imageView == null) return;
        glide.load(image).apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes)).into(imageView);
    }

    public static void loadImageCategory(Context context, String url, ImageView imageView, boolean usePlaceholder) {
        loadImage(context, url, imageView, usePlaceholder);
    }

    /**
     * Loads an animated GIF (event categories).
     */
    public static void loadImageGif(Context context, String url, ImageView imageView, boolean usePlaceholder) {
        RequestManager glide = glide(context);
        if (glide == null || imageView == null) return;
        glide.asGif().load(url).apply(placeholder(usePlaceholder)).into(imageView);
    }

    /**
     * Loads the animated preview; if it fails, the still image fallbackUrl is loaded instead.
     */
    public static void loadImageWebP(Context context, String url, ImageView imageView, int placeholderRes, String fallbackUrl) {
        RequestManager glide = glide(context);
        if (glide == null || imageView == null) return;
        RequestOptions options = new RequestOptions().placeholder(placeholderRes);
        glide.load(url).apply(options)
                .error(glide.load(fallbackUrl).apply(new RequestOptions().error(placeholderRes)))
                .into(imageView);
    }

    /**
     * Loads the event image and shows the title once the image has either loaded or failed, so the
     * text never appears over an empty popup.
     */
    public static void loadImageEvent(Context context, String url, ImageView imageView, final TextView titleView, final String title) {
        RequestManager glide = glide(context);
        if (glide == null || imageView == null) return;
        glide.load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                setTitle(titleView, title);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                setTitle(titleView, title);
                return false;
            }
        }).into(imageView);
    }

    private static void setTitle(TextView titleView, String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public static void pauseLoad(Context context) {
        RequestManager glide = glide(context);
        if (glide != null) glide.pauseRequests();
    }

    public static void resumeLoad(Context context) {
        RequestManager glide = glide(context);
        if (glide != null) glide.resumeRequests();
    }
}
