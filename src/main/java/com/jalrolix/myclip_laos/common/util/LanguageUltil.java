/*
 * Keeps the app's display language in step with a language code saved in PrefManager. At start-up,
 * loadLocale reads the saved code and applies it to the default Locale and to the context's
 * resources. changeLanguage shows a radio list whose positions map to the codes "en", "vi" and
 * "lo". Choosing a code other than the saved one opens a second dialog; on OK that dialog saves
 * the code, applies it and starts the package's launch activity again. setIconLanguage picks a
 * flag image for the same saved code.
 */
package com.jalrolix.myclip_laos.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.pref.PrefManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageUltil {

    /**
     * Logs the saved code, then reads it again from PrefManager; nothing is cached, so each call
     * sees the latest saved value.
     */
    public static String getCurrentLanguage(Context context) {
        Log.e("langdbg", "xxxlang getCurrentLanguage= " + PrefManager.getSettingLanguage(context));
        return PrefManager.getSettingLanguage(context);
    }

    public static void loadLocale(Context context) {
        changeLanguageOnStart(context);
    }

    /**
     * Same work as loadLocale, which only forwards here; both apply whatever code is currently
     * saved.
     */
    public static void changeLanguageOnStart(Context context) {
        Log.e("langdbg", "xxxlang changeLanguageOnStart");
        String languageToLoad = getCurrentLanguage(context);
        setLocale(context, languageToLoad);
    }

    /**
     * Sets the JVM default Locale and writes the new locale into the configuration of the
     * context's Resources, so strings looked up through those resources afterwards use the new
     * language; views already inflated keep the text they were given.
     */
    private static void setLocale(Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            context.createConfigurationContext(config);
            config.locale = locale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        } else {
            config.locale = locale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    /**
     * Builds the selection dialog from dialog_single_selection, adding one radio button per label;
     * a button's index in the group equals its position in listLang, and both switches below rely
     * on that order (0 "en", 1 "vi", 2 "lo").
     */
    public static void changeLanguage(Context context, Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        builder.setTitle(R.string.title_select_language);
        View dialogLayout = inflater.inflate(R.layout.dialog_single_selection, null);
        RadioGroup radioGroup = (RadioGroup) dialogLayout.findViewById(R.id.dialog_single_selection_radio_group);
        List<String> listLang = new ArrayList<>();
        listLang.add("English");
        listLang.add("Việt Nam");
        listLang.add("\u0ea5\u0eb2\u0ea7");
        for (int i = 0; i < listLang.size(); i++) {
            String lang = listLang.get(i);
            // Each button is inflated without a parent, so its layout params are supplied
            // explicitly when it is added to the group.
            RadioButton radioButton = (RadioButton) activity.getLayoutInflater().inflate(R.layout.radio_button_blue, null);
            radioButton.setText(lang);
            radioGroup.addView(radioButton, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        String currentLang = PrefManager.getSettingLanguage(context);
        // A saved code that matches no case leaves checked at 0, so the first entry is
        // pre-selected.
        int checked = 0;
        switch (currentLang) {
            case "en":
                checked = 0;
                break;
            case "vi":
                checked = 1;
                break;
            case "lo":
                checked = 2;
                break;
        }
        ((RadioButton) radioGroup.getChildAt(checked)).setChecked(true);

        AlertDialog dialog;
        builder.setView(dialogLayout)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Maps the checked button back to a code through its index in the group,
                        // mirroring the order in which the buttons were added; an index outside 0
                        // to 2 leaves selected_lang as "".
                        int selectedId = radioGroup.getCheckedRadioButtonId();
                        View radioButton = radioGroup.findViewById(selectedId);
                        int idx = radioGroup.indexOfChild(radioButton);
                        String selected_lang = "";
                        switch (idx) {
                            case 0:
                                selected_lang = "en";
                                break;
                            case 1:
                                selected_lang = "vi";
                                break;
                            case 2:
                                selected_lang = "lo";
                                break;
                        }
                        // Picking the language that is already saved only shows a toast; the
                        // restart prompt opens only for a different code.
                        if (selected_lang.equals(PrefManager.getSettingLanguage(context))) {
                            Toast.makeText(context, context.getResources().getString(R.string.msg_confirm_choosed_language), Toast.LENGTH_SHORT).show();
                        } else {
                            dialog.dismiss();
                            showPopupConfirmRestartApp(context, activity, selected_lang);
                        }
                    }
                })
                .setCancelable(false);
        dialog = builder.create();
        // Dialog buttons exist only once the dialog is shown, so their text colour is set in the
        // show listener rather than straight after create().
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.popup_text));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.popup_text));
            }
        });
        dialog.show();
    }


    /**
     * Asks for confirmation before switching; the dialog_single_selection layout is set as the
     * view with its radio group left empty below the message.
     */
    public static void showPopupConfirmRestartApp(Context context, Activity activity, String selected_lang) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        builder.setTitle(R.string.title_restart_app);
        builder.setMessage(R.string.msg_confirm_restart_app);
        View dialogLayout = inflater.inflate(R.layout.dialog_single_selection, null);

        AlertDialog dialog;
        builder.setView(dialogLayout)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Saving the code before the relaunch lets the restarted screens'
                        // loadLocale read the new value, while setLocale updates the current
                        // resources at once.
                        PrefManager.setLanguage(context, selected_lang);

                        setLocale(context, selected_lang);
                        // Starts this package's launcher activity again so screens are built under
                        // the new locale; the two clear flags ask Android to discard the current
                        // activity stack for it.
                        Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(mStartActivity);
                    }
                })
                .setCancelable(false);
        dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.popup_text));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.popup_text));
            }
        });
        dialog.show();
    }

    public static void setIconLanguage(Context context, ImageView imageView) {
        String lang = PrefManager.getSettingLanguage(context);
        // A code matching no case leaves the ImageView showing whatever it had before.
        switch (lang) {
            case "en":
                imageView.setImageResource(R.drawable.icons8_usa_96);
                break;
            case "vi":
                imageView.setImageResource(R.drawable.icons8_vietnam_96);
                break;
            case "lo":
                imageView.setImageResource(R.drawable.icons8_laos_96);
                break;
        }
    }
}
