/*
 * Persists a repeating reminder through ActiveAndroid in the Audible_Remainders table and exposes
 * it as an AlertItem of type REMINDER. The static finders query that table. Each instance computes
 * its next trigger time from hour, minute and the repeatDays bit mask, using DaySelection and
 * DayMasks to test each weekday.
 */
package com.lanletix.ridgid.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.lanletix.ridgid.helpers.AppUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@Table(name = "Audible_Remainders")
public class AudibleReminder extends Model implements Serializable,AlertItem {

    @Column(name = "Hour")
    private int hour;

    @Column(name = "Minute")
    private int minute;

    @Column(name = "Label")
    private String label;

    @Column(name = "Tone_Uri")
    private String toneUri;

    /**
     * Stored separately from hour; buildCalendar and formatTime read hour as 0–23 and never
     * consult this flag.
     */
    @Column(name = "Am_Pm")
    private boolean am;

    @Column(name = "ToneType")
    private int toneType;

    /**
     * Bit i set selects the weekday whose Calendar.DAY_OF_WEEK is i+1, and 0 selects no day.
     */
    @Column(name = "Remainder_Days")
    private int repeatDays;

    /**
     * The column name differs from the field name; findEnabled filters on icon_state.
     */
    @Column(name = "icon_state")
    private boolean enabled;

    public static List<AudibleReminder> findEnabled(){
        return new Select().from(AudibleReminder.class).where("icon_state = ?",true).execute();
    }

    /**
     * Today at hour:minute, with seconds and milliseconds zeroed.
     */
    private Calendar buildCalendar(){
        Calendar calendar=Calendar.getInstance(Locale.getDefault());
        calendar.set(Calendar.HOUR_OF_DAY,hour);
        calendar.set(Calendar.MINUTE,minute);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        return calendar;
    }

    public static List<AudibleReminder> getAll(){
        return new Select().all().from(AudibleReminder.class).execute();
    }

    public static AudibleReminder findById(int id){
        return (AudibleReminder)new Select().from(AudibleReminder.class).where("Id = ?",id).executeSingle();
    }

    @Override
    public int getAlertId() {
        return getId().intValue();
    }

    @Override
    public AlertType getType() {
        return AlertType.REMINDER;
    }

    @Override
    public String getContent() {
        return AppUtils.getReminderPath(toneUri);
    }

    @Override
    public String getMessage() {
        return label;
    }


    public String getToneUri() {
        return toneUri;
    }

    public int getHour() {
        return hour;
    }

    public String getLabel() {
        return label;
    }

    public int getMinute() {
        return minute;
    }

    // Finds the next time on one of the selected repeat days, or -1 when none is selected and today's time has passed
    public synchronized long getNextTriggerMillis(){
        Calendar calendar=buildCalendar();
        long time=-1;

        Calendar now=Calendar.getInstance(Locale.getDefault());

        // Once today's time has passed, the search starts tomorrow. Otherwise today's time is kept
        // as the result for a reminder with no repeat days.
        if(calendar.before(now)){
            calendar.add(Calendar.DAY_OF_MONTH,1);
        }else{
            time=calendar.getTimeInMillis();
        }

        DaySelection daySelection=new DaySelection(repeatDays);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one gives the DAY_BITS index.
        int todayIdx=calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // Eight passes cover the start day through the same weekday a week later. Example: start
        // Wednesday (index 3) with repeatDays 2 (index 1). Wednesday through Sunday fail, and idx
        // 8 gives index 1, the Monday five days ahead.
        for(int idx=todayIdx;idx<=todayIdx + 7;idx++){
            int di=idx % 7;
            if(daySelection.isDaySet(DayMasks.DAY_BITS[di])){
                // When any day is set, this replaces the earlier value, so a repeating reminder
                // returns the first selected day at or after the start.
                time=calendar.getTimeInMillis();
                break;
            }
            calendar.add(Calendar.DAY_OF_MONTH,1);

        }
        return time;
    }

    public String formatTime() {
        Calendar cal=buildCalendar();
        // hh is 12-hour with no AM/PM marker: hour 14, minute 5 formats as 02:05.
        SimpleDateFormat format=new SimpleDateFormat("hh:mm",Locale.getDefault());
        return format.format(cal.getTime());
    }

    public int getToneType() {
        return toneType;
    }

    public int getRepeatDays() {
        return repeatDays;
    }

    public boolean isAm() {
        return am;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAm(boolean am) {
        this.am = am;
    }

    public void setToneUri(String toneUri) {
        this.toneUri = toneUri;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setToneType(int toneType) {
        this.toneType = toneType;
    }

    public void setRepeatDays(int repeatDays) {
        this.repeatDays = repeatDays;
    }
}
