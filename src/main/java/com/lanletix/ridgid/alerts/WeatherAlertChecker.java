/*
 * Runs weather-alert lookups on a timer and starts an audible alert when one is found.
 * setActive(true) replaces any running Timer with a new one that calls checkAlerts at once and
 * then every hour, and setActive(false) stops it. checkAlerts does nothing unless the preference
 * is on, both location permissions are granted and a network is up. It then connects the shared
 * location client if needed, reads the last location and queues the alerts request. The client's
 * earlier connection state is restored from the callback, or right away when no request is sent.
 */
package com.lanletix.ridgid.alerts;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.lanletix.ridgid.api.AlertsResponse;
import com.lanletix.ridgid.helpers.AppUtils;
import com.lanletix.ridgid.models.WeatherAlert;
import com.lanletix.ridgid.radioapplication.RadioApplication;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Runs an hourly weather-alert check at the last known location. When the response reports alerts,
 * one WeatherAlert is handed to the AudibleReminderController, which plays alert items.
 */
public class WeatherAlertChecker {

    /**
     * Period passed to scheduleAtFixedRate: one hour is 3,600,000 ms.
     */
    private static final long INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(1);

    /**
     * A cancelled Timer and TimerTask can never be scheduled again, so cancelTimer drops both and
     * createTimer builds fresh ones each time.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Both the fine and the coarse grant are required, and either one missing skips the check.
     */
    private static boolean hasLocationPermission(Context ctx){
        return ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
               ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) ==PackageManager.PERMISSION_GRANTED;
    }


    /**
     * The permission that getLastLocation needs is checked by hasLocationPermission in the guard
     * below.
     */
    @SuppressLint("MissingPermission")
    public static void checkAlerts(Context ctx) {
        // The conditions short-circuit left to right, so a null ctx returns before any other call
        // is made.
        if(ctx!=null && RadioApplication.component.getWeatherAlertsPreference().isEnabled() && hasLocationPermission(ctx) && AppUtils.isNetworkConnected(ctx)){

            final GoogleApiClient apiClient = RadioApplication.component.getGoogleApiClient();
            // Read before connecting, so every later connectOrDisconnect call can tell whether
            // this check opened the connection and must close it.
            boolean isConnected = apiClient.isConnected();
            connectOrDisconnect(isConnected,true,apiClient);

            // A null location means no request is sent, and the client goes back to its state
            // before the check.
            final Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                Call<AlertsResponse> call =
                RadioApplication.component.getAlertsApi().getAlerts("YOUR_API_KEY",latitude,longitude);

                // enqueue returns at once; the callbacks, not this method, end the check by
                // restoring the client.
                call.enqueue(new Callback<AlertsResponse>() {
                    @Override
                    public void onResponse(Call<AlertsResponse> call, Response<AlertsResponse> response) {
                        // A null body, as Retrofit gives for a non-2xx response, or a body without
                        // alerts plays nothing, and the client is restored either way.
                        if(response.body()!=null && response.body().hasAlerts()){
                            Timber.d("Has Alerts: %s",response.body().alerts.toString());
                            // The WeatherAlert takes no data from the response, so every hit plays
                            // the same fixed alert.
                            RadioApplication.component.getAudibleReminderController().onReminderTriggered(new WeatherAlert());
                        }
                        connectOrDisconnect(isConnected,false,apiClient);
                    }

                    @Override
                    public void onFailure(Call<AlertsResponse> call, Throwable t) {
                        // Network or parsing failures play nothing but still release a connection
                        // this check opened.
                        connectOrDisconnect(isConnected,false,apiClient);
                    }
                });
            } else {
                connectOrDisconnect(isConnected,false,apiClient);
            }

        }
    }

    // Only touches the client's connection when it was not already connected before the check
    private static void connectOrDisconnect(boolean isConnected, boolean doConnect, GoogleApiClient apiClient) {
        if(apiClient!=null && !isConnected){
            // blockingConnect, not connect(), which only starts connecting: checkAlerts reads the
            // last location right after this call.
            if(doConnect) apiClient.blockingConnect();
            else apiClient.disconnect();
        }
    }

    public void setActive(boolean active){

        if(active){
            // Cancelling first means repeated setActive(true) calls leave one timer running, not
            // several.
            cancelTimer();

            createTimer();
            // Delay 0 runs the first check at once on the timer's own thread, so the blocking
            // connect happens there rather than on the caller's thread.
            timer.scheduleAtFixedRate(timerTask,0,INTERVAL_MILLIS);
        }else {
            cancelTimer();
        }


    }

    private void cancelTimer() {
        if(timer!=null){
            timer.cancel();
            timer.purge();
            timer = null;
        }
        // The task is cancelled on its own as well, because timerTask keeps its reference after
        // timer is set to null.
        if(timerTask!=null) timerTask.cancel();
    }

    private void createTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Passes the application context, so the check holds no activity.
                checkAlerts(RadioApplication.getInstance());
            }
        };
    }
}
