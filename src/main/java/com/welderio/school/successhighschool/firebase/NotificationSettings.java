/*
 * Static notification hub settings: hub name, connection strings and sender ID.
 * RegistrationIntentService reads HubName and HubListenConnectionString when it creates the hub
 * client.
 */
package com.welderio.school.successhighschool.firebase;

public class NotificationSettings {

    public static String HubName = "<HUB_NAME>";
    public static String HubListenConnectionString = "Endpoint=sb://notification-hub.example/;SharedAccessKeyName=<KEY_NAME>;SharedAccessKey=<ACCESS_KEY>";
    public static String HubFullAccess =  "sb://notification-hub.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=<ACCESS_KEY>";
    public static String SenderId = "<SENDER_ID>";

}
