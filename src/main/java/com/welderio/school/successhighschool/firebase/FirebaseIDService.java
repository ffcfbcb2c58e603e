/*
 * Empty subclass of FirebaseInstanceIdService that adds no behavior.
 */
package com.welderio.school.successhighschool.firebase;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseIDService extends FirebaseInstanceIdService {

}
