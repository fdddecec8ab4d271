/*
 * Reports content views to Firebase through AnalyticsHelper, using the Context it holds.
 */
package com.lanletix.ridgid.analytics

import android.content.Context

class EventLogger(private val ctx: Context) {

    fun logContentView(itemName: String) {
                // The item name also serves as the item id, and the defaults "contentView" and
                // "select_content" apply.
                logEvent(itemName, itemName)
    }

    private fun logEvent(
        itemId: String,
        itemName: String,
        contentType: String = "contentView",
        eventName: String = "select_content"
    ){
        AnalyticsHelper.logEvent(ctx, itemId, itemName, contentType, eventName)
    }
}
