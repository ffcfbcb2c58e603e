// Stand-in for Azure Notification Hubs (served by no registry): register records the
// registration in this process, with a new id, instead of sending it to the hub.
package com.microsoft.windowsazure.messaging;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class NotificationHub {

    public static final List<Registration> registrations = new ArrayList<>();

    public NotificationHub(String notificationHubPath, String connectionString, Context context) {
    }

    public Registration register(String pnsHandle, String... tags) throws Exception {
        Registration registration = new Registration(UUID.randomUUID().toString(), pnsHandle, tags);
        registrations.add(registration);
        return registration;
    }
}
