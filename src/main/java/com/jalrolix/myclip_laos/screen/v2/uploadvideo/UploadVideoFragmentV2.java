/*
 * Lets the user describe a picked or recorded video before it is uploaded. The video path and a
 * record flag come in as arguments; loadVideoData fills the title from today's date or the file
 * name, reads the duration, and saves an early frame as the default cover image. The user can swap
 * that cover by camera or gallery, choose public or private through a dialog, and watch live
 * character counts on title and description. The right header button checks the cover size and the
 * title, then hands an ObjectUploadingRealm to HomeBoxActivity. The left header button or a back
 * event returns to TrimmerFragment with the same path. mVideoAvatarPath is the shared cover path:
 * loadVideoData and onActivityResult write it, and submit reads it.
 */
package com.jalrolix.myclip_laos.screen.v2.uploadvideo;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import com.jalrolix.myclip_laos.App;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.TimeUtils;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.event.BackPressEvent;
import com.jalrolix.myclip_laos.event.KeyboardEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.screen.account.upload.SelectImageActivity;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.dialog.VideoUploadDialog;
import com.jalrolix.myclip_laos.screen.v2.dialog.VideoUploadTakeAvatarDialog;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.your_video.ObjectUploadingRealm;
import com.jalrolix.myclip_laos.v2.helper.FileUtils;
import com.jalrolix.myclip_laos.v2.helper.FirebaseUtils;

import java.io.File;
import java.io.IOException;

import org.apache.commons.lang.StringEscapeUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own listener for the upload-mode dialog (onStatusChange), the header buttons and the
 * security provider installer, so those callbacks all land on this instance's state.
 */
public class UploadVideoFragmentV2 extends BaseFragment<BasePresenter, HomeBoxActivity>
        implements VideoUploadDialog.OnOptionStatusUploadClick, HeaderView.OnHeaderClickListener,
        ProviderInstaller.ProviderInstallListener {

    /**
     * Argument key written by newInstance and read by onPrepareLayout; the two must use the same
     * constant or the path arrives as null.
     */
    private static final String UPLOAD_VIDEO_FRAGMENT_RECEIVE_VIDEO_PATH = "uploadVideoPath";

    private static final String UPLOAD_VIDEO_FRAGMENT_RECEIVE_RECORD_MODE = "uploadRecordMode";
    /**
     * Request codes passed to startActivityForResult so onActivityResult can tell the gallery
     * result from the camera result.
     */
    private static final int PICK_FROM_FILE = 1122;
    private static final int PICK_FROM_CAMERA = 1234;
    private final static int PICKFILE_RESULT_CODE = 0;
    /**
     * Request code for the Google Play services error dialog shown from onProviderInstallFailed.
     */
    private static final int ERROR_DIALOG_REQUEST_CODE = 1;

    @BindView(R.id.upload_video_upload_mode)
    RelativeLayout mUploadMode;

    @BindView(R.id.upload_mode_tv)
    TextView mUploadModeTv;

    @BindView(R.id.content_upload_sv)
    NestedScrollView mContent;

    @BindView(R.id.layout_uploading)
    FrameLayout mFrameUploading;

    @BindView(R.id.title_uploading)
    TextView mTitleUploading;

    @BindView(R.id.progress_uploading)
    ProgressBar mProgressUpload;

    @BindView(R.id.percent_uploading)
    TextView mPercent;

    @BindView(R.id.avatar_video_upload)
    ImageView mAvatarVideo;

    @BindView(R.id.select_avatar_video)
    TextView mSelectAvatarTv;

    @BindView(R.id.count_letter_title_tv)
    TextView mTextCountTitle;

    @BindView(R.id.count_letter_description_tv)
    TextView mTextCountDesc;

    @BindView(R.id.video_upload_title)
    EditText mTitleEt;

    @BindView(R.id.header_view)
    HeaderView mHeaderView;

    @BindView(R.id.et_description)
    EditText mEtDescription;

    /**
     * Upload visibility sent unchanged in ObjectUploadingRealm: "1" shows the public label and "0"
     * the private one, and onPrepareLayout resets it to "1".
     */
    String statusUpload = "1";
    String mVideoChosenPath = "";
    String videoName = "";
    /**
     * Cover image path: first the frame saved by loadVideoData, then replaced by a camera or
     * gallery result, and size-checked and uploaded on submit.
     */
    String mVideoAvatarPath = "";
    /**
     * Video duration already formatted by TimeUtils, passed with the upload.
     */
    String timeVideo;

    private File chosenFile;
    /**
     * Uri of a picked file, kept so it can still be resolved into chosenFile after a permission
     * prompt or a security provider install.
     */
    private Uri chosenFileURIPath;
    private boolean mRetryProviderInstall;

    /**
     * Where captureImage tells the camera to write; it must stay set until onActivityResult,
     * because the camera result carries no path of its own.
     */
    String pictureAvatarTempPath;
    private String mCameraPhotoPath;

    boolean isVideoRecorded;

    /**
     * Creates the fragment with its arguments in a Bundle, which the system keeps across
     * recreation, so onPrepareLayout can read them back.
     */
    public static UploadVideoFragmentV2 newInstance(String videoPath, boolean isVideoRecorded) {
        UploadVideoFragmentV2 uploadVideoFragment = new UploadVideoFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putString(UPLOAD_VIDEO_FRAGMENT_RECEIVE_VIDEO_PATH, videoPath);
        bundle.putBoolean(UPLOAD_VIDEO_FRAGMENT_RECEIVE_RECORD_MODE, isVideoRecorded);
        uploadVideoFragment.setArguments(bundle);
        return uploadVideoFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload_video_v2;
    }

    @Override
    public void onPrepareLayout() {
        FirebaseUtils.trackerScreen(getViewContext(), "Android_upload");
        // The bottom bar is shown on entry and hidden again by onLeftHeaderClick before leaving
        // for the trimmer.
        HomeBoxActivity.getInstance().showBottomBar();
        this.statusUpload = "1";
        mHeaderView.setHeaderListener(this);
        mTitleEt.addTextChangedListener(titleListen);
        mEtDescription.addTextChangedListener(descListen);

        // getArguments() is only non-null when the fragment was built through newInstance.
        mVideoChosenPath = getArguments().getString(UPLOAD_VIDEO_FRAGMENT_RECEIVE_VIDEO_PATH);
        isVideoRecorded = getArguments().getBoolean(UPLOAD_VIDEO_FRAGMENT_RECEIVE_RECORD_MODE);
        loadVideoData(mVideoChosenPath, isVideoRecorded);
        mHeaderView.setColorTextRight(getResources().getColor(R.color.blue));
    }

    /**
     * Recorded clips get a date title, for example the 5th of the third month gives the day text,
     * "5", the months text, "3", then the year, since Time.month counts from 0. Picked files use
     * their file name instead. Both paths then read the duration and a cover frame from the file.
     */
    public void loadVideoData(String videoPath, boolean isVideoRecorded) {
        File file = new File(videoPath);
        if (isVideoRecorded) {
            Time time = new Time(Time.getCurrentTimezone());
            time.setToNow();
            videoName = getString(R.string.day) + " " + time.monthDay + " " + getString(R.string.months) + " " + (time.month + 1) + ", " + time.year;
        } else {
            videoName = file.getName();
            // Drops the last four characters, so "holiday.mp4" becomes "holiday".
            videoName = videoName.substring(0, videoName.length() - 4);
            videoName = videoName.replaceAll("[^\\p{L}\\p{Nd}]+/g", "");
            // Turns Java escapes in the name, such as a backslash-u sequence, back into the
            // characters they stand for.
            videoName = StringEscapeUtils.unescapeJava(videoName);
        }
        mTitleEt.setText(videoName);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        // The duration metadata is a millisecond count in text form; Long.parseLong throws if the
        // retriever returns null.
        timeVideo = TimeUtils.convert(Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
        // The time argument is in microseconds, so this asks for the frame near 0.1 ms, in
        // practice the first frame.
        Bitmap bmFrame = retriever.getFrameAtTime(100); //unit in microsecond
        try {
            retriever.release();
        } catch (Exception e) {
            // the frame and duration are already read, so a failed release changes nothing here
        }
        // The saved frame becomes the default cover, so submit works even when the user never
        // picks an image.
        mVideoAvatarPath = FileUtils.storeImage(bmFrame, "img");
        mAvatarVideo.setVisibility(View.VISIBLE);
        mAvatarVideo.setImageBitmap(bmFrame);

        mSelectAvatarTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_camera_blue, 0);
    }

    @OnClick(R.id.upload_video_upload_mode)
    public void showMenu() {
        // The chosen mode comes back through onStatusChange, since this fragment is passed as the
        // listener.
        new VideoUploadDialog(getViewContext()).setListener(this).show();
    }

    @OnClick(R.id.select_avatar_video)
    public void selectAvatar() {
        // The dialog only asks for the source; camera goes to captureImage and gallery to
        // selectFromGallery, and both results come back in onActivityResult.
        new VideoUploadTakeAvatarDialog(getViewContext())
                .setListener(new VideoUploadTakeAvatarDialog.GetAvatarListener() {
                    @Override
                    public void fromCam() {
                        captureImage();
                    }

                    @Override
                    public void fromGal() {
                        selectFromGallery();
                    }
                })
                .show();
    }

    public void selectFromGallery() {
        // SelectImageActivity is expected to return the chosen image path in a "path" extra, which
        // the PICK_FROM_FILE branch of onActivityResult reads.
        Intent intent = new Intent(getViewContext(), SelectImageActivity.class);
        startActivityForResult(intent, PICK_FROM_FILE);
        getViewContext().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
    }

    private void receivePickFileResponse(Intent intent) {
        Uri resultUri = null;

        if (intent != null && intent.getData() != null) {
            // not camera
            final String unescapedUri = intent.getDataString();
            if (unescapedUri != null) {
                resultUri = Uri.parse(unescapedUri);
            }
        } else if (mCameraPhotoPath != null) {
            // camera
            resultUri = Uri.parse(mCameraPhotoPath);
        }

        chosenFileURIPath = resultUri;


        final RequestOptions requestOptions = new RequestOptions()
                .fitCenter()
                .placeholder(R.color.image_placeholder)
                .error(R.color.image_placeholder)
                .dontAnimate();
        Glide.with(App.getInstance())
                .load(chosenFileURIPath)
                .apply(requestOptions)
                .into(mAvatarVideo);

        mSelectAvatarTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_camera_blue, 0);
        if ((chosenFileURIPath != null) && isStoragePermissionGranted()) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                    android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                updateSecurityProvider();
            } else {
                chosenFile = getFileFromUriPath(chosenFileURIPath);
            }
        }
    }

    /**
     * Resolves the Uri to a file path through getRealPathFromURIPath and returns the File only if
     * it exists on disk, otherwise null. The MIME-based extension is only logged.
     */
    private File getFileFromUriPath(Uri selectedFileUri) {
        if (selectedFileUri == null)
            return null;

        final Activity activity = getBaseActivity();

        String realPath = getRealPathFromURIPath(selectedFileUri, activity);
        File tempFile = new File(realPath);
        if (tempFile.exists()) {
            final ContentResolver resolver = activity.getContentResolver();
            final MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            final String extension = mimeTypeMap.getExtensionFromMimeType(
                    resolver.getType(selectedFileUri));
            Logger.d("TAG", "Handle picture: " + selectedFileUri.toString() + " type: " + extension);
            return tempFile;
        }
        return null;
    }

    private File createImageFile() {
        File imageStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES),
                "DirectoryNameHere");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        // create an image file name
        File file = new File(imageStorageDir
                + File.separator + "IMG_"
                + String.valueOf(System.currentTimeMillis())
                + ".jpg");
        if (file.exists()) {
            return file;
        }
        return null;
    }

    /**
     * Prepares an empty temp file, for example MyClip/temp_1700000000000.jpg, and asks a camera
     * app to write the photo into it. An existing file of that name is deleted and recreated, so
     * the camera always starts from an empty file.
     */
    public void captureImage() {

        File path = new File(Environment.getExternalStorageDirectory(), "/MyClip");
        if (!path.exists()) {
            path.mkdir();
        }
        pictureAvatarTempPath = Environment.getExternalStorageDirectory() + "/MyClip/temp_" + System.currentTimeMillis() + ".jpg";
        File file = new File(pictureAvatarTempPath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                Logger.info(e);
            }
        } else {
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
                Logger.info(e);
            }
        }
        // FileProvider gives the camera app a content Uri it may write to; the authority string
        // must match the provider declared for the app.
        Uri imageUri = FileProvider.getUriForFile(getBaseActivity(), "com.jalrolix.myclip_laos.provider", file);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(takePictureIntent, PICK_FROM_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; a cancelled pick or capture leaves the current cover and
        // mVideoAvatarPath unchanged.
        if (resultCode == -1) {
            RequestOptions options = new RequestOptions();
            if (requestCode == PICK_FROM_CAMERA) {
                // The camera wrote to the EXTRA_OUTPUT file, so the path stored before launch is
                // the result.
                mVideoAvatarPath = pictureAvatarTempPath;
                options = options
                        .fitCenter()
                        .placeholder(R.color.image_placeholder)
                        .error(R.color.image_placeholder)
                        .dontAnimate();
                Glide.with(App.getInstance())
                        .load(pictureAvatarTempPath)
                        .apply(options)
                        .into(mAvatarVideo);
                mSelectAvatarTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_camera_blue, 0);
            }

            if (requestCode == PICK_FROM_FILE) {
                // Here data and its extras must be non-null, because the path comes only from the
                // "path" extra.
                mVideoAvatarPath = data.getExtras().getString("path");
                options = options
                        .fitCenter()
                        .placeholder(R.color.image_placeholder)
                        .error(R.color.image_placeholder)
                        .dontAnimate();
                Glide.with(App.getInstance())
                        .load(mVideoAvatarPath)
                        .apply(options)
                        .into(mAvatarVideo);
                mSelectAvatarTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_camera_blue, 0);
            }
        }
    }

    /**
     * Any value other than "1" or "0" is still stored but leaves the label text as it was.
     */
    @Override
    public void onStatusChange(String status) {
        this.statusUpload = status;
        if ("1".equals(status)) {
            mUploadModeTv.setText(getString(R.string.public_mode));
        }
        if ("0".equals(status)) {
            mUploadModeTv.setText(getString(R.string.private_mode));
        }
    }

    @Override
    public void onLeftHeaderClick() {

        // Hidden first, because the trimmer is shown without the bottom bar.
        HomeBoxActivity.getInstance().hideBottomBar();

        // Reopens the trimmer with the same path and record flag, so leaving this screen brings
        // back the same clip.
        HomeBoxActivity.getInstance().addOrReplaceFragment(
                TrimmerFragment.getNewInstance(mVideoChosenPath, isVideoRecorded),
                null,
                false,
                TrimmerFragment.class.getSimpleName());
    }

    /**
     * Checks run in order: cover size, then title, then the upload object is handed to
     * HomeBoxActivity. The first failing check shows a toast and stops; the description may be
     * empty.
     */
    @Override
    public void onRightHeaderClick() {
        getBaseActivity().hideKeyboard();
        long size = FileUtils.getFileSizeInMb(mVideoAvatarPath);
        // A negative size or one above 30 is rejected, for example a 31 MB cover.
        if (size < 0 || size > 30) {
            showMessage(R.string.invalid_image_size);
            return;
        }

        String videoTitle = mTitleEt.getText().toString();
        String videoDesc = mEtDescription.getText().toString();
        if (TextUtils.isEmpty(videoTitle)) {
            showMessage(R.string.empty_title);
            mTitleEt.requestFocus();
            return;
        }
        // Creates the upload record with "0%" and 0 as its last two values, before the upload
        // starts.
        ObjectUploadingRealm objectUploadingRealm = new ObjectUploadingRealm(videoTitle, videoDesc, mVideoChosenPath, mVideoAvatarPath, timeVideo, statusUpload, "0%", 0);
        ((HomeBoxActivity) getViewContext()).uploadMyVideo(objectUploadingRealm, true);
    }

    private void checkTokenValid(ObjectUploadingRealm objectUploadingRealm) {
        ServiceBuilder.getService()
                .getMoreContentV2(PrefManager.getHeader(getViewContext()),
                        LanguageUltil.getCurrentLanguage(getViewContext()), "video_owner", 0, 1)
                .enqueue(new BaseCallback<Box>() {
                    @Override
                    public void onAuthenError() {
                        super.onAuthenError();
                        DialogUtils.dismissProgressDialog();
                    }
                    @Override
                    public void onError(String error_code, String message) {
                        DialogUtils.dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(Box response) {
                        DialogUtils.dismissProgressDialog();
                        ((HomeBoxActivity) UploadVideoFragmentV2.this.getViewContext()).uploadMyVideo(objectUploadingRealm, true);
                    }
                });
    }

    /**
     * Only updates the counter text, for example 12 characters show "12/100"; nothing here stops
     * longer input.
     */
    TextWatcher titleListen = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            mTextCountTitle.setText(s.toString().length() + "/100");
        }
    };

    TextWatcher descListen = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same counter as the title, against 900, for example 250 characters show "250/900".
            mTextCountDesc.setText(s.toString().length() + "/900");
        }
    };

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public BasePresenter onCreatePresenter() {
        // No presenter is created; the screen calls HomeBoxActivity directly.
        return null;
    }

    @Override
    protected boolean shouldListenEventBus() {
        return true;
    }

    private void showMessage(int messageResId) {
        Toast.makeText(getActivity(), getString(messageResId), Toast.LENGTH_SHORT).show();
    }

    /**
     * Treats a BACK event like the left header button, so both leave for TrimmerFragment the same
     * way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackPress(BackPressEvent event) {
        if (event == null) return;

        BackPressEvent.Action action = event.getAction();
        switch (action) {
            case BACK:
                onLeftHeaderClick();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it touches views; the bottom bar is only changed while this
     * fragment is visible to the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyboardEvent event) {
        KeyboardEvent.Action action = event.getAction();
        switch (action) {
            case HIDE:
                if (isUserVisible()) {
                    ((HomeBoxActivity) getActivity()).hideBottomBar();
                }
                break;
            case SHOW:
                if (isUserVisible()) {
                    ((HomeBoxActivity) getActivity()).showBottomBar();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null cursor falls back to the Uri's own path. Otherwise the DATA column of the first row
     * is used, and the cursor is closed before returning.
     */
    private String getRealPathFromURIPath(Uri contentURI, Activity activity) {
        Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = cursor.getString(idx);
            cursor.close();
            return path;
        }
    }

    /**
     * On API 23 and up a missing grant starts the permission request and returns false, so the
     * caller must wait for onRequestPermissionsResult. Below 23 the permission was granted at
     * install time.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (getBaseActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(getBaseActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * After a grant, repeats the follow-up that a pick runs. On API 16 to 21 the security provider
     * is installed first and the file is resolved in onProviderInstalled; on other versions
     * chosenFile is resolved at once.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults != null && grantResults.length != 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (isStoragePermissionGranted()) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                        android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                    updateSecurityProvider();
                } else {
                    if (chosenFileURIPath != null)
                        chosenFile = getFileFromUriPath(chosenFileURIPath);
                }
            }
        }
    }

    public void updateSecurityProvider() {
        // Runs asynchronously and reports to onProviderInstalled or onProviderInstallFailed on
        // this fragment.
        ProviderInstaller.installIfNeededAsync(getBaseActivity(), this);
    }

    /*Called when security provider is installed successfully*/
    @Override
    public void onProviderInstalled() {
        // Resolves the file only after the provider is in place, which is the order the API 16 to
        // 21 branch relies on.
        if (chosenFileURIPath != null)
            chosenFile = getFileFromUriPath(chosenFileURIPath);
    }

    /*Called when security provider can not be installed successfully*/
    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        // A user-resolvable error shows the Play services dialog, and cancelling it leads to
        // onProviderInstallerNotAvailable. Any other error goes there directly, so chosenFile
        // stays unresolved.
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        if (availability.isUserResolvableError(errorCode)) {
            // Recoverable error. Show a dialog prompting the user to
            // install/update/enable Google Play services.
            availability.showErrorDialogFragment(getBaseActivity(), errorCode, ERROR_DIALOG_REQUEST_CODE, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onProviderInstallerNotAvailable();
                }
            });
        } else {
            // Google Play services is not available.
            onProviderInstallerNotAvailable();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after every resume, so at most one retry follows each request.
        if (mRetryProviderInstall) {
            /*Retry installing the security provider when a retry was requested*/
            ProviderInstaller.installIfNeededAsync(getActivity(), this);
        }
        mRetryProviderInstall = false;
    }

    /*Called when it is not possible to install the security provider; nothing is done here*/
    private void onProviderInstallerNotAvailable() {

    }
}
