/*
 * Plays one audio URI with MediaPlayer and reports start, stop and progress percent to a
 * PlayerCallback. play either starts playback directly or, with useBluetooth, asks the
 * BluetoothController for a profile proxy; once A2DP connects, it requests audio focus and then
 * plays. While playing, a Handler runnable polls the position every 100 ms. Completion, focus loss
 * and an external call all end in stop, which releases the MediaPlayer and, in Bluetooth mode,
 * gives up focus and the proxy.
 */
package com.lanletix.ridgid.audiblereminder;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;

import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.fragments.audiblereminders.NewAudioRecordAndPlayFragment;
import com.lanletix.ridgid.helpers.AppLogger;
import com.lanletix.ridgid.helpers.AppUtils;
import com.lanletix.ridgid.radioapplication.RadioApplication;

import java.io.IOException;

public class AudioPlayer {

    /**
     * Package-visible so that AudioPlayerInjector can set it. The constructor reads it to get the
     * AudioManager.
     */
    RadioApplication app;
    BluetoothController bluetoothController;

    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener focusListener;
    private Handler handler;
    private Runnable progressTicker;
    private int duration;
    private int position;
    // Uri of the audio to play
    private String source;
    private PlayerCallback listener;
    private BluetoothProfile profile;
    private boolean useBluetooth;
    private boolean stopped;

    public AudioPlayer(PlayerCallback listener) {

        // Injection has to come first, since app is read just below. If app is still null,
        // audioManager stays null, and requestFocusAndPlay returns without playing.
        RadioApplication.component.injectAudibleReminderService(this);
        this.listener = listener;
        initTicker();
        initFocusListener();
        if(app != null) {
            audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /**
     * Playback waits for the profile proxy. It starts only when the controller has a device and the
     * connected profile is A2DP. With no controller, nothing plays.
     */
    private void connectBluetoothAndPlay(final String uri) {
        // Start Bluetooth connection and when finished request focus and play audio.
        BluetoothProfile.ServiceListener listener = new BluetoothProfile.ServiceListener() {

            @Override
            public void onServiceDisconnected(int profile) {
                AppLogger.logInfo("A2DP State", "Disconnected");
            }

            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                BluetoothDevice deviceL = bluetoothController.getDevice();
                AudioPlayer.this.profile = proxy;
                // The proxy is stored before the check so that stop can close it even when nothing
                // plays.
                if ((deviceL != null) && (profile == BluetoothProfile.A2DP)) {
                    AppLogger.logInfo("A2DP State", "connected");
                    requestFocusAndPlay(uri);
                }

            }
        };
        //Start Bluetooth Connection
        if (bluetoothController != null) {
            bluetoothController.requestProfileProxy(listener);
        }
    }

    private void initTicker() {
        handler = new Handler();
        progressTicker = new Runnable() {

            @Override
            public void run() {
                // Duration and position are read on each tick so the percent follows seeks. The
                // runnable reposts itself every 100 ms until stopTicker removes it.
                duration = mediaPlayer.getDuration();
                position = mediaPlayer.getCurrentPosition();
                int progress = AppUtils.getProgressPercent(position, duration);
                listener.onPlaybackProgress(progress);
                handler.postDelayed(this, 100L);
            }
        };
    }

    private void onPlaybackComplete(MediaPlayer player) {
        stop();
    }

    private void initFocusListener() {
        focusListener = new AudioManager.OnAudioFocusChangeListener() {

            @Override
            public void onAudioFocusChange(int focusChange) {
                switch (focusChange) {
                    // Regaining focus retries playback of the stored source. Other focus changes,
                    // such as a transient loss, are ignored.
                    case AudioManager.AUDIOFOCUS_GAIN:
                        // resume playback
                        requestFocusAndPlay(source);
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        // Lost focus for an unbounded amount of time: stop playback and release media player.
                        stop();
                        break;
                }
            }
        };
    }

    private void startPlayback(String uri) {
        // If Media player doesn't exists then play audio.
        if ((mediaPlayer == null) || !mediaPlayer.isPlaying()) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(player -> onPlaybackComplete(player));
            try {
                // Try to start playing audio
                mediaPlayer.setDataSource(app, Uri.parse(uri));
                // prepare() is synchronous, so start follows directly. An IOException from the
                // source or a RuntimeException from MediaPlayer lands in the catch below.
                mediaPlayer.prepare();
                mediaPlayer.start();
                startTicker();
                // Start is reported only after start() succeeds. A failure is reported as a
                // failed stop, and the player is released.
                listener.onPlaybackStarted();
            } catch (IOException | RuntimeException e) {
                // Couldn't play audio
                mediaPlayer.release();
                mediaPlayer = null;
                listener.onPlaybackStopped(false);
                AppLogger.logError(NewAudioRecordAndPlayFragment.TAG, "", e);
            }
        }
    }

    private void stopTicker() {
        if (handler != null) {
            handler.removeCallbacks(progressTicker);
        }
    }

    /**
     * Requests focus and if its allowed the plays the audio.
     *
     * @param uri The source file
     */
    private void requestFocusAndPlay(String uri) {
        try {
            // Request Focus only once
            if ((audioManager == null || mediaPlayer != null) && (mediaPlayer == null || mediaPlayer.isPlaying())) {
                return;
            }

            // max volume to play audio
            AppUtils.setVolumeToMax(audioManager);

            // Play audio after we have the focus
            if (audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                // If focus is not granted or A2DP output is off, nothing plays and the callback is
                // not told.
                if (audioManager.isBluetoothA2dpOn()) {
                    startPlayback(uri);
                }
            }
        } catch (Exception e) {
            AppLogger.logThrowable("", e);
        }
    }

    private void startTicker() {
        handler.postDelayed(progressTicker, 100L);
    }

    public boolean isPlaying() {
        boolean playing = false;

        try {
            // MediaPlayer throws IllegalStateException in some states, such as after release;
            // those states count as not playing.
            playing = ((mediaPlayer != null) && mediaPlayer.isPlaying());
        } catch (IllegalStateException e) {
            playing = false;
        }

        return playing;
    }

    public void seekTo(int progress) {
        if (mediaPlayer == null) return;
        duration = mediaPlayer.getDuration();
        // progress is a percent that AppUtils.scaleByPercent turns into milliseconds. Seeking also
        // resumes a paused player and restarts the ticker.
        int targetPosition = AppUtils.scaleByPercent(progress, duration);
        position = targetPosition;
        mediaPlayer.seekTo(targetPosition);
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
        startTicker();
    }

    public void play(String source, boolean useBluetooth) {
        this.stopped = false;
        this.source = source;
        this.useBluetooth = useBluetooth;

        if (useBluetooth) {
            connectBluetoothAndPlay(source);
        } else {
            startPlayback(source);
        }
    }

    public void stop() {
        if (!stopped) {
            boolean success = true;
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                } catch (IllegalStateException e) {
                    success = false;
                }
            }
            // The callback runs before the ticker stops and before mediaPlayer is nulled. A
            // callback that calls isPlaying meets the released player, which isPlaying reports as
            // not playing.
            listener.onPlaybackStopped(success);
            stopTicker();
            mediaPlayer = null;
            // Only Bluetooth mode took focus and a proxy, so only that mode gives them up. With
            // audioManager cleared, a later requestFocusAndPlay on this object returns without
            // playing.
            if (useBluetooth) {
                if (audioManager != null) audioManager.abandonAudioFocus(focusListener);
                audioManager = null;
                focusListener = null;
                BluetoothAdapter.getDefaultAdapter().closeProfileProxy(BluetoothProfile.A2DP, profile);
                profile = null;
                useBluetooth = false;
            }
            stopped = true;
        }
    }

    /**
     * Stops only the progress reports; the MediaPlayer keeps playing and is not released.
     */
    public void detach() {
        stopTicker();
    }

    public interface PlayerCallback {

        void onPlaybackStarted();

        void onPlaybackStopped(boolean success);

        void onPlaybackProgress(final int percent);

    }
}
