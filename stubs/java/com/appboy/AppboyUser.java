// Stand-in for the Appboy (Braze) SDK (com.appboy), not the SDK itself.
// A user that only knows its id; attributes and subscription changes are dropped.
package com.appboy;

import com.appboy.enums.NotificationSubscriptionType;

public class AppboyUser {

    private final String userId;

    AppboyUser(String userId) {
        this.userId = userId;
    }

    String getUserId() {
        return userId;
    }

    public void setCustomUserAttribute(String key, String value) {
    }

    public void setPushNotificationSubscriptionType(NotificationSubscriptionType type) {
    }
}
