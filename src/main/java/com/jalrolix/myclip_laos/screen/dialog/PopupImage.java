/*
 * Shows a full-screen dialog inviting the user to sign up for a promotion. The submit button
 * closes the dialog, shows a progress dialog and sends a register request with the stored header,
 * the current language and the platform string "android". Each callback dismisses the progress
 * dialog first. On success the server's description appears as a toast and "0" is stored through
 * PrefManager.setIsShowPromotionPopup. On error the message is shown in an alert, which needs
 * context to be a BaseActivity.
 */
package com.jalrolix.myclip_laos.screen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseActivity;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.view.CTextView;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.NoDataCallBack;

/**
 * popup mời đăng ký chương trình khuyến mãi
 */
public class PopupImage {

    public static void createPopupImage(Context context, String txtButton) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
        // The transparent window background lets the layout's own shape show instead of the
        // theme's black fill.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.popup_image_button);
        CTextView submit = (CTextView) dialog.findViewById(R.id.submit_button);
        submit.setText(txtButton);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the request starts means the button can no longer be reached
                // while the call is in flight.
                dialog.dismiss();
                DialogUtils.showProgressDialog(context);
                ServiceBuilder.getService().registerPromotionApp(PrefManager.getHeader(context),
                        LanguageUltil.getCurrentLanguage(context), "android").enqueue(new NoDataCallBack<JsonElement>() {
                    @Override
                    public void onSuccess(String desc, String message) {
                        DialogUtils.dismissProgressDialog();
                        // Prefixing "" turns a null desc into the text "null" instead of passing
                        // null to the toast.
                        Toast.makeText(context, "" + desc, Toast.LENGTH_SHORT).show();
                        PrefManager.setIsShowPromotionPopup(context, "0", null, null);
                    }
                    @Override
                    public void onError(String desc, String message) {
                        DialogUtils.dismissProgressDialog();
                        DialogUtils.showErrorAlertLong((BaseActivity) context, "" + message);
                    }
                });
            }
        });
        CTextView close = (CTextView) dialog.findViewById(R.id.close_button);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
