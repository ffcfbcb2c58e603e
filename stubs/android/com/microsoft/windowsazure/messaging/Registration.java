// Stand-in for Azure Notification Hubs (served by no registry): one device registration, with
// the handle and tags it was made for.
package com.microsoft.windowsazure.messaging;

public class Registration {

    private final String registrationId;
    public final String pnsHandle;
    public final String[] tags;

    Registration(String registrationId, String pnsHandle, String[] tags) {
        this.registrationId = registrationId;
        this.pnsHandle = pnsHandle;
        this.tags = tags;
    }

    public String getRegistrationId() {
        return registrationId;
    }
}
