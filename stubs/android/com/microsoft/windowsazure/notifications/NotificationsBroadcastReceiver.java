// Stand-in for Azure Notification Hubs (served by no registry): the receiver the manifest declares
// for pushes (c2dm RECEIVE); it hands each push's extras to NotificationsManager's handler.
package com.microsoft.windowsazure.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationsBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            NotificationsManager.deliver(context, intent.getExtras());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
