/*
 * Gives the telephony parameters two lookups: the telephony manager, and whether READ_PHONE_STATE
 * is granted. Both are getters, so each access asks the application or the permission checker
 * again. The checker defaults to a DefaultPermissionChecker over the same application.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.telephony

import android.Manifest
import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker

/**
 * Base of the parameters read from the telephony manager; null where the device has none.
 */
abstract class TelephonyDeviceParameter(
    private val application: Application,
    private val permissionChecker: PermissionChecker = DefaultPermissionChecker(application),
) : DeviceParameter() {

    /**
     * The as? cast gives null when the service is absent or is not a TelephonyManager.
     */
    val telephonyManager: TelephonyManager?
        get() = application.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    val isReadPhoneStatePermissionGranted: Boolean
        get() = permissionChecker.checkPermission(Manifest.permission.READ_PHONE_STATE)
}
