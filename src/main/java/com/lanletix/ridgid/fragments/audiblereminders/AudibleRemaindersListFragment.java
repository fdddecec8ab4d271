/*
 * Shows the saved audible reminders in a vertical list with dividers, item animations and drag
 * support, and offers add and edit controls. The add control resets the shared ReminderViewModel
 * and asks, over the event bus, for the add-reminder screen. The edit control toggles the adapter
 * between normal and edit mode and swaps its own label to match. onCreate injects the store and
 * bus, and setupList runs from onViewCreated after the views are bound.
 */
package com.lanletix.ridgid.fragments.audiblereminders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.adapters.AudibleRemainderListAdapter;
import com.lanletix.ridgid.adapters.PresetDragCallback;
import com.lanletix.ridgid.audiblereminder.ReminderViewModel;
import com.lanletix.ridgid.customviews.DividerItemDecoration;
import com.lanletix.ridgid.events.ShowFragmentByClassEvent;
import com.lanletix.ridgid.fragments.BaseFragment;
import com.lanletix.ridgid.radioapplication.RadioApplication;

import com.squareup.otto.Bus;

public class AudibleRemaindersListFragment extends BaseFragment {
    private AudibleRemainderListAdapter listAdapter;
    ReminderViewModel reminderStore;
    Bus eventBus;
    @BindView(R.id.audile_remainders_rv)
    RecyclerView audibleRemainderRv;
    @BindView(R.id.audible_reminder_edit_tv)
    TextView editTv;

    /**
     * The ItemTouchHelper gets a callback built around the displayed adapter and is attached last,
     * once the view already has that adapter.
     */
    private void setupList() {
        audibleRemainderRv.setHasFixedSize(true);
        audibleRemainderRv.setLayoutManager(new LinearLayoutManager(getContext()));
        audibleRemainderRv.setItemAnimator(new DefaultItemAnimator());
        listAdapter = new AudibleRemainderListAdapter(getContext());
        audibleRemainderRv.addItemDecoration(new DividerItemDecoration(getContext()));
        audibleRemainderRv.setAdapter(listAdapter);
        PresetDragCallback callback = new PresetDragCallback(listAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(audibleRemainderRv);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.audible_remainders);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RadioApplication.component.injectAudibleRemaindersListFragment(this);
    }

    @OnClick({R.id.audible_reminder_add_iv})
    public void onAddClick() {
        // Resetting the store before navigating gives the add screen a fresh state rather than the
        // last one used.
        reminderStore.reset();
        eventBus.post(new ShowFragmentByClassEvent(AddNewAudibleReminderFragment.class));
    }

    @OnClick({R.id.audible_reminder_edit_tv})
    public void onEditClick() {
        boolean editMode = listAdapter.isEditMode();
        // With nothing to edit a tap cannot enter edit mode, but it can still leave it if the list
        // emptied while editing.
        if (listAdapter.isEmpty() && !editMode)
            return;

        listAdapter.setEditMode(!editMode);
        // The label shows what the next tap will do: leaving edit mode (editMode true) shows Edit,
        // entering it shows Done.
        editTv.setText((editMode) ? R.string.edit : R.string.done);
        listAdapter.refreshEditState();
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audible_reminders, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
