/*
 * Empty subclass of FirebaseMessagingService that adds no behavior.
 */
package com.welderio.school.successhighschool.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService  extends FirebaseMessagingService {

}
