/*
 * An empty final class whose body declares no members at all.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony;

public final class TelephonyDataState {
}
