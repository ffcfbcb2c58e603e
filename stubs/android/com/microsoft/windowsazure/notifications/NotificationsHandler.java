// Stand-in for Azure Notification Hubs (served by no registry): the base of the app's push
// handler; NotificationsManager.deliver calls onReceive.
package com.microsoft.windowsazure.notifications;

import android.content.Context;
import android.os.Bundle;

public class NotificationsHandler {

    public void onReceive(Context context, Bundle bundle) {
    }
}
