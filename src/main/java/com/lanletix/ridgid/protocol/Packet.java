package com.lanletix.ridgid.protocol;

import com.lanletix.ridgid.helpers.AppUtils;
import java.security.InvalidParameterException;
import java.util.Arrays;

// This class is used to store the details of the data

public class Packet {

    /*
    PACKET STRUCTURE
    ===================

    PACKET[20] {
        //----------- Start Bytes
        PACKET[0] = 0x55;
        PACKET[1] = 0x12;

        //----------- Command
        PACKET[2] = COMMAND_NUMBER;

        //----------- Payload
        PACKET[3] = PAYLOAD_BYTE_0;
        PACKET[4] = PAYLOAD_BYTE_1;
        ...
        PACKET[18] = PAYLOAD_BYTE_15;

        //----------- Last byte
        PACKET[19] = 0x00;
    }
    */


    private byte command;
    private byte[] payload;

    /**
     * The payload array is kept by reference, not copied. It must be at most 16 bytes to fit slots
     * 3 to 18. A null cmd throws NullPointerException.
     */
    public Packet(CommandType cmd, byte[] payload) throws InvalidParameterException {

        this.command = cmd.getCode();
        this.payload = payload;
    }

    public Packet(CommandType cmd) throws InvalidParameterException {
        // With an empty payload, toBytes yields the start bytes and the command, then 17 zero
        // bytes.
        this(cmd, new byte[0]);
    }

    public Packet(byte[] data) throws InvalidParameterException, NullPointerException {

        if(data == null) throw new NullPointerException("Packet bytes are null");

        // data needs at least 3 bytes or indexing throws. Bytes 0 and 1 are skipped.
        this.command = data[2];
        this.payload = Arrays.copyOfRange(data, 3, 3 + 16);

    }


    /*
    PACKET ARRAY
    ===================
    Byte no.        Data
    0               55
    1               12
    2               <Command>
    3               <Payload 0>
    4               <Payload 1>
    5               <Payload 2>
    6               <Payload 3>
    7               <Payload 4>
    8               <Payload 5>
    9               <Payload 6>
    10              <Payload 7>
    11              <Payload 8>
    12              <Payload 9>
    13              <Payload 10>
    14              <Payload 11>
    15              <Payload 12>
    16              <Payload 13>
    17              <Payload 14>
    18              <Payload 15>
    19              00
    Note: Empty fields have 00 as the fill value.
     */

    public byte[] toBytes(){

        // Java zero-fills new arrays, so unused payload slots are already 00. Example:
        // SET_RADIO_VOLUME with {0x0A} gives 55 12 05 0A, then sixteen 00.
        byte[] rv = new byte[20];

        // Set Start Bytes
        rv[0] = (byte) 0x55;
        rv[1] = 0x12;

        // Set command
        rv[2] = this.command;

        // Copy the payload
        System.arraycopy(this.payload, 0, rv, 3, this.payload.length);

        // Last byte is always zero
        rv[rv.length - 1] = 0x0;

        return rv;
    }

    public byte getCommand(){
        return this.command;
    }

    /**
     * Returns the internal array, so writes to it change later toBytes output.
     */
    public byte[] getPayload(){
        return this.payload;
    }

    public String toString(){
        return AppUtils.bytesToHex(this.toBytes());
    }
}
