/*
 * Lists the command bytes that a Packet can carry to the radio, each entry holding a one-byte
 * code. fromCode finds an entry from its byte by a linear search. All codes differ, so at most one
 * entry matches.
 */
package com.lanletix.ridgid.protocol;

public enum CommandType {

    PROTOCOL_REVISION((byte) 0x00),
    POWER_DOWN((byte) 0x01),
    GET_RADIO_STATUS((byte) 0x02),
    SET_TIME((byte) 0x03),
    SET_TIME_FORMAT((byte) 0x04),
    SET_RADIO_VOLUME((byte) 0x05),
    SET_RADIO_MODE((byte) 0x06),
    SET_RADIO_STATION((byte) 0x07),
    SET_EQ_BASS((byte) 0x08),
    SET_EQ_TREB((byte) 0x09),
    TUNE_UP((byte) 0x0a),
    TUNE_DOWN((byte) 0x0b),
    SEEK_UP((byte) 0x0c),
    SEEK_DOWN((byte) 0x0d),
    SCAN((byte) 0x0e),
    GET_RADIO_FM1_PRESETS((byte) 0x10),
    GET_RADIO_FM2_PRESETS((byte) 0x11),
    GET_RADIO_AM1_PRESETS((byte) 0x12),
    GET_RADIO_AM2_PRESETS((byte) 0x13),
    ACK((byte) 0x80),
    GET_DEVICE_NAME((byte) 0x30),
    GET_DEVICE_FEATURE((byte) 0x31),
    SET_PRESET_STATION((byte) 0x32),
    GET_PRESET_STATION((byte) 0x33),
    MUTE_VOLUME((byte) 0x34),
    GET_DEVICE_ID((byte) 0x36),

    ;


    private final byte code; // Internal code


    CommandType(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }

    /**
     * Returns null for bytes that no entry lists, such as 0x0f or 0x35. ACK is (byte) 0x80, which
     * equals -128, so callers must pass the raw byte and not the int 128.
     */
    public static CommandType fromCode(byte code) {
        for(CommandType t : CommandType.values()){
            if(t.code == code){
                return t;
            }
        }
        return null;
    }
}
