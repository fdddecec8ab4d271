/*
 * Records a named voice clip for an audible reminder, or, when opened on an existing file, plays
 * it back and offers to delete it. newInstance passes the mode and file name as arguments,
 * onCreate reads them, and onViewCreated binds views, wires the seek bar, sets up the mode and
 * checks audio and storage permissions. The AudioRecorder and AudioPlayer report back through the
 * callback methods, which swap the record progress bar and the play seek bar. The saved flag and
 * isValid decide whether leaving during an unsaved recording first asks to keep or discard the
 * file.
 */
package com.lanletix.ridgid.fragments.audiblereminders;

import android.Manifest.permission;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.activities.Validatable;
import com.lanletix.ridgid.audiblereminder.AudioPlayer;
import com.lanletix.ridgid.audiblereminder.AudioRecorder;
import com.lanletix.ridgid.audiblereminder.ReminderViewModel;
import com.lanletix.ridgid.battery.TimeConstants;
import com.lanletix.ridgid.fragments.BaseFragment;
import com.lanletix.ridgid.helpers.AppUtils;
import com.lanletix.ridgid.radioapplication.RadioApplication;

import java.io.File;

public class NewAudioRecordAndPlayFragment extends BaseFragment
        implements Validatable, AudioRecorder.RecorderCallback, AudioPlayer.PlayerCallback {
    public static final String TAG = NewAudioRecordAndPlayFragment.class.getSimpleName();
    private static final int MAX_RECORDING_DURATION = (int) (TimeConstants.ONE_SECOND_MILLIS * 30L);
    ReminderViewModel reminderStore;
    @BindView(R.id.new_audio_play)
    TextView mPlayTv;
    private EditText nameEt;
    private TextView recordTv;
    private View deleteRecordingView;
    private SeekBar seekBar;
    private View editDeleteView;
    private AudioPlayer player;
    private AudioRecorder recorder;
    private ProgressBar progressBar;
    /**
     * saved becomes true once the user saves or answers the keep-or-discard dialog, after which
     * isValid stops prompting.
     */
    private boolean isEditMode, saved = false;
    /**
     * Empty until an argument supplies a name or a recording starts, and several checks treat
     * empty as no recording.
     */
    private String fileName = "";
    /**
     * Counts down once per recording tick; the progress bar shows 30 minus this value.
     */
    private int secondsLeft = 30;

    private void deleteExistingFile() {
        // Runs only for an existing file opened in edit mode; new-mode recordings are removed
        // through the discard dialog instead.
        if (isEditMode && !TextUtils.isEmpty(fileName)) {
            AppUtils.getReminderFile(fileName).delete();
        }
    }

    public static NewAudioRecordAndPlayFragment newInstance(boolean isEditMode, String fileName) {
        NewAudioRecordAndPlayFragment fragment = new NewAudioRecordAndPlayFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_in_edit_mode", isEditMode);
        args.putString("file_name", fileName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean showsOptionsMenu() {
        return false;
    }

    private boolean hasUnsavedRecording() {
        // isEditMode is tested first, so the recorder, which is never created in edit mode, is not
        // touched there.
        return !isEditMode && !TextUtils.isEmpty(fileName) && recorder.isRecording();
    }

    private void setupSeekBar() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                player.detach();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player != null) {
                    player.seekTo(seekBar.getProgress());
                } else {
                    seekBar.setProgress(0);
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });

        // Progress uses a 0 to 100 scale, and a drop with no player resets the bar to zero.
        seekBar.setProgress(0);
        seekBar.setMax(100);
    }

    private void applyMode() {
        // In new mode the clear-name icon shows and the delete-recording label hides; edit mode
        // reverses this and locks the name field.
        com.byoutline.secretsauce.utils.ViewUtils.showView(editDeleteView, !isEditMode);
        com.byoutline.secretsauce.utils.ViewUtils.showView(deleteRecordingView, isEditMode);
        setPlaybackEnabled(isEditMode);
        nameEt.setEnabled(!isEditMode);
        editDeleteView.setEnabled(!isEditMode);
        mPlayTv.setEnabled(isEditMode);
        // The player exists in both modes but the recorder only in new mode; in edit mode
        // setPlaybackEnabled(true) disables the record label, which keeps onRecordClick from
        // reaching the null recorder.
        player = new AudioPlayer(this);
        if (isEditMode) {
            nameEt.setText(fileName);
        } else {
            recorder = new AudioRecorder(this, MAX_RECORDING_DURATION);
        }
    }

    private void bindViews(View view) {
        nameEt = view.findViewById(R.id.new_audible_remainder_name_et);
        recordTv = view.findViewById(R.id.new_audio_record);
        seekBar = view.findViewById(R.id.play_seek_bar);
        progressBar = view.findViewById(R.id.record_progress_bar);
        editDeleteView = view.findViewById(R.id.new_audio_edit_delete_iv);
        deleteRecordingView = view.findViewById(R.id.recording_delete_tv);
    }

    private boolean canPlayRecording() {
        if (isEditMode) return true;
        // In new mode playback waits for a finished recording and shows a toast otherwise; with no
        // recorder it is allowed.
        if (recorder != null && !recorder.isFinished()) {
            com.byoutline.secretsauce.utils.ViewUtils.showToast(R.string.record_first);
            return false;
        }
        return true;
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        deleteExistingFile();
        goBack();
    }

    private void tickProgress() {
        // Example: the first tick turns 30 into 29 and sets progress to 1, and the tenth sets
        // progress to 10.
        int left = --secondsLeft;
        if (progressBar != null) {
            progressBar.setProgress(30 - left);
        }
    }

    private void onSaveConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        saved = true;
        goBack();
    }

    private void onDiscardConfirmed(File audioFile, DialogInterface dialog, int which) {
        saved = true;
        dialog.dismiss();
        // The screen is left only if the file was actually deleted; on failure the dialog is gone
        // but the user stays here.
        if (audioFile.delete()) goBack();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            isEditMode = args.getBoolean("is_in_edit_mode", false);
            fileName = args.getString("file_name", "");
        }
    }

    /**
     * Requests all three permissions, with request code 12, when any is missing, and returns the
     * state before the request, so the action that triggered it does nothing and must be tapped
     * again after the grant.
     */
    private boolean checkPermissions() {
        final int res1 = ContextCompat.checkSelfPermission(getActivity(), permission.RECORD_AUDIO);
        final int res2 = ContextCompat.checkSelfPermission(getActivity(), permission.WRITE_EXTERNAL_STORAGE);
        final int res3 = ContextCompat.checkSelfPermission(getActivity(), permission.READ_EXTERNAL_STORAGE);
        boolean granted = (res1 == PackageManager.PERMISSION_GRANTED) && (res2 == PackageManager.PERMISSION_GRANTED) && (res3 == PackageManager.PERMISSION_GRANTED);
        if (!granted) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{permission.RECORD_AUDIO, permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE}, 12);
        }
        return granted;
    }

    private void promptUnsaved() {
        // Nothing is asked when no name is set or the named file is not a regular file on disk.
        if (TextUtils.isEmpty(fileName)) return;
        final File audioFile = AppUtils.getReminderFile(fileName);
        if (audioFile.isFile()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
            builder.setMessage(R.string.record_not_saved);
            // Not cancelable, so the user must either keep or discard, and both answers set saved.
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.save, (dialog, which) -> {
                onSaveConfirmed(dialog, which);
            });
            builder.setNegativeButton(R.string.dont_save, (dialog, which) -> {
                onDiscardConfirmed(audioFile, dialog, which);
            });
            builder.show();
        }
    }

    private void stopPlayback() {
        if (player != null) {
            player.stop();
        }
    }

    private void stopRecording() {
        // Stops only an active, unfinished recording, so calling it from onPause after the
        // recording ended does nothing.
        if (recorder != null && recorder.isRecording() && !recorder.isFinished()) {
            recorder.stop();
        }
    }

    private void setPlaybackEnabled(boolean enabled) {
        // The seek bar and the record progress bar share the screen: enabling playback shows the
        // seek bar and hides the progress bar, and also swaps which of record and play is enabled.
        seekBar.setVisibility((enabled) ? View.VISIBLE : View.INVISIBLE);
        seekBar.setEnabled(enabled);
        progressBar.setVisibility((enabled) ? View.INVISIBLE : View.VISIBLE);
        recordTv.setEnabled(!enabled);
        mPlayTv.setEnabled(enabled);
    }

    private void trySave() {
        if (isEditMode) {
            return;
        }
        if (nameEt.getText().toString().trim().isEmpty()) {
            com.byoutline.secretsauce.utils.ViewUtils.showToast(R.string.enter_file_name);
            return;
        }
        // Saving needs a non-blank name and a finished recording, and then only sets saved and
        // returns, writing nothing here.
        if (recorder != null && recorder.isFinished()) {
            saved = true;
            goBack();
        } else {
            com.byoutline.secretsauce.utils.ViewUtils.showToast(R.string.alert_record_audio);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_save) {
            trySave();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Leaving the screen stops playback and recording so neither outlives the view.
        stopPlayback();
        stopRecording();
        setDrawerEnabled(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isEditMode)
            focusAndShowKeyboard(nameEt);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.new_recording);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run before setupSeekBar and applyMode, which use the fields it fills;
        // mPlayTv is already bound in onCreateView.
        bindViews(view);
        setupSeekBar();
        applyMode();
        checkPermissions();
    }

    @Override
    public void onRecordingStarted() {
        setPlaybackEnabled(false);
    }

    @Override
    public void onPlaybackStarted() {
        setPlaybackEnabled(true);
        mPlayTv.setText(R.string.stop_low);
    }

    @Override
    public void onRecordingStopped(boolean success) {
        // Once a clip is recorded the record label stays disabled, and only onRecordingStarted
        // enables it again.
        setPlaybackEnabled(true);
        recordTv.setText(R.string.record);
        recordTv.setEnabled(false);
        mPlayTv.setEnabled(true);
    }

    @Override
    public void onPlaybackStopped(boolean success) {
        mPlayTv.setText(R.string.play);
        mPlayTv.setSelected(false);
        seekBar.setProgress(0);
        seekBar.setEnabled(false);
    }

    @Override
    public boolean isValid() {
        setDrawerEnabled(false);
        boolean hasUnsaved = hasUnsavedRecording();
        if (hasUnsaved && !saved) promptUnsaved();
        // True exactly when a new-mode recording is still running and not yet saved, and in that
        // case the keep-or-discard dialog is shown first if the file exists.
        return !isEditMode && hasUnsaved && !saved;
    }

    @Override
    public void onRecordingTick() {
        // Moves to the UI thread before touching the progress bar, since the callback may arrive
        // on another thread.
        getActivity().runOnUiThread(() -> tickProgress());
    }

    @Override
    public void onPlaybackProgress(int progress) {
        seekBar.setProgress(progress);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RadioApplication.component.injectNewAudioRecordAndPlayFragment(this);
        readArguments();
        // Arguments are read first so edit mode gets no save menu.
        setHasOptionsMenu(!isEditMode);
    }

    @OnClick({R.id.new_audio_edit_delete_iv,})
    public void onClearNameClick() {
        nameEt.setText("");
    }

    @OnClick(R.id.recording_delete_tv)
    public void onDeleteClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setMessage(R.string.remove_file_quest);
        builder.setPositiveButton(R.string.delete, (dialog, which) -> {
            onDeleteConfirmed(dialog, which);
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    @OnClick({R.id.new_audio_play,})
    public void onPlayClick(View view) {
        if (checkPermissions() && canPlayRecording()) {
            // The play label's selected state is the toggle: selecting starts playback of the file
            // for fileName, deselecting stops it.
            view.setSelected(!view.isSelected());
            if (view.isSelected()) {
                player.play(AppUtils.getReminderPath(fileName), false);
            } else {
                player.stop();
            }
        }
    }

    @OnClick({R.id.new_audio_record,})
    public void onRecordClick() {
        if (!checkPermissions()) return;
        boolean isRec;
        // isRec holds the state before the tap and picks the label at the end: starting a
        // recording shows Stop, stopping shows Record.
        if (!(isRec = recorder.isRecording())) {
            String name = nameEt.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                com.byoutline.secretsauce.utils.ViewUtils.showToast(R.string.enter_file_name);
                return;
            }
            // For example the name Break becomes Break.mp3, and an existing reminder with that
            // name is refused before recording starts.
            fileName = name + ".mp3";
            if (AppUtils.reminderExists(fileName)) {
                com.byoutline.secretsauce.utils.ViewUtils.showToast(R.string.recording_already_exists);
                return;
            }
            recorder.start(fileName);
            setDrawerEnabled(false);
            com.byoutline.secretsauce.utils.ViewUtils.showView(editDeleteView, false);
            nameEt.setEnabled(false);
        } else {
            stopRecording();
            setPlaybackEnabled(true);
        }
        recordTv.setText(isRec ? R.string.record : R.string.stop_low);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_new_audiofile_remainder, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
