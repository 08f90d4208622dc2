/*
 * Lets the user view and edit their channel. On layout it fetches the channel detail from the
 * server and fills in the name, description, avatar, banner and approval status. Tapping the
 * camera or avatar icon records which image is being replaced in whereToSet and partName, checks
 * the camera permission and offers camera or gallery. The chosen image then opens in
 * CropImageFragment at 6:1 or 1:1, and the crop comes back through cropImageResult and is uploaded
 * as a multipart request. A successful upload stores the new image URLs in PrefManager and posts a
 * ChannelEvent that this fragment receives itself, so it redraws from preferences.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.settingchannel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.StringUtils;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.event.ChannelEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.v2.ChannelDetail;
import com.jalrolix.myclip_laos.network.dto.v2.ChannelUploadResponse;
import com.jalrolix.myclip_laos.screen.account.upload.SelectImageActivity;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.chanel.settingchannel.editChannelDescription.EditChannelDescriptionFragment;
import com.jalrolix.myclip_laos.screen.v2.chanel.settingchannel.editchanneltitle.EditChannelTitleFragment;
import com.jalrolix.myclip_laos.screen.v2.dialog.VideoUploadTakeAvatarDialog;
import com.jalrolix.myclip_laos.v2.helper.FileUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelSettingFragment
        extends BaseFragment<ChannelSettingPresenter, HomeBoxActivity>
        implements ChannelSettingView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, CropImageFragment.CropImageDone {
    SimpleDraweeView mBanner;
    TextView mTitle;
    HeaderView mToolbar;
    ImageView mEditDescription;
    ImageView mEditTitle;
    SimpleDraweeView mUploadAvatar;
    ImageView mCamera;
    FrameLayout mLayoutBanner;

    TextView mDesc;
    ImageView mEditDescDataNull;
    View mProgressWait;
    TextView confirmStatusChannel;

    /**
     * Measured size of the banner container, read in the post() runnable of onPrepareLayout; only
     * the width is used afterwards to size the views.
     */
    private int bannerWidth;
    private int bannerHeight;

    /**
     * Current channel name and description. They start empty, and the server loader replaces a
     * null value with empty. They are passed to the edit screens and sent back unchanged as text
     * parts with every image upload.
     */
    private String mFullName = "";
    private String mDescription = "";

    // 0: banner, 1: avatar
    int whereToSet = 0;
    /**
     * Absolute path of the file the camera app writes into. It is set in fromCam and read again in
     * onActivityResult, so it must keep its value until the capture returns.
     */
    String pictureAvatarTempPath = "";
    String pathFile = "";
    /**
     * Multipart field name, either "file_banner" or "file_avatar", set in onClick. uploadFile
     * sends the image under this name, and the response handler uses it to choose which
     * ChannelEvent to post.
     */
    String partName;
    Uri capturedImageUri;
    String fileName;

    /**
     * The last two codes pair the startActivityForResult calls in takePicture with the checks in
     * onActivityResult; the first is passed to requestPermissions.
     */
    private static final int REQUEST_PERMISSIONS_CAMERA = 1;
    private static final int CAPTURE_IMAGE = 234;
    private static final int PICK_FROM_FILE = 345;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel_setting_v2;
    }

    @Override
    protected boolean shouldListenEventBus() {
        return true;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onPrepareLayout() {
        mToolbar.hideIconRight();
        mToolbar.setTitle(getString(R.string.setting_channel));
        mToolbar.setIconLeft(R.drawable.icon_back_header);

        // Back from the header restores the bottom bar before popping, so the previous screen
        // shows with it.
        mToolbar.setHeaderListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                ((HomeBoxActivity) getActivity()).showBottomBar();
                ((HomeBoxActivity) getActivity()).onBackPressed();
            }

            @Override
            public void onRightHeaderClick() {
            }
        });

        // The fetch runs asynchronously; the views keep their layout defaults until the response
        // arrives, and an error callback leaves them as they are.
        getChannelInformation();
        mEditDescription.setOnClickListener(this);
        mEditDescDataNull.setOnClickListener(this);
        mEditTitle.setOnClickListener(this);
        mUploadAvatar.setOnClickListener(this);
        mCamera.setOnClickListener(this);

        // Posted so it runs after layout, when the measured width is real. Example: a width of
        // 1080 gives a 1080x180 banner (6:1, the same ratio the banner crop uses) and a centred
        // 170x170 avatar.
        mLayoutBanner.post(new Runnable() {
            @Override
            public void run() {
                bannerWidth = mLayoutBanner.getMeasuredWidth();
                bannerHeight = mLayoutBanner.getMeasuredHeight();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bannerWidth, bannerWidth / 6);
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(bannerWidth / 6 - 10, bannerWidth / 6 - 10);
                params1.gravity = Gravity.CENTER;

                mLayoutBanner.setLayoutParams(params);
                mUploadAvatar.setLayoutParams(params1);
            }
        });
    }

    @Override
    public ChannelSettingPresenter onCreatePresenter() {
        return new ChannelSettingPresenterIplm(this);
    }

    @Override
    public void onClick(View view) {
        // With no network every click here is ignored.
        if (((HomeBoxActivity) getViewContext()).checkNoNetwork()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_camera_cover:
                // Banner path: 0 later selects the 6:1 crop, and partName labels the upload part.
                whereToSet = 0;
                partName = "file_banner";
                requestPermission();
                break;
            case R.id.img_edit_description:
            // Only one of these two icons is visible at a time, depending on whether the
            // description is empty; both open the same editor.
            case R.id.image_edit_desc:
                ((HomeBoxActivity) getActivity()).addChildFragment(EditChannelDescriptionFragment.newInstance(mFullName, mDescription));
                ((HomeBoxActivity) getViewContext()).showBottomBar();
                break;
            case R.id.img_edit_title:
                ((HomeBoxActivity) getActivity()).addChildFragment(EditChannelTitleFragment.newInstance(mFullName, mDescription));
                ((HomeBoxActivity) getViewContext()).showBottomBar();
                break;
            case R.id.img_avatar_sel:
                whereToSet = 1;
                partName = "file_avatar";
                requestPermission();
                break;
        }
    }

    public void takePicture() {
        VideoUploadTakeAvatarDialog dialog = new VideoUploadTakeAvatarDialog(getViewContext());
        dialog.setListener(new VideoUploadTakeAvatarDialog.GetAvatarListener() {
            @Override
            public void fromCam() {
                // Makes sure the MyClip folder exists on external storage before the temp file is
                // created inside it.
                File root = new File(Environment.getExternalStorageDirectory(), "/MyClip");
                if (!root.exists()) {
                    root.mkdir();
                }

                // The timestamp gives each capture a new file name, so an earlier capture is not
                // overwritten.
                pictureAvatarTempPath = Environment.getExternalStorageDirectory() + "/MyClip/avatar_temp_" + System.currentTimeMillis() + ".jpg";

                File destination = new File(pictureAvatarTempPath);

                // Leaves an empty file at the destination, recreating it if it already exists,
                // before the camera writes to it.
                if (!destination.exists()) {
                    try {
                        Log.d("ChannelSettingFragment", "destination exists");
                        destination.createNewFile();
                    } catch (IOException e) {
                        Logger.info(e);
                    }
                } else {
                    destination.delete();
                    try {
                        destination.createNewFile();
                    } catch (IOException e) {
                        Logger.info(e);
                    }
                }

                // FileProvider.getUriForFile throws unless a provider with this authority is
                // configured to cover the path.
                capturedImageUri = FileProvider.getUriForFile(getViewContext(), "com.jalrolix.myclip_laos.provider", destination);

                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // With EXTRA_OUTPUT the camera writes the full image to the file; onActivityResult
                // reads pictureAvatarTempPath and ignores the returned intent for this case.
                i.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);

                startActivityForResult(i, CAPTURE_IMAGE);
            }

            @Override
            public void fromGal() {
                // SelectImageActivity is expected to return the chosen file as the "path" string
                // extra that onActivityResult reads.
                Intent intent = new Intent(getViewContext(), SelectImageActivity.class);
                startActivityForResult(intent, PICK_FROM_FILE);
                getViewContext().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
            }
        }).show();
    }

    public void requestPermission() {
        // Below Android M the permission is granted at install time, so the picker opens straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getViewContext(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // The rationale check is false on the first request, so the system dialog appears.
                // After a plain denial it is true, and a Snackbar offers to open the app's
                // settings page instead. In neither branch does this method open the picker
                // itself.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(getViewContext(),
                            new String[]{Manifest.permission.CAMERA},
                            REQUEST_PERMISSIONS_CAMERA);
                } else {
                    Snackbar.make(getViewContext().findViewById(android.R.id.content),
                            getResources().getString(R.string.permisson_explain_camera),
                            Snackbar.LENGTH_INDEFINITE).setAction(getResources().getString(R.string.msg_ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package",
                                    getViewContext().getPackageName(), null);
                            intent.setData(uri);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            // Opens settings in its own task, kept out of history and recents.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            startActivity(intent);
                        }
                    }).show();
                }
            } else {
                takePicture();
            }
        } else {
            takePicture();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed results do nothing. For both sources whereToSet chooses the crop
        // ratio: 6:1 for the banner and 1:1 for the avatar.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAPTURE_IMAGE) {
                switch (whereToSet) {
                    case 0:
                        ((HomeBoxActivity) getViewContext())
                                .addChildTopFragment(CropImageFragment
                                        .newInstance(pictureAvatarTempPath, 6, 1)
                                        .setListener(this));
                        break;
                    case 1:
                        ((HomeBoxActivity) getViewContext())
                                .addChildTopFragment(CropImageFragment
                                        .newInstance(pictureAvatarTempPath, 1, 1).setListener(this));
                        break;
                    default:
                        break;
                }
            }
            if (requestCode == PICK_FROM_FILE) {
                // Relies on the result intent carrying the "path" extra.
                pathFile = intent.getStringExtra("path");

                switch (whereToSet) {
                    case 0:
                        ((HomeBoxActivity) getViewContext())
                                .addChildTopFragment(CropImageFragment
                                        .newInstance(pathFile, 6, 1).setListener(this));
                        break;
                    case 1:
                        ((HomeBoxActivity) getViewContext())
                                .addChildTopFragment(CropImageFragment
                                        .newInstance(pathFile, 1, 1).setListener(this));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Redraws one image from the URL stored in PrefManager; called after an upload has updated
     * preferences.
     */
    private void initData(boolean isAvatar) {
        if (isAvatar) {
            String path = PrefManager.getAvatarImage(getViewContext());
            mUploadAvatar.setImageURI(Uri.parse(path));
        } else {
            String path = PrefManager.getCoverImage(getViewContext());
            mBanner.setImageURI(path);
        }
    }

    /**
     * Reloads name, description and both images from PrefManager, so it shows whatever preferences
     * currently hold rather than refetching from the server.
     */
    void getData() {
        String descrip = PrefManager.getDescription(getViewContext());
        mDescription = descrip;
        mDesc.setText(descrip);
        String fullname = PrefManager.getFullName(getViewContext());
        mFullName = fullname;
        mTitle.setText(fullname);

        String avatar = PrefManager.getAvatarImage(getViewContext());
        // The avatar gets a parsed Uri and the banner a string; SimpleDraweeView accepts either
        // form.
        mUploadAvatar.setImageURI(Uri.parse(avatar));

        String banner = PrefManager.getCoverImage(getViewContext());
        mBanner.setImageURI(banner);
        mTitle.setText(mFullName);

        // An empty description shows the alternate edit icon in place of the normal one.
        if (StringUtils.isEmpty(mDescription)) {
            mEditDescDataNull.setVisibility(View.VISIBLE);
            mEditDescription.setVisibility(View.GONE);
        } else {
            mEditDescDataNull.setVisibility(View.GONE);
            mEditDescription.setVisibility(View.VISIBLE);
        }
        mDesc.setText(mDescription);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Runs on the main thread because every branch touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChannelEvent event) {
        switch (event.getAction()) {
            case EDIT_NAME:
            case EDIT_DESC:
                getData();
                break;
            case EDIT_AVATAR:
                initData(true);
                break;
            case EDIT_BANNER:
                initData(false);
                break;
        }
    }

    @Override
    public void cropImageResult(Bitmap bitmap, String fileName) {
        // A failed crop yields a null bitmap: the user sees a toast and nothing is uploaded.
        if (bitmap == null) {
            Toast.makeText(getViewContext(), getResources().getString(R.string.msg_crop_image_err), Toast.LENGTH_LONG).show();
        } else {
            String path = "";
            // FileUtils.storeImage decides the saved path; the crop's fileName argument is not
            // used here.
            path = FileUtils.storeImage(bitmap, "img");
            uploadFile(path);

        }
    }

    @Override
    public void loadTitile() {

    }

    public void uploadFile(String path) {
        // The activity-level progress indicator is hidden again in both onError and onResponse.
        getViewContext().showProgress();
        File file = new File(path);
        MediaType mediaTypeImage = MediaType.parse("image/*");
        MediaType txt = MediaType.parse("text/plain");
        RequestBody requestBody = RequestBody.create(mediaTypeImage, file);
        String header = PrefManager.getHeader(getViewContext());
        // The part name decides whether the server treats the file as banner or avatar; name and
        // description are sent alongside it.
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData(partName, file.getName(), requestBody);
        RequestBody nameVideo = RequestBody.create(txt, mFullName);
        RequestBody desc = RequestBody.create(txt, mDescription);

        ServiceBuilder.getServiceUpLoadFile().updateAvatarChannel(header, LanguageUltil.getCurrentLanguage(getViewContext()), multipartBody, nameVideo, desc).enqueue(new BaseCallback<ChannelUploadResponse>() {
            @Override
            public void onError(String code, String message) {
                getViewContext().hideProgress();
                Toast.makeText(getViewContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(ChannelUploadResponse response) {
                getViewContext().hideProgress();
                // A null response only hides the progress indicator.
                if (response != null) {
                    // Both image URLs are saved from the response even though only one changed, so
                    // the preferences match the server's channel record.
                    PrefManager.updateCoverImage(getViewContext(), response.getChannel().getCoverImage());
                    PrefManager.updateAvatarImage(getViewContext(), response.getChannel().getAvatarImage());
                    // The event tells onEvent which single image to redraw.
                    if ("file_avatar".equals(partName)) {
                        EventBus.getDefault().post(new ChannelEvent(ChannelEvent.Action.EDIT_AVATAR));
                    } else {
                        EventBus.getDefault().post(new ChannelEvent(ChannelEvent.Action.EDIT_BANNER));
                    }
                }
            }

        });
    }

    public void getChannelInformation() {
        String header = PrefManager.getHeader(getViewContext());
        int userId = PrefManager.getUserId(getViewContext());

        ServiceBuilder.getService().getChannelInformation(header, LanguageUltil.getCurrentLanguage(getViewContext()), userId, "Android", "1.4")
                .enqueue(new BaseCallback<ChannelDetail>() {
                    @Override
                    public void onResponse(ChannelDetail response) {
                        getInformationChannelSuccess(response);
                    }

                    @Override
                    public void onError(String code, String message) {

                    }
                });


    }

    public void getInformationChannelSuccess(ChannelDetail channelDetail) {
        // Status 0 shows the waiting text, 1 shows approved, and any other value shows the refusal
        // text followed by the server's reason.
        if (channelDetail.getmDetail().getStatus() == 0) {
            confirmStatusChannel.setText(getResources().getString(R.string.waiting_for_approval));
        } else if (channelDetail.getmDetail().getStatus() == 1) {
            confirmStatusChannel.setText(getResources().getString(R.string.approved));
        } else {
            confirmStatusChannel.setText(getResources().getString(R.string.refuse_because_of) + " " + channelDetail.getmDetail().getReason());

        }
        // A null description or name becomes empty, so mDescription and mFullName never hold null
        // after a load.
        if (channelDetail.getmDetail().getDescription() != null) {
            mDescription = channelDetail.getmDetail().getDescription();
        } else {
            mDescription = "";
        }

        mDesc.setText(mDescription);
        if (channelDetail.getmDetail().getName() != null) {
            mFullName = channelDetail.getmDetail().getName();
        } else {
            mFullName = "";
        }
        mTitle.setText(mFullName);
        String avatar = channelDetail.getmDetail().getAvatarImage();
        mUploadAvatar.setImageURI(avatar);

        String banner = channelDetail.getmDetail().getCoverImage();
        mBanner.setImageURI(banner);
        mTitle.setText(mFullName);

        if (StringUtils.isEmpty(mDescription)) {
            mEditDescDataNull.setVisibility(View.VISIBLE);
            mEditDescription.setVisibility(View.GONE);
        } else {
            mEditDescDataNull.setVisibility(View.GONE);
            mEditDescription.setVisibility(View.VISIBLE);
        }
        mDesc.setText(mDescription);
    }

}
