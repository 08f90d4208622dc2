/*
 * Runs the edit form for an existing playlist's name and description, prefilled from the fragment
 * arguments. Each field holds at most MAX_LENGTH characters and shows a live count and a clear
 * button. The header's right icon is blue while both fields are empty and black once either has
 * text. Saving requires a non-blank name and hands the id and both texts to the presenter.
 * onUpdatePlaylistSuccess then closes the screen and passes the saved values to the optional edit
 * listener.
 */
package com.jalrolix.myclip_laos.screen.v2.playlist.updatePlaylist;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.playlist.videos.ChanelVideosFragment;

import butterknife.BindView;

public class UpdatePlaylistFragment extends BaseFragment<UpdatePlaylistPresenter, HomeBoxActivity> implements UpdatePlaylistView, View.OnClickListener {

    /**
     * Used by both length filters. The counters print a literal "/50", so change both together.
     */
    private final static int MAX_LENGTH = 50;

    @BindView(R.id.toolbar)
    HeaderView mToolbar;
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_description)
    EditText mEdtDescription;
    @BindView(R.id.text_num_char_name)
    TextView mNumCharName;
    @BindView(R.id.text_num_char_description)
    TextView mNumCharDescription;
    @BindView(R.id.clear_description)
    ImageView mClearDescription;
    @BindView(R.id.clear_playlist_name)
    ImageView mClearName;

    /**
     * Optional and set only by the four-argument factory or the setter. It is not in the arguments
     * bundle, so only this field holds it.
     */
    private ChanelVideosFragment.OnEditPlayList mOnEditPlaylist;
    /**
     * The id, name and description stay null when the arguments lack them.
     */
    private String mId = null;
    private String mName = null;
    private String mDescription = null;

    /**
     * Values are stored as Serializable but read back with getString; this works because each is a
     * String or null.
     */
    public static UpdatePlaylistFragment newInstance(String id, String name, String description) {
        UpdatePlaylistFragment fragment = new UpdatePlaylistFragment();
        Bundle data = new Bundle();
        data.putSerializable("id", id);
        data.putSerializable("name", name);
        data.putSerializable("description", description);
        fragment.setArguments(data);
        return fragment;
    }

    public static UpdatePlaylistFragment newInstance(String id, String name, String description, ChanelVideosFragment.OnEditPlayList onEditPlaylist) {
        UpdatePlaylistFragment fragment = new UpdatePlaylistFragment();
        Bundle data = new Bundle();
        data.putSerializable("id", id);
        data.putSerializable("name", name);
        data.putSerializable("description", description);
        fragment.setArguments(data);
        // The setter returns the fragment itself, so it can be returned directly.
        return fragment.setmOnEditPlaylist(onEditPlaylist);
    }


    /**
     * Returns this so it can be chained onto construction.
     */
    public UpdatePlaylistFragment setmOnEditPlaylist(ChanelVideosFragment.OnEditPlayList mOnEditPlaylist) {
        this.mOnEditPlaylist = mOnEditPlaylist;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update_playlist;
    }

    @Override
    public void onPrepareLayout() {
        // Must run before the icon check below, because it fills the fields that the check reads.
        initData();
        mClearDescription.setOnClickListener(this);
        mClearName.setOnClickListener(this);
        mToolbar.setTitle(getString(R.string.update_playlist));
        mToolbar.setIconLeft(R.drawable.icon_back_header);
        // The prefill in initData runs before the watchers are attached, so the starting icon is
        // set here. For example, null name and description give blue.
        if("".equals(mEdtName.getText().toString()) && "".equals(mEdtDescription.getText().toString())){
            mToolbar.setIconRight(R.drawable.icon_check_blue);
        }else {
            mToolbar.setIconRight(R.drawable.icon_check_black);
        }
        // The left icon leaves without saving. The right icon validates and submits.
        mToolbar.setHeaderListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                ((HomeBoxActivity) getActivity()).showBottomBar();
                ((HomeBoxActivity)getActivity()).onBackPressed();
            }

            @Override
            public void onRightHeaderClick() {
                String name = mEdtName.getText().toString();
                String description = mEdtDescription.getText().toString();
                // A blank or all-space name shows a toast and returns focus to the name field. The
                // description may be empty.
                if ("".equals(name.trim())) {
                    Toast.makeText(getBaseActivity(), getString(R.string.playlist_name_not_null), Toast.LENGTH_SHORT).show();
                    mEdtName.requestFocus();
                } else {
                    // The untrimmed name is sent.
                    getPresenter().updatePlaylist(mId, name, description);
                }
            }
        });
    }

    @Override
    public UpdatePlaylistPresenter onCreatePresenter() {
        return new UpdatePlaylistPresenterImpl(this);
    }

    /**
     * Reads the arguments into the fields, prefills the text, counters and clear buttons, then
     * attaches filters and watchers.
     */
    private void initData() {
        Bundle data = getArguments();
        if (data != null) {
            mId = data.getString("id");
            mName = data.getString("name");
            mDescription = data.getString("description");
            // A non-null name shows its clear button even when the name is "".
            if (mName != null) {
                mEdtName.setText(mName);
                // The counter is computed from the field after setText, not from the argument.
                mNumCharName.setText(mEdtName.getText().length()+"/50");
                mClearName.setVisibility(View.VISIBLE);
            } else { mClearName.setVisibility(View.GONE); }
            mEdtName.requestFocus();
            if (mDescription != null) {
                mEdtDescription.setText(mDescription);
                mNumCharDescription.setText(mEdtDescription.getText().length()+"/50");
                mClearDescription.setVisibility(View.VISIBLE);
            }else {
                mClearDescription.setVisibility(View.GONE);
            }
        }
        // Filters are attached after the prefill, so they limit only later edits.
        mEdtName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        mEdtDescription.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        // Each watcher refreshes its own counter, then recomputes the icon and clear button using
        // the other field.
        mEdtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing "Mix" shows "3/50".
                mNumCharName.setText(editable.length()+"/50");
                // Any text makes the icon black. When emptied with the description still filled,
                // the icon and clear button are left as they were.
                if(editable.length()>0) {
                    mToolbar.setIconRight(R.drawable.icon_check_black);
                    mClearName.setVisibility(View.VISIBLE);
                }else if("".equals(mEdtDescription.getText().toString())){
                    mToolbar.setIconRight(R.drawable.icon_check_blue);
                    mClearName.setVisibility(View.GONE);
                }
            }
        });
        mEdtDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the name watcher, but checks the name field when this one empties.
                mNumCharDescription.setText(editable.length()+"/50");
                if(editable.length()>0){
                    mToolbar.setIconRight(R.drawable.icon_check_black);
                    mClearDescription.setVisibility(View.VISIBLE);
                }else if("".equals(mEdtName.getText().toString())){
                    mToolbar.setIconRight(R.drawable.icon_check_blue);
                    mClearDescription.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Handles both clear buttons. setText("") fires the matching watcher, which resets the counter
     * and the icon.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.clear_description:
                mEdtDescription.setText("");
                mClearDescription.setVisibility(View.GONE);
                mEdtDescription.requestFocus();
                break;
            case R.id.clear_playlist_name:
                mEdtName.setText("");
                mClearName.setVisibility(View.GONE);
                mEdtName.requestFocus();
                break;
        }
    }

    /**
     * Progress hooks are empty, so the presenter's calls to them show nothing here.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * The screen is popped first, then the listener gets the title and description the presenter
     * reports.
     */
    @Override
    public void onUpdatePlaylistSuccess(String title, String description) {
        getBaseActivity().showBottomBar();
        getBaseActivity().onBackPressed();
        if (mOnEditPlaylist != null) {
            mOnEditPlaylist.onEditPlaylist(title, description);
        }
    }

}
