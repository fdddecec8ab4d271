/*
 * Records up to ten seconds of microphone audio into an announcement file, plays it back, and
 * returns the radio to the mode it had when the fragment was created. onViewCreated starts a
 * ten-second countdown with one-second ticks. Once all permissions are held it also switches the
 * radio to mode 2, and the first tick opens the recorder. Tapping the record view stops the
 * recorder and the countdown and plays the file through AudioPlayer, whose callbacks move the seek
 * bar. The saved mode is restored once, by isValid or onPause, and actionDone guards it until
 * onResume.
 */
package com.lanletix.ridgid.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.activities.Validatable;
import com.lanletix.ridgid.audiblereminder.AudioPlayer;
import com.lanletix.ridgid.battery.TimeConstants;
import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.customviews.VolumeControlView;
import com.lanletix.ridgid.helpers.AppLogger;
import com.lanletix.ridgid.helpers.AppUtils;
import com.lanletix.ridgid.models.RadioState;
import com.lanletix.ridgid.radioapplication.RadioApplication;

import timber.log.Timber;

/**
 * A Fragment to Record Audible Reminder of announcement bank
 */
@SuppressWarnings("all")
public class AnnouncementFragment extends BaseFragment implements Validatable, AudioPlayer.PlayerCallback {
    public static final String TAG = AnnouncementFragment.class.getSimpleName();

    /**
     * The recorder writes to this path and the player later reads from it; onCreate sets it once
     * from the announcement file name string.
     */
    private String outputFilePath;
    @Inject
    RadioState radioState;
    /**
     * Set once the saved mode has been applied, and cleared again in onResume.
     */
    private boolean actionDone = false;
    /**
     * Set by startMediaRecorder; stopRecording releases it and sets it back to null.
     */
    private MediaRecorder mediaRecorder;
    /**
     * Lowered by one on each tick while recording is true; the progress bar shows 10 minus this
     * value.
     */
    private int secondsLeft = 10;
    /**
     * Becomes true when the recorder starts and is not reset by stopRecording, so playAnnouncement
     * uses it to tell whether a recording was ever started.
     */
    private boolean recording;
    /**
     * Each startRecording call builds a new one; toggleRecording cancels it when the user stops
     * early.
     */
    private CountDownTimer countDownTimer;
    private int savedMode;
    private ImageView recordStartStopView;
    private SeekBar mediaPlaySeekBar;
    private ProgressBar recordingProgressBar;
    private TextView cancelTextView;
    private TextView playingTimeView;
    /**
     * Created in onCreate with this fragment as the PlayerCallback, so playback events come back
     * to the callback methods below.
     */
    private AudioPlayer audioPlayer;
    private TextView dialogTextView;
    @BindString(R.string.playing)
    String playing;
    /**
     * Receives setMode calls: mode 2 when recording begins, and savedMode when the fragment is
     * left.
     */
    @Inject
    BluetoothController radioController;
    /**
     * Filled in by the view binding class; onResume and onVolumeChanged refresh it.
     */
    @BindView(R.id.volumeControlView)
    VolumeControlView volumeControlView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before radioState is read on the next lines.
        RadioApplication.component.injectAnnouncementFragment(this);
        outputFilePath = AppUtils.getAnnouncementPath(getString(R.string.announcement_file_name));
        // The mode at creation is remembered here, then written back and sent to the radio in
        // startAnnouncement.
        savedMode = radioState.getMode();
        audioPlayer = new AudioPlayer(this);
    }

    /**
     * ButterKnife.bind fills volumeControlView, the playing string and the two click handlers;
     * bindViews looks up the remaining views separately.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_announcement, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPlaybackStarted() {

    }

    @Override
    public boolean isValid() {
        // Always reports invalid. The call only applies the saved mode, at most once until onResume
        // resets actionDone.
        startAnnouncementOnce();
        return false;
    }


    @Override
    public void onPlaybackStopped(boolean success) {
        // A stopped playback calls goBack only while the saved mode has not been applied yet.
        if(success && !actionDone) {
            goBack();
        }
    }

    @Override
    public void onPause() {
        // Runs before super.onPause, so the saved mode is applied here too if isValid has not
        // already done it.
        startAnnouncementOnce();
        super.onPause();
    }

    public void onVolumeChanged() {
        volumeControlView.refresh();
    }

    /**
     * Clearing actionDone lets the next pause or isValid call restore the saved mode again after
     * the fragment comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        actionDone = false;
        volumeControlView.refresh();
    }

    /**
     * The views must be looked up before the listener is attached and before showRecordingView and
     * startRecording use them. The progress bar is shown because recording starts at once.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        attachSeekBarListener();
        showRecordingView(false);
        startRecording();
    }

    /**
     * Dragging the bar first detaches the player. On release, the player seeks to the bar's
     * position, or the bar goes back to 0 if there is no player.
     */
    private SeekBar.OnSeekBarChangeListener createSeekBarListener() {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
                audioPlayer.detach();
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                if (audioPlayer != null) {
                    audioPlayer.seekTo(mediaPlaySeekBar.getProgress());
                } else {
                    mediaPlaySeekBar.setProgress(0);
                }
            }
        };
    }

    /**
     * The player's progress is set on the bar unchanged, and onStopTrackingTouch passes the bar's
     * value back to seekTo, so both use one scale.
     */
    @Override
    public void onPlaybackProgress(int progress) {
        mediaPlaySeekBar.setProgress(progress);
    }

    @OnClick(R.id.record_cancel_tv)
    public void onRecordCancelClick() {
        goBack();
    }

    @OnClick(R.id.record_audio_start_stop_iv)
    public void onRecordClick(final View v) {
        toggleRecording(v, dialogTextView, cancelTextView);
    }

    /**
     * Finds the views that ButterKnife does not bind; a null view leaves all of these fields null.
     */
    private void bindViews(final View view) {
        if (view != null) {
            recordStartStopView = view.findViewById(R.id.record_audio_start_stop_iv);
            playingTimeView = view.findViewById(R.id.playing_time_tv);
            mediaPlaySeekBar = view.findViewById(R.id.media_play_seekbar);
            recordingProgressBar = view.findViewById(R.id.recording_progress_bar);
            cancelTextView = view.findViewById(R.id.record_cancel_tv);
            dialogTextView = view.findViewById(R.id.record_dialog_tv);
        }
    }

    /**
     * Acts only while nothing is playing and all permissions are held; otherwise the click can at
     * most request permissions. Selecting the view stops the recorder and the countdown, swaps to
     * the seek bar and plays the file. Deselecting it only hides the cancel text.
     */
    private void toggleRecording(final View v, final TextView dialogTextView, final TextView cancelTextView) {
        // Don't allow to stop playing when audio is played
        if (!audioPlayer.isPlaying() && checkAndRequestPermissions()) {
            v.setSelected(!v.isSelected());
            if (v.isSelected()) {
                stopRecording();
                countDownTimer.cancel();
                showRecordingView(true);
                playAnnouncement();
                dialogTextView.setText(R.string.playing_announcement);
            }
            cancelTextView.setVisibility(v.isSelected() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * True shows the playback seek bar and false the recording progress bar, so exactly one of
     * them is visible after each call.
     */
    private void showRecordingView(final boolean show) {
        if (show) {
            mediaPlaySeekBar.setVisibility(View.VISIBLE);
            recordingProgressBar.setVisibility(View.GONE);
        } else {
            mediaPlaySeekBar.setVisibility(View.GONE);
            recordingProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void attachSeekBarListener() {
        mediaPlaySeekBar.setOnSeekBarChangeListener(createSeekBarListener());
    }

    /**
     * The timer is created before the permission check, so countDownTimer is non-null after this
     * call either way; mode 2 and the countdown start only with all permissions.
     */
    private void startRecording() {
        // A 10-second countdown ticking every second, from its start: ten ticks take secondsLeft
        // from 10 to 0. onFinish stops the recorder even if no click did.
        countDownTimer = new CountDownTimer(TimeConstants.ONE_SECOND_MILLIS*10, TimeConstants.ONE_SECOND_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // If posting fails, for example because getActivity returns null after the
                // fragment is detached, the timer is cancelled, and that also keeps onFinish from
                // running.
                try {
                    postProgressUpdate();
                    Timber.d(" " + millisUntilFinished + "ms");
                } catch (Exception e) {
                    cancelTimer();
                }
            }

            @Override
            public void onFinish() {
                stopRecording();
            }
        };
        boolean hasAllPermission = checkAndRequestPermissions();
        if (hasAllPermission) {
            radioController.setMode(2);
            countDownTimer.start();
        }
        // Without permissions the start/stop view is left selected. A later grant reruns this
        // method through onRequestPermissionsResult, which clears it.
        recordStartStopView.setSelected(!hasAllPermission);
    }

    /**
     * The update goes through runOnUiThread because it changes views.
     */
    private void postProgressUpdate() {
        getActivity().runOnUiThread(this::updateRecordingProgress);
    }

    /**
     * The recorder starts on the first tick that has permissions; if it fails, recording stays
     * false and the next tick tries again. Example: the first running tick lowers secondsLeft from
     * 10 to 9 and sets progress to 1, and the tenth lowers it to 0 and sets progress to 10.
     */
    private void updateRecordingProgress() {
        if (!recording && checkAndRequestPermissions()) {
            recording = startMediaRecorder();
        }
        if (recording) {
            int recordingTime = --secondsLeft;
            recordingProgressBar.setProgress(10 - recordingTime);
            playingTimeView.setText(String.format("%s%s%s",
                    getString(R.string.time_remaining),
                    (secondsLeft == 10) ? "0:" : " 0:0",
                    String.format(getString(R.string.integer_format), secondsLeft)));
        }
    }

    /**
     * Sets the microphone source, the MPEG-4 format, the output path and the AAC encoder in the
     * order MediaRecorder requires, then prepares and starts it. A failure is logged and returned
     * as false, so the next tick retries.
     */
    private boolean startMediaRecorder() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setOutputFile(outputFilePath);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            return true;
        } catch (Exception e) {
            AppLogger.logError(TAG, "prepare() failed", e);
        }
        return false;
    }

    /**
     * Plays only if a recorder was started at some point.
     */
    private void playAnnouncement() {
        if (recording) {
            audioPlayer.play(outputFilePath, false);
        }
    }

    private void startAnnouncement() {
        // Writes the remembered mode back and switches the radio to it, then stops recording and
        // playback.
        radioState.setMode(savedMode);
        radioController.setMode(savedMode);
        stopRecording();
        stopPlayback();
    }

    private void startAnnouncementOnce() {
        if(!actionDone) {
            actionDone = true;
            startAnnouncement();
        }
    }

    private void stopPlayback() {
        audioPlayer.stop();
    }

    private void stopRecording() {
        // stop() can throw when no valid audio was captured. The error is logged, the recorder is
        // released and the field is cleared anyway, so repeat calls do nothing.
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (Exception e) {
                AppLogger.logThrowable(TAG, e);
            } finally {
                mediaRecorder.release();
            }
        }
        mediaRecorder = null;
    }

    private boolean checkAndRequestPermissions() {
        if (!hasRecordPermissions()) {
            // The storage permissions are requested together with RECORD_AUDIO because
            // hasRecordPermissions needs all three.
            String[] PERMISSIONS = {
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
            // Request code 77 is matched in onRequestPermissionsResult, which restarts recording once everything is
            // granted. Until then this returns false.
            requestPermissions(PERMISSIONS, 77);
            return false;
        }
        return true;
    }

    /**
     * True only when RECORD_AUDIO and both external-storage permissions are granted; one missing
     * permission is enough to return false.
     */
    private boolean hasRecordPermissions() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Any other request code, or a partial grant, leaves recording stopped. A full grant reruns
     * startRecording, which builds a new timer and clears the record view's selected state.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 77 && hasRecordPermissions()) {
            startRecording();
        }
    }
}
