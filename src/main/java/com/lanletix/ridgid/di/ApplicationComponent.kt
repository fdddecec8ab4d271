package com.lanletix.ridgid.di

import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lanletix.ridgid.alerts.WeatherAlertChecker
import com.lanletix.ridgid.alerts.WeatherAlertsPreference
import com.lanletix.ridgid.analytics.EventLogger
import com.lanletix.ridgid.api.AlertsApi
import com.lanletix.ridgid.audiblereminder.AudibleReminderController
import com.lanletix.ridgid.audiblereminder.ReminderViewModel
import com.lanletix.ridgid.bluetooth.BluetoothController
import com.lanletix.ridgid.bluetooth.ConnectionCallback
import com.lanletix.ridgid.models.RadioState
import com.lanletix.ridgid.radioapplication.RadioApplication
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

/**
 * Subclasses can override provideSharedPreferences, which is open.
 */
open class ApplicationComponent(
    val app: RadioApplication,
    val bus: com.squareup.otto.Bus) {

    val context: Context get() = app
    open fun provideSharedPreferences(): SharedPreferences = app.sharedPrefs

    fun provideDatabase(
        radioStatusParser: RadioState
    ): BluetoothController {
        return BluetoothController(app, bus, radioStatusParser)
    }

    /**
     * Also implements ConnectionCallback. Every override ignores its arguments and passes the same
     * fixed string to Timber.d.
     */
    private class ApiCallbacks : ConnectionCallback, GoogleApiClient.ConnectionCallbacks {
        override fun onConnectionChanged(hasConnection: Boolean) {Timber.d("GoogleApiClient")}
        override fun onSocketConnected(socket: BluetoothSocket?) {Timber.d("GoogleApiClient")}
        override fun onConnected(bundle: Bundle?) {Timber.d("GoogleApiClient")}
        override fun onConnectionSuspended(i: Int) {Timber.d("GoogleApiClient")}
    }

    private class ApiConnectionFailedListener : ConnectionCallback, GoogleApiClient.OnConnectionFailedListener {
        override fun onConnectionChanged(hasConnection: Boolean) {Timber.d("GoogleApiClient")}
        override fun onSocketConnected(socket: BluetoothSocket?) {Timber.d("GoogleApiClient")}
        override fun onConnectionFailed(connectionResult: ConnectionResult) {Timber.d("GoogleApiClient")}
    }

    /**
     * Each call builds a new client with new callback objects. The !! throws if build() returns
     * null.
     */
    fun provideGoogleApiClient() = GoogleApiClient.Builder(app)
        .apply {
            addConnectionCallbacks(ApiCallbacks())
            addOnConnectionFailedListener(ApiConnectionFailedListener())
            addApi(com.google.android.gms.location.LocationServices.API)
        }.build()!!

    /**
     * The bus passed on is this component's own, not a parameter.
     */
    fun provideAudibleReminderScheduler(context: RadioApplication, bluetoothController: BluetoothController, radioStatusParser: RadioState): AudibleReminderController {
        return AudibleReminderController(context, bluetoothController, radioStatusParser, bus)
    }

    /**
     * Returns a new RadioState on each call. provideDatabase and
     * provideAudibleReminderScheduler share state only if the caller passes them the same
     * instance.
     */
    fun provideRadioStatusParser() = RadioState()

    fun provideAudibleReminderManager(eventLogger: EventLogger) = ReminderViewModel(eventLogger)

    fun provideWeatherAlertChecker(): WeatherAlertChecker {
             return WeatherAlertChecker()
    }

    fun provideWeatherAlertsPreference(prefs: SharedPreferences) = WeatherAlertsPreference(prefs)

    /**
     * Builds a Retrofit service for serviceClass at baseUrl. Response bodies are converted with
     * the given gson.
     */
    private fun <T> createService(baseUrl: String, serviceClass: Class<T>, gson : Gson): T {
            val client = OkHttpClient.Builder()
                .build()

            val logging = HttpLoggingInterceptor().apply {
                setLevel(HttpLoggingInterceptor.Level.NONE)
            }
            val clientWithLogging = OkHttpClient.Builder().apply {
                addInterceptor(logging)
            }.build()

            // The second client() call replaces the logging client set before it. Callbacks run
            // on the main thread, as Retrofit does by default on Android, on any host.
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(ContextCompat.getMainExecutor(app))
                .client(clientWithLogging)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build().create(serviceClass)
        }


        /**
         * Pass the instance from provideGson so JSON keys map with underscores. The base URL is the
         * default SharedPreferences' "weather_alerts_base_url", or the service's own host.
         */
        fun provideAudioCache(gson : Gson) = createService(provideSharedPreferences().getString("weather_alerts_base_url", null) ?: "http://api.wunderground.com", AlertsApi::class.java, gson)

        /**
         * LOWER_CASE_WITH_UNDERSCORES maps a field such as alertType to the JSON key alert_type.
         */
        fun provideGson() = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()!!

}

/** The module that RadioComponentImpl and its providers are built with. */
class AppModule(app: RadioApplication, bus: com.squareup.otto.Bus) : ApplicationComponent(app, bus)
