/*
 * Crops a local image at a fixed aspect ratio. newInstance stores the path and ratio in arguments,
 * and onPrepareLayout loads the file into the CropImageView. A tap on the right header starts an
 * asynchronous crop; on completion the bitmap and the original file name go to the CropImageDone
 * listener, and the fragment pops itself.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.settingchannel;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

import java.io.File;

public class CropImageFragment extends BaseFragment implements CropImageView.OnCropImageCompleteListener {
    CropImageView cropImage;
    HeaderView mHeader;

    CropImageDone listener;
    String imagePath = "";
    String fileName = "";

    /**
     * Returns this so it can be chained after newInstance. The listener is a plain field and is
     * not saved in the arguments Bundle.
     */
    public CropImageFragment setListener(CropImageDone listener) {
        this.listener = listener;
        return this;
    }

    /**
     * width and height are the aspect ratio, not pixels: for example 6 and 1 for a banner, 1 and 1
     * for an avatar.
     */
    public static CropImageFragment newInstance(String imagePath, int width, int height) {
        CropImageFragment fragment = new CropImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("IMAGEPATH", imagePath);
        bundle.putInt("WIDTH", width);
        bundle.putInt("HEIGHT", height);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPrepareLayout() {
        imagePath = getArguments().getString("IMAGEPATH");
        int width = getArguments().getInt("WIDTH");
        int height = getArguments().getInt("HEIGHT");

        File imgFile = new File(imagePath);
        fileName = imgFile.getName();
        Uri imageUri = Uri.fromFile(imgFile);
        cropImage.setImageUriAsync(imageUri);

        // Any width other than 16 locks the crop window to width:height; with 16 the view's own
        // ratio setting is left as it is.
        if (width != 16) {
            cropImage.setAspectRatio(width, height);
        }
        cropImage.setOnCropImageCompleteListener(this);
        mHeader.setHeaderListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                ((HomeBoxActivity)getActivity()).onBackPressed();            }

            @Override
            public void onRightHeaderClick() {
                // The result arrives later in onCropImageComplete.
                cropImage.getCroppedImageAsync();
            }
        });
    }

    @Override
    public BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.crop_image;
    }


    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // Without a listener the crop result is dropped and the fragment stays open. The bitmap
        // may be null on failure, and the receiver has to handle that case.
        if (listener != null) {
            listener.cropImageResult(result.getBitmap(), fileName);
            ((HomeBoxActivity)getActivity()).onBackPressed();

        }
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    public interface CropImageDone  {
        void cropImageResult(Bitmap bitmap, String fileName);
    }
}
