/*
 * Binds a list of Channel presets into a RecyclerView. Each item shows the slot's frequency text,
 * nickname and selected flag, and its texts are greyed by the injected BluetoothController's
 * connection state. Callers set the list with setPresets and register tap and long-press
 * listeners. The holder's handlers read the listener fields when the event fires, so listeners set
 * after binding still apply. The connection state is read only while binding, so a connect or
 * disconnect shows only after the caller notifies.
 */
package com.lanletix.ridgid.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.models.Channel;
import com.lanletix.ridgid.radioapplication.RadioApplication;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The horizontal preset strip of the home screen: one item per slot, showing the slot's frequency
 * and nickname. Keeps the caller's list without copying it, so selection changes made there show
 * after a notify.
 */
public class PresetChannelAdapter extends RecyclerView.Adapter<PresetChannelAdapter.PresetChannelHolder> {

    @Inject
    BluetoothController bluetoothController;
    /**
     * Starts empty rather than null. setPresets may still store null, which getItemCount treats as
     * zero items.
     */
    private List<Channel> presets = new ArrayList<>();
    private SingleTapListener singleTapListener;
    private LongPressListener longPressListener;

    public PresetChannelAdapter() {
        // Injection must happen before any item is bound, because binding reads bluetoothController.
        RadioApplication.component.injectSectionAdapter(this);
    }

    /**
     * Stores the reference as given and rebinds every item, reporting the whole set changed rather
     * than per-item moves.
     */
    public void setPresets(List<Channel> presets) {
        this.presets = presets;
        notifyDataSetChanged();
    }

    public void setSingleTapListener(SingleTapListener singleTapListener) {
        this.singleTapListener = singleTapListener;
    }

    public void setLongPressListener(LongPressListener longPressListener) {
        this.longPressListener = longPressListener;
    }

    @Override
    public void onBindViewHolder(PresetChannelHolder holder, int position) {
        Channel channel = presets.get(position);
        // An empty slot formats to "", so it shows no frequency.
        holder.frequencyTv.setText(channel.formatFrequency());
        holder.labelTv.setText(channel.getLabel());
        holder.itemView.setSelected(channel.isSelected());

        // The texts are greyed while no radio is connected. The item itself stays clickable, so
        // the listeners still run and can tell the user that the radio is not connected.
        boolean enabled = bluetoothController != null && bluetoothController.isConnected();
        holder.frequencyTv.setEnabled(enabled);
        holder.labelTv.setEnabled(enabled);
    }

    @Override
    public PresetChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_preset_channel, parent, false);
        return new PresetChannelHolder(view);
    }

    @Override
    public int getItemCount() {
        // Null-safe because setPresets accepts any list reference.
        return presets == null ? 0 : presets.size();
    }

    /**
     * A tap on a slot. position is the slot's adapter position.
     */
    public interface SingleTapListener {
        void onSingleTap(View v, int position);
    }

    /**
     * A long press on a slot. position is the slot's adapter position.
     */
    public interface LongPressListener {
        void onLongPress(View v, int position);
    }

    /**
     * Inner, non-static, so the handlers can read the adapter's current listener fields.
     */
    class PresetChannelHolder extends RecyclerView.ViewHolder {
        TextView frequencyTv;
        TextView labelTv;

        PresetChannelHolder(final View itemView) {
            super(itemView);
            frequencyTv = itemView.findViewById(R.id.preset_channel_frequency_tv);
            labelTv = itemView.findViewById(R.id.preset_channel_label_tv);

            // Without a listener, a tap or long press does nothing. A long press is always
            // consumed, so it is never followed by a tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not captured at bind, so a slot moved
                    // since binding reports its current index. NO_POSITION comes while the item is
                    // being removed or a data change awaits layout.
                    int position = getAdapterPosition();
                    if (singleTapListener != null && position != RecyclerView.NO_POSITION) {
                        singleTapListener.onSingleTap(view, position);
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int position = getAdapterPosition();
                    if (longPressListener != null && position != RecyclerView.NO_POSITION) {
                        longPressListener.onLongPress(view, position);
                    }
                    return true;
                }
            });
        }
    }
}
