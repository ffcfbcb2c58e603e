// Stand-in for Firebase messaging (served by no registry): the service that receives pushes.
// No push arrives here; Azure pushes reach NotificationsManager's handler instead.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
