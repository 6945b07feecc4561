package com.adyen.threeds2.internal.deviceinfo.parameter

/**
 * Answers whether the app holds (or requests) the given permission.
 */
interface PermissionChecker {
    fun checkPermission(permission: String): Boolean
}
