/*
 * Each time the Firebase token is refreshed, starts RegistrationIntentService to register the
 * device with the notification hub again.
 */
package com.welderio.school.successhighschool.firebase;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyInstanceIDService";

    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
