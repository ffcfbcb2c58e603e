// Stand-in for Google Cloud Messaging (play-services-gcm, served by no registry): only the type
// of an unused field of WelderioDashboard.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
}
