/*
 * Shows and reorders the presets of one band, working directly on the list RadioState returns for
 * that band. The drag helper calls onItemMove for each step of a drag. The adapter shifts the
 * items, marks itself changed and notifies the move. Callers read hasChanges to decide whether the
 * new order needs sending. A row tap posts an Otto event with the row position and the band.
 */
package com.lanletix.ridgid.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.events.ShowRenamePresetsFragmentEvent;
import com.lanletix.ridgid.models.Channel;
import com.lanletix.ridgid.models.RadioState;
import com.lanletix.ridgid.radioapplication.RadioApplication;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The preset list of the edit screen: one row per preset of the band, with its frequency and
 * nickname. Reorders change the band's list in RadioState in place, so sending the presets
 * afterwards sends the new order. A tap on a row opens the rename screen for it.
 */
public class PresetListAdapter extends RecyclerView.Adapter<PresetListAdapter.PresetHolder> implements ItemMoveListener {

    @Inject
    RadioState presetRepository;
    @Inject
    com.squareup.otto.Bus eventBus;
    @Inject
    RadioApplication radioApplication;
    private final int currentMode;
    /**
     * Not copied: moves here change the list RadioState holds.
     */
    private final List<Channel> presets;
    /**
     * Set by the first move that changes the order; never cleared.
     */
    private boolean changed;

    public PresetListAdapter(int currentMode) {
        // Injection must happen before the list is read from presetRepository below.
        RadioApplication.component.injectGridAdapter(this);
        this.currentMode = currentMode;
        // Read once: the same list object the radio state keeps for the band.
        presets = presetRepository.getPresetList(currentMode);
    }

    /**
     * True once any real move has happened, even if later moves restore the first order.
     */
    public boolean hasChanges() {
        return changed;
    }

    @Override
    public void onBindViewHolder(PresetHolder holder, int position) {
        Channel preset = presets.get(position);
        holder.frequencyTv.setText(preset.formatFrequency());
        holder.labelTv.setText(preset.getLabel());
    }

    @Override
    public PresetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_preset_list, parent, false);
        return new PresetHolder(view);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Adjacent swaps shift every item in between by one: moving 1 to 3 swaps (1,2), (2,3), so
        // the old item 1 lands at 3 and items 2 and 3 move up one.
        if (fromPosition == toPosition) {
            // The same position means no move, so changed keeps its value and nothing is notified.
            return;
        }
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(presets, i, i + 1);
            }
        } else {
            // Moving up mirrors the downward case: 3 to 1 swaps (3,2) then (2,1), so the old item
            // 3 lands at 1 and items 1 and 2 move down one.
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(presets, i, i - 1);
            }
        }
        changed = true;
        // One notifyItemMoved covers the whole shift. RecyclerView treats it as a removal at from
        // and an insert at to, which shifts the rows between by one, just as the loop did.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public int getItemCount() {
        // Null-safe in case RadioState has no list for the band.
        return presets == null ? 0 : presets.size();
    }

    class PresetHolder extends RecyclerView.ViewHolder {
        TextView frequencyTv;
        TextView labelTv;

        PresetHolder(final View itemView) {
            super(itemView);
            frequencyTv = itemView.findViewById(R.id.preset_list_frequency_tv);
            labelTv = itemView.findViewById(R.id.preset_list_label_tv);

            // HomeActivity answers the event by opening the rename screen for this position and
            // band.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time, so a dragged row reports its new index, which matches
                    // the list order.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        eventBus.post(new ShowRenamePresetsFragmentEvent(position, currentMode));
                    }
                }
            });
        }
    }
}
