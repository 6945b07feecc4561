package com.adyen.threeds2.internal.deviceinfo.parameter

/**
 * Answers whether a permission may be used for reading a device parameter.
 */
interface PermissionChecker {
    fun checkPermission(permission: String): Boolean
}
