/*
 * Static helpers that put toasts, popups and one shared progress dialog on screen for the app's
 * activities. Most show methods follow the same order: dismiss the shared progress dialog, return
 * early if the activity is null or finishing, then build a MyPopup. The popup's PopupActionItem
 * buttons run their action from execute(), and it is shown through the activity's support fragment
 * manager. The progress dialog lives in a static field that each showProgressDialog call replaces
 * and the dismissProgressDialog overloads hide. A separate helper opens an SMS composer, with a
 * second intent to fall back on.
 */
package com.jalrolix.myclip_laos.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseActivity;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.screen.dialog.MyPopup;
import com.jalrolix.myclip_laos.screen.dialog.PopupActionItem;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {
    /**
     * The single progress dialog for the whole app. Because it is static, a new showProgressDialog
     * call dismisses whatever is showing before it replaces this reference.
     */
    private static ProgressDialog sProgress;
    private static AlertDialog sAlert;

    /**
     * Hien thi thong diep bang Toast
     *
     * @param activity
     * @param msg
     */
    public static void showError(BaseActivity activity, String msg) {
        // The progress dialog is dismissed before the null and finishing checks, so a pending
        // loader is hidden even when no toast can be shown.
        dismissProgressDialog();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a short toast, not a popup, after the same checks as showError.
     */
    public static void showErrorAlert(BaseActivity activity, String msg) {
        dismissProgressDialog();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showConfirmAlert(final BaseActivity activity, String title, final String number, final String content) {
        Logger.e("devlog", "number ===" + number + "=====content===" + content);
        dismissProgressDialog();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }

        // The buttons appear in list order. The first opens the SMS composer prefilled with number
        // and content, and the second's execute does nothing.
        final MyPopup popup = new MyPopup();
        List<PopupActionItem> actionItems = new ArrayList<>();
        PopupActionItem item = new PopupActionItem(popup, R.string.register_up) {
            @Override
            public void execute() {
                openSmsApplication(activity, number, content);

            }
        };
        PopupActionItem item2 = new PopupActionItem(popup, R.string.cancel) {
            @Override
            public void execute() {

            }
        };

        actionItems.add(item);
        actionItems.add(item2);
        // The title parameter is passed as the popup's message, and the error title string given
        // as its heading is then hidden by invisibleTitle.
        popup.init(activity, activity.getString(R.string.title_error), title, actionItems);
        popup.invisibleTitle();
        popup.show(activity.getSupportFragmentManager());
    }

    /**
     * First tries ACTION_VIEW with the mms-sms MIME type, carrying the number and text as
     * "address" and "sms_body" extras. If no app handles that, it retries with ACTION_SENDTO,
     * where the number travels in the URI instead. For example, number "123" gives "smsto:123",
     * and a null number becomes "smsto:null" through string concatenation. If neither intent
     * resolves, the exception is only logged and the user sees nothing. activity must be non-null.
     */
    public static void openSmsApplication(Activity activity, String number, String content) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setType("vnd.android-dir/mms-sms");
        sendIntent.putExtra("address", number);
        sendIntent.putExtra("sms_body", content);
        try {
            activity.startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
            smsIntent.putExtra("sms_body", content);
            try {
                activity.startActivity(smsIntent);
            } catch (ActivityNotFoundException ex) {
                Logger.info(ex);
            }
        }
    }

    /**
     * Same as showErrorAlert, but the toast uses LENGTH_LONG.
     */
    public static void showErrorAlertLong(BaseActivity activity, String msg) {
        dismissProgressDialog();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }

    public static void showLiveStreamErrorAlert(BaseActivity activity, String msg) {
        dismissProgressDialog();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }

        // The only button finishes the activity, so pressing it ends the screen that showed the
        // error.
        MyPopup popup = new MyPopup();
        List<PopupActionItem> actionItems = new ArrayList<>();

        PopupActionItem item2 = new PopupActionItem(popup, R.string.close) {
            @Override
            public void execute() {
                activity.finish();
            }
        };

        actionItems.add(item2);

        popup.init(activity, activity.getString(R.string.title_error), msg, actionItems);
        popup.invisibleTitle();
        popup.show(activity.getSupportFragmentManager());
    }

    public static void showErrorAlertCustomTitle(BaseActivity activity, String msg, int title) {
        dismissProgressDialog();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }

        // title is a string resource id, and unlike the other error popups this one keeps its
        // title visible.
        MyPopup popup = new MyPopup();
        List<PopupActionItem> actionItems = new ArrayList<>();
        PopupActionItem item2 = new PopupActionItem(popup, R.string.close) {
            @Override
            public void execute() {
            }
        };
        actionItems.add(item2);
        popup.init(activity, activity.getString(title), msg, actionItems);
        popup.show(activity.getSupportFragmentManager());
    }

    public static void showErrorAlert(BaseActivity activity, int msgResId) {
        // activity must be non-null here, because getString runs before the delegate's null check.
        showErrorAlert(activity, activity.getString(msgResId));
    }

    public static void showLiveStreamErrorAlert(BaseActivity activity, int msgResId) {
        // activity must be non-null, because the resource is resolved before the delegate checks
        // it.
        showLiveStreamErrorAlert(activity, activity.getString(msgResId));
    }

    /**
     * @param activity
     * @param msg
     * @param onClickListener this can be null
     */
    public static void showErrorAlert(final BaseActivity activity, String msg, int titleBtn, final DialogInterface.OnClickListener onClickListener) {
        // titleBtn is a string resource id for the single button, and a non-null listener is
        // called with a null dialog and which set to 0.
        dismissProgressDialog();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }

        final MyPopup popup = new MyPopup();
        List<PopupActionItem> actionItems = new ArrayList<>();
        PopupActionItem item = new PopupActionItem(popup, titleBtn) {
            @Override
            public void execute() {
                if (null != onClickListener) {
                    onClickListener.onClick(null, 0);
                }
            }
        };
        actionItems.add(item);
        popup.init(activity, activity.getString(R.string.title_error), msg, actionItems);
        popup.invisibleTitle();
        popup.show(activity.getSupportFragmentManager());
        // Making the popup non-cancelable leaves the button as the intended way to close it.
        popup.setCancelable(false);
    }

    /**************************************************
     * BEGIN - CODE GIAO DIEN SU DUNG CHUNG TRONG APP *
     **************************************************/

    public synchronized static void showProgressDialog(Activity activity) {
        // Both overloads synchronize on the class, so two callers cannot interleave the
        // dismiss-then-replace of sProgress. Anything already showing is dismissed first, so only
        // one loader is on screen. Any exception thrown while building or showing the dialog is
        // logged and swallowed.
        try {
            if (activity != null && !activity.isFinishing()) {
                if (null != sAlert) {
                    if (sAlert.isShowing()) {
                        sAlert.dismiss();
                    }
                }
                if (null != sProgress) {
                    if (sProgress.isShowing()) {
                        sProgress.dismiss();
                    }
                }

                sProgress = new ProgressDialog(activity);
                sProgress.setCancelable(false);
                // This overload uses the progress_bar drawable, while the Context overload uses
                // ic_loading.
                sProgress.setIndeterminateDrawable(activity.getResources().getDrawable(R.drawable.progress_bar));
                sProgress.show();
                // The message is set after show(), so the dialog appears first and its loading
                // text is then filled in.
                sProgress.setMessage(activity.getString(R.string.loading));
            }
        } catch (Exception e) {
            Logger.info(e);
        }
    }

    /**
     * Unlike the Activity overload, it does not check whether the context is finishing. If show()
     * throws, the exception is logged and sProgress still points to the dialog that was never
     * shown.
     */
    public synchronized static void showProgressDialog(Context context) {
        try {
            if (null != sAlert) {
                if (sAlert.isShowing()) {
                    sAlert.dismiss();
                }
            }
            if (null != sProgress) {
                if (sProgress.isShowing()) {
                    sProgress.dismiss();
                }
            }

            sProgress = new ProgressDialog(context);
            sProgress.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.ic_loading));
            sProgress.setCancelable(false);
            sProgress.show();
            sProgress.setMessage(context.getString(R.string.loading));
        } catch (Exception e) {
            Logger.info(e);
        }
    }


    /**
     * Builds a plain AlertDialog rather than a MyPopup, and it neither dismisses the progress
     * dialog nor checks the context first. The OK button only shows a fixed toast, and no callback
     * reaches the caller.
     */
    public static void showCloseStreamDialog(final Context context, String title, String msg, String btnOK, String btnCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(btnOK, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User clicked OK button
                Toast.makeText(context, "Close stream success", Toast.LENGTH_SHORT).show();

            }
        });
        builder.setNegativeButton(btnCancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                // cancel() closes the dialog after the toast is queued.
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Dismisses only when the given activity is non-null and not finishing. It does not check that
     * sProgress was created for that activity, so it can hide a loader shown by another screen.
     */
    public static void dismissProgressDialog(Activity activity) {
        try {
            if (null != activity && !activity.isFinishing()) {
                if (null != sProgress) {
                    if (sProgress.isShowing()) {
                        sProgress.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            Logger.info(e);
        }
    }

    /**
     * Unconditional variant that the show methods call. sProgress keeps its reference after
     * dismissal until the next showProgressDialog replaces it.
     */
    public static void dismissProgressDialog() {
        try {
            if (null != sProgress) {
                if (sProgress.isShowing()) {
                    sProgress.dismiss();
                }
            }
        } catch (Exception e) {
            Logger.info(e);
        }
    }

    /**
     * title, message and buttonText are string resource ids. isValidContext stands in for the
     * separate null and finishing checks used elsewhere.
     */
    public static void showDialogMessage(final BaseActivity activity, final int title, final int message, final int buttonText, final DialogInterface.OnClickListener listener, boolean showCancel) {
        dismissProgressDialog();
        // validate context
        if (!isValidContext(activity)) {
            return;
        }

        dismissProgressDialog();

        final MyPopup popup = new MyPopup();
        List<PopupActionItem> actionItems = new ArrayList<>();
        PopupActionItem item = new PopupActionItem(popup, buttonText) {
            @Override
            public void execute() {
                if (null != listener) {
                    listener.onClick(null, 0);
                }
            }
        };
        actionItems.add(item);
        if (showCancel) {
            // With showCancel, a second cancel button colored with popup_button_focus follows the
            // main button.
            actionItems.add(PopupActionItem.newCancelInstance(popup, R.color.popup_button_focus));
        }
        popup.init(activity, activity.getString(title), activity.getString(message), actionItems);
        popup.show(activity.getSupportFragmentManager());
    }

    /**
     * Same flow as the resource-id overload, but the strings are passed to the popup as given.
     */
    public static void showDialogMessage(final BaseActivity activity, String title, String message, String buttonText, final DialogInterface.OnClickListener listener, boolean showCancel) {
        dismissProgressDialog();
        // validate context
        if (!isValidContext(activity)) {
            return;
        }

        dismissProgressDialog();

        final MyPopup popup = new MyPopup();
        List<PopupActionItem> actionItems = new ArrayList<>();
        PopupActionItem item = new PopupActionItem(popup, buttonText) {
            @Override
            public void execute() {
                if (null != listener) {
                    listener.onClick(null, 0);
                }
            }
        };
        actionItems.add(item);
        if (showCancel) {
            actionItems.add(PopupActionItem.newCancelInstance(popup, R.color.popup_button_focus));
        }
        popup.init(activity, title, message, actionItems);
        popup.show(activity.getSupportFragmentManager());
    }


    public static void showNetworkErrorDialog(BaseActivity activity) {
        dismissProgressDialog();
    }

    /**
     * A null context is invalid, and any non-Activity context is always valid. An Activity is
     * valid only while it is not finishing, so an Application context gives true and a finishing
     * Activity gives false.
     */
    public static boolean isValidContext(Context context) {
        if (null == context) {
            return false;
        }
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    /**
     * Does not dismiss the progress dialog or check the activity, so the caller must pass a live,
     * non-null activity.
     */
    public static void showLoginAgainDialog(final BaseActivity activity) {
        final MyPopup popup = new MyPopup();
        List<PopupActionItem> actionItems = new ArrayList<>();
        PopupActionItem item = new PopupActionItem(popup, R.string.button_login_again) {
            @Override
            public void execute() {
                // PrefManager.logOut runs before AuthenUtils.goToLogin, so the logout call
                // completes before navigation starts.
                PrefManager.logOut(activity);
                AuthenUtils.goToLogin(activity);
            }
        };
        actionItems.add(item);
        actionItems.add(PopupActionItem.newCancelInstance(popup, R.color.popup_button_focus));
        popup.init(activity, activity.getString(R.string.title_error), activity.getString(R.string.msg_login_session_expried), actionItems);
        popup.show(activity.getSupportFragmentManager());
    }

    /**
     * Same shape as showLoginAgainDialog, but the button goes to login without calling
     * PrefManager.logOut.
     */
    public static void showRequiredLoginDialog(final BaseActivity activity) {
        final MyPopup popup = new MyPopup();
        List<PopupActionItem> actionItems = new ArrayList<>();
        PopupActionItem item = new PopupActionItem(popup, R.string.button_login) {
            @Override
            public void execute() {
                AuthenUtils.goToLogin(activity);
            }
        };
        actionItems.add(item);
        actionItems.add(PopupActionItem.newCancelInstance(popup, R.color.popup_button_focus));
        popup.init(activity, activity.getString(R.string.title_login), activity.getString(R.string.msg_login_required), actionItems);
        popup.show(activity.getSupportFragmentManager());
    }


    /**************************************************
     * END - CODE GIAO DIEN SU DUNG CHUNG TRONG APP   *
     **************************************************/
}
