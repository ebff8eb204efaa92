// Stand-in for Urban Airship PushListener (SDK not served): told when a push arrives.
package com.urbanairship.push;

public interface PushListener {
    void onPushReceived(PushMessage message, boolean notificationPosted);
}
