/*
 * Owns the current region: it reads the region from RegionPreferences, writes it back, mirrors it
 * into a lazily created LiveData, and notifies listeners when the code changes. On construction,
 * if no region was ever selected, it guesses one from the network country, then the SIM country,
 * then the system locales. The guess is stored through setRegion, which marks the region as
 * selected, so later constructions skip detection.
 */
package app.region

import android.content.Context
import android.content.res.Resources
import android.telephony.TelephonyManager
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.MutableLiveData
import logging.Logger as Logger2

class RegionRepository(
    deviceRegionSelector: DeviceRegionSelector,
    val regionPreferences: RegionPreferences,
) {

    /**
     * A HashSet keeps one entry for a listener added twice and gives no notification order.
     */
    private val listeners: MutableSet<RegionListener> = HashSet()

    /**
     * Declared above init so that it exists when detection calls setRegion; on first access it
     * reads the code just written.
     */
    internal val regionState: Lazy<MutableLiveData<Region>> = lazy {
        MutableLiveData(
            getRegion()
        )
    }

    init {
        if (!regionPreferences.hasRegionCodeBeenSelected) {
            findRegionFromDeviceSettings(deviceRegionSelector)
        }
    }

    private fun findRegionFromDeviceSettings(deviceRegionSelector: DeviceRegionSelector) {
        val context = deviceRegionSelector.context

        val networkManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        Logger2.log("Region from network: ${networkManager?.networkCountryIso}")
        // Country ISO codes from the telephony manager are lowercase
        val networkCountryIso = networkManager?.networkCountryIso?.uppercase()
        // The codes are uppercased first, so "be" becomes "BE" and maps to BELGIUM; any other
        // country falls through to the SIM check.
        val networkCountryRegion: Region? = when (networkCountryIso) {
            "BE" -> Region.BELGIUM
            "NL" -> Region.NETHERLANDS
            else -> null
        }
        if (networkCountryRegion != null) {
            setRegion(networkCountryRegion)
            return
        }

        val simManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        Logger2.log("Region from sim: ${simManager?.simCountryIso}")
        val simCountryIso = simManager?.simCountryIso?.uppercase()
        val simCountryRegion: Region? = when (simCountryIso) {
            "BE" -> Region.BELGIUM
            "NL" -> Region.NETHERLANDS
            else -> null
        }
        if (simCountryRegion != null) {
            setRegion(simCountryRegion)
            return
        }

        val locales = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
        // Only a locale country of BE selects Belgium; any other result, including null, selects
        // the Netherlands.
        val systemLanguageCountry: String? = locales.getFirstMatch(arrayOf("NL"))?.country
        Logger2.log("Top system locale matching the Dutch language: $systemLanguageCountry")
        val systemLanguageRegion: Region =
            if (systemLanguageCountry == "BE") Region.BELGIUM else Region.NETHERLANDS
        setRegion(systemLanguageRegion)
    }

    /**
     * An unknown stored code falls back to defaultRegion instead of failing.
     */
    private fun getRegionFromCode(regionCode: String, defaultRegion: Region): Region {
        for (region in Region.values()) {
            if (region.code == regionCode) {
                return region
            }
        }
        return defaultRegion
    }

    fun getRegion(): Region {
        val regionCode = regionPreferences.getRegionCode()
        val defaultRegion = Region.NETHERLANDS
        return getRegionFromCode(regionCode, defaultRegion)
    }

    /**
     * MutableLiveData.setValue requires the main thread. The old code is read before the write, so
     * listeners fire only on a real change; a first detection of NL matches the NL default and
     * notifies no one.
     */
    fun setRegion(value: Region) {
        val oldRegionCode = regionPreferences.getRegionCode()
        regionPreferences.setRegionCode(value.code)
        regionPreferences.hasRegionCodeBeenSelected = true
        regionState.value.setValue(value)
        val newRegionCode = value.code
        if (oldRegionCode != newRegionCode) {
            for (listener in listeners) {
                listener.onRegionChanged(value)
            }
        }
    }

    fun addListener(listener: RegionListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: RegionListener) {
        listeners.remove(listener)
    }

}
