// Stand-in for Azure Notification Hubs (served by no registry): keeps the handler class that
// pushes go to in the app's preferences, where a new process finds it. No push service exists
// here: deliver hands a push's extras to a new handler.
package com.microsoft.windowsazure.notifications;

import android.content.Context;
import android.os.Bundle;

public class NotificationsManager {

    private static final String PREFERENCES = "NotificationsManager";

    public static void handleNotifications(Context context, String senderId,
                                           Class<? extends NotificationsHandler> notificationsHandlerClass) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("handler", notificationsHandlerClass.getName()).commit();
    }

    /** Delivers one push, as its extras (e.g. "message"), to the handler class kept above. */
    public static void deliver(Context context, Bundle bundle) throws ReflectiveOperationException {
        String handler = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString("handler", null);
        ((NotificationsHandler) Class.forName(handler).newInstance()).onReceive(context, bundle);
    }
}
