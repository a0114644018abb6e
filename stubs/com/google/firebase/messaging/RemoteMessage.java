package com.google.firebase.messaging;

import java.util.Map;

// Stand-in for Firebase Messaging's RemoteMessage: the sender, the data payload and, when there
// is a body, a notification (a() is its obfuscated getBody()).
public final class RemoteMessage {

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    // A null body makes a data-only message.
    public RemoteMessage(String from, Map<String, String> data, String body) {
        this.from = from;
        this.data = data;
        this.notification = body == null ? null : new Notification(body);
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static final class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String a() {
            return body;
        }
    }
}
