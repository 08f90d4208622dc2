/*
 * Backs the screen listing the user's own videos. It loads a page of those videos, deletes one,
 * and sends a rejection report with an optional image. Each action is an asynchronous service call
 * that carries the stored header and the current language. Each callback reports back to the view:
 * list data with the clear flag and offset, the adapter position of a deleted item, or progress
 * and success signals. Errors either hide progress or show the server message as a toast.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.your_video;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.LoggingUtils;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.logging.LogNomalParameters;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.v2.helper.FileUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The type Your video presenter.
 */
public class YourVideoPresenterImpl extends BasePresenterImpl<YourVideoView> implements YourVideoPresenter {

    /**
     * Instantiates a new Your video presenter.
     *
     * @param view the view
     */
    public YourVideoPresenterImpl(YourVideoView view) {
        super(view);
    }

    @Override
    public void getMyVideo(String region, int offset, int page, boolean isClear) {
        // When offline, the view is asked to show retry and no request is made.
        if(!NetworkUtils.isOnline(getViewContext())){
            mView.showRetry();
            return;
        }
        ServiceBuilder.getService().getMoreContentV2(PrefManager.getHeader(getViewContext()), LanguageUltil.getCurrentLanguage(getViewContext()), region, offset, page).enqueue(new BaseCallback<Box>() {
            @Override
            public void onAuthenError() {
                super.onAuthenError();
            }

            @Override
            public void onError(String code, String message) {
                // On failure only the progress indicator is hidden, so the current list stays as
                // it was.
                mView.hideProgress();
            }

            @Override
            public void onResponse(Box response) {
                // A null response or null contents leaves the view untouched and logs nothing.
                if (response != null && response.getContents() != null) {
                    // isClear and offset are handed to the view unchanged, so the view alone
                    // decides between replacing and appending.
                    mView.setYourVideoData(response.getContents(), isClear, offset);

                    LogNomalParameters logNomalParameters = new LogNomalParameters();
                    if (response!=null && response.getContents()!=null){
                        // The video count is sent as text, e.g. 10 items become "10".
                        logNomalParameters.setNoVideos(response.getContents().size()+"");
                    }
                    // Analytics go through the HomeBoxActivity instance, so that activity must
                    // exist when this callback runs.
                    LoggingUtils.viewMyVideos(getViewContext(), HomeBoxActivity.getInstance().getCountly(), logNomalParameters);

                }
            }
        });
    }

    @Override
    public void deleteMyVideo(String id, final int positionAdapter) {
        // positionAdapter is captured for the success callback, which tells the view which row to
        // remove.
        ServiceBuilder.getService().deleteMyVideo(PrefManager.getHeader(getViewContext()),
                LanguageUltil.getCurrentLanguage(getViewContext()), id).enqueue(new BaseCallback<JsonElement>() {

            @Override
            public void onError(String code, String message) {
                Toast.makeText(getViewContext(), message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(JsonElement response) {
                mView.onDeleteVideoSuccess(positionAdapter);

            }
        });
    }

    @Override
    public void sendFeedbackReject(String contentId, String description, String path) {
        // Progress is shown before the body is built, and both callback paths hide it again.
        getView().showProgress();
        String header = PrefManager.getHeader(getViewContext());
        MediaType type = MediaType.parse("image/*");
        MediaType text = MediaType.parse("text/plain");

        // The content id and description go as plain-text multipart parts.
        RequestBody typeId = RequestBody.create(text, contentId);
        RequestBody descriptionBody = RequestBody.create(text, description);

        // body stays null when path is null, so the report is sent without an image.
        MultipartBody.Part body = null;
        if (path != null) {
            String nameImg = "feedback_file";
            Bitmap bmp = BitmapFactory.decodeFile(path);
            // The image is scaled to a fixed width of 512 with its aspect ratio kept. For example,
            // 1024x768 gives a scale of 0.5 and a height of 384, while 256x300 is enlarged to
            // 512x600.
            double mScale = 512.0 / bmp.getWidth();
            int mHeight = (int) (bmp.getHeight() * mScale);
            bmp = Bitmap.createScaledBitmap(bmp, 512, mHeight, true);
            // The scaled bitmap is written to storage, and the returned path is the file that gets
            // uploaded.
            String img = FileUtils.storeImage(bmp, nameImg);
            final RequestBody requestFile = RequestBody.create(type, new File(img));
            // The image is sent under the form field "feedback_file" with the file name
            // "feedback_file.png".
            body = MultipartBody.Part.createFormData(nameImg, nameImg + ".png", requestFile);
        }

        ServiceBuilder.getService()
                .sendFeedbackRejectVideo(header, LanguageUltil.getCurrentLanguage(getViewContext()), typeId, descriptionBody, body)
                .enqueue(new BaseCallback<Object>() {
                    @Override
                    public void onError(String code, String message) {
                        getView().hideProgress();
                        Toast.makeText(getViewContext(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Object response) {
                        // On success the view gets, in order: progress hidden, a confirmation
                        // toast, then the success callback.
                        getView().hideProgress();
                        Toast.makeText(getViewContext(), getViewContext().getString(R.string.msg_send_report_successful), Toast.LENGTH_SHORT).show();
                        getView().onSendFeedBackSuccess();
                    }
                });

    }
}
