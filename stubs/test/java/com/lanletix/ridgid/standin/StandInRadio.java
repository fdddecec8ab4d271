// Stand-in for the jobsite radio (a device that cannot run here): found by the app's BLE scan under one of RadioModel's
// names, it accepts the RFCOMM socket on Robolectric's Bluetooth shadows (ShadowStandInDevice, ShadowStandInSocket,
// registered in robolectric.properties), reads the app's 20-byte frames, keeps its own state and answers them,
// pushing a status frame after each change.
//
// A test or the start puts it in range with StandInRadio.inRange(): the phone then has Bluetooth, BLE, location and
// the location permission on, and the radio is bonded and advertising. The app connects when it scans (the drawer's
// Pair row, or HomeActivity's start once location is granted): radio.startHome() starts HomeActivity and waits until
// the app has read the radio's name, id, status and presets. (phoneReady() also lets Robolectric's MediaPlayer play
// any sound.) awaitSettled() waits until the app has handled every
// frame the radio sent; await(...) idles the main looper until a condition holds. The public fields are the radio's
// state; `received` lists the command codes the app sent.
package com.lanletix.ridgid.standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.lanletix.ridgid.activities.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

public class StandInRadio {
    public static final String ADDRESS = "00:11:22:AA:BB:CC";
    private static StandInRadio current;

    private static final int[] FM_STATIONS = {8810, 9550, 10110, 10450};
    private static final int[] AM_STATIONS = {600, 880, 1010};

    public final String name;
    public String model = "R84087";
    public String registrationCode = "A1B2C3D4E5F6G7";
    public int mode;                 // 0 FM, 1 AM, 2 Bluetooth audio, 3 AUX
    public int fmFrequency = 8810;   // 10 kHz units
    public int amFrequency = 600;    // kHz
    public final int[] fmPresets = {8750, 8810, 9550, 10110, 10790, -1, -1, -1, -1, -1};
    public final int[] amPresets = {530, 600, 880, 1010, 1710, -1, -1, -1, -1, -1};
    public int volume = 15;
    public boolean muted;
    public boolean scanning;
    public int bass;                 // -5..5
    public int treble;               // -5..5
    public int hour = 10;
    public int minute = 30;
    public boolean is24Hour;
    public int batteryLevel = 4;     // status P1 bits 0-4
    public int chargerState = 7;     // status P1 bits 5-7 (7 = no charger)
    public boolean poweredOn = true;
    /** Every command code the app sent, in order. */
    public final List<Integer> received = Collections.synchronizedList(new ArrayList<>());

    private final LinkedBlockingQueue<byte[]> toApp = new LinkedBlockingQueue<>();
    private volatile boolean linked;
    private volatile boolean appWaiting;

    private StandInRadio(String name) {
        this.name = name;
    }

    /** Puts a new radio in range of a phone that has Bluetooth, BLE, location and its permission on. */
    public static StandInRadio inRange() {
        return inRange("CTRL - Ridgid Radio");
    }

    public static StandInRadio inRange(String name) {
        phoneReady();
        current = new StandInRadio(name);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(device)));
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] advertising = new byte[nameBytes.length + 2];
        advertising[0] = (byte) (nameBytes.length + 1);
        advertising[1] = 0x09; // complete local name
        System.arraycopy(nameBytes, 0, advertising, 2, nameBytes.length);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device,
                ScanRecord.parseFromBytes(advertising), -50, SystemClock.elapsedRealtimeNanos()));
        return current;
    }

    /**
     * A phone with Bluetooth, BLE, location and the location permission on, and no radio in range. Its media player
     * plays any sound as a one-second clip (Robolectric's MediaPlayer needs to be told what a source holds).
     */
    public static void phoneReady() {
        current = null;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    static StandInRadio at(String address) {
        return current != null && ADDRESS.equals(address) ? current : null;
    }

    public boolean isLinked() {
        return linked;
    }

    /** Starts HomeActivity, which scans one second later, and waits until it has read the radio. */
    public HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        awaitConnected();
        return home;
    }

    /** Waits until the link is up and the app has read both preset parts of the radio's band. */
    public void awaitConnected() {
        await("the app reads the radio", () -> linked && received.contains(mode == 1 ? 0x13 : 0x11));
        awaitSettled();
    }

    /** Waits until the app's main thread has handled every frame the radio sent. */
    public void awaitSettled() {
        await("the app handles the radio's frames", () -> !linked || toApp.isEmpty() && appWaiting
                && Looper.getMainLooper().getQueue().isIdle());
    }

    /** The radio's front-panel "locate phone". */
    public void locatePhone() {
        send(0x8A);
    }

    /** Switches off by its own button: the link drops. */
    public void powerOff() {
        poweredOn = false;
        linked = false;
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void await(String what, BooleanSupplier condition) {
        await(what, 10, condition);
    }

    public static void await(String what, int seconds, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for: " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    boolean accept() {
        if (!poweredOn) {
            return false;
        }
        toApp.clear();
        appWaiting = false;
        linked = true;
        return true;
    }

    void drop() {
        linked = false;
    }

    /**
     * When set, frames go to the app as fast as it reads them, as a radio that sends several at once does; otherwise
     * each waits until the app's main thread has handled the last one.
     */
    public volatile boolean eager;

    /** What the app reads: one frame per read. */
    InputStream appInput() {
        // Neither available() nor close() is overridden, so available() always gives 0 even with
        // frames queued, and closing the stream leaves the link up; Android's Bluetooth streams
        // report waiting bytes and close their socket.
        return new InputStream() {
            @Override
            public int read() throws IOException {
                // A single-byte read always fails, whereas Android's Bluetooth input stream
                // returns the next byte.
                throw new IOException("frames are read whole");
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                while (true) {
                    if (!linked) {
                        throw new IOException("link lost");
                    }
                    // Unless eager is set, frames wait for an idle main looper, which paces them
                    // to the app's handling; Android's socket hands data over as soon as it
                    // arrives.
                    if (eager || Looper.getMainLooper().getQueue().isIdle()) {
                        try {
                            byte[] frame = toApp.poll(5, TimeUnit.MILLISECONDS);
                            appWaiting = frame == null;
                            if (frame != null) {
                                // The length is ignored: a whole frame is copied even into less
                                // room, and a frame is never split across reads, whereas an
                                // InputStream reads at most length bytes.
                                System.arraycopy(frame, 0, buffer, offset, frame.length);
                                return frame.length;
                            }
                        } catch (InterruptedException e) {
                            throw new IOException(e);
                        }
                    } else {
                        appWaiting = false;
                        try {
                            Thread.sleep(2);
                        } catch (InterruptedException e) {
                            throw new IOException(e);
                        }
                    }
                }
            }
        };
    }

    /** What the app writes: each write is one 20-byte frame. */
    OutputStream appOutput() {
        return new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                // Each write here is one whole frame, so a lone byte becomes a one-byte frame that
                // onFrame drops as too short; Android's output stream carries bytes without frame
                // edges.
                write(new byte[] {(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] bytes, int offset, int length) throws IOException {
                if (!linked) {
                    throw new IOException("link lost");
                }
                onFrame(Arrays.copyOfRange(bytes, offset, offset + length));
            }
        };
    }

    private synchronized void onFrame(byte[] frame) {
        if (frame.length < 4 || (frame[0] & 0xFF) != 0x55) {
            return;
        }
        int command = frame[2] & 0xFF;
        received.add(command);
        int p0 = frame[3] & 0xFF;
        int p1 = frame[4] & 0xFF;
        int word = p0 | (p1 << 8);
        switch (command) {
            case 0x01: // power down
                poweredOn = false;
                linked = false;
                return;
            case 0x02:
                sendStatus();
                return;
            case 0x03:
                hour = p0;
                minute = p1;
                ack(command);
                break;
            case 0x04:
                is24Hour = !is24Hour;
                ack(command);
                break;
            case 0x05:
                volume = Math.min(p0, 30);
                break;
            case 0x06:
                mode = p0 & 3;
                int frequency = mode == 1 ? amFrequency : fmFrequency;
                send(0x89, mode, frequency & 0xFF, frequency >> 8);
                break;
            case 0x07:
                setFrequency(word);
                break;
            case 0x08:
                bass = signMagnitude(p0);
                break;
            case 0x09:
                treble = signMagnitude(p0);
                break;
            case 0x0A:
            case 0x0B:
                tune(command == 0x0A ? 1 : -1);
                break;
            case 0x0C:
            case 0x0D:
                seek(command == 0x0C ? 1 : -1);
                break;
            case 0x0E:
                scanning = !scanning;
                if (scanning) {
                    seek(1);
                }
                break;
            case 0x10:
            case 0x11:
                sendPresets(0x83 + (command - 0x10), fmPresets, command == 0x10 ? 0 : 5);
                return;
            case 0x12:
            case 0x13:
                sendPresets(0x85 + (command - 0x12), amPresets, command == 0x12 ? 0 : 5);
                return;
            case 0x30:
                send(0xA0, ascii(model));
                return;
            case 0x36:
                send(0xA2, ascii(registrationCode));
                return;
            case 0x32: {
                int value = (frame[5] & 0xFF) | ((frame[6] & 0xFF) << 8);
                if (p0 < 10) {
                    (p1 == 0 ? fmPresets : amPresets)[p0] = value == 0xFFFF ? -1 : value;
                }
                send(0x80, p0 < 10 ? 0 : 1, command);
                break;
            }
            case 0x34:
                muted = !muted;
                break;
            default:
                return;
        }
        sendStatus();
    }

    private void ack(int command) {
        send(0x80, 0, command);
    }

    private static int signMagnitude(int value) {
        return (value & 0x80) != 0 ? -(value & 0x7F) : value;
    }

    private void setFrequency(int frequency) {
        if (mode == 1) {
            amFrequency = frequency;
        } else {
            fmFrequency = frequency;
        }
    }

    private void tune(int direction) {
        if (mode == 1) {
            amFrequency = wrap(amFrequency + 10 * direction, 530, 1710);
        } else if (mode == 0) {
            fmFrequency = wrap(fmFrequency + 10 * direction, 8750, 10790);
        }
    }

    private void seek(int direction) {
        if (mode > 1) {
            return;
        }
        int[] stations = mode == 1 ? AM_STATIONS : FM_STATIONS;
        int now = mode == 1 ? amFrequency : fmFrequency;
        int next = direction > 0 ? stations[0] : stations[stations.length - 1];
        for (int i = 0; i < stations.length; i++) {
            int s = stations[direction > 0 ? i : stations.length - 1 - i];
            if (direction > 0 ? s > now : s < now) {
                next = s;
                break;
            }
        }
        setFrequency(next);
    }

    private static int wrap(int value, int low, int high) {
        return value > high ? low : value < low ? high : value;
    }

    /** Sends a status frame, as the radio does after each change of its state. */
    public void sendStatus() {
        int frequency = mode == 1 ? amFrequency : fmFrequency;
        int[] presets = mode == 1 ? amPresets : fmPresets;
        int slot = 0xFF; // no slot in Bluetooth audio and AUX, where no station plays
        for (int i = 0; mode < 2 && i < presets.length; i++) {
            if (presets[i] == frequency) {
                slot = i;
                break;
            }
        }
        send(0x82,
                (scanning ? 1 : 0) | (muted ? 0x08 : 0),
                (batteryLevel & 0x1F) | (chargerState << 5),
                (is24Hour ? 0x80 : 0) | hour,
                minute,
                (volume & 0x1F) | (mode << 5),
                Math.abs(bass) | (bass < 0 ? 0x08 : 0) | (Math.abs(treble) << 4) | (treble < 0 ? 0x80 : 0),
                frequency & 0xFF,
                (frequency >> 8) & 0xFF,
                slot);
    }

    private void sendPresets(int response, int[] presets, int first) {
        int[] payload = new int[10];
        for (int i = 0; i < 5; i++) {
            int value = presets[first + i] < 0 ? 0xFFFF : presets[first + i];
            payload[2 * i] = value & 0xFF;
            payload[2 * i + 1] = value >> 8;
        }
        send(response, payload);
    }

    private static int[] ascii(String text) {
        int[] payload = new int[16];
        for (int i = 0; i < text.length() && i < 16; i++) {
            payload[i] = text.charAt(i);
        }
        return payload;
    }

    /** Queues one frame: 55 12, the code, the payload zero-filled to 16 bytes, 00. */
    public void send(int code, int... payload) {
        byte[] frame = new byte[20];
        frame[0] = 0x55;
        frame[1] = 0x12;
        frame[2] = (byte) code;
        for (int i = 0; i < payload.length && i < 16; i++) {
            frame[3 + i] = (byte) payload[i];
        }
        appWaiting = false; // until the app has read this frame and handled it
        toApp.add(frame);
    }
}
