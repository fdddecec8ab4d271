/*
 * Adapts a caller-owned list of ToggleItem into CheckedTextView rows for a ListView. Each item's
 * label and enabled state are reread every time a row is bound.
 */
package com.lanletix.ridgid.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.models.ToggleItem;

import java.util.List;

/**
 * Rows of the repeat-days list: each shows the item's label, checked when the item is enabled.
 * Keeps the caller's list, so toggles made there show after notifyDataSetChanged().
 */
public class RepeatListAdapter extends BaseAdapter {

    private final List<ToggleItem> items;

    public RepeatListAdapter(List<ToggleItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // Needs a non-null list, as the constructor stores whatever it receives.
        return items.size();
    }

    @Override
    public ToggleItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids follow positions, not items, if the caller reorders
        // the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused. Its text and check state are always reset below, so it can't
        // keep an old tick.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.repeat_list_adapter, parent, false);
        }
        ToggleItem item = getItem(position);
        CheckedTextView dayTv = view.findViewById(R.id.repeat_day_ctv);
        dayTv.setText(item.getLabel());
        dayTv.setChecked(item.isEnabled());
        return view;
    }
}
