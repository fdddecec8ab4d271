/*
 * Pairs a label fixed at construction with an enabled flag that setEnabled can change later.
 */
package com.lanletix.ridgid.models;

public class ToggleItem{
    private String label;
    private boolean enabled;


    public ToggleItem(String label, boolean enabled) {
        this.label = label;
        this.enabled = enabled;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
