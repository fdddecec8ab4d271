/*
 * Drives the radio home screen: it shows the connected radio's mode, frequency and presets, and
 * turns taps, swipes and long presses into radioController commands. The state comes from
 * radioState, and refreshUi uses the mode to pick which content view to show. For bands 0 and 1,
 * loadPresets, updateLabels and updateChannelSelection keep the preset adapter, the labels and the
 * preset selected flags in step. onStatusReceived, onDisconnected, onModeChanged,
 * onPresetsReceived and the Otto bus event re-run these refresh paths. The lifecycle order
 * matters: onCreate injects, onCreateView binds the annotated fields, onViewCreated binds the
 * other views and builds the adapter, and onResume registers on the bus and refreshes until
 * onPause unregisters.
 */
package com.lanletix.ridgid.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.byoutline.secretsauce.utils.ViewUtils;
import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.adapters.InstalledAppsAdapter;
import com.lanletix.ridgid.adapters.PresetChannelAdapter;
import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.protocol.CommandType;
import com.lanletix.ridgid.customviews.DividerItemDecoration;
import com.lanletix.ridgid.customviews.VolumeControlView;
import com.lanletix.ridgid.events.RefreshPresetUIEvent;
import com.lanletix.ridgid.events.ShowEditPresetNameDialogEvent;
import com.lanletix.ridgid.events.ShowFragmentByClassEvent;
import com.lanletix.ridgid.fragments.editpresets.EditPresetFragment;
import com.lanletix.ridgid.helpers.AppUtils;
import com.lanletix.ridgid.helpers.SwipeListener;
import com.lanletix.ridgid.models.Channel;
import com.lanletix.ridgid.models.RadioState;
import com.lanletix.ridgid.radioapplication.RadioApplication;

import java.util.HashMap;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.home_am_rl)
    LinearLayout amModeBtn;
    @BindView(R.id.home_fm_rl)
    LinearLayout fmModeBtn;
    @BindView(R.id.home_aux_rl)
    LinearLayout auxModeBtn;
    @BindView(R.id.home_bt_rl)
    LinearLayout btModeBtn;
    @BindView(R.id.left_arrow)
    ImageView leftArrow;

    private ImageView auxModeIcon;
    private RelativeLayout frequencyLayout;
    @BindView(R.id.right_arrow)
    ImageView rightArrow;
    private RelativeLayout homeLayout;
    private RelativeLayout btModeLayout;
    private ListView appListView;
    private TextView btModeDialogText;
    public RecyclerView channelRecyclerView;
    private TextView presetLabelText;
    private TextView frequencyText;
    private TextView scanText;
    private TextView unitsText;
    private PresetChannelAdapter presetAdapter;
    /**
     * The list last taken from radioState.getActivePresets(). onPresetClicked indexes into it, so
     * it must be reloaded whenever the active presets change.
     */
    private List<Channel> presets;
    /**
     * Maps a mode number to its content view. Modes 0 and 1 share homeLayout, 2 is the app list
     * layout and 3 is the aux icon.
     */
    private HashMap<Integer, View> modeViews;

    @BindView(R.id.volumeControlView)
    VolumeControlView volumeControlView;

    /**
     * Copied from radioState.isScanning() in refreshState. While set, long-press saving and opening
     * the preset editor are blocked.
     */
    private boolean scanning;
    /**
     * Maps a mode number to its button: 0 fmModeBtn, 1 amModeBtn, 2 btModeBtn, 3 auxModeBtn. Only
     * the current mode's button is marked selected.
     */
    private HashMap<Integer, LinearLayout> modeButtons;
    /**
     * Set just before changeRadioMode calls setMode. The next onModeChanged then skips its
     * refresh, because changeRadioMode already ran refreshUi, and clears the flag.
     */
    private boolean modeChanging;

    /**
     * These three fields are never assigned in this class; they are read only after onCreate calls
     * injectHomeFragment(this).
     */
    com.squareup.otto.Bus eventBus;
    BluetoothController radioController;
    RadioState radioState;

    /**
     * A single tap anywhere on the home layout calls scan. The frequency area gets its own
     * swipe-to-seek listener.
     */
    private void setupTouchListeners() {
        frequencyLayout.setOnTouchListener(createSeekTouchListener());
        homeLayout.setOnTouchListener(new SwipeListener(getActivity()) {
            @Override
            public void onSingleTap() {
                radioController.scan();
            }
        });
    }


    @SuppressLint("UseSparseArrays")
    private void bindViews( View view) {

        btModeDialogText = view.findViewById(R.id.bt_mode_dialog);
        scanText = view.findViewById(R.id.scanTv);
        frequencyText = view.findViewById(R.id.home_frequency);
        frequencyLayout = view.findViewById(R.id.home_frequency_layout);
        unitsText = view.findViewById(R.id.units);
        homeLayout = view.findViewById(R.id.home_relative_layout);
        auxModeIcon = view.findViewById(R.id.aux_mode_iv);
        appListView = view.findViewById(R.id.app_list_view);
        btModeLayout = view.findViewById(R.id.bt_mode_relative_layout);
        presetLabelText = view.findViewById(R.id.equalizer_tv);
        channelRecyclerView = view.findViewById(R.id.home_channel_rv);

        LinearLayoutManager llm =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        llm.setSmoothScrollbarEnabled(true);
        channelRecyclerView.setLayoutManager(llm);
        channelRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));

        modeButtons = new HashMap<>();
        modeButtons.put(0, fmModeBtn);
        modeButtons.put(1, amModeBtn);
        modeButtons.put(3, auxModeBtn);
        modeButtons.put(2, btModeBtn);

        modeViews = new HashMap<>();
        modeViews.put(0, homeLayout);
        modeViews.put(1, homeLayout);
        modeViews.put(3, auxModeIcon);
        modeViews.put(2, btModeLayout);
    }

    /**
     * A negative index, such as -1 from a failed lookup, skips the scroll. The adapter is still
     * notified so the changed selected flags redraw.
     */
    private void scrollToChannel(int channelIndex) {
        if (channelIndex >= 0) {
            channelRecyclerView.scrollToPosition(channelIndex);
        }
        presetAdapter.notifyDataSetChanged();
    }

    /**
     * Volume and enabled state are always refreshed. The scanning flag, the highlights and the
     * mode content are updated only while connected and with radioState present, so scanning keeps
     * its last value while disconnected.
     */
    @SuppressLint("DefaultLocale")
    public void refreshState() {
        volumeControlView.refresh();
        updateEnabledState();

        if (radioController != null && radioController.isConnected() && radioState != null) {
            scanning = radioState.isScanning();
            scanText.setSelected(scanning);
            frequencyText.setSelected(false);
            refreshUi();
        }
    }


    /**
     * A left swipe seeks down and a right swipe seeks up, both through seek. A single tap calls
     * scan only while scanning is set; otherwise the tap is ignored.
     */
    private SwipeListener createSeekTouchListener() {
        return new SwipeListener(getActivity()) {
            @Override
            public void onSingleTap() {
                if (scanning) {
                    radioController.scan();
                }
            }

        @Override
        public void onSwipeLeft() {
            seek(CommandType.SEEK_DOWN);
        }

        @Override
        public void onSwipeRight() {
            seek(CommandType.SEEK_UP);
        }
        };
    }



    /**
     * Builds a fresh InstalledAppsAdapter on each call. An empty adapter shows the bt_mode_dialog
     * text in place of the list, and tapping a row launches that row's package.
     */
    private void showAppList() {
        final InstalledAppsAdapter adapter = new InstalledAppsAdapter(getContext());

        boolean hasNoApps = adapter.isEmpty();
        ViewUtils.showView(btModeDialogText, hasNoApps);
        ViewUtils.showView(appListView, !hasNoApps);

        appListView.setAdapter(adapter);
        appListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppUtils.launchApp(HomeFragment.this, adapter.getItem(position).getPackageName());
            }
        });
    }

    /**
     * Needs presetAdapter, so setupPresetList has to run first, as it does in onViewCreated.
     */
    private void loadPresets() {
        presets = radioState.getActivePresets();
        presetAdapter.setPresets(presets);
    }

    /**
     * A single tap while disconnected shows the not-detected alert. A long press is ignored while
     * scanning; otherwise it stores the current frequency in that slot, opens the name dialog and
     * redraws.
     */
    private void setupPresetList() {
        presetAdapter = new PresetChannelAdapter();

        presetAdapter.setSingleTapListener(new PresetChannelAdapter.SingleTapListener() {
            @Override
            public void onSingleTap(View v, int position) {
                if (radioController.isConnected()) {
                    onPresetClicked(position);
                } else {
                    showMessage(getString(R.string.alert_radio_not_detected), getString(R.string.dismiss));
                }
            }
        });
        presetAdapter.setLongPressListener(new PresetChannelAdapter.LongPressListener() {
            @Override
            public void onLongPress(View v, int position) {
                if (scanning) {
                    return;
                }
                if (!radioController.isConnected()) {
                    showMessage(getString(R.string.alert_radio_not_detected), getString(R.string.dismiss));
                    return;
                }
                HomeFragment.this.savePreset(position);
                HomeFragment.this.showEditPresetDialog(position);
                presetAdapter.notifyDataSetChanged();
            }
        });

        channelRecyclerView.setHasFixedSize(true);
        channelRecyclerView.setAdapter(presetAdapter);
    }

    /**
     * A preset with a frequency is tuned and selected, then scrolled to. An empty preset opens the
     * name dialog instead. Indexes that radioState.isValidIndex rejects are ignored.
     */
    private void onPresetClicked(int position) {
        if (radioState.isValidIndex(position)) {
            Channel channel = presets.get(position);
            if (channel.hasFrequency()) {
                radioController.selectChannel(channel);
                position = resolvePresetIndex(position, channel);
                updateLabels();
                scrollToChannel(position);
            } else {
                showEditPresetDialog(position);
            }
        }
    }


    /**
     * Every mapped view is hidden, then the one for mode is shown. For mode 1, homeLayout is
     * hidden while the loop reaches key 0 and shown again at the end.
     */
    private void updateModeViews(int mode) {
        for (Integer key : modeViews.keySet()) {
            View o = modeViews.get(key);
            ViewUtils.showView(o, false);
        }
        ViewUtils.showView(modeViews.get(mode), true);
    }

    /**
     * key is unboxed for the comparison, so for a mode from 0 to 3 exactly one button ends up
     * selected.
     */
    private void updateModeSelection(int mode) {
        for (Integer key : modeButtons.keySet()) {
            LinearLayout button = modeButtons.get(key);
            if (button != null) {
                button.setSelected(key == mode);
            }
        }
    }

    /**
     * Writes the radio's current frequency into the slot at position and makes it the only
     * selected preset, clearing the others first. It then tells the controller which slot to
     * store.
     */
    private void savePreset(int position) {
        if (radioState.isValidIndex(position)) {
            final short frequency = radioState.getCurrentFrequency();
            Channel channel = radioState.getActivePresets().get(position);
            clearPresetSelection();
            channel.setFrequency(frequency);
            channel.setSelected(true);

            radioController.setPresetSlot(position);
        }
    }

    /**
     * @return position
     */
    private int resolvePresetIndex(int position, Channel channel) {
        if (channel != null && channel.hasFrequency()) {
            clearPresetSelection();
            int channelPosition = radioState.indexOfPreset(channel.getFrequency());
            presets.get(channelPosition != -1 ? channelPosition : position).setSelected(true);
            position = channelPosition;
        }
        return position;
    }

    /**
     * Clears every selection and marks the preset that findPreset returns. It returns that
     * preset's index among the active presets, or -1 when there is none, which leaves nothing
     * selected.
     */
    private int findPresetIndex(short frequency) {
        int position;
        clearPresetSelection();
        Channel presetChannel = radioState.findPreset(frequency);
        if (presetChannel != null) {
            presetChannel.setSelected(true);
            position = radioState.getActivePresets().indexOf(presetChannel);
        } else {
            position = -1;
        }
        return position;
    }

    private void showEditPresetDialog(int position) {
        eventBus.post(new ShowEditPresetNameDialogEvent(position));
    }

    /**
     * Mode 0/1 shows the band view with units and presets, 2 the installed-app list, 3 the aux
     * icon. Any other value sets no content.
     */
    private void refreshUi() {
        int mode = radioState.getMode();
        updateModeSelection(mode);
        updateModeViews(mode);

        if (mode == 0 || mode == 1) {
            unitsText.setText(radioState.isFmMode() ? R.string.mhz : R.string.khz);

            loadPresets();
            updateLabels();
            updateChannelSelection();
        } else if (mode == 2) {
            showAppList();
        } else if (mode == 3) {
            // The value from getModelImageResId is used directly as a drawable resource id.
            auxModeIcon.setImageResource(radioState.getModelImageResId());
        }

        // Visibility here follows isFmOrAmMode, apart from the branch chosen above.
        ViewUtils.showView(channelRecyclerView, radioState.isFmOrAmMode());
        ViewUtils.showView(unitsText, radioState.isFmOrAmMode());
    }

    /**
     * Does nothing when the radio is already in newMode. The status request is checked after
     * setMode returns and is sent only if the change succeeded, the state reports FM/AM and the
     * presets are empty.
     */
    private void changeRadioMode(int newMode) {
        if (!radioState.isMode(newMode)) {
            modeChanging = true;
            boolean changed = radioController.setMode(newMode);
            if (radioState.isFmOrAmMode() && changed && radioState.isEmptyPresetMode()) {
                radioController.requestRadioStatus();
            }
            refreshUi();
        }
    }



    private void clearPresetSelection() {
        for (Channel preset : radioState.getActivePresets()) {
            preset.setSelected(false);
        }
    }


    /**
     * The frequency highlight follows the connection state, and the seek command is sent only
     * while connected.
     */
    private void seek(CommandType direction) {
        boolean connected = radioController.isConnected();
        frequencyText.setSelected(connected);
        if (connected) {
            radioController.sendCommand(direction);
        }
    }

    /**
     * Maps each button id to its mode number. While disconnected it only shows the alert.
     */
    @OnClick({ R.id.home_fm_rl, R.id.home_am_rl, R.id.home_aux_rl, R.id.home_bt_rl})
    public void onRadioModeChangeClick(View view) {
        if (!radioController.isConnected()) {
            showMessage(getString(R.string.alert_radio_not_detected), getString(R.string.dismiss));
            return;
        }

        switch (view.getId()) {
            case R.id.home_fm_rl:
                changeRadioMode(0);
                break;
            case R.id.home_aux_rl:
                changeRadioMode(3);
                break;
            case R.id.home_am_rl:
                changeRadioMode(1);
                break;
            case R.id.home_bt_rl:
                changeRadioMode(2);
                break;
            default:
                break;
        }

    }


    /**
     * Ignored while disconnected or scanning, matching the long-press guard on presets.
     */
    @OnClick(R.id.edit_presets_tv)
    public void onEditPresetsClick() {
        if (radioController.isConnected() && !scanning) {
            eventBus.post(new ShowFragmentByClassEvent(EditPresetFragment.class));
        }
    }

    /**
     * The arrows tune only in FM/AM mode. scanTv calls scan without checking the connection here.
     */
    @OnClick({ R.id.left_arrow, R.id.right_arrow, R.id.scanTv })
    public void onScanClick(View view) {
        switch(view.getId()) {
            case R.id.scanTv:
                radioController.scan();
                break;
            case R.id.right_arrow:
                if (radioState.isFmOrAmMode()) {
                    radioController.tuneUp();
                }
                break;
            case R.id.left_arrow:
                if (radioState.isFmOrAmMode()) {
                    radioController.tuneDown();
                }
                break;
        }
    }

    /**
     * Only toggles the icon's selected state; nothing is sent to the radio.
     */
    @OnClick(R.id.aux_mode_iv)
    public void onAuxModeClick(View view) {
        view.setSelected(!view.isSelected());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        RadioApplication.component.injectHomeFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * getView() returns the root inflated in onCreateView. bindViews must come before
     * setupTouchListeners, which uses the layouts it finds.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        bindViews(getView());
        setupTouchListeners();
        setupPresetList();

        loadPresets();
    }

    /**
     * This refresh does not check the connection before refreshUi and updateLabels read
     * radioState.
     */
    @Override
    public void onResume() {
        super.onResume();
        // This eventBus call is matched by the one in onPause. Keep the two paired.
        eventBus.register(this);
        volumeControlView.refresh();
        updateEnabledState();
        refreshUi();
        updateLabels();
    }

    /**
     * Unregistering before super.onPause keeps bus events from arriving while the fragment is
     * paused.
     */
    @Override
    public void onPause() {
        eventBus.unregister(this);
        super.onPause();
    }

    /**
     * Disables the tuning controls while disconnected. The adapter is notified so the preset rows
     * redraw for the new state.
     */
    private void updateEnabledState() {
        boolean enabled = radioController.isConnected();
        channelRecyclerView.setEnabled(enabled);
        frequencyText.setEnabled(enabled);
        scanText.setEnabled(enabled);
        leftArrow.setEnabled(enabled);
        rightArrow.setEnabled(enabled);
        presetLabelText.setEnabled(enabled);
        presetAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (4567 == requestCode) {
            refreshState();
        }
    }

    /**
     * The preset label is blank when the current frequency matches no preset.
     */
    private void updateLabels() {
        String freqencyViewText = radioState.getFrequencyText();
        frequencyText.setText(AppUtils.withTrailingSpace(freqencyViewText));

        Channel currentPreset = radioState.findPreset(radioState.getCurrentFrequency());
        if (currentPreset != null) {
            presetLabelText.setText(AppUtils.withTrailingSpace(currentPreset.getLabel()));
        } else {
            presetLabelText.setText("");
        }
    }

    /**
     * Skipped while presets are updating or outside FM/AM. The pending index is kept when its
     * preset already holds the current frequency; otherwise a search by frequency takes over. For
     * example, with pending 2 holding 1011 and current 1011, preset 2 is selected and scrolled to;
     * with pending -1, nothing stays selected.
     */
    private void updateChannelSelection() {
        if (radioController.isPresetsUpdating() || !radioState.isFmOrAmMode()) {
            return;
        }
        clearPresetSelection();
        int position = radioState.getPendingIndex();
        final short frequency = radioState.getCurrentFrequency();

        if (position != -1) {
            Channel channel = radioState.getActivePresets().get(position);
            if (channel.getFrequency() == frequency) {
                channel.setSelected(true);
            } else {
                position = findPresetIndex(frequency);
            }
        }
        scrollToChannel(position);
    }

    /**
     * Delivered only between onResume and onPause, while the fragment is registered on the bus.
     */
    @com.squareup.otto.Subscribe
    public void onRefreshPresetUi(RefreshPresetUIEvent event) {
        updateLabels();
        presetAdapter.notifyDataSetChanged();
    }

    public void refreshRadio() {
        // Skipped when getActivity() returns null or outside modes 0 and 1.
        if (getActivity() != null && radioState.isFmOrAmMode()) {
            radioController.requestPresets();
        }
    }

    /**
     * Returning true even while disconnected consumes the long press, so onScanClick's tune step
     * does not also run.
     */
    @OnLongClick({ R.id.right_arrow, R.id.left_arrow })
    public boolean onSeekLongClick(View view) {
        if (radioController.isConnected()) {
            switch (view.getId()) {
                case R.id.right_arrow:
                    seek(CommandType.SEEK_UP);
                    break;
                case R.id.left_arrow:
                    seek(CommandType.SEEK_DOWN);
                    break;
            }
        }
        return true;
    }

    @Override public void onStatusReceived() {
        refreshState();
    }

    @Override public void onDisconnected() { refreshState(); }

    /**
     * A mode change this fragment started was already drawn in changeRadioMode. Only changes from
     * elsewhere refresh the UI and request presets.
     */
    @Override
    public void onModeChanged(int mode) {
        if (!modeChanging) {
            refreshUi();
            refreshRadio();
        }
        modeChanging = false;
    }

    /**
     * mode is not used. Presets are reloaded from radioState.
     */
    @Override public void onPresetsReceived(int mode) {
        loadPresets();
        updateChannelSelection();
    }
}
