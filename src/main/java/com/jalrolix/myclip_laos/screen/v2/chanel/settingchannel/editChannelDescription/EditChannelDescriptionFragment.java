/*
 * Shows an editor for a channel's description and submits it through the presenter.
 * onPrepareLayout reads the arguments and lets init fill the field and attach the counter watcher,
 * then sets up the header and its listeners. Save sends the text along with the name from the
 * arguments and closes the screen at once, while the reply arrives later in
 * showUpdateChannelMessageSucess. The activity shows progress, not this fragment, so showProgress
 * and hideProgress do nothing.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.settingchannel.editChannelDescription;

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

public class EditChannelDescriptionFragment extends BaseFragment<EditChannelDescriptionPresenter, HomeBoxActivity> implements EditChannelDescriptionView {
    /**
     * Upper bound on description length, enforced by the input filter and shown as the counter's
     * denominator, as in 12/140.
     */
    public static final int MAX_LENGTH = 140;
    @BindView(R.id.toolbar)
    HeaderView mToolbar;
    @BindView(R.id.edittext_content)
    EditText mEdtDescription;
    @BindView(R.id.text_num_char)
    TextView mNumCharDescription;
    @BindView(R.id.clear_description)
    ImageView mClearDescription;
    /**
     * Starts empty and is replaced from the arguments before init reads it.
     */
    private String mDescription = "";

    /**
     * Both values go into the arguments so that onPrepareLayout can read them back: the
     * description to prefill the field, the name to resend unchanged.
     */
    public static EditChannelDescriptionFragment newInstance(String fullName, String description) {
        EditChannelDescriptionFragment fragment = new EditChannelDescriptionFragment();
        Bundle args = new Bundle();
        args.putSerializable("fullName", fullName);
        args.putSerializable("description", description);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_description_v2;
    }

    @Override
    public void onPrepareLayout() {
        mDescription = getArguments().getString("description");
        init();
        mToolbar.setTitle(getString(R.string.edit_channel_description));
        mToolbar.setIconLeft(R.drawable.icon_back_header);
        // The watcher is attached after the initial setText in init, so it never sees the prefill;
        // this block sets the Save text and clear icon for that starting state instead.
        if (mEdtDescription.getText().length() <= 0) {
            mClearDescription.setVisibility(View.GONE);
            mToolbar.hideTextRight();
        } else {
            mToolbar.setTextRight(getViewContext().getResources().getString(R.string.v2_save));
            mClearDescription.setVisibility(View.VISIBLE);
        }
        mToolbar.setHeaderListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                getBaseActivity().showBottomBar();
                getActivity().onBackPressed();
            }

            @Override
            public void onRightHeaderClick() {
                // Trimming means whitespace-only text is refused with a toast, even though the
                // watcher shows Save for any non-empty field.
                if ("".equals(mEdtDescription.getText().toString().trim())) {
                    mEdtDescription.requestFocus();
                    Toast.makeText(getBaseActivity(), getString(R.string.channel_desc_not_null), Toast.LENGTH_SHORT).show();
                } else {
                    // The update is only started here; leaving the screen does not wait for the
                    // server's answer.
                    getPresenter().updateChannel(getArguments().getString("fullName"), mEdtDescription.getText().toString(), getBaseActivity());
                    getBaseActivity().showBottomBar();
                    getActivity().onBackPressed();
                }
            }
        });
        mClearDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClearDescription.setVisibility(View.GONE);
                // Emptying the field also fires the watcher, which resets the counter to 0/140 and
                // hides Save.
                mEdtDescription.setText("");
            }
        });
        mEdtDescription.requestFocus();

    }

    private void init() {
        // TextView runs input filters on setText as well, so a 200-character stored description is
        // cut to 140 when prefilled below.
        mEdtDescription.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        //Get description
        if (!"".equals(mDescription)) {
            mEdtDescription.setText(mDescription);
        }
        mNumCharDescription.setText(mEdtDescription.getText().length() + "/" + MAX_LENGTH);
        mEdtDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mNumCharDescription.setText(editable.length() + "/" + MAX_LENGTH);
                if (editable.length() > 0) {
                    mToolbar.setTextRight(getResources().getString(R.string.v2_save));
                    mClearDescription.setVisibility(View.VISIBLE);
                } else {
                    mClearDescription.setVisibility(View.GONE);
                    mToolbar.hideTextRight();
                }
            }
        });
    }

    @Override
    public EditChannelDescriptionPresenter onCreatePresenter() {
        return new EditChannelDescriptionPresenterImpl(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showUpdateChannelMessageSucess(String message) {
        // Success is broadcast as an EDIT_DESC ChannelEvent on the default EventBus for its
        // subscribers.
        EventBus.getDefault().post(new ChannelEvent(ChannelEvent.Action.EDIT_DESC));
    }
}
