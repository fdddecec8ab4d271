/*
 * Checks the radio protocol's rules without a connection by handing hand-built 20-byte frames to
 * Packet and RadioState. Every frame starts with 0x55, 0x12, then a command byte and sixteen
 * payload bytes, with a zero last byte. RadioState's parsers fill its fields from the payload, and
 * its getters turn those fields into the values the screens show.
 */
package com.lanletix.ridgid.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanletix.ridgid.battery.BatteryLevel;
import com.lanletix.ridgid.battery.BatteryStatus;
import com.lanletix.ridgid.models.RadioState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The radio protocol's rules: frames, status bits, preset parts, the preset refresh and the registration page. */
@RunWith(RobolectricTestRunner.class)
public class FrameRulesTest {

    /**
     * Pads every frame to 20 bytes, leaving the unspecified tail, including the end byte, at zero.
     * Each int is cast so that values like 0xFF fit a signed byte.
     */
    private static Packet frame(int... bytes) {
        byte[] data = new byte[20];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        return new Packet(data);
    }

    @Test
    public void framesCarrySixteenPayloadBytesBetweenTheStartBytesAndTheZeroEnd() {
        // The built frame is 0x55, 0x12, then 0x05 for SET_RADIO_VOLUME, then the single payload
        // byte 0x0A (volume 10), and zeros after.
        assertArrayEquals(new byte[] {0x55, 0x12, 0x05, 0x0A, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                new Packet(CommandType.SET_RADIO_VOLUME, new byte[] {0x0A}).toBytes());

        // Sixteen characters after command 0xA0 fill the payload exactly, at indexes 3 to 18,
        // leaving index 19 as the zero end.
        Packet name = frame(0x55, 0x12, 0xA0, 'R', '8', '4', '0', '8', '5', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9');
        assertEquals((byte) 0xA0, name.getCommand());
        assertEquals(16, name.getPayload().length);
        assertEquals('9', name.getPayload()[15]);
    }

    @Test
    public void statusBitsDecodeIntoTheRadioState() {
        RadioState state = new RadioState();
        // Not scanning, unmuted; no charger, 4 bars; 12 h, 10:30; FM, volume 15; tone 0; 87.5 MHz; no preset.
        assertFalse(state.parseStatus(frame(0x55, 0x12, 0x82, 0x00, 0xE4, 0x0A, 0x1E, 0x0F, 0x00, 0x2E, 0x22, 0xFF)));
        assertFalse(state.isScanning());
        assertFalse(state.isMuted());
        assertEquals(BatteryStatus.NO_CHARGER, state.getChargerState());
        assertEquals(BatteryLevel.FULL, state.getBatteryLevel());
        assertFalse(state.is24HourFormat());
        assertEquals(10, state.getClockHour());
        assertEquals(30, state.getClockMinute());
        assertEquals(15, state.getVolume());
        assertEquals(0, state.getMode());
        // getBass(true) reports bass offset by five, so a flat tone reads as 5.
        assertEquals(5, state.getBass(true));
        assertEquals("87.5", state.getFrequencyText());

        // Scanning and muted; charging, empty; 24 h, 14:05; AM, volume 30; bass -3, treble +2; 530 kHz.
        state.parseStatus(frame(0x55, 0x12, 0x82, 0x09, 0x20, 0x8E, 0x05, 0x3E, 0x2B, 0x12, 0x02, 0xFF));
        assertTrue(state.isScanning());
        assertTrue(state.isMuted());
        assertEquals(BatteryStatus.CHARGING, state.getChargerState());
        assertEquals(BatteryLevel.EMPTY, state.getBatteryLevel());
        assertTrue(state.is24HourFormat());
        assertEquals(14, state.getClockHour());
        assertEquals(5, state.getClockMinute());
        assertEquals(30, state.getVolume());
        assertEquals(1, state.getMode());
        // Bass -3 and treble +2 read as 2 and 7, again offset by five.
        assertEquals(2, state.getBass(true));
        assertEquals(7, state.getTreble(true));
        // AM frequencies are kept in kHz and shown without a decimal point.
        assertEquals("530", state.getFrequencyText());
    }

    @Test
    public void presetPartsFillSlotsZeroToFourAndFiveToNine() {
        RadioState state = new RadioState();
        // Each preset part holds five 16-bit frequencies, low byte first, and 0xFFFF marks an
        // empty slot. With true and list 0, it fills FM slots 0 to 4 with 8750, 8810, empty, 10110
        // and 10790.
        state.parsePresets(frame(0x55, 0x12, 0x83, 0x2E, 0x22, 0x6A, 0x22, 0xFF, 0xFF, 0x7E, 0x27, 0x26, 0x2A), true, 0);
        // With false and list 1, it fills AM slots 5 to 9 with 0x0212 = 530, three empties, then
        // 0x06A6 = 1702.
        state.parsePresets(frame(0x55, 0x12, 0x86, 0x12, 0x02, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xA6, 0x06), false, 1);

        assertEquals(8750, state.getPresetList(0).get(0).getFrequency());
        assertEquals("88.1", state.getPresetList(0).get(1).formatFrequency());
        assertFalse(state.getPresetList(0).get(2).hasFrequency());
        assertEquals("107.9", state.getPresetList(0).get(4).formatFrequency());
        assertEquals("530", state.getPresetList(1).get(5).formatFrequency());
        assertFalse(state.getPresetList(1).get(6).hasFrequency());
        assertEquals("1702", state.getPresetList(1).get(9).formatFrequency());
    }

    @Test
    public void presetsAreRefreshedOncePerBandAndNotInBluetoothOrAux() {
        RadioState state = new RadioState();
        // A fresh state needs a refresh, and once the FM presets are marked loaded it no longer
        // does.
        assertTrue(state.isPresetsRefreshNeeded());
        state.setFmPresetsLoaded(true);
        assertFalse(state.isPresetsRefreshNeeded());
        // Switching to AM, whose presets are not loaded, asks for a refresh again.
        state.setMode(1);
        assertTrue(state.isPresetsRefreshNeeded());
        // Mode 2 needs no refresh, even though the AM presets are still not loaded.
        state.setMode(2);
        assertFalse(state.isPresetsRefreshNeeded());
    }

    @Test
    public void registrationPageNeedsSerialAndCodeAndMarksTwoModels() {
        RadioState state = new RadioState();
        // With no serial or code, only the base address is returned.
        assertEquals("https://register.example", state.getRegistrationUrl());
        // Serial frames use command 0xA0 and registration-code frames use 0xA2. The zero padding
        // after the text does not reach the URL.
        state.parseSerialNumber(frame(0x55, 0x12, 0xA0, 'R', '8', '4', '0', '8', '5'));
        state.parseRegistrationCode(frame(0x55, 0x12, 0xA2, 'C', 'O', 'D', 'E'));
        // For R84085 the path gains a B, while the serials key keeps the plain model. R84087 in
        // RadioLinkTest gets no suffix.
        assertEquals("https://register.example/staged_registration/R84085B?serials[R84085][]=CODE",
                state.getRegistrationUrl());
    }
}
