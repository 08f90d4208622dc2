/*
 * Collects a user's personal and ID-card details for a contract registration, validates them and
 * hands them to the presenter as multipart parts for upload. On layout it fetches the stored
 * contract condition to prefill the form, and a checkbox lets the user refill it from the account
 * profile instead; both responses are cached and rendered by showPersonInfor. The two ID-card
 * images take this path: pick button, camera permission check, a camera-or-gallery dialog, the
 * activity result, a crop screen, and finally cropImageResult. The partName field carries the
 * choice of front or back across those asynchronous steps. Image view visibility is the shared
 * signal that an image is present, so the prefill and crop paths both set it and submission checks
 * it.
 */
package com.jalrolix.myclip_laos.screen.v2.contract;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.ImageUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.v2.Contract;
import com.jalrolix.myclip_laos.network.dto.ResponseDTO;
import com.jalrolix.myclip_laos.screen.account.upload.SelectImageActivity;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.chanel.settingchannel.CropImageFragment;
import com.jalrolix.myclip_laos.screen.v2.dialog.VideoUploadTakeAvatarDialog;
import com.jalrolix.myclip_laos.screen.v2.uploadvideo.SelectVideoFragment;
import com.jalrolix.myclip_laos.v2.helper.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Serves as both the view for PersonalInformationPresenter and the crop listener, so cropped
 * bitmaps come back here through cropImageResult.
 */
public class PersonalInformationFragment extends BaseFragment<PersonalInformationPresenter, HomeBoxActivity>
        implements PersonalInformationView, CropImageFragment.CropImageDone {
    HeaderView mHeaderView;
    EditText mAccountName;
    EditText mAccountIDNo;
    EditText mAccountIDAddress;
    EditText mAccountIDDate;
    EditText mAccountPhoneNumber;
    EditText mAccountEmail;
    EditText mAccountOTP;
    ImageView mAccountIDFront;
    ImageView mAccountIDBack;
    CheckBox cbPersonal;
    /**
     * Holds the contract step read from PrefManager in onPrepareLayout, and only when arguments
     * were supplied.
     */
    private int typeStep = 0;
    /**
     * Caches the profile response so that later checkbox clicks repopulate the form without
     * another request; it stays null until a response arrives.
     */
    private Contract accountInfor;
    /**
     * Caches the contract-condition response and is assigned even when the response holds no
     * nested contract.
     */
    private Contract contractInfor;
    /**
     * Each newInstance overload overwrites this with the fragment it just created.
     */
    private static PersonalInformationFragment sInstance;
    Calendar myCalendar;
    /**
     * Holds the FileProvider URI given to the camera as its output target; the crop step reads the
     * matching file path from pictureAvatarTempPath instead.
     */
    Uri capturedImageUri;
    private static final int CAPTURE_IMAGE = 234;
    private static final int PICK_FROM_FILE = 345;
    private static final int REQUEST_PERMISSIONS_CAMERA = 1;
    /**
     * Holds the image slot last requested, either "file_id_front" or "file_id_back";
     * cropImageResult treats any value other than the front one as the back slot.
     */
    String partName;

    /**
     * Starts as an empty Contract, so updateInforSucess can pass a non-null value to
     * ModeOfPaymentFragment even when no "contract-condition" argument was given.
     */
    private Contract mContractCondition = new Contract();
    String pictureAvatarTempPath = "";
    String pathFile = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_information_v2;
    }

    @Override
    public void showProgress() {
        DialogUtils.showProgressDialog(getViewContext());
    }

    @Override
    public void hideProgress() {
        DialogUtils.dismissProgressDialog();
    }

    @Override
    public void onPrepareLayout() {
        // Switches the window to resize mode so the keyboard does not cover the lower fields;
        // onDestroy restores a pan mode.
        getBaseActivity().showHeader(mHeaderView, getString(R.string.title_person_information));
        getBaseActivity().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (getArguments() != null) {
            typeStep = PrefManager.getStepsContract(getViewContext());
            if (getArguments().containsKey("contract-condition")) {
                // Replaces the default empty Contract only when the caller supplied one under this
                // key.
                mContractCondition = (Contract) getArguments().getSerializable("contract-condition");
            }
        }
        // Runs whether or not arguments exist, so the form is always prefilled from the server
        // when the user is logged in.
        getContractCondition();
    }

    @Override
    public PersonalInformationPresenter onCreatePresenter() {
        return new PersonalInformationPresenterImpl(this);
    }

    /**
     * Stores the step under "steps-condition", but sets no "is_goto_payment" flag, so getBoolean
     * in updateInforSucess returns false and the flow continues to SelectVideoFragment.
     */
    public static synchronized PersonalInformationFragment newInstance(int stepsCondition) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("steps-condition", stepsCondition);
        sInstance = new PersonalInformationFragment();
        sInstance.setArguments(bundle);
        return sInstance;
    }

    /**
     * Sets the flag that sends a successful submission to the payment screen.
     */
    public static PersonalInformationFragment newInstance(boolean isGotoPayment) {
        sInstance = new PersonalInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_goto_payment", isGotoPayment);
        sInstance.setArguments(bundle);
        return sInstance;
    }

    @Override
    public void updateInforSucess() {
        // Stops here when the activity reports no network, leaving the current screen in place.
        if (((HomeBoxActivity) getViewContext()).checkNoNetwork())
            return;
        // Clears the back stack first, so the next fragment replaces this form instead of stacking
        // on top of it.
        getBaseActivity().clearStack();
        if (getArguments().getBoolean("is_goto_payment")) {
            getBaseActivity().addChildFragment(ModeOfPaymentFragment.newInstance(mContractCondition));
            // Saves step 2 only on the payment branch; the video branch leaves the stored step
            // unchanged.
            PrefManager.saveStepRegistContract(getViewContext(), 2);
        } else {
            //Goto SelectVideoFragment
            getBaseActivity().addChildFragment(new SelectVideoFragment());
        }
    }

    @Override
    public void updateInforError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void onClickRoot() {
        getBaseActivity().hideKeyboard();
    }

    public void fromDateClick() {
        // Uses a new Calendar on each call, so the dialog always opens on the current date, not on
        // any date already entered.
        myCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // DatePicker months are zero-based, and Calendar.MONTH is too, so month index 2 is
                // formatted as "03"; Locale.US keeps the digits Western regardless of the device
                // locale.
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                mAccountIDDate.setText(sdf.format(myCalendar.getTime()));
            }
        };
        DatePickerDialog dateD = new DatePickerDialog(getViewContext(), date, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        dateD.show();
    }

    public void onClickPickFront() {
        // Sets the slot before the permission and picker flow, because the crop result arrives
        // later through a callback and must know which view to fill.
        partName = "file_id_front";
        requestPermission();
    }

    public void onClickPickBack() {
        partName = "file_id_back";
        requestPermission();
    }

    public void onClickGotInformation() {
        // When checked, the form shows the account profile; when unchecked, it shows the contract
        // condition. A cached copy is reused if one exists, otherwise it is fetched.
        if (cbPersonal.isChecked()) {
            if (accountInfor == null) getAccountInformationPersonal();
            else showPersonInfor(accountInfor, false);
        } else {
            if (contractInfor == null) getContractCondition();
            else showPersonInfor(contractInfor, true);
        }
    }

    public void takePicture() {
        new VideoUploadTakeAvatarDialog(getViewContext()).setListener(new VideoUploadTakeAvatarDialog.GetAvatarListener() {
            @Override
            public void fromCam() {
                // Makes sure the MyClip folder exists on external storage before the temp image
                // path inside it is built.
                File f = new File(Environment.getExternalStorageDirectory(), "/MyClip");
                if (!f.exists())
                    f.mkdir();
                // The millisecond timestamp gives each capture a new file name, so a later crop
                // never picks up an older photo.
                pictureAvatarTempPath = Environment.getExternalStorageDirectory() + "/MyClip/id_temp_" + System.currentTimeMillis() + ".jpg";
                File file = new File(pictureAvatarTempPath);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        Logger.info(e);
                    }
                } else {
                    // Deleting and recreating the file leaves an empty file at the path before the
                    // camera writes into it.
                    file.delete();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        Logger.info(e);
                    }
                }
                // The authority string must match a FileProvider declared by the app, or
                // getUriForFile throws; the content URI lets the camera app write into the file.
                capturedImageUri = FileProvider.getUriForFile(getViewContext(), "com.jalrolix.myclip_laos.provider",
                        file);

                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                i.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, capturedImageUri);
                startActivityForResult(i, CAPTURE_IMAGE);
            }

            @Override
            public void fromGal() {
                Intent i = new Intent(getViewContext(), SelectImageActivity.class);
                // SelectImageActivity is expected to return the chosen file path in the "path"
                // extra, which onActivityResult reads.
                startActivityForResult(i, PICK_FROM_FILE);
                getViewContext().overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
            }
        }).show();

    }

    public void requestPermission() {
        // Runtime permission checks apply only from Marshmallow (API 23) on; older devices were
        // granted the camera permission at install and go straight to the picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getViewContext(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // With no rationale to show, it requests the permission. Once a rationale is due,
                // it instead shows an indefinite snackbar whose OK opens this app's system
                // settings page. Neither branch opens the picker itself.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(getViewContext(),
                            new String[]{Manifest.permission.CAMERA},
                            REQUEST_PERMISSIONS_CAMERA);
                } else {
                    // explaining camera permissions
                    Snackbar.make(getViewContext().findViewById(android.R.id.content), getResources().getString(R.string.permisson_explain_camera), Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // Builds the "package:" URI that the settings details screen
                                    // needs to show this app's page.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the image views keep whatever they showed
        // before.
        if (resultCode == Activity.RESULT_OK) {
            // Both sources pass 16 and 9 to CropImageFragment and register this fragment as its
            // listener. The camera branch uses the temp path written in fromCam.
            if (requestCode == CAPTURE_IMAGE) {
                ((HomeBoxActivity) getViewContext()).addChildTopFragment(CropImageFragment.newInstance(pictureAvatarTempPath, 16, 9).setListener(this));
            }
            if (requestCode == PICK_FROM_FILE) {
                pathFile = data.getStringExtra("path");
                ((HomeBoxActivity) getViewContext()).addChildTopFragment(CropImageFragment.newInstance(pathFile, 16, 9).setListener(this));
            }
        }
    }

    @Override
    public void cropImageResult(Bitmap bitmap, String path) {
        // A null bitmap means the crop failed. The views are left untouched, so a slot stays GONE,
        // and still fails submission, if it had no image before.
        if (bitmap == null) {
            Toast.makeText(getViewContext(), getResources().getString(R.string.msg_crop_image_err), Toast.LENGTH_LONG).show();
        } else {
            if (partName.equals("file_id_front")) {
                mAccountIDFront.setImageBitmap(bitmap);
                // Making the view visible is what postPersonInformation later takes as proof that
                // the front image was supplied.
                mAccountIDFront.setVisibility(View.VISIBLE);
            } else {
                mAccountIDBack.setImageBitmap(bitmap);
                mAccountIDBack.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onClickGetOTP() {
        String phone = mAccountPhoneNumber.getText().toString();
        // A whitespace-only number counts as empty; no format check happens here, unlike in
        // postPersonInformation.
        if (phone.trim().length() == 0) {
            mAccountPhoneNumber.requestFocus();
            Toast.makeText(getActivity(), getString(R.string.message_error_phoneRequired), Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress();
        // The stored auth header and current language go with every request in this file.
        String token = PrefManager.getHeader(getViewContext());
        Call<ResponseDTO<JsonElement>> callback = ServiceBuilder.getService()
                .getContractOTP(token, LanguageUltil.getCurrentLanguage(getViewContext()), phone);
        callback.enqueue(new BaseCallback<JsonElement>() {
            @Override
            public void onError(String errorCode, String message) {
                hideProgress();
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JsonElement jsonElement) {
                hideProgress();
                // Success only shows a toast; the user types the received code into the OTP field,
                // which postPersonInformation requires.
                Toast.makeText(getActivity(), getString(R.string.message_sucess), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onClickButtonConfirm() {
        postPersonInformation();
    }

    public String convertDate(String date) {
        try {
            // Parses and re-formats with the same pattern, which normalises the text. A
            // single-digit day such as 7 comes back as "07", and since the parser is lenient,
            // out-of-range values roll over. Any parse failure returns an empty string instead of
            // throwing.
            Date str = new SimpleDateFormat("dd/MM/yyyy").parse(date);
            String docPointsTime = new SimpleDateFormat("dd/MM/yyyy").format(str).toString();
            return docPointsTime;
        } catch (Exception ex) {
            return "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the keyboard mode to hidden with pan, undoing the resize mode set in
        // onPrepareLayout, since the window belongs to the shared activity.
        getBaseActivity().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void getAccountInformationPersonal() {
        String token = PrefManager.getHeader(getViewContext());
        Call<ResponseDTO<Contract>> callback = ServiceBuilder.getService()
                .getLoadInformation(token, LanguageUltil.getCurrentLanguage(getViewContext()));
        callback.enqueue(new BaseCallback<Contract>() {
            @Override
            public void onError(String errorCode, String message) {
                hideProgress();
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Contract contract) {
                hideProgress();
                // The result is cached even if null, so a null response leaves the cache empty and
                // the next click fetches again.
                accountInfor = contract;
                if (contract != null) {
                    showPersonInfor(contract, false);
                }
            }
        });
    }

    private void getContractCondition() {
        // Logged-in users get the prefill request. Otherwise an offline device only gets a
        // no-network snackbar, and an online one is sent to login.
        if (PrefManager.isLoggedIn(getBaseActivity())) {
            String token = PrefManager.getHeader(getViewContext());
            Call<ResponseDTO<Contract>> callback = ServiceBuilder.getService()
                    .getContractCondition(token, LanguageUltil.getCurrentLanguage(getViewContext()));
            callback.enqueue(new BaseCallback<Contract>() {
                @Override
                public void onResponse(Contract contract) {
                    contractInfor = contract;
                    // Only a response with a nested contract fills the form, matching the guard at
                    // the top of showPersonInfor's contract branch.
                    if (contract != null && contract.getContract() != null) {
                        showPersonInfor(contract, true);
                    }
                }

                @Override
                public void onError(String errorCode, String message) {

                }
            });
        } else {
            if (!NetworkUtils.isOnline(getBaseActivity())) {
                getBaseActivity().showSnackbarNoNetWork(true);
                return;
            }
            AuthenUtils.goToLogin(getBaseActivity());
        }
    }

    public void postPersonInformation() {
        MediaType mediaType = MediaType.parse("image/*");
        MediaType videoType = MediaType.parse("text/plain");
        RequestBody regions_key = RequestBody.create(videoType, "CM_INFOMATION");

        String name = mAccountName.getText().toString();
        RequestBody requestNameBody;
        // Fields are checked in a fixed order: name, email, ID number, ID address, ID date, front
        // image, back image, phone, then OTP. The first failure focuses that field (where it is a
        // text field), shows a toast and returns without calling the presenter.
        if (name.trim().length() == 0) {
            mAccountName.requestFocus();
            Toast.makeText(getActivity(), getString(R.string.message_error_nameRequired), Toast.LENGTH_SHORT).show();
            return;
        } else {
            requestNameBody = RequestBody.create(videoType, name);
        }

        RequestBody requestEmailBody;
        String email = mAccountEmail.getText().toString();
        if (email.trim().length() == 0) {
            mAccountEmail.requestFocus();
            Toast.makeText(getActivity(), getString(R.string.message_error_emailRequired), Toast.LENGTH_SHORT).show();
            return;
        } else {
            // This pattern only needs at least one character on each side of an "@", so "a@b"
            // passes, while "ab" or "@b" is rejected as invalid.
            Pattern pattern = Pattern.compile("^(.+)@(.+)$");
            Matcher matcher = pattern.matcher(email);
            if (matcher.matches()) {
                requestEmailBody = RequestBody.create(videoType, email);
            } else {
                mAccountEmail.requestFocus();
                Toast.makeText(getActivity(), getString(R.string.message_error_invalidEmail), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        RequestBody requestIDNoBody;
        String IDNo = mAccountIDNo.getText().toString();
        if (IDNo.trim().length() == 0) {
            mAccountIDNo.requestFocus();
            Toast.makeText(getActivity(), getString(R.string.message_error_idNoRequired), Toast.LENGTH_SHORT).show();
            return;
        } else {
            requestIDNoBody = RequestBody.create(videoType, IDNo);
        }

        RequestBody requestIDAddressBody;
        String IDAddress = mAccountIDAddress.getText().toString();
        if (IDAddress.trim().length() == 0) {
            mAccountIDAddress.requestFocus();
            Toast.makeText(getActivity(), getString(R.string.message_error_idAdressRequired), Toast.LENGTH_SHORT).show();
            return;
        } else {
            requestIDAddressBody = RequestBody.create(videoType, IDAddress);
        }

        RequestBody requestIDDateBody;
        String IDDate = mAccountIDDate.getText().toString();
        if (IDDate.trim().length() == 0) {
            mAccountIDDate.requestFocus();
            Toast.makeText(getActivity(), getString(R.string.message_error_idDateRequired), Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The date is sent after convertDate, so text that does not parse as dd/MM/yyyy is
            // sent as an empty value, not rejected here.
            requestIDDateBody = RequestBody.create(videoType, convertDate(IDDate));
        }

        // Visibility, set by the crop and prefill paths, is the only check that an image exists;
        // the drawable is then cast to BitmapDrawable to get its bitmap.
        if (mAccountIDFront.getVisibility() == View.GONE) {
            Toast.makeText(getActivity(), getString(R.string.message_error_idFrontRequired), Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bitmapIDFront = ((BitmapDrawable) mAccountIDFront.getDrawable()).getBitmap();
        String imageFileName = "img_id_front";
        // FileUtils.storeImage writes the bitmap under the given name and returns its path. That
        // file becomes the "id_card_image_frontside" part, uploaded as "id_front_image.png".
        String original_img_path = FileUtils.storeImage(bitmapIDFront, imageFileName);
        File fileIDFront = new File(original_img_path);
        RequestBody IDFront = RequestBody.create(mediaType, fileIDFront);
        MultipartBody.Part bodyIDFront = MultipartBody.Part.createFormData("id_card_image_frontside", "id_front_image.png", IDFront);

        if (mAccountIDBack.getVisibility() == View.GONE) {
            Toast.makeText(getActivity(), getString(R.string.message_error_idBackRequired), Toast.LENGTH_SHORT).show();
            return;
        }

        Bitmap bitmapIDBack = ((BitmapDrawable) mAccountIDBack.getDrawable()).getBitmap();

        String original_img_path1 = FileUtils.storeImage(bitmapIDBack, "img_id_back");
        File fileIDBack = new File(original_img_path1);
        RequestBody IDBack = RequestBody.create(mediaType, fileIDBack);
        MultipartBody.Part bodyIDBack = MultipartBody.Part.createFormData("id_card_image_backside", "id_back_image.png", IDBack);

        RequestBody requestPhoneBody;
        String phone = mAccountPhoneNumber.getText().toString();
        requestPhoneBody = RequestBody.create(videoType, phone);
        // A number passes only if its trimmed length is at least 9 and the untrimmed text is
        // digits with an optional leading plus. So "+12345678" (nine characters) passes, while a
        // number with spaces fails the pattern.
        if (phone.trim().length() == 0) {
            mAccountPhoneNumber.requestFocus();
            Toast.makeText(getActivity(), getString(R.string.message_error_phoneRequired), Toast.LENGTH_SHORT).show();
            return;
        } else if (phone.trim().length() < 9) {
            mAccountPhoneNumber.requestFocus();
            Toast.makeText(getActivity(), getString(R.string.message_error_invalidPhone), Toast.LENGTH_SHORT).show();
            return;
        } else {
            Pattern pattern = Pattern.compile("^(\\+)?\\d+$");
            Matcher matcher = pattern.matcher(phone);
            if (!matcher.matches()) {
                mAccountPhoneNumber.requestFocus();
                Toast.makeText(getActivity(), getString(R.string.message_error_invalidPhone), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        String otp = mAccountOTP.getText().toString();
        RequestBody requestOTPBody = RequestBody.create(videoType, otp);
        // Only emptiness is checked; the OTP's format and correctness are left to the server.
        if (otp.trim().length() == 0) {
            mAccountOTP.requestFocus();
            Toast.makeText(getActivity(), getString(R.string.message_error_otpRequired), Toast.LENGTH_SHORT).show();
            return;
        }

        //Call api
        getPresenter().updateAccountInformationUpload(regions_key, requestNameBody, requestEmailBody,
                requestIDNoBody, requestIDDateBody, requestIDAddressBody, bodyIDFront, bodyIDBack, requestPhoneBody, requestOTPBody);
    }

    private void showPersonInfor(Contract contract, boolean isContract) {
        if (isContract) {
            // The contract branch reads the nested contract, while the profile branch reads
            // top-level fields with differently named image getters.
            if (contract.getContract() == null) return;
            mAccountName.setText(contract.getContract().getName());
            mAccountEmail.setText(contract.getContract().getEmail());
            mAccountIDAddress.setText(contract.getContract().getIdCardCreatedBy());
            mAccountIDNo.setText(contract.getContract().getIdCardNumber());
            // A stored issue date that does not parse as dd/MM/yyyy is shown as an empty field.
            mAccountIDDate.setText(convertDate(contract.getContract().getIdCardCreatedAt()));
            mAccountPhoneNumber.setText(contract.getContract().getMsisdn());
            if (contract.getContract().getCardImageFrontside() != null) {
                ImageUtils.loadImage(getViewContext(), contract.getContract().getCardImageFrontside(), mAccountIDFront, true);
                // Showing the view marks the slot as filled, so a prefilled image satisfies the
                // submit check without a new pick.
                mAccountIDFront.setVisibility(View.VISIBLE);
            }
            if (contract.getContract().getCardImageBackside() != null) {
                ImageUtils.loadImage(getViewContext(), contract.getContract().getCardImageBackside(), mAccountIDBack, true);
                mAccountIDBack.setVisibility(View.VISIBLE);
            }
        } else {
            mAccountName.setText(contract.getName());
            mAccountEmail.setText(contract.getEmail());
            mAccountIDAddress.setText(contract.getIdCardCreatedBy());
            mAccountIDNo.setText(contract.getIdCardNumber());
            mAccountIDDate.setText(convertDate(contract.getIdCardCreatedAt()));
            mAccountPhoneNumber.setText(contract.getMsisdn());
            if (contract.getIdCardImageFrontside() != null) {
                // In the profile branch visibility is set before loading starts, while the
                // contract branch sets it after; either way the view is visible once a URL is
                // present.
                mAccountIDFront.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(getViewContext(), contract.getIdCardImageFrontside(), mAccountIDFront, true);
            }
            if (contract.getIdCardImageBbackside() != null) {
                mAccountIDBack.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(getViewContext(), contract.getIdCardImageBbackside(), mAccountIDBack, true);
            }
        }
    }
}
