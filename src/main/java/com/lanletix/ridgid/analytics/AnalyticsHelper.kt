/*
 * Sends analytics events to Firebase. logEvent passes straight through to sendEvent, which packs
 * the item id, item name and content type into a Bundle under the standard Firebase parameter
 * keys. It then logs that Bundle under the given event name.
 */
package com.lanletix.ridgid.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHelper {

        fun logEvent(context: Context, itemId: String, itemName: String, contentType: String, eventName : String) {
            sendEvent(context, itemId, itemName, contentType, eventName)
        }

    private fun sendEvent(context: Context, itemId: String, itemName: String, contentType: String, eventName : String){
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
            // The Firebase instance is looked up from the passed context on every call rather than
            // kept in a field.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            firebaseAnalytics.logEvent(eventName, params)
        }
}
