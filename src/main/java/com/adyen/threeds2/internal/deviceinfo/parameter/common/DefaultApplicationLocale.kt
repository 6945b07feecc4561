/*
 * Reads the application's locale from its resources configuration. getLocale uses the single
 * locale field, and getLocales passes the locale list to LocaleListAccess.firstLocale, ignoring
 * position.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.app.Application
import localelist.LocaleListAccess
import markers.ModelMarker
import java.util.Locale

internal class DefaultApplicationLocale(private val application: Application) : ApplicationLocale {

    @ModelMarker
    override fun getLocale(): Locale = application.resources.configuration.locale

    override fun getLocales(position: Int): Locale =
        LocaleListAccess.firstLocale(application.resources.configuration.locales)
}
