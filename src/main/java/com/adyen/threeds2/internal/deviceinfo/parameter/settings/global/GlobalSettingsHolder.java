/*
 * Declares a final class whose body is empty, so it holds no state.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.global;

public final class GlobalSettingsHolder {
}
