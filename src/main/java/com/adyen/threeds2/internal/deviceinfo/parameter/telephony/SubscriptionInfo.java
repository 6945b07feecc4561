/*
 * Casts the given object to SubscriptionManager and drops the result, so a value of another type
 * throws ClassCastException while null passes through.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony;

import android.telephony.SubscriptionManager;

/**
 * Provides access to the {@link SubscriptionManager} parameters.
 *
 */
public final class SubscriptionInfo {
    public static void castSubscriptionManager(final Object instance) {
        final SubscriptionManager subscriptionManager = (SubscriptionManager) instance;
    }
}
