/*
 * Shows the signed-in user's own videos in two lists: uploads still in progress, rebuilt from
 * records stored in Realm, and uploaded videos fetched page by page through the presenter.
 * onPrepareLayout builds both adapters and then asks for the first page. Later pages load when the
 * scroll view reaches its bottom, using the countLoaded offset and the isLoadFull flag. Upload
 * progress arrives as UploadingEvent through EventBus and goes to the uploading adapter. Option,
 * delete and feedback actions come back through the listener callbacks the fragment registers on
 * its adapters and dialogs. The feedback dialog is kept in a field so that an attachment picked
 * from the camera or gallery in onActivityResult can be handed back to it.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.your_video;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.JsonElement;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.CommonUtis;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.common.widget.recycler.SpaceItemDecorationDetail;
import com.jalrolix.myclip_laos.event.UploadingEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.NoDataCallBack;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.screen.account.upload.SelectImageActivity;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.dialog.FeedbackDialog;
import com.jalrolix.myclip_laos.screen.v2.dialog.VideoOptionDialog;
import com.jalrolix.myclip_laos.screen.v2.dialog.VideoUploadTakeAvatarDialog;
import com.jalrolix.myclip_laos.screen.v2.dialog.VideoUploadingDialog;
import com.jalrolix.myclip_laos.screen.v2.dialog.addPlaylist.AddPlaylistDialog;
import com.jalrolix.myclip_laos.screen.v2.home.controller.ContentItemClickAction;
import com.jalrolix.myclip_laos.screen.v2.playlist.createPlaylist.CreateNewPlaylistFragment;
import com.jalrolix.myclip_laos.screen.v2.videodetail.adapter.RelativeContentAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YourVideoFragment extends BaseFragment<YourVideoPresenter, HomeBoxActivity> implements YourVideoView,
        VideoUploadingAdapter.OnVideoUploadingClick, RelativeContentAdapter.ContentRelativeListener,
        NestedScrollView.OnScrollChangeListener, VideoUploadingDialog.OnOptionDeleteVideoUploadDialogClick, FeedbackDialog.OnPostFeedback {
    @BindView(R.id.uploaded_rc)
    RecyclerView recyclerUploaded;
    @BindView(R.id.uploading_rc)
    RecyclerView recyclerUploading;
    @BindView(R.id.headerYourVideo)
    HeaderView mHeader;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.title_box)
    TextView mTitleBoxUploading;
    @BindView(R.id.lineEnd)
    View mLine;
    @BindView(R.id.progress_uploaded)
    ProgressBar mProgress;
    @BindView(R.id.nodata_tv)
    TextView mNoDataTv;

    /**
     * Backing list shared with adapterUploaded, so every change here must be followed by a notify
     * call on that adapter.
     */
    List<Content> listVideoUploaded = new ArrayList<>();
    /**
     * Pending uploads shown by adapterUploading; its size also decides whether the empty-state
     * text may appear.
     */
    List<ObjectUploading> listUploadingItem = new ArrayList<>();
    RelativeContentAdapter adapterUploaded;
    VideoUploadingAdapter adapterUploading;
    /**
     * Identity sent with every getMyVideo request from this screen.
     */
    private static final String CONTENT_ID = "video_owner";
    /**
     * Page size: a page shorter than this is taken as the last one.
     */
    int LIMIT = 10;
    /**
     * Offset for the next page request; it grows only by full pages and shrinks by one on each
     * delete.
     */
    int countLoaded = 0;
    /**
     * Set once a short page arrives and cleared only by a refresh; while set, scrolling to the
     * bottom requests nothing.
     */
    boolean isLoadFull = false;
    /**
     * Held so onActivityResult can pass an attachment path back to the open feedback dialog; null
     * until the first feedback action.
     */
    private FeedbackDialog dialog;
    private static final int REQUEST_PERMISSIONS_CAMERA = 1;
    private static final int CAPTURE_IMAGE = 234;
    private static final int PICK_FROM_FILE = 345;
    /**
     * Started in onPrepareLayout and stopped when setYourVideoData receives data.
     */
    private Trace myTrace;

    @Override
    public void onPrepareLayout() {
        // Times the screen from layout preparation until the first page of videos is shown.
        myTrace = FirebasePerformance.getInstance().newTrace("Android_Videocuatoi");
        myTrace.start();
        mHeader.setIconLeft(R.drawable.icon_back_header);
        mHeader.hideIconRight();
        // Scroll events drive pagination through onScrollChange.
        mScrollView.setOnScrollChangeListener(this);
        mHeader.setHeaderListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                getActivity().onBackPressed();
            }

            @Override
            public void onRightHeaderClick() {

            }
        });
        // Both adapters must exist before the first request, because setYourVideoData calls
        // adapterUploaded.notifyDataSetChanged.
        initVideoUploaded();
        initVideoUploading();
        // First page starts at countLoaded, which is 0 here, and is not a refresh.
        getPresenter().getMyVideo(CONTENT_ID, countLoaded, LIMIT, false);
    }


    private void initVideoUploaded() {
        // The adapter is built over listVideoUploaded itself, so appends and inserts on that list
        // show up after a notify call.
        adapterUploaded = new RelativeContentAdapter(getViewContext(), listVideoUploaded,true).setListener(this);
        recyclerUploaded.addItemDecoration(new SpaceItemDecorationDetail(
                (int) getViewContext().getResources().getDimension(R.dimen.padding_0),
                (int) getViewContext().getResources().getDimension(R.dimen.padding_15),
                (int) getViewContext().getResources().getDimension(R.dimen.padding_0),
                (int) getViewContext().getResources().getDimension(R.dimen.padding_0)));
        recyclerUploaded.setAdapter(adapterUploaded);
    }


    private void initVideoUploading() {
        // Pending uploads are read from Realm, so they outlive this fragment and reappear each
        // time it is opened.
        List<ObjectUploadingRealm> listVideoUpload = RealmUtils.getListVideoUpload();
        // With nothing pending, the list, its title and the divider are hidden; otherwise the
        // title carries the count, e.g. "(3)" for three records.
        if (listVideoUpload.size() == 0) {
            recyclerUploading.setVisibility(View.GONE);
            mTitleBoxUploading.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mTitleBoxUploading.setText(getViewContext().getString(R.string.video_uploading) + " (" + listVideoUpload.size() + ")");
        }

        // Each Realm record is converted into the ObjectUploading form the adapter uses.
        for (int i = 0; i < listVideoUpload.size(); i++) {
            listUploadingItem.add(ObjectUploadingRealm.convertRealmToVideo(listVideoUpload.get(i)));
        }
        // Change animations are turned off just below, so frequent per-item progress updates
        // redraw without the change cross-fade.
        adapterUploading = new VideoUploadingAdapter(getViewContext(), listUploadingItem);
        adapterUploading.setListener(this);
        ((SimpleItemAnimator) recyclerUploading.getItemAnimator()).setSupportsChangeAnimations(false);

        recyclerUploading.addItemDecoration(new SpaceItemDecorationDetail(
                (int) getViewContext().getResources().getDimension(R.dimen.padding_0),
                (int) getViewContext().getResources().getDimension(R.dimen.padding_15),
                (int) getViewContext().getResources().getDimension(R.dimen.padding_0),
                (int) getViewContext().getResources().getDimension(R.dimen.padding_0)));

        recyclerUploading.setAdapter(adapterUploading);
    }


    @Override
    protected boolean shouldListenEventBus() {
        // Registers the fragment with EventBus so onEvent receives UploadingEvent.
        return true;
    }

    @Override
    public YourVideoPresenter onCreatePresenter() {
        return new YourVideoPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_your_video_v2;
    }

    @Override
    public void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public void showNoData() {
        mNoDataTv.setVisibility(View.VISIBLE);

    }

    @Override
    public void onSendFeedBackSuccess() {
        // Reloads from offset 0 with the refresh flag, so setYourVideoData clears the list and
        // resets paging before it appends.
        getPresenter().getMyVideo(CONTENT_ID, 0, LIMIT, true);
    }

    /**
     * Shared callback for watch-later requests; both outcomes hide the progress shown by
     * watchLater.
     */
    private NoDataCallBack<JsonElement> mCallbackWatchLater = new NoDataCallBack<JsonElement>() {
        @Override
        public void onSuccess(String message, String messageKey) {
            getViewContext().hideProgress();
            Toast.makeText(getViewContext(), message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(String errorCode, String errorKey) {
            getViewContext().hideProgress();
            Log.e("watchLater", errorKey);
            // Hands the failure to the base error handling after logging it.
            onRequestError(errorCode, errorKey);
        }
    };

    /**
     * Shows progress, then sends the stored authorization header, the current language and the
     * content id; mCallbackWatchLater reports the result.
     */
    public void watchLater(Content content) {
        getViewContext().showProgress();
        String authorization = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().watchLater(authorization, LanguageUltil.getCurrentLanguage(getViewContext()), content.getId(), 1).enqueue(mCallbackWatchLater);
    }

    @Override
    public void setYourVideoData(List<Content> listChannel, boolean isRefresh, int index) {
        // A refresh resets paging and drops the old rows before the new page is added.
        if (isRefresh) {
            countLoaded = 0;
            isLoadFull = false;
            listVideoUploaded.clear();
        }
        mProgress.setVisibility(View.GONE);
        if (listChannel.size() < LIMIT) {
            isLoadFull = true;
            // The empty text appears only when the first page (index 0) is empty and no upload is
            // pending.
            if (listChannel.size() == 0 && index==0&&listUploadingItem.size()==0) {
                mNoDataTv.setVisibility(View.VISIBLE);
            }
        } else {
            countLoaded += listChannel.size();
        }
        // Short pages are still appended; only further loading stops.
        listVideoUploaded.addAll(listChannel);
        adapterUploaded.notifyDataSetChanged();
        // Guarded because the trace is created in onPrepareLayout.
        if (myTrace != null) {
            myTrace.stop();
        }
    }

    @Override
    public void showRetry() {
        // Retry only removes the loading indicator.
        hideProgress();
    }

    @Override
    public void onDeleteVideoSuccess(int position) {
        Toast.makeText(getViewContext(), getViewContext().getResources().getString(R.string.message_sucess), Toast.LENGTH_LONG).show();
        // After loading 20 items and deleting one, countLoaded becomes 19, so the next offset
        // matches the list that now has one item fewer.
        adapterUploaded.removeItem(position);
        if (countLoaded > 0) {
            countLoaded--;
        }
        // Shows the empty text only when both lists are empty.
        if (adapterUploaded.getItemCount() == 0&&listUploadingItem.size()==0) {
            mNoDataTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The bottom check needs the scroll view's single content child.
        if (v != null && v.getChildCount() > 0) {
            // Bottom is reached when scrollY equals content height minus viewport height. For
            // example, content 2000 px in an 800 px viewport fires only at exactly 1200.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                // Once the last page has arrived, reaching the bottom again sends no request.
                if (!isLoadFull) {
                    getPresenter().getMyVideo(CONTENT_ID, countLoaded, LIMIT, false);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadingEvent event) {
        switch (event.getAction()) {
            case SUCCEES: {
                // A finished upload is removed from the pending list, passing true and the server
                // video id to the adapter.
                adapterUploading.removeObjectUpload(event.getId(), true, event.getVideoId());
                break;
            }
            case ERROR: {
                adapterUploading.notifiUploadingError(event.getId());
                break;
            }
            case UPLOADING: {
                adapterUploading.notifyUploadingProgress(event.getId(), event.getProgress());
                break;
            }
            case FINISH: {
                adapterUploading.notifyUploadingFinish(event.getId());
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onOptionUploadingClick(ObjectUploading objectUpload) {
        // Opens the pending-upload options; the choice comes back in
        // onOptionDeleteDialogUploadingClick.
        new VideoUploadingDialog(getViewContext(), objectUpload).setListener(this).show();
    }

    @Override
    public void retryUpload(ObjectUploading objectUpload, boolean isRemove) {
        // With isRemove the item is only dropped from the list; otherwise it is converted back to
        // its Realm form and submitted again through the HomeBoxActivity instance.
        if (isRemove) {
            adapterUploading.removeObjectUpload(objectUpload.getID(), false, "");
        } else {
            HomeBoxActivity.getInstance().uploadMyVideo(ObjectUploadingRealm.convertToRealm(objectUpload),false);
        }
    }

    @Override
    public void onUploadSuccess(int size, ObjectUploading upload, boolean isix, String videoId) {
        if (size == 0) {
            recyclerUploading.setVisibility(View.GONE);
            mTitleBoxUploading.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mTitleBoxUploading.setText(getViewContext().getString(R.string.video_uploading) + " (" + size + ")");
        }
        if (isix) {
            Content item = new Content();
            item.setCoverImage(upload.getAvatarPath());
            item.setName(upload.getTitle());
            item.setDuration(upload.getTimeDuration());
            item.setPublishedTime(getString(R.string.just_now));
            item.setmStatus(1);
            item.setId(videoId);
            Log.e("Upload_idnew", videoId);
            listVideoUploaded.add(0, item);
            adapterUploaded.notifyItemInserted(0);
            // Every row is rebound because inserting at 0 shifts the positions the option
            // callbacks report.
            adapterUploaded.notifyItemRangeChanged(0, listVideoUploaded.size());
        }

    }

    @Override
    public void optionMenuContentRelated(Content content, int position) {
        if (content.getmStatus() == 2) {
            new VideoOptionDialog(getViewContext(), content, position).setListener(new VideoOptionDialog.VideoOptionListener() {
                @Override
                public void addToWatchLater(Content content) {
                    watchLater(content);
                }

                @Override
                public void addToPlayerList(Content content) {
                    // Adding to a playlist needs a login; otherwise the login screen opens.
                    if (PrefManager.isLoggedIn(getViewContext())) {
                        AddPlaylistDialog addPlaylistDialog = new AddPlaylistDialog(getViewContext(), content);
                        addPlaylistDialog.setListener(new AddPlaylistDialog.VideoOptionListener() {
                            @Override
                            public void addToWatchLater(Content content) {
                                watchLater(content);
                            }

                            // Creating a playlist pushes CreateNewPlaylistFragment for this
                            // content onto the hosting activity.
                            @Override
                            public void createPlaylist() {
                                ((HomeBoxActivity) getViewContext()).addChildTopFragment(CreateNewPlaylistFragment
                                        .newInstance(content.getId()));
                            }
                        });
                        addPlaylistDialog.show();
                    } else {
                        AuthenUtils.goToLogin(getViewContext());
                    }
                }

                @Override
                public void shareVideo(Content content) {
                    CommonUtis.shareContent(getViewContext(), content);
                }

                @Override
                public void deleteVideo(Content content, int position) {
                    // The list position travels with the request so onDeleteVideoSuccess can
                    // remove the right row.
                    getPresenter().deleteMyVideo(content.getId(), position);
                }

            }).show();
        } else {
            new VideoUploadingDialog(getViewContext(), content, position).setListener(this).show();
        }

    }

    @Override
    public void contentRelatedClick(Content content) {
        // Opens the item as a VOD box entry; the click view passed is null.
        new ContentItemClickAction(getViewContext(), content, Box.Type.VOD).onClick(null);
    }

    @Override
    public void actionFeedbackReject(Content content, boolean isFeedbackStatus) {
        if (isFeedbackStatus) { // feedback
            if (content.getmFeedbackStatus().equals("1")) {
                DialogUtils.showErrorAlertCustomTitle(getBaseActivity(), getString(R.string.msg_review_report), R.string.title_notify_page);
            } else if (content.getmFeedbackStatus().equals("3")) {
                DialogUtils.showErrorAlertCustomTitle(getBaseActivity(), getString(R.string.msg_refused_content) + ": " + content.getmFeedbackRejectReason(), R.string.title_notify_page);
            }
        } else {
            // Stored in the field that onActivityResult uses to deliver attachments.
            dialog = new FeedbackDialog(getViewContext(), content.getId(), getBaseActivity()).setListener(this);
            // Puts the window's soft-input mode back to adjust-pan when the dialog closes.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ((HomeBoxActivity) getBaseActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onOptionDeleteDialogUploadingClick(int id, int option) {
        switch (option) {

            case 0:
            case 1:
            case 3: {//delete video uploading
                Bundle bundle = new Bundle();
                bundle.putInt("UPLOAD_ID", id);
                Intent deleteIntent = new Intent().setAction("UPLOAD_DELETE")
                        .putExtra("UPLOAD_DELETE_ID", bundle);
                getViewContext().sendBroadcast(deleteIntent);
                RealmUtils.removeVideoUploadingRealm(id);
                adapterUploading.removeObjectUpload(id, false, "");
                break;
            }
            case 2: {
                RealmUtils.removeVideoUploadingRealm(id);
                adapterUploading.removeObjectUpload(id, false, "");
                break;
            }
        }
    }

    @Override
    public void onOptionDeleteDialogUploadedClick(Content content, int position) {
        // Same delete path as the option menu; the result arrives in onDeleteVideoSuccess.
        getPresenter().deleteMyVideo(content.getId(), position);
    }

    @Override
    public void doPostFeedback(String contentId, String reasonId, String message) {
        // Sends the content id, reason and message from the feedback dialog to the presenter.
        getPresenter().sendFeedbackReject(contentId, reasonId, message);
    }

    @Override
    public void onClickAttackFile() {
        // Attaching a file always goes through the camera permission check first.
        requestPermission();
    }

    /**
     * Lets the user choose between the camera and the gallery; each path returns through
     * onActivityResult.
     */
    public void takePicture() {
        VideoUploadTakeAvatarDialog dialogCamGal = new VideoUploadTakeAvatarDialog(getViewContext());
        dialogCamGal.setListener(new VideoUploadTakeAvatarDialog.GetAvatarListener() {
            @Override
            public void fromCam() {
                // Makes sure the MyClip folder exists on external storage before the temp file is
                // created.
                File mydir = new File(Environment.getExternalStorageDirectory(), "/MyClip"); //create folders
                if (!mydir.exists()) {
                    mydir.mkdir();
                }
                // The millisecond timestamp gives each capture its own file; the path is kept for
                // the CAPTURE_IMAGE result.
                pictureAvatarTempPath = Environment.getExternalStorageDirectory() + "/MyClip/feedback_file_temp_" + System.currentTimeMillis() + ".jpg";
                File mFileTemp = new File(pictureAvatarTempPath);
                if (!mFileTemp.exists()) {
                    try {
                        mFileTemp.createNewFile();
                    } catch (IOException e) {
                        Logger.info(e);
                    }
                } else {
                    // An existing file of that name is deleted and recreated, so the camera writes
                    // into an empty file.
                    mFileTemp.delete();
                    try {
                        mFileTemp.createNewFile();
                    } catch (IOException e) {
                        Logger.info(e);
                    }
                }
                // Passed as EXTRA_OUTPUT, so the camera writes the full image to this file and the
                // result intent is not needed.
                capturedImageUri = Uri.fromFile(mFileTemp);

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
                startActivityForResult(cameraIntent, CAPTURE_IMAGE);
            }

            @Override
            public void fromGal() {
                // The chosen image path comes back in the "path" extra under PICK_FROM_FILE.
                Intent intent = new Intent(getViewContext(), SelectImageActivity.class);
                startActivityForResult(intent, PICK_FROM_FILE);
                getViewContext().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
            }

        }).show();

    }


    public void requestPermission() {
        // Runtime permission checks apply only from API 23; older versions go straight to the
        // picture choice.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getViewContext(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // When no rationale is due, the permission is requested directly. When it is due,
                // a snackbar explains the need and its OK button opens the app's settings.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(getViewContext(),
                            new String[]{
                                    Manifest.permission.CAMERA},
                            REQUEST_PERMISSIONS_CAMERA);
                } else {
                    // explain why the camera is needed and offer to open the app settings
                    Snackbar.make(getViewContext().findViewById(android.R.id.content),
                            getResources().getString(R.string.permisson_explain_camera),
                            Snackbar.LENGTH_INDEFINITE).setAction("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens this package's app-details settings screen in a new task, kept
                            // out of history and recents.
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getViewContext().getPackageName(), null);
                            intent.setData(uri);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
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

    // Take a photo
    Uri capturedImageUri;
    /**
     * Written by fromCam and read when the CAPTURE_IMAGE result arrives.
     */
    String pictureAvatarTempPath = "";

    /**
     * Last gallery path returned; stays empty until a gallery pick succeeds.
     */
    String pathFile = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the dialog keeps its previous attachment.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        //==== Result from camera
        if (requestCode == CAPTURE_IMAGE) {
            // The camera path is delivered only while a feedback dialog exists.
            if (dialog != null)
                dialog.updateAttackImagePath(pictureAvatarTempPath);
        }
        //==== Result from galery
        if (requestCode == PICK_FROM_FILE) {
            // SelectImageActivity returns the chosen file path in the "path" extra.
            String path = data.getStringExtra("path");
            pathFile = path;
            if (dialog != null)
                dialog.updateAttackImagePath(path);
        }

    }
}
