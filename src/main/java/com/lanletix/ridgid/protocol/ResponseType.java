/*
 * Lists the codes of messages received from the radio, both status replies and action messages.
 * fromCode finds the entry for a byte by a linear search and returns null when none matches.
 */
package com.lanletix.ridgid.protocol;

public enum ResponseType {

    // Status Messages
    RADIO_ACK((byte) 0x80),
    PROTOCOL_REVISION((byte) 0x81),
    RADIO_STATUS((byte) 0x82),
    RADIO_FM1_PRESETS((byte) 0x83),
    RADIO_FM2_PRESETS((byte) 0x84),
    RADIO_AM1_PRESETS((byte) 0x85),
    RADIO_AM2_PRESETS((byte) 0x86),
    /**
     * Codes above 0x7F are stored as negative bytes; for example, (byte) 0xA0 is -96, and fromCode
     * compares them as bytes.
     */
    RADIO_DEVICE_NAME((byte) 0xA0),
    RADIO_DEVICE_FEATURE((byte) 0xA1),
    RADIO_DEVICE_ID((byte) 0xA2),

    // Action Messages
    DISCONNECT_BT((byte) 0x88),
    RADIO_SET_PRESET((byte) 0x87),
    RADIO_MODE_CHANGE((byte) 0x89),
    SUCCESS((byte) 0x00),
    FAILURE((byte) 0x01),
    LOCATE_PHONE((byte) 0x8a)

    ;


    private final byte code; // Internal code


    ResponseType(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }

    public static ResponseType fromCode(byte code) {
        for(ResponseType t : ResponseType.values()){
            if(t.code == code){
                return t;
            }
        }
        return null;
    }
}
