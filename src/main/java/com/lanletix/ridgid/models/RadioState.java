package com.lanletix.ridgid.models;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.lanletix.ridgid.battery.BatteryLevel;
import com.lanletix.ridgid.battery.BatteryStatus;
import com.lanletix.ridgid.bluetooth.RadioModel;
import com.lanletix.ridgid.protocol.Packet;

import java.util.LinkedList;
import java.util.List;

/**
 * Decoded radio state: status flags, the current frequency of each band, and ten preset Channels
 * per band.
 */
public class RadioState {

    private boolean treblePositive;

    private int clockMinute;
    private int clockHour;
    private int volume;
    private boolean twentyFourHour;
    private int bassLevel;
    private boolean bassPositive;
    private int trebleLevel;

    private BatteryLevel batteryLevel = BatteryLevel.NONE;

    private BatteryStatus chargerState = BatteryStatus.EVAL;

    private int selectedGroup = -1;
    private int mode = 0;

    private boolean amPresetsLoaded;
    private boolean busy;

    /**
     * Defaults are band 1 as a whole number (520) and band 0 in hundredths (8750, shown "87.5").
     */
    private short amFrequency = 520;
    private short fmFrequency = 8750;

    private boolean muted;
    private boolean scanning;
    private boolean fmPresetsLoaded;

    private RadioModel device;

    private String serialNumber  = "";
    private String registrationCode = "";

    /**
     * Both lists always hold exactly ten slots. parsePresets and isValidIndex assume positions
     * 0–9.
     */
    private List<Channel> fmPresets = new LinkedList<>();
    private List<Channel> amPresets = new LinkedList<>();

    /**
     * Preset position from the last status packet, -1 until one is parsed.
     */
    private int pendingIndex = -1;

    public RadioState(){
        for(int v = 0 ;v < 10;v++){
            fmPresets.add(new Channel(0,-1,""));
            amPresets.add(new Channel(1,-1,""));
        }
    }

    /**
     * True only when the reported preset slot holds another frequency than the current one, the
     * mode's presets are loaded and the radio isn't busy: the stored presets are out of date.
     */
    private boolean presetsOutOfDate(){
        boolean needUpdate = false;
        if(pendingIndex != -1){
            List<Channel> current = getActivePresets();
            boolean frequencyDiffers = !current.get(pendingIndex).formatFrequency().equals(getFrequencyText());
            if(frequencyDiffers && arePresetsLoaded() && !busy){
                needUpdate = true;
            }
        }
        return needUpdate;
    }

    /**
     * Mode 0 uses fmPresetsLoaded, every other mode amPresetsLoaded.
     */
    private boolean arePresetsLoaded(){
        if(mode == 0) return fmPresetsLoaded;
        return amPresetsLoaded;
    }

    private boolean allPresetsEmpty() {
        for(Channel chan : getActivePresets()){
            if(chan.hasFrequency()) return false;
        }
        return true;
    }

    private void parseChargerState( Packet packet) {
        // Payload byte 1: the top three bits are the charger state (0–7) and the low five bits are
        // the battery level (0–31).
        int idx = (packet.getPayload()[1] >> 5) & 7;
        this.chargerState = BatteryStatus.fromValue(idx);
    }

    private void parseBatteryLevel( Packet packet){
        int val = packet.getPayload()[1] & 31;
        this.batteryLevel = BatteryLevel.fromLevel(val);
    }

    private void parseGroup(Packet packet){
        // Either of the top two bits of byte 0 selects group 1.
        int b = packet.getPayload()[0];
        this.selectedGroup = 0;
        if (b >> 6 != 0) {
            this.selectedGroup = 1;
        }
    }

    @SuppressLint("DefaultLocale")
    private String getAmFrequencyText() {
        return formatFrequency(1,amFrequency);
    }

    @SuppressLint("DefaultLocale")
    private String getFmFrequencyText() {
        return formatFrequency(0,fmFrequency);

    }

    // Band 0 is stored in hundredths and shown with one decimal, other bands as whole numbers
    @SuppressLint("DefaultLocale")
    static String formatFrequency(int band,short frequency){
        if(band == 0){
            // 8750 → "87.5". Replacing the comma keeps a decimal point under locales that use a
            // comma. 0 → "".
            return frequency != 0 ? String.format("%1.1f", frequency / 100f).replace(",", ".") : "";
        }
        return frequency != 0 ? String.format("%d",frequency) : "";
    }

    private String readAscii(Packet packet, int length) {
        char[] chrarray = new char[length];
        for (int i = 0; i < length && i < packet.getPayload().length; i++) {
            chrarray[i] = (char) packet.getPayload()[i];
        }
        return String.valueOf(chrarray).trim();
    }

    public boolean is24HourFormat() {
        return twentyFourHour;
    }

    public boolean isGroupZero(){ return getGroup() == 0; }

    public boolean isAmPresetsLoaded(){
        return amPresetsLoaded;
    }

    public boolean isFmMode(){
        return mode == 0;
    }

    public boolean isFmOrAmMode(){
        return mode == 0 || mode == 1;
    }

    public boolean isFmPresetsLoaded() {
        return fmPresetsLoaded;
    }

    public boolean isMode(int val) {
        return mode == val;
    }

    public boolean hasNoCharger(){ return this.chargerState == BatteryStatus.NO_CHARGER; }

    /**
     * Position of the first matching slot in the active presets, or -1.
     */
    public int indexOfPreset(short frequency){
        List<Channel> list = getActivePresets();
        for(int x = 0;x < list.size();x++){

            if(list.get(x).getFrequency() == frequency){
                return x;
            }
        }
        return -1;
    }

    public boolean isScanning() {
        return scanning;
    }

    public boolean isMuted() {
        return muted;
    }

    // Each packet carries five presets as little-endian 16-bit values, filling the first or second half of the list
    public void parsePresets(Packet packet, boolean firstHalf, int bank) {
        // firstHalf fills slots 0–4, otherwise slots 5–9.
        int firstSlot = firstHalf ? 0 : 5;
        byte[] buffer = packet.getPayload();
        for(int idx = 0;idx < 5;idx++){

            Channel channel = getPresetList(bank).get(idx + firstSlot);
            // Slot idx uses payload bytes 2·idx (low) and 2·idx+1 (high).
            byte l = buffer[idx * 2];
            byte h = buffer[(idx * 2) +  1];
            // Both helpers give (h << 8) | (l & 0xFF) with h sign-extended. 0x2E, 0x22 → 8750, and
            // 0xFF, 0xFF → -1, an empty slot.
            int value = (bank == 0 ? combineBytesSigned(l,h) : toSignedShort(l,h));
            channel.setFrequency(value);
        }
    }

    public void setAmPresetsLoaded(boolean amPresetsLoaded) {
        this.amPresetsLoaded = amPresetsLoaded;
    }

    /**
     * Values 5 and up set the flag and map to val−5, lower values to 5−val. 7 → 2 and 3 → 2.
     * getBass(true) maps them back.
     */
    public void setBass(int progress) {
        this.bassPositive = progress >= 5;
        this.bassLevel = toLevel(this.bassPositive,progress);
    }

    private int toLevel(boolean upper,int val){
        return upper ? val - 5 : 5 - val;
    }

    public void parseRegistrationCode(Packet packet) {
        // The registration code is 14 characters (0xE) and the serial number 16 (0x10).
        this.registrationCode = readAscii(packet,0xE);
    }

    public void parseSerialNumber(Packet packet) {
        this.serialNumber = readAscii(packet, 0x10);
    }

    public List<Channel> getAmPresets() {
        return amPresets;
    }

    private int toSignedShort(byte l,byte h){
        return ((l & 0xFF) | (h << 8));
    }

    /**
     * The branches are equivalent: when bit 7 of l is clear, l already equals l & 0xFF.
     */
    private  int combineBytesSigned(byte l,byte h){
        return ((l >> 7) & 1) == 1 ? ((h << 8)  | (l & 0xFF))  :
                ((h << 8) | l);
    }

    public void setFmPresetsLoaded(boolean fmPresetsLoaded) {
        this.fmPresetsLoaded = fmPresetsLoaded;
    }

    private int toProgress(boolean upper,int val){
        return upper ?  val + 5 : 5 - val;
    }

    public int getBass(boolean asProgress) {
        return asProgress ? toProgress(this.bassPositive,this.bassLevel) : this.bassLevel;
    }

    /**
     * Bank 0 sets fmFrequency, any other bank amFrequency.
     */
    public void setFrequency(int bank, short freq) {
         if (bank == 0) {
             fmFrequency = freq;
         } else {
             amFrequency = freq;
         }
    }

    public BatteryStatus getChargerState() {
        return chargerState;
    }

    public BatteryLevel getBatteryLevel() {
        return batteryLevel;
    }

    /**
     * Modes other than 0 and 1 change nothing.
     */
    public void setCurrentFrequency(short freq) {
         switch (getMode()){
             case 0:
                 fmFrequency = freq;
                 break;
             case 1:
                 amFrequency = freq;
                 break;
         }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    // Decodes the status packet and reports whether the stored presets are out of date
    public synchronized boolean parseStatus(Packet packet) {
        // A null packet leaves the state unchanged and returns false.
        boolean outOfDate = false;

        if(packet != null){
            byte[] data = packet.getPayload();
            // Byte 0 layout: bit 0 scanning, bit 3 muted, bit 4 busy.
            scanning = ((data[0] & 1) ==1);
            busy = (((data[0] >> 4) & 1) == 1);
            muted = (((data[0] >> 3) & 1) ==1);
            // Byte 2: bit 7 is the 24-hour format and the low seven bits the clock hour. Byte 3: the
            // low seven bits are the clock minute.
            twentyFourHour = (((data[2] >> 7) & 1) == 1);
            clockHour =  (data[2] & 127);
            clockMinute =  (data[3] & 127);
            // Byte 4: the low five bits are the volume, the upper bits the mode.
            volume = data[4] & 31;
            // Byte 5: the flags are set when bits 3 and 7 are clear. Bits 0–2 and 4–6 are the bass
            // and treble levels.
            bassPositive = (((data[5] >> 3) & 1) == 0);
            treblePositive = (((data[5] >> 7) & 1) == 0);
            bassLevel = data[5] & 7;
            trebleLevel = (data[5] >> 4) & 7;
            // Must be set before the frequency and the update check, which both choose the band
            // from it.
            mode = (data[4] >> 5) & 7;

            parseChargerState(packet);
            parseGroup(packet);
            parseBatteryLevel(packet);
            // Bytes 6–7 are the current band's frequency, low byte first. 0x2E, 0x22 → 8750.
            if(mode == 1){
                amFrequency = buildFrequency(data[6], data[7]);
            }else {
                fmFrequency = buildFrequency(data[6], data[7]);
            }
            // Byte 8 is the pending preset position. It must be stored before the check below
            // reads it.
            pendingIndex = data[8];

            // Runs last because it depends on every field decoded above.
            outOfDate = presetsOutOfDate();
        }
        return outOfDate;
    }

    private short buildFrequency(byte a,byte b){
        // Low byte masked, high byte shifted; the result is truncated to 16 bits.
        return (short)(b << 8 | (a & 0xFF));
    }

    public short getCurrentFrequency(){
        return isFmMode() ? fmFrequency : amFrequency;
    }

    /**
     * The model is looked up from the Bluetooth device's name.
     */
    public void setDevice( BluetoothDevice device) {
        this.device = RadioModel.findByDisplayName(device.getName());
    }

    public String getFrequencyText(){
        return isFmMode() ? getFmFrequencyText() : getAmFrequencyText();
    }

    public void setVolume(int i) {
        this.volume = i;
    }

    public int getCurrentPresetIndex() {
        return indexOfPreset(getCurrentFrequency());
    }

    public void setTreble(int progress) {
        this.treblePositive = progress >= 5;
        this.trebleLevel = toLevel(this.treblePositive,progress);
    }

    public List<Channel> getActivePresets() {
        return isFmMode() ? getFmPresets() : getAmPresets();
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public List<Channel> getFmPresets() {
        return fmPresets;
    }

    /**
     * True only in mode 0 or 1 when no slot of the active presets holds a frequency.
     */
    public boolean isEmptyPresetMode() {
        return isFmOrAmMode() && allPresetsEmpty();
    }

    /**
     * True in mode 0 or 1 while that band's presets have not been loaded. A load marks them
     * loaded even when every slot is empty, so a radio without presets is asked only once.
     */
    public boolean isPresetsRefreshNeeded() {
        return isFmOrAmMode() && !arePresetsLoaded();
    }

    public int getGroup() {
        return selectedGroup;
    }

    public int getPendingIndex() {
        return pendingIndex;
    }

    public Channel findPreset(short frequency) {
        for(Channel chan : getActivePresets()){
            if(frequency == chan.getFrequency()){
                return chan;
            }
        }
        return null;
    }

    public List<Channel> getPresetList(int val) {
        return val == 0 ? getFmPresets() : getAmPresets();
    }

    /**
     * 0 when no model matched the device name.
     */
    public int getModelImageResId() {
        return device != null ? device.imageResId : 0;
    }

    public int getMode() {
        return mode;
    }

    public RadioModel getDevice() {
        return device;
    }

    public int getVolume() {
        return volume;
    }

    public String getRegistrationUrl(){
        // Needs both values, otherwise the base address is returned. Two serials get "B" appended
        // in the path, while the query key keeps the plain serial.
        if(!TextUtils.isEmpty(registrationCode) && !TextUtils.isEmpty(serialNumber)){
            String serial = "R84085".equals(serialNumber) || "R84086".equals(serialNumber) ? serialNumber + "B" : serialNumber;
            return String.format("%1$s/staged_registration/%2$s?serials[%3$s][]=%4$s",
                                 "https://register.example",
                                 serial,
                                 serialNumber,
                                 registrationCode);
        }
        return "https://register.example";
    }

    public int getClockHour() {
        return clockHour;
    }

    public int getClockMinute() {
        return clockMinute;
    }

    public int getTreble(boolean asProgress) {
        return asProgress ? toProgress(this.treblePositive,this.trebleLevel) : this.trebleLevel;
    }

    /**
     * Ten slots per band (0xA).
     */
    public boolean isValidIndex(int idx){
        return idx >= 0 && idx < 0xA;
    }

    public void setProtocolRevision(int index) {
    }
}
