// Stand-in for Azure Notification Hubs (served by no registry): keeps the handler class that
// pushes go to. No push service exists here: deliver hands a push's extras to a new handler.
package com.microsoft.windowsazure.notifications;

import android.content.Context;
import android.os.Bundle;

public class NotificationsManager {

    private static Class<? extends NotificationsHandler> handlerClass;

    public static void handleNotifications(Context context, String senderId,
                                           Class<? extends NotificationsHandler> notificationsHandlerClass) {
        handlerClass = notificationsHandlerClass;
    }

    /** Delivers one push, as its extras (e.g. "message"), to the handler class kept above. */
    public static void deliver(Context context, Bundle bundle) throws ReflectiveOperationException {
        handlerClass.newInstance().onReceive(context, bundle);
    }
}
