// Stand-in for Urban Airship NotificationListener (SDK not served; the real one passes a NotificationInfo, here the PushMessage): told when a notification is posted, opened or dismissed.
package com.urbanairship.push;

public interface NotificationListener {
    void onNotificationPosted(PushMessage message);

    /** Returns true when the listener handled the open itself (so the app is not launched). */
    boolean onNotificationOpened(PushMessage message);

    void onNotificationDismissed(PushMessage message);
}
