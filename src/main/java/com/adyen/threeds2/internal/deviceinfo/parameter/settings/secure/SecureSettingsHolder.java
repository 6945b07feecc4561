/*
 * An empty final class with no declared fields, constructors or methods.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure;

public final class SecureSettingsHolder {
}
