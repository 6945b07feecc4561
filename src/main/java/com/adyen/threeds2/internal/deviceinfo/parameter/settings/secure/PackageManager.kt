package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

/**
 * The part of the package manager that the install-permission parameter asks.
 */
interface PackageManager {
    fun canRequestPackageInstalls(): Boolean
}
