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

    private boolean lowerBankFlag;

    private int thresholdB;
    private int thresholdA;
    private int presetCount;
    private boolean alarmOn;
    private int presetIndexA;
    private boolean upperBankFlag;
    private int presetIndexB;

    private BatteryLevel bandMode = BatteryLevel.NONE;

    private BatteryStatus chargerState = BatteryStatus.EVAL;

    private int selectedGroup = -1;
    private int bankIndex = 0;

    private boolean readySecondary;
    private boolean busy;

    /**
     * Defaults are band 1 as a whole number (520) and band 0 in hundredths (8750, shown "87.5").
     */
    private short frequencyTwo = 520;
    private short frequencyOne = 8750;

    private boolean warning;
    private boolean powered;
    private boolean readyPrimary;

    private RadioModel device;

    private String serialNumber  = "";
    private String registrationCode = "";

    /**
     * Both lists always hold exactly ten slots. parsePresets and isValidIndex assume positions
     * 0–9.
     */
    private List<Channel> presetsA = new LinkedList<>();
    private List<Channel> presetsB = new LinkedList<>();

    /**
     * Preset position from the last status packet, -1 until one is parsed.
     */
    private int pendingIndex = -1;

    public RadioState(){
        for(int v = 0 ;v < 10;v++){
            presetsA.add(new Channel(0,-1,""));
            presetsB.add(new Channel(1,-1,""));
        }
    }

    /**
     * True only when a preset is pending, its frequency differs from the displayed one, the active
     * bank is ready and the radio isn't busy.
     */
    private boolean needsFrequencyUpdate(){
        boolean needUpdate = false;
        if(pendingIndex != -1){
            List<Channel> current = getActivePresets();
            boolean dFreq = !current.get(pendingIndex).formatFrequency().equals(getFrequencyText());
            if(dFreq && isCurrentReady() && !busy){
                needUpdate = true;
            }
            String message = "Different Freq: " + dFreq + " needUpdate: " + needUpdate;
        }
        return needUpdate;
    }

    /**
     * Bank 0 uses readyPrimary, every other bank readySecondary.
     */
    private boolean isCurrentReady(){
        if(bankIndex == 0) return readyPrimary;
        return readySecondary;
    }

    private boolean allPresetsEmpty() {
        for(Channel chan : getActivePresets()){
            if(chan.hasIndex()) return false;
        }
        return true;
    }

    private void parseChargerState( Packet packet) {
        // Payload byte 1: the top three bits are the charger state (0–7) and the low five bits are
        // the band mode (0–31).
        int idx = (packet.getPayload()[1] >> 5) & 7;
        this.chargerState = BatteryStatus.fromValue(idx);
    }

    private void parseBandMode( Packet packet){
        int val = packet.getPayload()[1] & 31;
        this.bandMode = BatteryLevel.fromLevel(val);
    }

    private void parseMode(Packet packet){
        // Either of the top two bits of byte 0 selects group 1.
        int b = packet.getPayload()[0];
        this.selectedGroup = 0;
        if (b >> 6 != 0) {
            this.selectedGroup = 1;
        }
    }

    @SuppressLint("DefaultLocale")
    private String getFrequencyTwoText() {
        return formatFrequency(1,frequencyTwo);
    }

    @SuppressLint("DefaultLocale")
    private String getFrequencyOneText() {
        return formatFrequency(0,frequencyOne);

    }

    // Band 0 is stored in hundredths and shown with one decimal, other bands as whole numbers
    @SuppressLint("DefaultLocale")
    static String formatFrequency(int band,short frequency){
        if(band == 0){
            // 8750 → "87.5". Replacing the comma keeps a decimal point under locales that use a
            // comma. 0 → "".
            return frequency != 0 ? String.format("%1.1f",new Float((float) (((float) frequency) / 100))).replace(",", ".") : "";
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

    public boolean isAlarmOn() {
        return alarmOn;
    }

    public boolean isGroupZero(){ return getGroup() == 0; }

    public boolean isReady(){
        return readySecondary;
    }

    public boolean isModeZero(){
        return bankIndex == 0;
    }

    public boolean isInModeZeroOrOne(){
        return bankIndex == 0 || bankIndex == 1;
    }

    public boolean isReadyPrimary() {
        return readyPrimary;
    }

    public boolean isBankEqual(int val) {
        return bankIndex == val;
    }

    public boolean hasNoCharger(){ return this.chargerState == BatteryStatus.NO_CHARGER; }

    /**
     * Position of the first matching slot in the active bank, or -1.
     */
    public int indexOfPreset(short frequency){
        List<Channel> list = getActivePresets();
        for(int x = 0;x < list.size();x++){

            if(list.get(x).getIndex() == frequency){
                return x;
            }
        }
        return -1;
    }

    public boolean isPowered() {
        return powered;
    }

    public boolean hasWarning() {
        return warning;
    }

    // Each packet carries five presets as little-endian 16-bit values, filling the first or second half of the list
    public void parsePresets(Packet packet, boolean start, int bank) {
        // start fills slots 0–4, otherwise slots 5–9.
        int mulitplier = start ? 0 : 5;
        byte[] buffer = packet.getPayload();
        for(int idx = 0;idx < 5;idx++){

            Channel channel = getPresetList(bank).get(idx + mulitplier);
            // Slot idx uses payload bytes 2·idx (low) and 2·idx+1 (high).
            byte l = buffer[idx * 2];
            byte h = buffer[(idx * 2) +  1];
            // Both helpers give (h << 8) | (l & 0xFF) with h sign-extended. 0x2E, 0x22 → 8750, and
            // 0xFF, 0xFF → -1, an empty slot.
            int value = (bank == 0 ? combineBytesSigned(l,h) : toUnsignedShort(l,h));
            channel.setIndex(value);
        }
    }

    public void setReadySecondary(boolean readySecondary) {
        this.readySecondary = readySecondary;
    }

    /**
     * Values 5 and up set the flag and map to val−5, lower values to 5−val. 7 → 2 and 3 → 2.
     * getPresetIndex(true) maps them back.
     */
    public void setUpperBank(int upperBank) {
        this.upperBankFlag = upperBank >= 5;
        this.presetIndexA = computeIndex(this.upperBankFlag,upperBank);
    }

    private int computeIndex(boolean upper,int val){
        return upper ? val - 5 : 5 - val;
    }

    public void parseRegistrationCode(Packet packet) {
        // The registration code is 14 characters (0xE) and the serial number 16 (0x10).
        this.registrationCode = readAscii(packet,0xE);
    }

    public void parseSerialNumber(Packet packet) {
        this.serialNumber = readAscii(packet, 0x10);
    }

    public List<Channel> getPresetsB() {
        return presetsB;
    }

    private int toUnsignedShort(byte l,byte h){
        return ((l & 0xFF) | (h << 8));
    }

    /**
     * The branches are equivalent: when bit 7 of l is clear, l already equals l & 0xFF.
     */
    private  int combineBytesSigned(byte l,byte h){
        return ((l >> 7) & 1) == 1 ? ((h << 8)  | (l & 0xFF))  :
                ((h << 8) | l);
    }

    public void setReadyPrimary(boolean readyPrimary) {
        this.readyPrimary = readyPrimary;
    }

    private int offsetIndex(boolean upper,int val){
        return upper ?  val + 5 : 5 - val;
    }

    public int getPresetIndex(boolean offset) {
        return offset ? offsetIndex(this.upperBankFlag,this.presetIndexA) : this.presetIndexA;
    }

    /**
     * Bank 0 sets frequencyOne, any other bank frequencyTwo.
     */
    public void setFrequency(int bank, short freq) {
         if (bank == 0) {
             frequencyOne = freq;
         } else {
             frequencyTwo = freq;
         }
    }

    public BatteryStatus getChargerState() {
        return chargerState;
    }

    public BatteryLevel getBandMode() {
        return bandMode;
    }

    /**
     * Bank indices other than 0 and 1 change nothing.
     */
    public void setCurrentFrequency(short freq) {
         switch (getBankIndex()){
             case 0:
                 frequencyOne = freq;
                 break;
             case 1:
                 frequencyTwo = freq;
                 break;
         }
    }

    public void setBankIndex(int bankIndex) {
        this.bankIndex = bankIndex;
    }

    // Decodes the status packet and reports whether the radio needs a frequency update
    public synchronized boolean parseStatus(Packet packet) {
        // A null packet leaves the state unchanged and returns false.
        boolean idleLoopBusy = false;

        if(packet != null){
            byte[] data = packet.getPayload();
            // Byte 0 layout: bit 0 powered, bit 3 warning, bit 4 busy.
            powered = ((data[0] & 1) ==1);
            busy = (((data[0] >> 4) & 1) == 1);
            warning = (((data[0] >> 3) & 1) ==1);
            // Byte 2: bit 7 is the alarm and the low seven bits threshold A. Byte 3: the low seven
            // bits are threshold B.
            alarmOn = (((data[2] >> 7) & 1) == 1);
            thresholdA =  (data[2] & 127);
            thresholdB =  (data[3] & 127);
            // Byte 4: the low five bits are the preset count, the upper bits the bank index.
            presetCount = data[4] & 31;
            // Byte 5: the flags are set when bits 3 and 7 are clear. Bits 0–2 and 4–6 are the two
            // preset indices.
            upperBankFlag = (((data[5] >> 3) & 1) == 0);
            lowerBankFlag = (((data[5] >> 7) & 1) == 0);
            presetIndexA = data[5] & 7;
            presetIndexB = (data[5] >> 4) & 7;
            // Must be set before the frequency and the update check, which both choose the bank
            // from it.
            bankIndex = (data[4] >> 5) & 7;

            parseChargerState(packet);
            parseMode(packet);
            parseBandMode(packet);
            // Bytes 6–7 are the active bank's frequency, low byte first. 0x2E, 0x22 → 8750.
            if(bankIndex == 1){
                frequencyTwo = buildFrequency(data[6], data[7]);
            }else {
                frequencyOne = buildFrequency(data[6], data[7]);
            }
            // Byte 8 is the pending preset position. It must be stored before the check below
            // reads it.
            pendingIndex = data[8];

            // Runs last because it depends on every field decoded above.
            idleLoopBusy = needsFrequencyUpdate();
        }
        return idleLoopBusy;
    }

    private short buildFrequency(byte a,byte b){
        // Low byte masked, high byte shifted; the result is truncated to 16 bits.
        return (short)(b << 8 | (a & 0xFF));
    }

    public short getCurrentFrequency(){
        return isModeZero() ? frequencyOne : frequencyTwo;
    }

    /**
     * The model is looked up from the Bluetooth device's name.
     */
    public void setDevice( BluetoothDevice device) {
        this.device = RadioModel.findByDisplayName(device.getName());
    }

    public String getFrequencyText(){
        return isModeZero() ? getFrequencyOneText() : getFrequencyTwoText();
    }

    public void setPresetCount(int i) {
        this.presetCount = i;
    }

    public int getCurrentPresetIndex() {
        return indexOfPreset(getCurrentFrequency());
    }

    public void setLowerBank(int lowerBank) {
        this.lowerBankFlag = lowerBank >= 5;
        this.presetIndexB = computeIndex(this.lowerBankFlag,lowerBank);
    }

    public List<Channel> getActivePresets() {
        return isModeZero() ? getPresetsA() : getPresetsB();
    }

    public void setWarning(boolean warning) {
        this.warning = warning;
    }

    public List<Channel> getPresetsA() {
        return presetsA;
    }

    /**
     * True only in bank 0 or 1 when no slot of the active bank holds a frequency.
     */
    public boolean isEmptyPresetMode() {
        return isInModeZeroOrOne() && allPresetsEmpty();
    }

    /**
     * True in bank 0 or 1 while that bank's presets have not been loaded. A load marks the bank
     * ready even when every slot is empty, so a radio without presets is asked only once.
     */
    public boolean isPresetsRefreshNeeded() {
        return isInModeZeroOrOne() && !isCurrentReady();
    }

    public int getGroup() {
        return selectedGroup;
    }

    public int getPendingIndex() {
        return pendingIndex;
    }

    public Channel findPreset(short frequency) {
        for(Channel chan : getActivePresets()){
            if(frequency == chan.getIndex()){
                return chan;
            }
        }
        return null;
    }

    public List<Channel> getPresetList(int val) {
        return val == 0 ? getPresetsA() : getPresetsB();
    }

    /**
     * 0 when no model matched the device name.
     */
    public int getDeviceId() {
        return device != null ? device.imageResId : 0;
    }

    public int getBankIndex() {
        return bankIndex;
    }

    public RadioModel getDevice() {
        return device;
    }

    public int getPresetCount() {
        return presetCount;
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

    public int getThresholdA() {
        return thresholdA;
    }

    public int getThresholdB() {
        return thresholdB;
    }

    public int getLowerIndex(boolean offset) {
        return offset ? offsetIndex(this.lowerBankFlag,this.presetIndexB) : this.presetIndexB;
    }

    /**
     * Ten slots per bank (0xA).
     */
    public boolean isValidIndex(int idx){
        return idx >= 0 && idx < 0xA;
    }

    public void applyIndex(int index) {
    }
}
