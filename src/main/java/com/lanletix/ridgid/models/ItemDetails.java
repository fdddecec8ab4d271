/*
 * Mutable holder for an item's title, subtitle and enabled flag. A new instance has a null title
 * and subtitle and is disabled until its setters are called.
 */
package com.lanletix.ridgid.models;

public class ItemDetails {

    private String title;

    private String subtitle;


    private boolean enabled;

    public ItemDetails() {
    }


    public void setPlaceholder(String placeholder) {
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
