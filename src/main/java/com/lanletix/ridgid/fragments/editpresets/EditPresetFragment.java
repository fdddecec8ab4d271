/*
 * Shows the presets of the radio's current mode in a reorderable list and, on Done, sends them to
 * the radio if anything changed. onCreate injects the dependencies and reads the mode from
 * RadioState. onCreateView binds the RecyclerView and builds the adapter for that mode, so the
 * mode must be read before the view is created. The adapter tracks edits, and saveAndClose asks it
 * whether a Bluetooth update is needed before leaving the screen.
 */
package com.lanletix.ridgid.fragments.editpresets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.adapters.PresetDragCallback;
import com.lanletix.ridgid.adapters.PresetListAdapter;
import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.fragments.BaseFragment;
import com.lanletix.ridgid.models.RadioState;
import com.lanletix.ridgid.radioapplication.RadioApplication;
import com.squareup.otto.Bus;

public class EditPresetFragment extends BaseFragment {

    BluetoothController bluetoothController;
    @BindView(R.id.edit_home_channels_rv)
    RecyclerView mChannelRv;
    Bus navigator;
    PresetListAdapter channelAdapter;
    RadioState presetManager;
    private int currentMode;

    /**
     * The adapter is built for the mode captured in onCreate, and a later mode change does not
     * rebuild it. ItemTouchHelper routes touch gestures on the rows to the adapter-backed
     * callback.
     */
    private void setupChannelList() {
        channelAdapter = new PresetListAdapter(currentMode);
        mChannelRv.setAdapter(channelAdapter);

        PresetDragCallback callback = new PresetDragCallback(channelAdapter);
        ItemTouchHelper dragItemTouchHelper = new ItemTouchHelper(callback);
        dragItemTouchHelper.attachToRecyclerView(mChannelRv);
    }

    /**
     * Leaves the screen either way; presets are pushed only when the adapter reports changes.
     */
    private void saveAndClose() {
        if (channelAdapter.hasChanges()) {
            bluetoothController.updatePresetsIfConnected();
        }
        goBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                saveAndClose();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean showsOptionsMenu() {
        return false;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.edit_presets);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before presetManager is read below, since this injection is what sets that
        // field.
        RadioApplication.component.injectEditPresetFragment(this);
        setHasOptionsMenu(true);
        currentMode = presetManager.getMode();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Cleared first so items added by the activity or by earlier fragments do not appear
        // beside Done.
        menu.clear();
        menuInflater.inflate(R.menu.edit_presets, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_edit_presets, viewGroup, false);
        ButterKnife.bind(this, view);
        mChannelRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        setupChannelList();
        return view;
    }
}
