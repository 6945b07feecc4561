/*
 * Reports whether the application holds a permission; any status other than PERMISSION_GRANTED,
 * such as denied, yields false.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter

import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class DefaultPermissionChecker(private val application: Application) : PermissionChecker {
    override fun checkPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(application, permission) == PackageManager.PERMISSION_GRANTED
    }
}
