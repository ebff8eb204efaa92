/*
 * Opens a chooser for sending feedback email. The recipient comes from the app-ratings
 * configuration, the subject names the brand, and the body lists device model, Android SDK level
 * and app version.
 */
package com.fenbevex.newsapps.utils

import android.content.Context
import android.content.Intent
import android.os.Build

import com.fenbevex.newsapps.NewsAppConfiguration

class EmailFeedback {
    companion object Factory {
        fun openEmailFeedback(context: Context) {

            val emailIntent = Intent(Intent.ACTION_SEND)
            // Without an appRatings configuration the method returns early, and no chooser is
            // shown.
            val appRatings = NewsAppConfiguration.getConfiguration().appRatings ?: return

            val receipient = appRatings.email
            val subject = "${NewsAppConfiguration.getConfiguration().brandName} Android App Feedback"
            // The leading blank lines place the diagnostic block below the space where the user
            // types.
            val body = "\n\n\n\n****** App Feedback ******\n" +
                    "Phone Model:" + android.os.Build.MODEL + "\n" +
                    "Android Version: " + Build.VERSION.SDK_INT + "\n" +
                    "App Version: " + Utils.versionNumber()
            // The message/rfc822 MIME type narrows the chooser to apps that handle email messages.
            emailIntent.type = "message/rfc822"
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(receipient))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            emailIntent.putExtra(Intent.EXTRA_TEXT, body)
            context.startActivity(Intent.createChooser(emailIntent, "Send email..."))
        }
    }
}
