/*
 * Lets the user pick which week days a reminder repeats on, storing the choice as a bit mask in
 * the shared ReminderViewModel. onCreate injects the store before onViewCreated builds the list,
 * since setupDays reads the saved mask from it. Each tap flips one day's item and its bit in a
 * local mask. The mask is written back to the store only when the save menu action runs, so
 * leaving any other way discards the edits.
 */
package com.lanletix.ridgid.fragments.audiblereminders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.adapters.RepeatListAdapter;
import com.lanletix.ridgid.audiblereminder.ReminderViewModel;
import com.lanletix.ridgid.fragments.BaseFragment;
import com.lanletix.ridgid.helpers.AppUtils;
import com.lanletix.ridgid.models.ToggleItem;
import com.lanletix.ridgid.radioapplication.RadioApplication;

import java.util.ArrayList;
import java.util.List;

public class AudibleRemainderRepeatDaysFragment extends BaseFragment {
    ReminderViewModel reminderStore;
    @BindView(R.id.add_audible_reminder_repeat_lv)
    ListView repeatLv;
    private List<ToggleItem> dayItems;
    /**
     * Starts at zero, meaning no days, and keeps that value when the store reports -1.
     */
    private int repeatMask;

    private void setupDays() {
        final String[] days = getActivity().getResources().getStringArray(R.array.week_days);
        int existingRemainder = reminderStore.getRepeatDays();
        if (existingRemainder != -1)
            repeatMask = existingRemainder;

        dayItems = new ArrayList<>();
        // Bit i of the mask marks week day i as selected.
        for (int i = 0; i < days.length; i++) {
            // For example a mask of 5 (binary 101) selects days 0 and 2, because shifting it by 1
            // leaves 10, whose low bit is 0.
            boolean selected = repeatMask != -1 && ((repeatMask >> i) & 1) >= 1;
            dayItems.add(new ToggleItem(days[i], selected));
        }

        final RepeatListAdapter adapter = new RepeatListAdapter(dayItems);
        repeatLv.setAdapter(adapter);
        repeatLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                // The new state is the opposite of the item's current one, and the same index
                // addresses both the list item and the mask bit, so the week_days array order must
                // match the bit order.
                boolean isSelected = !dayItems.get(index).isEnabled();
                repeatMask = (isSelected) ? AppUtils.setBit(repeatMask, index) : AppUtils.clearBit(repeatMask, index);

                dayItems.get(index).setEnabled(isSelected);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean showsOptionsMenu() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_save) {
            reminderStore.setRepeatDays(repeatMask);
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.audible_remainders_repeat);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupDays();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RadioApplication.component.injectAudibleRemainderRepeatDaysFragment(this);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items left by other screens before inflating the single save action.
        menu.clear();
        inflater.inflate(R.menu.menu_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_audible_remainder_repeat, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
