/*
 * Lists the recorded reminder sounds and lets the user pick one. onViewCreated reads every file in
 * the reminder directory and reads its duration with MediaMetadataRetriever. It then hands the
 * resulting list to an AudioFilesAdapter in a RecyclerView. A pick writes the file name and tone
 * type into the shared ReminderViewModel and goes back. The play action and the add-new row post
 * ShowAudioRecordFragmentEvent on the injected Bus.
 */
package com.lanletix.ridgid.fragments.audiblereminders;

import android.annotation.SuppressLint;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.adapters.AudioFilesAdapter;
import com.lanletix.ridgid.adapters.PresetDragCallback;
import com.lanletix.ridgid.audiblereminder.ReminderViewModel;
import com.lanletix.ridgid.customviews.DividerItemDecoration;
import com.lanletix.ridgid.events.ShowAudioRecordFragmentEvent;
import com.lanletix.ridgid.fragments.BaseFragment;
import com.lanletix.ridgid.helpers.AppUtils;
import com.lanletix.ridgid.models.ItemDetails;
import com.lanletix.ridgid.radioapplication.RadioApplication;

import com.squareup.otto.Bus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AudibleRemSoundOrRecordingFragment extends BaseFragment {

    ReminderViewModel reminderManager;
    Bus navigator;
    /**
     * The same list instance goes to the adapter, so adapter positions index directly into it.
     */
    private List<ItemDetails> recordingFiles;

    /**
     * The returned value is the duration in milliseconds as text, or null when the retriever
     * reports none.
     */
    private String extractDurationText(File recording) {
        Uri uri = Uri.parse(recording.getPath());
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(getActivity(), uri);
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            retriever.release();
        } catch (IOException ignored) {
        }
        return duration;
    }

    @SuppressLint("DefaultLocale")
    private String formatDuration(int duration) {
        // Integer division to whole seconds, so 7500 ms becomes "0:07".
        return String.format("0:%02d", duration / 1000);
    }

    /**
     * Rebuilt as a new list on every call. A null directory listing leaves it empty. The entry
     * whose name equals the view model's current sound starts out enabled.
     */
    private void loadRecordingFiles() {
        recordingFiles = new ArrayList<>();
        File[] recordingFilesArr = AppUtils.getReminderDir().listFiles();
        if (recordingFilesArr != null) {
            for (File aRecordingFilesArr : recordingFilesArr) {
                ItemDetails recording = new ItemDetails();
                recording.setTitle(aRecordingFilesArr.getName());
                recording.setPlaceholder(aRecordingFilesArr.getAbsolutePath());
                recording.setEnabled(aRecordingFilesArr.getName().equals(reminderManager.getSound()));
                String duration = extractDurationText(aRecordingFilesArr);
                // Files with no duration metadata are left out, so list positions can differ from
                // the directory order.
                if (duration != null) {
                    recording.setSubtitle(formatDuration(Integer.parseInt(duration)));
                    recordingFiles.add(recording);
                }
            }
        }
    }

    /**
     * position indexes recordingFiles, the list the adapter shows. Picking stores the file name as
     * the sound and sets tone type 1.
     */
    private void onRecordingSelected(View view, int position) {
        // When the tapped entry is not flagged enabled, the stored sound is cleared and the screen
        // stays open.
        if (recordingFiles.get(position).isEnabled()) {
            reminderManager.setSound(recordingFiles.get(position).getTitle());
            reminderManager.setToneType(1);
            goBack();
        } else {
            reminderManager.clearSound();
        }
    }

    private void onRecordingPlayClicked(View view, int position) {
        // The true flag and the file name are sent with the event so the receiver knows which
        // recording to open.
        navigator.post(new ShowAudioRecordFragmentEvent(true, recordingFiles.get(position).getTitle()));
    }

    private void initRecyclerView() {
        // Without an inflated view there is no RecyclerView to set up.
        if (getView() == null) {
            return;
        }
        RecyclerView recyclerView = getView().findViewById(R.id.audile_custom_sounds_remainders_lv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        final AudioFilesAdapter audioFilesAdapter = new AudioFilesAdapter(recordingFiles);
        audioFilesAdapter.setItemClickListener((view, position) -> onRecordingSelected(view, position));
        audioFilesAdapter.setEditListener((view, position) -> onRecordingPlayClicked(view, position));
        recyclerView.setAdapter(audioFilesAdapter);
        // PresetDragCallback gets the adapter, and ItemTouchHelper wires its drag and swipe
        // handling to the list.
        PresetDragCallback presetDragCallback = new PresetDragCallback(audioFilesAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(presetDragCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.sound_or_recording);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The files must be loaded first, because initRecyclerView hands recordingFiles to the
        // adapter.
        loadRecordingFiles();
        initRecyclerView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection supplies reminderManager and navigator before onViewCreated uses them.
        RadioApplication.component.injectAudibleRemSoundOrRecordingFragment(this);
    }

    @OnClick(R.id.add_new_audio_rl)
    public void onAddNewAudioClick() {
        // The event is posted with no arguments, unlike the play action, which passes a file name.
        navigator.post(new ShowAudioRecordFragmentEvent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audible_sound_or_recording, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

}
