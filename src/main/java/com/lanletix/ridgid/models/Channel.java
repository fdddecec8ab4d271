package com.lanletix.ridgid.models;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.lanletix.ridgid.preferences.PresetStore;
import com.lanletix.ridgid.radioapplication.RadioApplication;

/**
 * A preset slot. frequency holds the raw value (-1 means empty), and band decides how it is
 * formatted.
 */
public class Channel {

    /**
     * Stored as short, so setFrequency keeps only the low 16 bits.
     */
    private short frequency = -1;

    private String label = "";

    private boolean selected;

    private final int band;

    public Channel(int band, int frequency, String label) {
        this.band = band;
        this.frequency = (short)frequency;
        this.label = label;
    }

    private void loadLabel() {
        // True for every non-null label, so each read replaces the label with the one stored under
        // the formatted frequency.
        if(!TextUtils.isEmpty(label) || label.equals("")){
            label = PresetStore.getPreset(RadioApplication.getInstance(),formatFrequency());
        }
    }

    public String getLabel() {
        loadLabel();
        return label;
    }

    public short getFrequency() {
        return frequency;
    }

    @SuppressLint("DefaultLocale")
    public String formatFrequency() {
        // Empty for an unset slot and also for frequency 0.
        return frequency!=-1 ? RadioState.formatFrequency(band,frequency) : "";
    }

    public int getBand() {
        return band;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean hasFrequency() {
        return frequency!=-1;
    }

    public void setLabel(String label) {
        this.label = label;
        // Stored under the current frequency. Changing the frequency afterwards leaves the label under
        // the old key.
        PresetStore.setPreset(RadioApplication.getInstance(),formatFrequency(),label);
    }

    public void setFrequency(int frequency) {
        this.frequency = (short)frequency;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
