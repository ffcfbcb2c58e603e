/*
 * Registers the device with the notification hub, tagged with the student IDs in Urls.studentsIDs,
 * and records the result. It gets the current FCM token and reads the stored hub registration ID
 * and token from default shared preferences. It registers again only when no ID is stored or the
 * stored token differs from the current one. A new ID is saved under "registrationID" and the
 * token under "FCMtoken", and whatever ID results is then passed to Global.saveDeviceID.
 */
package com.welderio.school.successhighschool.firebase;

import ServiceCalls.Global;

import Utils.Urls;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.microsoft.windowsazure.messaging.Registration;

import java.util.ArrayList;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    private NotificationHub hub;

    ArrayList<String> stdList = new ArrayList<>();

    /**
     * IntentService requires this no-argument constructor; TAG becomes the name of its worker
     * thread.
     */
    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);
        String regID = null;

        try {

            String msg;
            FirebaseApp.initializeApp(this);

            String FCM_token = FirebaseInstanceId.getInstance().getToken();
            // A null result means no hub registration has been stored yet on this install.
            String NH_regID = sharedPreferences.getString("registrationID", null);
            regID = NH_regID;

            if (NH_regID == null) {
                NotificationHub hub = new NotificationHub(NotificationSettings.HubName,
                        NotificationSettings.HubListenConnectionString, this);
                // register with the student IDs as tags
                String[] tags = new String[Urls.studentsIDs.size()];

                // Tags copy studentsIDs in order; an empty list registers the token with no tags.
                for(int i=0;i<Urls.studentsIDs.size();i++){
                    tags[i] = Urls.studentsIDs.get(i);
                }
                // register is a blocking network call, which is fine because onHandleIntent runs
                // on the worker thread. If it throws, preferences are left unchanged and the next
                // run tries again.
                Registration hubRegistration = hub.register(FCM_token,tags);

                regID = hubRegistration.getRegistrationId();
                msg = "New NH Registration Successfully - RegId : " + regID;

                // Storing the ID and token together means the next run takes the
                // already-registered branch for as long as the token stays the same.
                sharedPreferences.edit().putString("registrationID", regID).apply();
                sharedPreferences.edit().putString("FCMtoken", FCM_token).apply();
            } else {
                // A missing stored token reads as "", so it never matches. For example, when the
                // token changes from A to B, the device registers again with B.
                if(sharedPreferences.getString("FCMtoken","").equals(FCM_token)){
                    regID = NH_regID;
                    msg = "Previously Registered Successfully - RegId : " + regID;
                } else {
                    NotificationHub hub = new NotificationHub(NotificationSettings.HubName,
                            NotificationSettings.HubListenConnectionString, this);
                    String[] tags = new String[Urls.studentsIDs.size()];
                    for(int i=0;i<Urls.studentsIDs.size();i++){
                        tags[i] = Urls.studentsIDs.get(i);
                    }
                    Registration hubRegistration = hub.register(FCM_token,tags);

                    regID = hubRegistration.getRegistrationId();
                    msg = "New NH Registration Successfully - RegId : " + regID;

                    sharedPreferences.edit().putString("registrationID", regID).apply();
                    sharedPreferences.edit().putString("FCMtoken", FCM_token).apply();
                }

            }
        } catch (Exception e) {
        }

        // This runs even when registration threw. regID then holds the stored ID, or null, and
        // with no ID there is nothing to save.
        try{
            if (regID != null) Global.saveDeviceID(RegistrationIntentService.this,regID);
        }catch (Exception e){}
    }

}
