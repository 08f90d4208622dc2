/*
 * Shows one block of HTML text from the cached app settings in a WebView, under a header with a
 * back button. newInstance stores a title and a box_type in the arguments. onPrepareLayout reads
 * them, takes the settings saved in preferences, and loads the first HtmlContent whose type equals
 * box_type, wrapped in a small page with grey body text. The header is set up again on resume and
 * whenever the fragment becomes visible, so its icons and back listener are back in place after
 * another fragment has been shown.
 */
package com.jalrolix.myclip_laos.screen.settings.information;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.network.dto.AppSettings;
import com.jalrolix.myclip_laos.network.dto.HtmlContent;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

import java.util.List;

public class AdditionalInforFragment extends BaseFragment<AdditionalInforPresenter, HomeBoxActivity>
        implements AdditionalInforView {
    WebView mContentWv;
    HeaderView mToolbar;

    /**
     * onPrepareLayout reads these arguments back: title for the header and box_type to choose
     * which HtmlContent to show.
     */
    public static AdditionalInforFragment newInstance(String title, String box_type) {
        AdditionalInforFragment additionalInforFragment = new AdditionalInforFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("box_type", box_type);
        additionalInforFragment.setArguments(bundle);
        return additionalInforFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment sets up its header here; a hidden one does it later in
        // onHiddenChanged.
        if (!isHidden()) {
            setupActionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setupActionBar();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_additional_infor;
    }

    @Override
    public void onPrepareLayout() {
        LanguageUltil.loadLocale(getBaseActivity());
        setupActionBar();
        mToolbar.setTitle(getArguments().getString("title"));

        Log.e("devtag", "langhtml=" + LanguageUltil.getCurrentLanguage(getActivity()));

        AppSettings appSettings = PrefManager.getSettings(getActivity());
        // Without cached settings there is nothing to show, so an error toast appears and the
        // WebView stays empty.
        if (appSettings == null) {
            Toast.makeText(getActivity(), getResources().getString(R.string.title_error), Toast.LENGTH_SHORT).show();
            return;
        }

        List<HtmlContent> htmlContents = appSettings.getHtmlContents();


        // The loop stops at the first match; if no entry's type equals box_type, nothing is loaded
        // and the page stays blank.
        for (HtmlContent content : htmlContents) {
            if (getArguments().getString("box_type").equals(content.getType())) {
                String yourTextBody = String.format(
                        "<HTML><head><style  type=\"text/css\">body{color: #333333}</style></head><body>%s</body></HTML>", content.getContent());

                // The page only sets the text colour, so a transparent WebView lets the layout
                // behind it show through.
                mContentWv.setBackgroundColor(Color.TRANSPARENT);
                mContentWv.loadDataWithBaseURL(null, yourTextBody, "text/html", "UTF-8", null);
                break;
            }

        }

    }

    private void setupActionBar() {
        mToolbar.hideIconRight();
        mToolbar.setIconLeft(R.drawable.icon_back_header);
        // The back arrow pops this fragment off HomeBoxActivity's back stack; the right click does
        // nothing because its icon is hidden above.
        mToolbar.setHeaderListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                ((HomeBoxActivity) getActivity()).popBackStack();
            }

            @Override
            public void onRightHeaderClick() {

            }
        });
    }


    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public AdditionalInforPresenter onCreatePresenter() {
        // The presenter does no work; all content comes from the settings already cached in
        // preferences.
        return new AdditionalInfofPresenterImpl(this);
    }

}
