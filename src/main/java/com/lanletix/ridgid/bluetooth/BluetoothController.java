/*
 * Manages the Bluetooth link to a supported radio. It discovers devices by scanning, using the LE
 * scanner from Lollipop on and the legacy LE scan before that, bonds when needed, opens a socket
 * through a connect thread, and hands that socket to an I/O thread whose messages come back
 * through the handler. Incoming packets are parsed into the shared RadioState and announced on the
 * event bus. Outgoing commands go through sendPacket, which writes only while the socket reports
 * connected. Multi-packet sequences are paced by a timer and end in finishPresetSync, while the
 * bonding, scanning and poweredDown flags gate re-entry into scanning and connecting.
 */
package com.lanletix.ridgid.bluetooth;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.ContextCompat;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.protocol.CommandType;
import com.lanletix.ridgid.protocol.Packet;
import com.lanletix.ridgid.protocol.ResponseType;
import com.lanletix.ridgid.events.CheckLocationPermissionsEvent;
import com.lanletix.ridgid.events.ShowBluetoothAlertEvent;
import com.lanletix.ridgid.events.ShowDeviceNotConnectedAlertEvent;
import com.lanletix.ridgid.events.ShowGPSAlertEvent;
import com.lanletix.ridgid.events.ShowProgressDialogEvent;
import com.lanletix.ridgid.events.device.RadioDisconnectedBtEvent;
import com.lanletix.ridgid.events.device.RadioModeChangedEvent;
import com.lanletix.ridgid.events.device.ResponsePresetsEvent;
import com.lanletix.ridgid.events.device.ResponseRadioStatusEvent;
import com.lanletix.ridgid.events.device.ShowNoBleSupportEvent;
import com.lanletix.ridgid.helpers.AppLogger;
import com.lanletix.ridgid.helpers.AppUtils;
import com.lanletix.ridgid.models.Channel;
import com.lanletix.ridgid.models.RadioState;
import com.lanletix.ridgid.radioapplication.RadioApplication;
import com.squareup.otto.Bus;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class BluetoothController {

    private BluetoothAdapter adapter;
    private BluetoothSocket socket;
    private final RadioApplication context;
    private ConnectedThread ioThread;
    /**
     * True from the start of a preset upload until finishPresetSync; while set, a parsed status
     * does not by itself trigger a preset reread.
     */
    private boolean presetsUpdating;
    private final Bus eventBus;
    private final RadioState radioState;
    private int aclState;
    /**
     * Time the latest paced sequence started, used only to log elapsed milliseconds per packet.
     */
    private long syncStartTime;

    /**
     * Starts true so an ACL disconnect before any connection does not trigger a rescan; cleared on
     * CONNECTED and set again after a successful powerDown.
     */
    private boolean poweredDown = true;
    /**
     * Also set while a pairing or connect attempt is under way, not only during discovery, so it
     * blocks further scan results and startScan until cleared.
     */
    private boolean scanning;
    private boolean bonding;
    private boolean receiversRegistered;
    private ConnectThread connectThread;
    /**
     * Last device chosen for pairing; reused by the retry path in connectionListener and stored
     * into radioState after every received packet.
     */
    private BluetoothDevice device;
    private BluetoothLeScanner leScanner;
    private ScanCallback scanCallback;

    /**
     * At most one paced send sequence runs; a new sendCommands cancels the previous timer.
     */
    private Timer sendTimer;
    private Timer autoStopTimer;

    public BluetoothController(RadioApplication context, Bus eventBus, RadioState radioState) {

        BluetoothManager btManager = (BluetoothManager) context.getSystemService(Context
                .BLUETOOTH_SERVICE);
        adapter = btManager.getAdapter();

        this.context = context;
        this.eventBus = eventBus;
        this.radioState = radioState;

        if (supportsBleScan()) {
            scanCallback = createScanCallback();
        }

    }

    /**
     * Created with no Looper argument during construction, so it runs on the constructing thread's
     * looper; messages posted by the I/O thread and adapterStateReceiver are therefore processed
     * there.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // arg1 holds the byte count; only the first arg1 bytes of the buffer are valid, so
                // the copy trims the rest before logging.
                case ConnectedThread.WRITE_DATA:
                    AppLogger.logInfo("Send - ", AppUtils.bytesToHex(Arrays.copyOfRange((byte[]) msg.obj, 0, msg
                            .arg1)));
                    break;
                case ConnectedThread.READ_DATA:
                    byte[] data = Arrays.copyOfRange((byte[]) msg.obj, 0, msg.arg1);
                    // The same trimming applies to reads before the bytes are parsed as a packet.
                    handleResponse(new Packet(data));
                    radioState.setDevice(device);
                    break;
                // Clearing bonding lets later connect attempts proceed, and clearing poweredDown
                // re-enables rescans after an ACL drop; the name, ID and status requests then go
                // out paced.
                case ConnectedThread.CONNECTED:
                    setBonding(false);
                    setPoweredDown(false);
                    requestDeviceInfo();
                    break;
                case ConnectedThread.DISCONNECTED:
                    // Listeners are told first, then the I/O thread and socket are torn down.
                    notifyDisconnected();
                    disconnect();
                    isPoweredDown();
                    break;
            }

            return false;
        }
    });



    private BroadcastReceiver adapterStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing extra defaults to STATE_OFF, so it takes the same teardown path as a real
            // power-off.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);

            switch (state) {
                case BluetoothAdapter.STATE_ON:
                    startScan();
                    break;
                case BluetoothAdapter.STATE_OFF:
                    // Routed through the handler so teardown happens on the handler's thread, the
                    // same as a disconnect reported by the I/O thread.
                    handler.obtainMessage(ConnectedThread.DISCONNECTED).sendToTarget();
                    break;
            }

        }
    };

    private BroadcastReceiver aclReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            // Broadcasts without an action are ignored entirely, including the log line.
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case BluetoothDevice.ACTION_ACL_CONNECTED:
                        onAclConnected(btDevice);
                        break;
                    case BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED:
                        aclState = 3;
                        break;
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                        setBonding(false);
                        setScanning(false);

                        // Listeners are told only if the socket still reported connected; the
                        // flags above are cleared first so a rescan is not blocked.
                        if (isConnected()) {
                            notifyDisconnected();
                        }

                        if (!isPoweredDown()) {
                            startScan();
                        }

                        aclState = 2;
                        break;
                }

                AppLogger.logInfo("Bond State", intent.getAction());
            }

        }
    };
    /**
     * Reads the bond state from the device itself rather than from the intent extras; BOND_BONDED
     * leads to a connect and BOND_NONE tears down, while BOND_BONDING is ignored.
     */
    private final BroadcastReceiver bondStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            int bondState = btDevice.getBondState();

            switch (bondState) {
                case BluetoothDevice.BOND_BONDED: {
                    connectDevice(btDevice);
                    break;
                }
                case BluetoothDevice.BOND_NONE: {
                    disconnect();
                    break;
                }
            }

        }


    };

    /**
     * Replaces any pending auto-stop. The task runs on the Timer's own thread, stops discovery,
     * and posts the not-connected alert only when no socket is connected by then.
     */
    private void startAutoStopTimer() {
        if (autoStopTimer != null) {
            autoStopTimer.cancel();
            autoStopTimer.purge();
        }
        // stop searching for devices after 25 sec
        autoStopTimer = new Timer();
        autoStopTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Timber.d("AutoStopScan called");
                stopScan();
                autoStopTimer = null;
                if (!isConnected()) {
                    eventBus.post(new ShowDeviceNotConnectedAlertEvent());
                }
            }
        }, 25 * 1000);
    }



    private synchronized void setBonding(boolean bonding) {
        this.bonding = bonding;
    }

    private void setPoweredDown(boolean poweredDown) {
        this.poweredDown = poweredDown;
    }

    private synchronized void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    /**
     * Acts only for a supported name with no attempt in progress. The flags are set after the
     * thread starts because startConnectionThread itself refuses to run while bonding is true.
     */
    private synchronized void connectDevice(BluetoothDevice device) {
        if (isSupportedDevice(device) && !isBonding() && !isScanning()) {
            this.device = device;
            startConnectionThread(device);
            setBonding(true);
            setScanning(true);
        }
    }

    /**
     * Reached on completion of any paced sequence, on a failed send, or on a FAILURE ack for a
     * preset write. The toast and the status reread apply only to an upload in progress, while the
     * progress dialog is hidden every time.
     */
    private synchronized void finishPresetSync(boolean failed) {

        if (sendTimer != null) {
            sendTimer.cancel();
            sendTimer.purge();
            sendTimer = null;
        }

        if (failed && presetsUpdating) {
            com.byoutline.secretsauce.utils.ViewUtils.showToast(R.string.some_wrong_preset_not);
        }

        if (presetsUpdating) {
            presetsUpdating = false;
            requestRadioStatus();
        }

        eventBus.post(new ShowProgressDialogEvent(false));
    }

    private synchronized void startConnectionThread(BluetoothDevice device) {
        Timber.d("startConnectionThread() Bonding: " + isBonding() + " devConnected: " + isConnected() + "" + device);

        // Any earlier connect thread is cancelled before a new one starts, so only one attempt
        // owns the connection.
        if (!isBonding() && !isConnected()) {
            if (connectThread != null) {
                connectThread.cancel();
            }
            connectThread = new ConnectThread(device, connectionListener);
            connectThread.start();
        }
    }

    private final ConnectionCallback connectionListener = new ConnectionCallback() {
        @Override
        public void onConnectionChanged(boolean retry) {
            setBonding(false);
            setScanning(false);
            closeSocket();
            if (retry) {
                startPairingDevice(device);
            }
        }

        @Override
        public void onSocketConnected(BluetoothSocket socket) {
            startIoThread(socket);
            AppLogger.logInfo("Bond State", "Connected");
        }
    };

    /**
     * Skipped when a socket is already connected. If the I/O thread constructor throws, the socket
     * is closed and the field cleared, leaving isConnected false.
     */
    private void startIoThread(BluetoothSocket socket) {
        if (!isConnected()) {
            try {
                this.socket = socket;

                ioThread = new ConnectedThread(this.socket, handler);
                ioThread.start();
            } catch (IOException e) {
                e.printStackTrace();
                closeSocket();
            }
        }
    }

    /**
     * Works only while the adapter is on, and uses the same API branch as startScan so the
     * callback being stopped matches the one registered.
     */
    private synchronized void stopScan() {
        if (adapter != null && adapter.getState() == BluetoothAdapter.STATE_ON) {

            adapter.cancelDiscovery();

            if (supportsBleScan()) {
                getLeScanner().stopScan(scanCallback);
            } else {
                adapter.stopLeScan(leScanCallback);
            }

        }
    }

    /**
     * Disconnects any Bluetooth connection to a device.
     */
    private void disconnect() {

        // The I/O thread is cancelled before the socket is closed, and both flags are cleared so
        // scanning and connecting can start again.
        if (ioThread != null) {
            ioThread.cancel();
        }

        closeSocket();

        ioThread = null;

        setBonding(false);
        setScanning(false);

    }

    private void onAclConnected(BluetoothDevice device) {
        // An ACL link reported while a pairing or connect attempt runs is left to that attempt.
        if (!isScanning()) {
            connectDevice(device);
        }
    }

    private void closeSocket() {
        // The socket is closed only if it reports connected, but the field is nulled either way,
        // so isConnected becomes false afterward.
        if (socket != null && socket.isConnected()) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        socket = null;
    }

    /**
     * Sends one packet per timer tick, the first at 0 ms and then every 400 ms. With three
     * commands, packets go out at 0, 400 and 800 ms, and the tick at 1200 ms finds the index equal
     * to the size and calls finishPresetSync(false), which cancels the timer. A failed send calls
     * finishPresetSync(true), which cancels the timer, so the rest are not sent.
     */
    private synchronized void sendCommands(List<Packet> commands) {
        syncStartTime = System.currentTimeMillis();
        Timber.d("START");
        if (sendTimer != null) {
            sendTimer.cancel();
        }
        sendTimer = new Timer();
        // A one-element array so the anonymous task can advance the index across runs.
        final int[] loopIndex = {0};

        TimerTask sendTask = new TimerTask() {
            @Override
            public void run() {

                if (loopIndex[0] < commands.size()) {
                    if (!sendPacket(commands.get(loopIndex[0]))) {
                        finishPresetSync(true);
                        Timber.d("ERROR: " + loopIndex[0] + " " + (System.currentTimeMillis() - syncStartTime));
                    } else {
                        Timber.d("SEND_" + loopIndex[0] + "  " + (System.currentTimeMillis() - syncStartTime));
                    }

                    loopIndex[0]++;
                } else {
                    finishPresetSync(false);
                }
            }
        };

        sendTimer.scheduleAtFixedRate(sendTask, 0, 400L);
    }



    /**
     * Runs when the second half of a band's presets arrives. Until both bands are loaded, it marks
     * the current band loaded and rereads status; after that it does nothing.
     */
    private void continuePresetSync() {
        if (!radioState.isFmPresetsLoaded() || !radioState.isAmPresetsLoaded()) {

            if (radioState.isFmMode()) {
                radioState.setFmPresetsLoaded(true);
            } else {
                radioState.setAmPresetsLoaded(true);
            }

            requestRadioStatus();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private BluetoothLeScanner getLeScanner() {
        // Created lazily and cached for later start and stop calls.
        if (leScanner == null) {
            leScanner = adapter.getBluetoothLeScanner();
        }
        return leScanner;
    }

    /**
     * Returns false and posts the not-connected alert when no socket is connected; also returns
     * false when the I/O thread is missing or its write fails.
     */
    private boolean sendPacket(Packet packet) {
        if (isConnected()) {
            return ioThread != null && ioThread.write(packet.toBytes());
        }

        eventBus.post(new ShowDeviceNotConnectedAlertEvent());

        return false;
    }

    /**
     * Layout: [slot, band flag, frequency low byte, frequency high byte]. Example: slot 2, station
     * 0, frequency 0x2A3C gives {0x02, 0x00, 0x3C, 0x2A}. Any non-zero station gives band flag 1,
     * a negative index leaves all four bytes zero, and an index outside the preset list makes get
     * throw.
     */
    private byte[] buildPresetPayload(int station, int index) {
        byte[] bytes = new byte[4];

        if (index >= 0) {
            Channel channel = radioState.getPresetList(station).get(index);
            short frequency = channel.getFrequency();
            String description = "pos: " + index + " freq: " + channel.formatFrequency();
            bytes[0] = (byte) index;
            bytes[1] = (byte) (station != 0 ? 1 : 0);
            bytes[2] = (byte) frequency;
            bytes[3] = (byte) (frequency >> 8);
        }

        return bytes;
    }

    /**
     * Paced through sendCommands, so its completion also hides the progress dialog via
     * finishPresetSync.
     */
    private void requestDeviceInfo() {
        List<Packet> commands = Arrays.asList(
                new Packet(CommandType.GET_DEVICE_NAME),
                new Packet(CommandType.GET_DEVICE_ID),
                new Packet(CommandType.GET_RADIO_STATUS));

        sendCommands(commands);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private ScanCallback createScanCallback() {
        return new ScanCallback() {
            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                super.onBatchScanResults(results);
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                setScanning(false);
            }

            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                handleScanResult(result);
            }
        };
    }

    /**
     * Used only before Lollipop. Results are ignored while connected, and the flag is set before
     * stopping the scan so the pairing attempt is not interrupted by another start.
     */
    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi,
                             byte[] scanRecord) {
            AppLogger.logInfo("Bluetooth device", device
                    .getName() + "  " + device.getAddress() + "\n ScanRecord" + AppUtils.bytesToHex(scanRecord));

            if (isConnected()) {
                return;
            }

            if (isSupportedDevice(device)) {
                setScanning(true);
                stopScan();
                startPairingDevice(device);
            }
        }
    };
    /**
     * The payload must hold at least two bytes: byte 0 is the result code and byte 1 the id of the
     * acknowledged command. A successful time or time-format change rereads status, and a failed
     * preset write aborts the upload.
     */
    private synchronized void handleRadioAck(Packet payload) {

        AppLogger.logInfo("", AppUtils.bytesToHex(payload.toBytes()));
        byte[] body = payload.getPayload();
        byte resultCode = body[0];
        byte commandId = body[1];

        if (resultCode == ResponseType.SUCCESS.getCode()) {
            if (CommandType.fromCode(commandId) == CommandType.SET_TIME_FORMAT
                    || CommandType.fromCode(commandId) == CommandType.SET_TIME) {
                requestRadioStatus();
            }
        } else if (resultCode == ResponseType.FAILURE.getCode() && commandId == CommandType.SET_PRESET_STATION.getCode()) {
            finishPresetSync(true);
        }
    }

    private synchronized void handleResponse(Packet p) {
        AppLogger.logInfo("Received - ", AppUtils.bytesToHex(p.toBytes()));

        // Unknown response codes are dropped before the switch, which would otherwise fail on a
        // null enum.
        if (ResponseType.fromCode(p.getCommand()) == null) {
            return;
        }

        switch (ResponseType.fromCode(p.getCommand())) {
            case RADIO_STATUS: {

                // Groups as (parseStatus && !presetsUpdating) || refreshNeeded. parseStatus always
                // runs because it is the leftmost operand, and a pending refresh requests presets
                // even during an upload.
                if (radioState.parseStatus(p) && !presetsUpdating || radioState.isPresetsRefreshNeeded()) {
                    requestPresets();
                }

                eventBus.post(new ResponseRadioStatusEvent());
                break;
            }

            // Presets arrive in two halves per band; the first half triggers the request for the
            // second, and only the second finishes the sync and notifies. Band index 0 is FM and 1
            // is AM.
            case RADIO_FM1_PRESETS: {
                radioState.parsePresets(p, true, 0);
                sendPacket(new Packet(CommandType.GET_RADIO_FM2_PRESETS, new byte[16]));
                break;
            }
            case RADIO_FM2_PRESETS: {
                radioState.parsePresets(p, false, 0);
                continuePresetSync();
                eventBus.post(new ResponsePresetsEvent(0));
                break;
            }
            case RADIO_AM1_PRESETS: {
                radioState.parsePresets(p, true, 1);
                sendPacket(new Packet(CommandType.GET_RADIO_AM2_PRESETS, new byte[16]));
                break;
            }
            case RADIO_AM2_PRESETS: {
                radioState.parsePresets(p, false, 1);
                continuePresetSync();
                eventBus.post(new ResponsePresetsEvent(1));
                break;
            }
            case RADIO_DEVICE_NAME:
                radioState.parseSerialNumber(p);
                break;
            case RADIO_DEVICE_ID:
                radioState.parseRegistrationCode(p);
                break;
            case DISCONNECT_BT: {
                eventBus.post(new RadioDisconnectedBtEvent());
                break;
            }
            case RADIO_MODE_CHANGE: {
                // Payload byte 0 is the new mode and bytes 1 to 2 the current frequency.
                byte mode = p.getPayload()[0];
                radioState.setMode(mode);
                radioState.setCurrentFrequency(AppUtils.bytesToShort(Arrays.copyOfRange(p.getPayload(), 1, 3)));
                eventBus.post(new RadioModeChangedEvent(mode));
                break;
            }
            case PROTOCOL_REVISION: {

                // The revision is taken from payload byte 3, so the payload must hold at least
                // four bytes.
                radioState.setProtocolRevision(p.getPayload()[3]);
                requestRadioStatus();

                break;
            }

            case RADIO_ACK:
                handleRadioAck(p);
                break;

            case LOCATE_PHONE:
                AppUtils.playLocatePhoneTone(this, context);
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private synchronized void handleScanResult(ScanResult result) {
        // Results that arrive while an attempt is in progress only stop the scan again. Results
        // without a scan record are skipped.
        if (!isScanning()) {


            BluetoothDevice btDevice = result.getDevice();
            ScanRecord scanRecord = result.getScanRecord();

            if (scanRecord != null) {
                if (isSupportedDevice(btDevice) && !isScanning()) {
                    stopScan();
                    if (autoStopTimer != null) autoStopTimer.cancel(); // found: no "not detected" alert 25 s on
                    setScanning(true);
                    startPairingDevice(btDevice);
                }
            }

        } else {
            stopScan();
        }
    }

    /**
     * Checks if the coarse location permission has been granted.
     *
     * @param context The application context.
     * @return True if access has been granted, false otherwise.
     */
    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager
                .PERMISSION_GRANTED;
    }
    /**
     * The BluetoothLeScanner API exists from API 21.
     */
    private boolean supportsBleScan() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    private static boolean hasBleFeature(Context context) {
        // A null context counts as no LE support.
        return context != null && context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    private boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    private synchronized boolean isBonding() {
        return bonding;
    }

    private boolean isPoweredDown() {
        return poweredDown;
    }

    private synchronized boolean isScanning() {
        return scanning;
    }

    /**
     * Starts the thread before setting bonding for the same ordering reason as connectDevice.
     * Unlike connectDevice, it does not set scanning.
     */
    private synchronized void saveDeviceAndTryToConnect(BluetoothDevice device) {
        Timber.d("saveDeviceAndTryToConnect()");
        this.device = device;
        startConnectionThread(device);
        setBonding(true);
    }

    private void notifyDisconnected() {
        eventBus.post(new RadioDisconnectedBtEvent());
    }

    /**
     * Local state records the frequency only after the packet was written.
     */
    private boolean setRadioStation(int station, short frequency) {
        boolean service = sendPacket(new Packet(CommandType.SET_RADIO_STATION, AppUtils.shortToBytes(frequency)));

        if (service) {
            radioState.setFrequency(station, frequency);
        }

        return service;
    }

    /**
     * The registration flag makes repeated calls with the same value do nothing.
     */
    public void setReceiversEnabled(boolean enabled) {
        if (enabled && !receiversRegistered) {
            receiversRegistered = true;

            IntentFilter adapterStateFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            IntentFilter aclFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
            aclFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
            aclFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            IntentFilter bondStateFilter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

            context.registerReceiver(aclReceiver, aclFilter);
            context.registerReceiver(bondStateReceiver, bondStateFilter);
            context.registerReceiver(adapterStateReceiver, adapterStateFilter);
        } else if (!enabled && receiversRegistered) {
            receiversRegistered = false;
            context.unregisterReceiver(aclReceiver);
            context.unregisterReceiver(bondStateReceiver);
            context.unregisterReceiver(adapterStateReceiver);
        }
    }

    public void requestProfileProxy(BluetoothProfile.ServiceListener listener) {
        // Needs an enabled adapter and a chosen device; the A2DP proxy is delivered to the
        // listener asynchronously.
        if (isBluetoothEnabled() && device != null) {
            adapter.getProfileProxy(context, listener, BluetoothProfile.A2DP);
        }
    }

    /**
     * Checked in order: a bonded, supported device connects at once; an unsupported device
     * restarts the scan; a device whose own state says bonded connects; one already bonding waits
     * for the bond broadcast. Otherwise bonding is started, and the later BOND_BONDED broadcast
     * drives connectDevice.
     */
    public synchronized void startPairingDevice(BluetoothDevice device) {
        Timber.tag("BLE_CONTROLLER").d("startPairingDevice() BleDevice: %s", device);

        if (adapter == null || !isBluetoothEnabled() || device == null) {
            return;
        }

        if (adapter.getBondedDevices().contains(device) && !isBonding() && isSupportedDevice(device)) {
            saveDeviceAndTryToConnect(device);
            return;
        }

        if (!isSupportedDevice(device)) {
            startScan();
            return;
        }

        if (device.getBondState() == BluetoothDevice.BOND_BONDED && !isBonding()) {
            saveDeviceAndTryToConnect(device);
        } else {
            if (device.getBondState() == BluetoothDevice.BOND_BONDING) {
                Timber.d("Bonding");
            } else {
                IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
                context.registerReceiver(bondStateReceiver, filter);

                try {
                    AppLogger.logWarning("Bluetooth", "Bond invoke status " + createBond(device));

                } catch (Exception e) {
                    AppLogger.logError("Bluetooth", "Bond", e);
                }
            }
        }
    }

    /**
     * Only the thread creation is synchronized; the checks and scan run on the new thread. Each
     * failed precondition posts its own alert event and returns without scanning.
     */
    public synchronized void startScan() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                Timber.d("startScan()");

                if (adapter == null || isScanning() || isConnected()) {
                    return;
                }

                if (!hasBleFeature(context)) {
                    eventBus.post(new ShowNoBleSupportEvent());
                    return;
                }

                if (!hasLocationPermission(context)) {
                    eventBus.post(new CheckLocationPermissionsEvent());
                    return;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !AppUtils.isGpsEnabled(context)) {
                    eventBus.post(new ShowGPSAlertEvent());
                    return;
                }

                if (!isBluetoothEnabled()) {
                    eventBus.post(new ShowBluetoothAlertEvent());
                    return;
                }


                if (supportsBleScan()) {
                    ScanSettings settings = new ScanSettings
                            .Builder()
                            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                            .build();
                    // No filters are passed, so every advertiser is reported and handleScanResult
                    // keeps only supported names.
                    getLeScanner().startScan(null, settings, scanCallback);
                } else {
                    adapter.startLeScan(leScanCallback);
                }

                // Armed after the scan starts, so discovery stops after the timeout unless a match
                // cancels the timer first.
                startAutoStopTimer();
            }
        }).start();

    }

    /**
     * Records the device, then calls the public no-argument createBond through reflection and
     * returns its Boolean result; any reflection failure propagates to the caller.
     */
    public synchronized boolean createBond(BluetoothDevice btDevice) throws Exception {
        this.device = btDevice;
        Method createBondMethod = btDevice.getClass().getMethod("createBond");

        return (Boolean) createBondMethod.invoke(btDevice);
    }

    /**
     * Tries to write presets to radio if it is connected.
     */
    public void updatePresetsIfConnected() {
        // Builds eleven packets: slots 0 to 9 of the current mode's bank, then either the current
        // preset slot again or a plain tune to the current frequency. At 400 ms each they go out
        // from 0 to 4000 ms, and the tick at 4400 ms finishes the sync.
        if (isConnected()) {
            eventBus.post(new ShowProgressDialogEvent(true, "Updating Presets.."));

            List<Packet> commands = new ArrayList<>();
            int currentBank = radioState.getMode();

            for (int i = 0; i < 10; i++) {
                commands.add(new Packet(CommandType.SET_PRESET_STATION, buildPresetPayload(currentBank, i)));
            }

            int lastPosition = radioState.getCurrentPresetIndex();

            if (lastPosition != -1) {
                commands.add(new Packet(CommandType.SET_PRESET_STATION, buildPresetPayload(currentBank, lastPosition)));
            } else {
                commands.add(new Packet(CommandType.SET_RADIO_STATION, AppUtils.shortToBytes(radioState
                        .getCurrentFrequency())));
            }

            // Set before sending so status replies during the upload do not start a preset reread.
            presetsUpdating = true;
            sendCommands(commands);
        }
    }


    public BluetoothDevice getDevice () { return device;}
    public synchronized boolean isConnected() {
        // Connection state comes only from the socket, not from the I/O thread.
        return socket != null && socket.isConnected();
    }

    public boolean isPresetsUpdating() {
        return presetsUpdating;
    }


    public boolean isSupportedDevice(BluetoothDevice device) {
        // Unnamed devices are rejected; otherwise the name must match a known display name.
        return device != null && device.getName() != null && RadioModel.findByDisplayName(device.getName
                ()) != null;
    }


    public boolean requestPresets() {
        // Requests the first half of the current band; handleResponse chains the second half.
        return sendPacket(new Packet(radioState.isFmMode() ? CommandType.GET_RADIO_FM1_PRESETS :
                CommandType.GET_RADIO_AM1_PRESETS, new byte[0]));
    }

    public boolean requestRadioStatus() {
        return sendPacket(new Packet(CommandType.GET_RADIO_STATUS, new byte[0]));
    }

    public boolean powerDown() {
        // poweredDown is set only if the command was written, and it suppresses the rescan after
        // the ACL link drops.
        boolean service = sendPacket(new Packet(CommandType.POWER_DOWN, new byte[0]));

        if (service) {
            setPoweredDown(true);
        }

        return service;
    }

    public boolean scan() {
        // A radio tuning scan with a 16-byte zero payload, not a Bluetooth discovery.
        return sendPacket(new Packet(CommandType.SCAN, new byte[16]));
    }


    public boolean sendCommand(CommandType commandType) {
        return sendPacket(new Packet(commandType, new byte[16]));
    }

    public boolean setBass(int level) {
        // The level is encoded by encodeEqualizer, and local state is updated only after a
        // successful write.
        boolean result = sendPacket(new Packet(CommandType.SET_EQ_BASS, new byte[]{(byte) encodeEqualizer(level)}));

        if (result) {
            radioState.setBass(level);
        }

        return result;
    }

    public boolean selectChannel(Channel channel) {
        // A null channel returns false without sending.
        return channel != null && setRadioStation(channel.getBand(), channel.getFrequency());
    }


    public boolean setPresetSlot(int slot) {
        // Writes the slot into the bank of the current mode.
        return setPresetSlotInBank(radioState.getMode(), slot);
    }

    public boolean setPresetSlotInBank(int bankIndex, int slot) {
        return sendPacket(new Packet(CommandType.SET_PRESET_STATION, buildPresetPayload(bankIndex, slot)));
    }

    public boolean setMode(int mode) {
        boolean result = sendPacket(new Packet(CommandType.SET_RADIO_MODE, new byte[]{(byte) mode}));

        if (result) {
            radioState.setMode(mode);
        }

        return result;
    }

    public boolean setTime(int hours, int minutes) {
        // Hours and minutes go out as single bytes; a success ack triggers a status reread.
        byte[] bytes = new byte[]{(byte) hours, (byte) minutes};
        return sendPacket(new Packet(CommandType.SET_TIME, bytes));
    }

    public boolean setTimeFormat(boolean is24Hour) {
        // A success ack for this command also triggers a status reread in handleRadioAck.
        return sendPacket(new Packet(CommandType.SET_TIME_FORMAT, new byte[]{}));
    }

    public boolean setTreble(int level) {
        boolean result = sendPacket(new Packet(CommandType.SET_EQ_TREB, new byte[]{(byte) encodeEqualizer(level)}));

        if (result) {
            radioState.setTreble(level);
        }

        return result;
    }

    public boolean setVolume(int level) {
        boolean result = sendPacket(new Packet(CommandType.SET_RADIO_VOLUME, new byte[]{(byte) level}));

        if (result) {
            radioState.setVolume(level);
        }

        return result;
    }

    public boolean setMute(boolean mute) {
        // The mute packet carries no payload; the local muted flag takes the argument only after a
        // successful write.
        boolean result = sendPacket(new Packet(CommandType.MUTE_VOLUME, new byte[]{}));
        if (result) {
            radioState.setMuted(mute);
        }
        return result;
    }

    public boolean tuneDown() {
        return sendPacket(new Packet(CommandType.TUNE_DOWN, new byte[0]));
    }

    public boolean tuneUp() {
        return sendPacket(new Packet(CommandType.TUNE_UP, new byte[0]));
    }

    /**
     * Levels above 5 become a positive offset, and levels at or below 5 become 0x80 plus the cut
     * amount. Examples: 8 gives 3; 5 gives -128, byte 0x80; 2 gives -3, so 3 - 128 = -125, byte
     * 0x83; 0 gives byte 0x85.
     */
    private static int encodeEqualizer(int progress) {
        int result = progress - 5;
        return result <= 0 ? result * -1 - 128 : result;
    }
}
