/*
 * Packages WebViewUserAgent construction as a no-argument function returning DeviceParameter,
 * relying on the held Application.
 */
package com.adyen.threeds2.internal.deviceinfo

import android.app.Application

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.webview.WebViewUserAgent

internal class WebViewUserAgentSupplier(private val application: Application) : () -> DeviceParameter {
    override fun invoke() = parameter()

    /**
     * Creates a new WebViewUserAgent for each invoke rather than keeping one.
     */
    private fun parameter(): DeviceParameter = WebViewUserAgent(application)
}
