/*
 * An empty final class that declares no state and no behavior.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager;

public final class PackageInfoHolder {
}
