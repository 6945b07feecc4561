/*
 * Asks the application's package manager whether this app may request package installs.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure

import android.app.Application

class DefaultPackageManager(val application: Application) : PackageManager {

    override fun canRequestPackageInstalls(): Boolean =
        application.packageManager.canRequestPackageInstalls()
}
