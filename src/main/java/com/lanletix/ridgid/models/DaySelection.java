/*
 * Unpacks the low seven mask bits into flags keyed by bit value 1 to 64; mask 5 sets keys 1 and 4.
 */
package com.lanletix.ridgid.models;

import java.util.HashMap;
import java.util.Map;

public class DaySelection {

    private Map<Integer,Boolean> dayFlags = new HashMap<>();

    public DaySelection(int mask) {
        for(int offset = 0;offset <7;offset++){
            boolean bit = (((mask >> offset) & 1) != 0);
            dayFlags.put(1 << offset,bit);
        }
    }

    public boolean isDaySet(int pos){
        // Takes a bit value, not an index. Values such as 3 are absent and read as false.
        if( pos > 0 && pos <= 127 && dayFlags.get(pos)!=null){
            return dayFlags.get(pos);
        }
        return false;
    }
}
