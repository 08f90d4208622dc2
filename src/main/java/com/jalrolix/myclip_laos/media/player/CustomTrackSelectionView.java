/*
 * Builds one checkable row per track of a renderer's track groups from the selector's current
 * mapping and parameters, and keeps the pending choice in two fields, isDisabled and override,
 * where a null override means Auto. Row clicks change only these fields and call updateViewStates,
 * which derives every check mark from them; applySelection writes them back through a parameters
 * builder. getDialog runs init, which adds the track rows, and hooks applySelection to the OK
 * button.
 */
package com.jalrolix.myclip_laos.media.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;

import java.util.Arrays;

/**
 * Lists the tracks of one renderer as single-choice rows, after a "None" row (disables the
 * renderer) and an "Auto" row (no override). The choice is applied to the track selector only
 * when the dialog from getDialog is confirmed.
 */
public class CustomTrackSelectionView extends LinearLayout {

    private final CheckedTextView disableView;
    private final CheckedTextView defaultView;
    private final DefaultTrackNameProvider trackNameProvider;
    private boolean allowAdaptiveSelections = true;

    private DefaultTrackSelector trackSelector;
    private MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
    private int rendererIndex;
    private TrackGroupArray trackGroups;
    private boolean isDisabled;
    /**
     * Names one group and one or more of its track indexes; null selects the Auto row unless
     * isDisabled is set.
     */
    private DefaultTrackSelector.SelectionOverride override;
    /**
     * Indexed [group][track] like trackGroups; empty until init, so updateViewStates has nothing
     * to walk before it.
     */
    private CheckedTextView[][] trackViews = new CheckedTextView[0][];

    /**
     * The track selector must already have mapped tracks (getCurrentMappedTrackInfo non-null).
     */
    public static Pair<AlertDialog, CustomTrackSelectionView> getDialog(Activity activity, CharSequence title,
                                                                         DefaultTrackSelector trackSelector, int rendererIndex) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The builder's context is used so the rows pick up the dialog's theme.
        final CustomTrackSelectionView selectionView = new CustomTrackSelectionView(builder.getContext());
        selectionView.init(trackSelector, rendererIndex);
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The selection reaches the selector only on OK; Cancel or dismissing leaves the
                // parameters as they were.
                selectionView.applySelection();
            }
        };
        AlertDialog dialog = builder.setTitle(title)
                .setView(selectionView)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // Both are returned so the caller can adjust the view, such as its disable row, before
        // showing the dialog.
        return Pair.create(dialog, selectionView);
    }

    public CustomTrackSelectionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        trackNameProvider = new DefaultTrackNameProvider(getResources());
        disableView = newRow(com.google.android.exoplayer2.ui.R.string.exo_track_selection_none);
        disableView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isDisabled = true;
                // None drops any override as well, so applying it clears this renderer's overrides
                // besides disabling it.
                override = null;
                updateViewStates();
            }
        });
        defaultView = newRow(com.google.android.exoplayer2.ui.R.string.exo_track_selection_auto);
        defaultView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isDisabled = false;
                override = null;
                updateViewStates();
            }
        });
        // None and Auto always come first; init appends the track rows after them.
        addView(disableView);
        addView(defaultView);
    }

    public void setShowDisableOption(boolean showDisableOption) {
        disableView.setVisibility(showDisableOption ? View.VISIBLE : View.GONE);
    }

    /**
     * When false, a track tap always replaces the override with that single track. An override
     * that already holds several tracks is cut down to its first one.
     */
    public void setAllowAdaptiveSelections(boolean allowAdaptiveSelections) {
        this.allowAdaptiveSelections = allowAdaptiveSelections;
        // Example: an override of tracks [2, 0, 3] becomes [2].
        if (!allowAdaptiveSelections && override != null && override.length > 1) {
            override = new DefaultTrackSelector.SelectionOverride(override.groupIndex, override.tracks[0]);
        }
        updateViewStates();
    }

    private void init(DefaultTrackSelector trackSelector, int rendererIndex) {
        this.trackSelector = trackSelector;
        this.rendererIndex = rendererIndex;
        mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        isDisabled = parameters.getRendererDisabled(rendererIndex);
        // The existing override is read for exactly this group array, so the dialog opens on the
        // current choice.
        override = parameters.getSelectionOverride(rendererIndex, trackGroups);

        trackViews = new CheckedTextView[trackGroups.length][];
        for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
            trackViews[groupIndex] = new CheckedTextView[trackGroups.get(groupIndex).length];
            for (int trackIndex = 0; trackIndex < trackGroups.get(groupIndex).length; trackIndex++) {
                CheckedTextView trackView = newRow(0);
                trackView.setText(trackNameProvider.getTrackName(trackGroups.get(groupIndex).getFormat(trackIndex)));
                // Tracks the renderer cannot fully handle are listed but disabled; they still get
                // a check mark if an existing override names them.
                if (mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex) == C.FORMAT_HANDLED) {
                    final int group = groupIndex;
                    final int track = trackIndex;
                    trackView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onTrackClick(group, track);
                        }
                    });
                } else {
                    trackView.setEnabled(false);
                }
                trackViews[groupIndex][trackIndex] = trackView;
                addView(trackView);
            }
        }
        updateViewStates();
    }

    /**
     * Inflated with this view as parent for its layout params but not attached, since callers add
     * the row; a textRes of 0 leaves the text for the caller.
     */
    private CheckedTextView newRow(int textRes) {
        CheckedTextView row = (CheckedTextView) LayoutInflater.from(getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, this, false);
        if (textRes != 0) row.setText(textRes);
        return row;
    }

    /**
     * With adaptive selections allowed and an adaptive group, a tap adds or removes the track from
     * the override of the same group; removing the last one falls back to "Auto".
     */
    private void onTrackClick(int groupIndex, int trackIndex) {
        isDisabled = false;
        // A group counts as adaptive only with adaptive selections allowed, more than one track
        // and renderer support for switching among its handled tracks.
        boolean adaptive = allowAdaptiveSelections && trackGroups.get(groupIndex).length > 1
                && mappedTrackInfo.getAdaptiveSupport(rendererIndex, groupIndex, false) != RendererCapabilities.ADAPTIVE_NOT_SUPPORTED;
        // Example with an override of group 0, tracks [1, 3]: tapping 3 leaves [1], tapping 1 next
        // leaves none and falls back to Auto, and tapping 2 instead gives [1, 3, 2]; a tap in
        // another group or a non-adaptive one replaces the whole override.
        if (!adaptive || override == null || override.groupIndex != groupIndex) {
            override = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);
        } else if (override.containsTrack(trackIndex)) {
            // The new array is one shorter because containsTrack held, so the copy fills it
            // exactly.
            int[] tracks = new int[override.length - 1];
            int i = 0;
            for (int track : override.tracks) {
                if (track != trackIndex) tracks[i++] = track;
            }
            override = tracks.length == 0 ? null : new DefaultTrackSelector.SelectionOverride(groupIndex, tracks);
        } else {
            // copyOf adds one slot that receives the new index, keeping the earlier order.
            int[] tracks = Arrays.copyOf(override.tracks, override.length + 1);
            tracks[override.length] = trackIndex;
            override = new DefaultTrackSelector.SelectionOverride(groupIndex, tracks);
        }
        updateViewStates();
    }

    private void updateViewStates() {
        disableView.setChecked(isDisabled);
        // Auto is checked only when nothing is disabled and no override exists, so at most one of
        // None and Auto is checked.
        defaultView.setChecked(!isDisabled && override == null);
        for (int groupIndex = 0; groupIndex < trackViews.length; groupIndex++) {
            for (int trackIndex = 0; trackIndex < trackViews[groupIndex].length; trackIndex++) {
                // A track row is checked only if the override names both its group and its index.
                trackViews[groupIndex][trackIndex].setChecked(override != null && override.groupIndex == groupIndex
                        && override.containsTrack(trackIndex));
            }
        }
    }

    private void applySelection() {
        // Building on the current parameters keeps every other renderer's settings and unrelated
        // options.
        DefaultTrackSelector.ParametersBuilder builder = trackSelector.buildUponParameters();
        builder.setRendererDisabled(rendererIndex, isDisabled);
        // Without an override, clearSelectionOverrides removes this renderer's overrides for every
        // track group array, not only this one.
        if (override != null) {
            builder.setSelectionOverride(rendererIndex, trackGroups, override);
        } else {
            builder.clearSelectionOverrides(rendererIndex);
        }
        trackSelector.setParameters(builder);
    }
}
