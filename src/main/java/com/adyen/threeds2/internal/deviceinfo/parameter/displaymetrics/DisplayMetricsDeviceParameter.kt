/*
 * Base for parameters that read the application's DisplayMetrics, fetched once when the parameter
 * is constructed.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics

import android.app.Application
import android.util.DisplayMetrics
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter

abstract class DisplayMetricsDeviceParameter(application: Application) : DeviceParameter() {
    val displayMetrics: DisplayMetrics = application.resources.displayMetrics
}
