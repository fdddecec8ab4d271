/*
 * Static helpers for byte and bit conversion, files under the app's private files directory, alarm
 * scheduling, day-mask labels, device checks (network, GPS, installed packages, foreground), audio
 * volume, tone playback and launching other apps. The announcement and reminder helpers all go
 * through getOrCreateDir, which resolves against RadioApplication.getInstance().getFilesDir(), so
 * the application instance must exist before they are called. Byte conversions are little-endian:
 * shortToBytes writes the low byte first and bytesToShort reads that same order. The methods keep
 * no shared state; only playLocatePhoneTone leaves work behind, a timer that later restores the
 * ring volume.
 */
package com.lanletix.ridgid.helpers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.fragment.app.Fragment;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.models.ConnectivityCheckTask;
import com.lanletix.ridgid.radioapplication.RadioApplication;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

public class AppUtils {
    /**
     * Indexed by a nibble value 0..15 to give the uppercase hex character used by bytesToHex.
     */
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Below API 19 set() is used; from API 19 the system may defer set(), so setExact() keeps the
     * given RTC wall-clock time. RTC alarms do not wake a sleeping device.
     */
    public static void setAlarm(long time, PendingIntent operation, AlarmManager manager) {
        if (Build.VERSION.SDK_INT < 19) {
            manager.set(AlarmManager.RTC, time, operation);
        } else {
            manager.setExact(AlarmManager.RTC, time, operation);
        }
    }

    /**
     * Arrays longer than two bytes return -1; arrays shorter than two bytes make getShort throw
     * BufferUnderflowException.
     */
    public static short bytesToShort(byte[] bytes) {
        if (bytes.length > 2) return -1;
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        // Little-endian, so {0x34, 0x12} decodes to 0x1234 (4660), the inverse of shortToBytes.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return buffer.getShort();
    }

    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];

        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, giving nibbles 15 and
            // 15 and the text "FF".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_DIGITS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static String withTrailingSpace(String string) {
        return String.format("%s ", string);
    }

    public static File getAnnouncementFile(String audioName) {
        return new File(getAnnouncementDir(), audioName);
    }

    /**
     * A null or empty name gives an empty string rather than the directory path itself.
     */
    public static String getAnnouncementPath(String name) {
        return !TextUtils.isEmpty(name) ? getAnnouncementFile(name).getAbsolutePath() : "";
    }


    public static File getAnnouncementDir() {
        return getOrCreateDir("Announcement");
    }


    /**
     * Existence is checked on every call, so the folder is created lazily on first use and again
     * if it was removed.
     */
    public static File getOrCreateDir(String dirName) {
        File dir = new File(RadioApplication.getInstance().getFilesDir(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Both values are truncated to whole seconds before dividing, e.g. 45,900 ms of 180,000 ms
     * gives 45 / 180 = 25 percent. A totalDuration under 1000 ms makes the divisor 0; the double
     * division then gives NaN (0 / 0) or infinity, which intValue() turns into 0 or
     * Integer.MAX_VALUE.
     */
    public static int getProgressPercent(long currentPosition, long totalDuration) {
        int seconds = (int) (currentPosition / 1000);
        int totalSeconds = (int) (totalDuration / 1000);
        return Double.valueOf(((double) seconds / (double) totalSeconds) * 100).intValue();
    }

    public static String getReminderPath(String name) {
        return !TextUtils.isEmpty(name) ? getReminderFile(name).getAbsolutePath() : "";
    }

    public static File getReminderDir() {
        return getOrCreateDir("Reminders");
    }

    public static File getReminderFile(String name) {
        return new File(getReminderDir(), name);
    }

    /**
     * days is a bit mask where bit k selects getWeekdayName(k + 1), so bit 0 is Sunday and bit 6
     * Saturday in Calendar numbering. Each selected day is cut to its first three letters, e.g.
     * days = 5 (bits 0 and 2) gives "Sun, Tue".
     */
    public static String getDaysLabel(int days) {
        Context context = RadioApplication.getInstance();
        String daysLabel = "";

        // -1 means no selection and returns the empty label.
        if (days != -1) {
            String day;
            String daysWithoutLabels = "";

            for (int k = 0; k < 8; k++) {
                day = "";
                if ((days >> k & 0x1) == 0x1) {
                    String weekDay = getWeekdayName(k + 1);
                    day = weekDay.substring(0, 3).concat(", ");
                }
                daysWithoutLabels = daysWithoutLabels.concat(day);
            }

            // Masks equal to the week_ends, week_days or every_day resource integers get the
            // matching named label instead of the day list.
            if (days == context.getResources().getInteger(R.integer.week_ends)) {
                daysLabel = context.getString(R.string.week_ends);
            } else if (days == context.getResources().getInteger(R.integer.week_days)) {
                daysLabel = context.getString(R.string.week_days);
            } else if (days == context.getResources().getInteger(R.integer.every_day)) {
                daysLabel = context.getString(R.string.everyday);
            } else {
                // Drops the trailing ", "; when no bit is set the list is empty, pos is -2 and the
                // label stays empty.
                int pos = daysWithoutLabels.length() - 2;
                if (pos > 0) {
                    daysLabel = daysWithoutLabels.substring(0, pos);
                }
            }
        }
        return daysLabel;
    }

    @SuppressLint("DefaultLocale")
    public static String getRelativeTime(long dateInMillis) {
        long now = Calendar.getInstance(Locale.getDefault()).getTimeInMillis();
        // DAY_IN_MILLIS is the minimum resolution, so times within the current day are reported as
        // a day-level phrase rather than in hours or minutes.
        return DateUtils.getRelativeTimeSpanString(dateInMillis, now, DateUtils.DAY_IN_MILLIS).toString();
    }

    /**
     * The weekdays array runs from index 1 (Sunday) to 7 (Saturday) like the Calendar constants;
     * index 0 holds an empty string.
     */
    public static String getWeekdayName(int day) {
        return new DateFormatSymbols().getWeekdays()[day];
    }

    /**
     * Runs ConnectivityCheckTask and blocks the calling thread on get() until it finishes; an
     * interruption or a failure inside the task returns false.
     */
    public static boolean isAppInForeground(Context context) {
        boolean inForeground = false;
        ConnectivityCheckTask connectivityCheckTask = new ConnectivityCheckTask();
        try {
            inForeground = connectivityCheckTask.execute(context).get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return inForeground;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        boolean isInstalled;
        try {
            // Used only as an existence check: a returned PackageInfo means installed,
            // NameNotFoundException means not.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    /**
     * A null context or a missing location service both report false.
     */
    public static boolean isGpsEnabled(Context context) {
        boolean hasGpsFeature;
        if (context != null) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            hasGpsFeature = locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } else {
            hasGpsFeature = false;
        }
        return hasGpsFeature;
    }

    /**
     * context must be non-null; a network that is still connecting counts as connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Switches the controller to mode 3, then plays the bundled locate_phone sound at the maximum
     * ring volume; nothing happens if either argument is null.
     */
    public static void playLocatePhoneTone(BluetoothController bluetoothController, Context context) {
        if (bluetoothController != null && context != null) {
            bluetoothController.setMode(3);
            Ringtone ringtone;
            AudioManager audio;
            ringtone = RingtoneManager.getRingtone(context, Uri.parse("android.resource://com.lanletix.ridgid/raw/" + R.raw.locate_phone));
            audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audio != null && ringtone != null) {
                // The current ring volume is saved before it is raised so the timer can put it
                // back.
                int originalVolume = audio.getStreamVolume(AudioManager.STREAM_RING);
                int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_RING);
                audio.setStreamVolume(AudioManager.STREAM_RING,
                                maxVolume,
                                AudioManager.FLAG_ALLOW_RINGER_MODES);
                ringtone.play();
                if (ringtone.isPlaying()) {
                    // restore the previous ring volume after the tone has played
                    Timer t = new Timer();
                    // Runs once after 8,500 ms on the Timer's own thread; cancel() then ends that
                    // thread.
                    t.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            audio.setStreamVolume(AudioManager.STREAM_RING, originalVolume, AudioManager.FLAG_ALLOW_RINGER_MODES);
                            t.cancel();
                        }
                    }, 8500);
                }
            }
        }
    }

    /**
     * Does nothing while the fragment is not attached to an activity or when the package name is
     * null or empty.
     */
    public static void launchApp(Fragment fragment, String packageName) {
        Activity activity = fragment.getActivity();
        if (activity != null && !TextUtils.isEmpty(packageName)) {
            PackageManager pm = activity.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // Request code 4567 comes back to the fragment's onActivityResult; nothing is
                // started when the package has no launch intent.
                fragment.startActivityForResult(launchIntent, 4567);
            }
        }
    }

    // the scaled value is handled in steps of 1000
    public static int scaleByPercent(int percent, int total) {
        // Integer division drops the last three digits of total, e.g. percent 50 of total 200,500
        // gives 50 / 100 * 200 = 100, returned as 100,000. Any total below 1000 yields 0.
        total = total / 1000;
        return ((int) ((((double) percent) / 100) * total)) * 1000;
    }

    /**
     * Looks in the Reminders folder, which this call creates if it is missing.
     */
    public static boolean reminderExists(String reminderName) {
        return !TextUtils.isEmpty(reminderName) && getReminderFile(reminderName).exists();
    }

    public static Uri getResourceUri(Context context, int resourceId) {
        Uri uri = Uri.EMPTY;
        if (context != null && resourceId != -1) {
            Resources r = context.getResources();
            uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                    "://" + r.getResourcePackageName(resourceId)
                    + '/' + r.getResourceTypeName(resourceId)
                    + '/' + r.getResourceEntryName(resourceId));
        }
        return uri;
    }

    public static void setVolumeToMax(AudioManager audio) {
        if (audio != null) {
            // Only STREAM_MUSIC is raised; the ring stream is left alone.
            int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            setVolume(audio, maxVolume);
        }
    }

    /**
     * A null AudioManager is ignored; value goes to the stream unchanged, so range handling is
     * left to AudioManager.
     */
    public static void setVolume(AudioManager audio, int value) {
        if (audio != null) {
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, value, AudioManager.FLAG_ALLOW_RINGER_MODES);
        }
    }

    /**
     * Low byte first: 0x1234 gives {0x34, 0x12}; each cast keeps only the lower 8 bits of its
     * value.
     */
    public static byte[] shortToBytes(short val) {
        return new byte[]{(byte) val, (byte) (val >> 8)};
    }

    /**
     * bitNumber counts from 0 at the least significant bit, e.g. clearBit(5, 2) = 1.
     */
    public static int clearBit(int value, int bitNumber) {
        return value & ~(1 << bitNumber);
    }

    /**
     * Shift binds tighter than |, so this is value | (1 << bitNumber), e.g. setBit(4, 0) = 5.
     */
    public static int setBit(int value, int bitNumber) {
        return value | 1 << bitNumber;
    }
}
