package com.lanletix.ridgid.audiblereminder;

import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.lanletix.ridgid.battery.TimeConstants;
import com.lanletix.ridgid.fragments.audiblereminders.NewAudioRecordAndPlayFragment;
import com.lanletix.ridgid.helpers.AppLogger;
import com.lanletix.ridgid.helpers.AppUtils;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Records microphone audio to an MPEG-4/AAC file capped at maxDuration ms. After stop(),
 * isFinished() is true.
 */
public class AudioRecorder {

    private final int maxDuration;
    private Queue<CountDownTimer> timers = new LinkedList<>();
    private final RecorderCallback callback;
    private MediaRecorder recorder;
    private boolean recording;
    private boolean finished;
    private String fileName;

    public AudioRecorder(RecorderCallback callback, int maxDuration) {

        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    /**
     * Runs one second past maxDuration and ticks each second. For example, 30000 gives a 31000 ms
     * timer, so MediaRecorder's own cap is hit first and onFinish then calls stop().
     */
    private CountDownTimer createTimer() {
        // A dummy CountDownTimer that tick each second until finished and calls stop()
        // This will ensure that recording will stop by itself.
        return new CountDownTimer(maxDuration + TimeConstants.ONE_SECOND_MILLIS, TimeConstants.ONE_SECOND_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                callback.onRecordingTick();
            }

            @Override
            public void onFinish() {
                stop();
            }
        };
    }

    private void startRecording() {

        // A fresh recorder for each recording.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

        String file = AppUtils.getReminderPath(fileName);
        recorder.setOutputFile(file);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // Set a max duration to ensure that it won't record longer than allowed
        recorder.setMaxDuration(maxDuration);

        try {
            recorder.prepare();
            recorder.start();
            recording = true;
            callback.onRecordingStarted();
        } catch (Exception e) {
            AppLogger.logError(NewAudioRecordAndPlayFragment.TAG, "prepare() failed", e);
            recording = false;
            callback.onRecordingStopped(false);
        }
    }

    private void cancelTimers ()
    {
        // Only the head timer was started: it is cancelled, then the queue is emptied.
        if((timers != null) && !timers.isEmpty()) {
            timers.remove().cancel();
        }

        timers.clear();
    }

    public boolean isRecording() {
        return recording;
    }


    public boolean isFinished() {
        return finished;
    }

    /**
     * The name is stored even when it is empty, and then nothing else happens. A timer is queued
     * on every call but starts only together with a new recording that started.
     */
    public void start(String fileName) {

        this.fileName = fileName;

        if(TextUtils.isEmpty(fileName)) {
            return;
        }

        CountDownTimer timer = createTimer();

        timers.add(timer);
        // Check if not already recording
        if (!isRecording()) {
            startRecording();
            if (recording) timer.start();
        }
    }

    /**
     * Called directly or by the timer's onFinish. It releases the recorder without
     * MediaRecorder.stop(), and a release failure reports success = false. isRecording() stays
     * true afterwards, so check isFinished().
     */
    public void stop() {

        cancelTimers();
        // Release the resources of the MediaRecorder;
        boolean success = true;
        if(recorder != null) {
            try {
                recorder.release();
            }
            catch (Exception e) {
                success = false;
                AppLogger.logThrowable(NewAudioRecordAndPlayFragment.TAG, e);
            }
        }
        callback.onRecordingStopped(success);
        finished = true;
    }

    public interface RecorderCallback {

        void onRecordingTick();

        void onRecordingStarted();

        void onRecordingStopped(boolean success);
    }
}
