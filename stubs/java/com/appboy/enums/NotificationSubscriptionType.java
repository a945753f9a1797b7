// Stand-in for the Appboy (Braze) SDK (com.appboy), not the SDK itself.
package com.appboy.enums;

public enum NotificationSubscriptionType {
    OPTED_IN,
    SUBSCRIBED,
    UNSUBSCRIBED
}
