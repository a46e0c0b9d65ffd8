// Stand-in for the OneSignal 3.x class: just the payload's additional data that the app reads.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationOpenResult {
    public Notification notification;

    public static class Notification {
        public Payload payload;
    }

    public static class Payload {
        public JSONObject additionalData;
    }
}
