/*
 * Base activity that puts a locale built from the stored region code onto its context before
 * attachment. On resume it recreates itself if that code has changed since then.
 */
package app.locale2

import android.content.Context
import android.content.res.Configuration
import app.region.RegionPreferences
import androidx.core.app.ActivityCompat
import java.util.Locale

abstract class ActivityBase : base.ActivityBase {

    constructor() : super(0)

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    var appliedLanguage: String? = null

    lateinit var originalContext: Context

    /**
     * Final so that subclasses cannot skip the locale swap; the preferences are created once and
     * shared through LocaleHolder.
     */
    final override fun attachBaseContext(context: Context) {
        originalContext = context
        val baseContext = context
        val prefs = LocaleHolder.prefs ?: RegionPreferences(baseContext).also {
            LocaleHolder.prefs = it
        }
        val lang = prefs.getRegionCode()
        // The language is fixed to nl, and only the region part comes from preferences.
        val locale = Locale("nl", lang)
        Locale.setDefault(locale)
        val config = Configuration(baseContext.resources.configuration)
        config.setLocale(locale)
        super.attachBaseContext(baseContext.createConfigurationContext(config))
        appliedLanguage = LocaleHolder.prefs?.getRegionCode()
    }

    override fun onResume() {
        if (appliedLanguage != LocaleHolder.prefs?.getRegionCode()) {
            ActivityCompat.recreate(this)
        }
        super.onResume()
    }
}
