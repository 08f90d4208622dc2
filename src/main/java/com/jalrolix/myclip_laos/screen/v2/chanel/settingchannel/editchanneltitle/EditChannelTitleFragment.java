/*
 * Shows an editor for a channel's display name and submits it through the presenter.
 * onPrepareLayout reads the name from the arguments and lets init prefill the field and attach the
 * counter watcher, then configures the header. Save collapses double spaces, sends the name with
 * the description from the arguments, and closes the screen straight away; success arrives later
 * through showUpdateChannelMessageSucess. Progress display is left to the activity, so
 * showProgress and hideProgress are empty.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.settingchannel.editchanneltitle;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.event.ChannelEvent;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

import org.greenrobot.eventbus.EventBus;

public class EditChannelTitleFragment extends BaseFragment<EditChannelTitlePresenter, HomeBoxActivity> implements EditChannelTitleView {

    public static final String FULLNAME = "fullName";
    public static final String DESCRIPTION = "description";
    /**
     * Name length cap, applied by the input filter and shown in the counter, for example 7/50.
     */
    public static final int MAX_LENGTH = 50;
    @BindView(R.id.toolbar)
    HeaderView mToolbar;
    @BindView(R.id.edittext_content)
    EditText mEdtName;
    @BindView(R.id.text_num_char)
    TextView mTextNumChar;
    @BindView(R.id.clear_channel_name)
    ImageView mClearName;
    private String mName = "";

    /**
     * The description is stored only so it can be resent unchanged alongside the new name.
     */
    public static EditChannelTitleFragment newInstance(String fullName, String description) {
        EditChannelTitleFragment fragment = new EditChannelTitleFragment();
        Bundle args = new Bundle();
        args.putSerializable(FULLNAME, fullName);
        args.putSerializable(DESCRIPTION, description);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_channel_title_v2;
    }

    @Override
    public void onPrepareLayout() {
        mName = getArguments().getString(FULLNAME);
        init();
        mToolbar.setTitle(getString(R.string.edit_channel_title));
        mToolbar.setIconLeft(R.drawable.icon_back_header);

        // True when the field holds text after init's prefill. The watcher is added after that
        // prefill, so this block sets the starting Save text and clear icon.
        if (!("").contentEquals(mEdtName.getText())) {
            mClearName.setVisibility(View.VISIBLE);
            mToolbar.setTextRight(getViewContext().getResources().getString(R.string.v2_save));
        } else {
            mToolbar.hideTextRight();
            mClearName.setVisibility(View.GONE);
        }

        mToolbar.setHeaderListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                getBaseActivity().showBottomBar();
                getActivity().onBackPressed();
            }

            @Override
            public void onRightHeaderClick() {
                // Whitespace-only names are refused here even though Save is visible for any
                // non-empty field.
                if ("".equals(mEdtName.getText().toString().trim())) {
                    mEdtName.requestFocus();
                    Toast.makeText(getBaseActivity(), getString(R.string.channel_data_not_null), Toast.LENGTH_SHORT).show();
                } else {
                    // replaceAll works in one pass over non-overlapping matches: "A  B" becomes "A
                    // B", but a run of four spaces becomes two.
                    String name = mEdtName.getText().toString().replaceAll("  ", " ");
                    getPresenter().updateChannel(name, getArguments().getString(DESCRIPTION), getBaseActivity());
                    getBaseActivity().showBottomBar();
                    // The screen closes without waiting for the server; the reply is handled by
                    // the presenter's callback.
                    getActivity().onBackPressed();
                }
            }
        });

        mClearName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text also runs the watcher, which shows 0/50 and hides Save.
                mEdtName.setText("");
                mClearName.setVisibility(View.GONE);
            }
        });
        mEdtName.requestFocus();
    }

    @Override
    public EditChannelTitlePresenter onCreatePresenter() {
        return new EditChannelTitlePresenterIplm(this);
    }

    private void init() {
        // The filter also applies to the prefill below, so a stored name longer than 50 characters
        // is cut to 50.
        mEdtName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});

        if (!"".equals(mName)) {
            mEdtName.setText(mName);
        }
        mTextNumChar.setText(mEdtName.getText().length() + "/" + MAX_LENGTH);
        mEdtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mTextNumChar.setText(editable.length() + "/" + MAX_LENGTH);
                if (editable.length() > 0) {
                    mToolbar.setTextRight(getViewContext().getResources().getString(R.string.v2_save));
                    mClearName.setVisibility(View.VISIBLE);
                } else {
                    mToolbar.hideTextRight();
                    mClearName.setVisibility(View.GONE);
                }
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
    public void showUpdateChannelMessageSucess(String message) {
        // Posts an EDIT_NAME ChannelEvent on the default EventBus for its subscribers.
        EventBus.getDefault().post(new ChannelEvent(ChannelEvent.Action.EDIT_NAME));
    }
}
