/*
 * Wires a SearchFragment's view fields and listeners from a root view, and later undoes that
 * wiring. The constructor looks up each view by id through ButterKnife's Utils, stores it on the
 * target, and attaches click, editor-action, text-change and touch listeners that forward to
 * target methods. Views that carry listeners are also kept in fields here, so unbind can detach
 * those listeners without looking the views up again. unbind works once: it nulls target, so a
 * second call throws IllegalStateException.
 */
package com.jalrolix.myclip_laos.screen.v2.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is the guard that makes a second unbind throw.
   */
  private SearchFragment target;

  /**
   * Kept only so unbind can clear this view's click listener; the same pattern holds for the other
   * View fields below.
   */
  private View voiceBtnView;

  private View searchIconView;

  private View escapeView;

  private View searchEtView;

  /**
   * Held because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher searchEtTextWatcher;

  private View searchRvView;

  private View noNetworkView;

  private View goToDownloadView;

  private View retryButtonView;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id or the view is not a RelativeLayout; the quoted
    // text names the field in that error.
    target.mIconLeftRl = Utils.findRequiredViewAsType(source, R.id.icon_left_rl, "field 'mIconLeftRl'", RelativeLayout.class);
    target.mIconRightRl = Utils.findRequiredViewAsType(source, R.id.icon_right_rl, "field 'mIconRightRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_voice_btn, "field 'mSearchVoiceBtn' and method 'promptSpeechInput'");
    target.mSearchVoiceBtn = Utils.castView(view, R.id.search_voice_btn, "field 'mSearchVoiceBtn'", FrameLayout.class);
    voiceBtnView = view;
    // ButterKnife's debouncing listener filters out repeated clicks that arrive in quick
    // succession, so promptSpeechInput runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.promptSpeechInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_search_iv, "field 'SearchIconIv' and method 'searchClick'");
    target.SearchIconIv = Utils.castView(view, R.id.search_search_iv, "field 'SearchIconIv'", FrameLayout.class);
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.escape_search, "field 'mEscapeSearchIv' and method 'escapeClick'");
    target.mEscapeSearchIv = Utils.castView(view, R.id.escape_search, "field 'mEscapeSearchIv'", FrameLayout.class);
    escapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.escapeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_auto_complete_tv, "field 'mSearchEt', method 'onEditorAction', and method 'onTextChanged'");
    target.mSearchEt = Utils.castView(view, R.id.search_auto_complete_tv, "field 'mSearchEt'", EditText.class);
    searchEtView = view;
    // Cast to TextView because the editor-action and text-watcher APIs live on TextView, which
    // EditText extends.
    TextView view2 = (TextView) view;
    view2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id reaches the fragment; the boolean it returns tells TextView whether
        // the action was consumed.
        return target.onEditorAction(p1);
      }
    });
    // Only onTextChanged forwards to the fragment; the other two callbacks are intentionally
    // empty. It fires on every text change, including programmatic ones.
    searchEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    view2.addTextChangedListener(searchEtTextWatcher);
    target.mSuggestionRv = Utils.findRequiredViewAsType(source, R.id.suggestion_rv, "field 'mSuggestionRv'", SuperRecyclerView.class);
    target.mSearchResultLayout = Utils.findRequiredView(source, R.id.search_result_layout, "field 'mSearchResultLayout'");
    view = Utils.findRequiredView(source, R.id.search_rv, "field 'mSearch_rv' and method 'onSearchRecyclerViewTouched'");
    target.mSearch_rv = Utils.castView(view, R.id.search_rv, "field 'mSearch_rv'", SuperRecyclerView.class);
    searchRvView = view;
    // If onSearchRecyclerViewTouched returns true the touch counts as consumed and the
    // RecyclerView's own touch handling does not get the event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onSearchRecyclerViewTouched();
      }
    });
    target.mBeforeSearch_rv = Utils.findRequiredViewAsType(source, R.id.befor_search_rv, "field 'mBeforeSearch_rv'", SuperRecyclerView.class);
    target.mSuggestionLayout = Utils.findRequiredView(source, R.id.search_suggestion_layout, "field 'mSuggestionLayout'");
    target.mRetry = Utils.findRequiredView(source, R.id.view_retry, "field 'mRetry'");
    // Bound as a plain View; its touch result decides whether touches on the no-network layout are
    // consumed.
    view = Utils.findRequiredView(source, R.id.layout_no_network, "field 'mLayoutNoNetwork' and method 'onNoNetWorkViewTouched'");
    target.mLayoutNoNetwork = view;
    noNetworkView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onNoNetWorkViewTouched();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_download_tv, "field 'mOfflineMessage' and method 'goToDownload'");
    target.mOfflineMessage = view;
    goToDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDownload();
      }
    });
    // Bound only for the click handler; the fragment has no field for this button.
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'retry'");
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's fields are reset.
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops it from holding views after its layout is gone.
    target.mIconLeftRl = null;
    target.mIconRightRl = null;
    target.mSearchVoiceBtn = null;
    target.SearchIconIv = null;
    target.mEscapeSearchIv = null;
    target.mSearchEt = null;
    target.mSuggestionRv = null;
    target.mSearchResultLayout = null;
    target.mSearch_rv = null;
    target.mBeforeSearch_rv = null;
    target.mSuggestionLayout = null;
    target.mRetry = null;
    target.mLayoutNoNetwork = null;
    target.mOfflineMessage = null;

    // Listeners are detached because each anonymous listener holds the fragment through the
    // captured target.
    voiceBtnView.setOnClickListener(null);
    voiceBtnView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
    escapeView.setOnClickListener(null);
    escapeView = null;
    ((TextView) searchEtView).setOnEditorActionListener(null);
    ((TextView) searchEtView).removeTextChangedListener(searchEtTextWatcher);
    // Safe to drop only after the watcher was removed from the EditText above.
    searchEtTextWatcher = null;
    searchEtView = null;
    searchRvView.setOnTouchListener(null);
    searchRvView = null;
    noNetworkView.setOnTouchListener(null);
    noNetworkView = null;
    goToDownloadView.setOnClickListener(null);
    goToDownloadView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
