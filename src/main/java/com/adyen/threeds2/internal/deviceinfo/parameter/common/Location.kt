/*
 * Reads the device's last known position once, when each instance is built, and hands selected
 * fields of it to callers. findLastLocation gets a LocationManager through a service name produced
 * by decodeString, collects the last fix of every enabled provider and keeps the one with the
 * largest elapsedRealtimeNanos. getLocationField first checks that at least one of two
 * permissions, also named through decodeString, is granted. It then applies the caller's extractor
 * to the cached fix and wraps the outcome in a LocationResult. All counters and decoder settings
 * live in the companion and are shared by every instance.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import atd.strings.IndexedDecoderState
import com.adyen.threeds2.internal.api.Request
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.VibrateOn
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.Is6GhzBandSupported
import java.util.NoSuchElementException

internal class Location(
    private val application: Application,
    private val permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) {

    /**
     * Filled once during construction, before any permission check, so a permission granted later
     * does not refresh it; null when no enabled provider has a fix.
     */
    private val lastLocation: android.location.Location? = findLastLocation()

    private fun findLastLocation(): android.location.Location? {
        stateB = (stateA + 119) % 128
        val context: Context = application
        val offset = ExpandableListView.getPackedPositionType(0L) + 127
        val systemService = context.getSystemService(decodeString(null, offset, null, "").intern())
        val locationManager: LocationManager?
        if (systemService is LocationManager) {
            locationManager = systemService
            stateA = (stateB + 17) % 128
        } else {
            locationManager = null
        }

        val locations = mutableListOf<android.location.Location>()
        if (locationManager != null) {
            // Passing true limits the list to enabled providers; a null list is handled like an
            // empty one.
            val providers = locationManager.getProviders(true)
            if (providers != null) {
                stateA = (stateB + 85) % 128
                for (provider: String in providers) {
                    // Providers without a cached fix yield null and are skipped, so the list holds
                    // only real fixes.
                    val location = locationManager.lastKnownLocation(provider)
                    if (location != null) {
                        locations.add(location)
                    }
                }
            }
        }

        // The list is empty when there is no manager, no enabled provider, or no provider with a
        // fix; this guard must stay before oldestLocation, which throws on an empty list.
        if (locations.isEmpty()) {
            stateA = (stateB + 45) % 128
            return null
        }
        return locations.oldestLocation()
    }

    // Picks the location with the largest elapsed realtime, i.e. the most recent fix.
    private fun List<android.location.Location>.oldestLocation(): android.location.Location {
        stateB = (stateA + 75) % 128
        // Walks the list by hand as a max search: the first element is the starting pick, and the
        // strict comparison keeps the earlier one on ties, so nanos [5, 9, 9] select the second
        // element.
        val iterator = iterator()
        if (!iterator.hasNext()) {
            throw NoSuchElementException()
        }
        var oldest = iterator.next()
        if (iterator.hasNext()) {
            var oldestNanos = oldest.elapsedRealtimeNanos
            while (true) {
                val candidate = iterator.next()
                val candidateNanos = candidate.elapsedRealtimeNanos
                if (oldestNanos < candidateNanos) {
                    stateB = (stateA + 1) % 128
                    oldest = candidate
                    oldestNanos = candidateNanos
                }
                if (!iterator.hasNext()) {
                    stateB = (stateA + 109) % 128
                    break
                }
            }
        } else {
            val i = stateA + 71
            stateB = i % 128
            if (i % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        }
        return oldest
    }

    /**
     * Returns true when either permission is granted; the second one is queried only after the
     * first is denied.
     */
    private fun hasPermission(): Boolean {
        val firstOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 128
        if (!permissionChecker.checkPermission(decodeString(null, firstOffset, null, "").intern())) {
            val secondOffset = 127 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            if (!permissionChecker.checkPermission(decodeString(null, secondOffset, null, "").intern())) {
                stateA = (stateB + 45) % 128
                return false
            }
        }
        stateB = (stateA + 31) % 128
        return true
    }

    /**
     * getField runs with the cached android Location as its receiver, as in Longitude's {
     * longitude }. Permission is checked on every call, and a missing permission wins over a
     * missing fix.
     */
    fun getLocationField(getField: android.location.Location.() -> Double): LocationResult {
        val i = stateA + 63
        stateB = i % 128
        if (i % 2 == 0) {
            hasPermission()
            throw NullPointerException()
        }
        if (!hasPermission()) {
            return LocationResult.Failure.MissingPermissions
        }
        val lastLocation = this.lastLocation
        if (lastLocation != null) {
            return LocationResult.Success(lastLocation.getField())
        }
        val failure = LocationResult.Failure.EmptyOrNull
        val i1 = stateA + 93
        stateB = i1 % 128
        if (i1 % 2 == 0) {
            throw NullPointerException()
        }
        return failure
    }

    /**
     * Static state: these fields are shared by every Location instance and by the helper functions
     * below.
     */
    companion object {
        private var decoderStateA = 0
        private var decoderStateB = 1
        private var stateA = 0
        private var stateB = 1
        private var flagA = true
        private var keyInt = -386062240
        private var flagB = true
        /**
         * Character table that decodeString passes entry by entry through mapChar before indexing
         * into it.
         */
        private var alphabet: CharArray? = charArrayOf()

        /**
         * The lint check is suppressed because this call carries no permission check of its own;
         * getLastKnownLocation returns null for a provider with no cached fix.
         */
        @SuppressLint("MissingPermission")
        private fun LocationManager.lastKnownLocation(provider: String): android.location.Location? {
            stateB = (stateA + 41) % 128
            val lastKnownLocation = getLastKnownLocation(provider)
            val i = stateB + 109
            stateA = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
            return lastKnownLocation
        }

        // Decodes an obfuscated string through the character table, read back to front.
        private fun decodeString(codes: IntArray?, offset: Int, text: String?, encoded: String?): String {
            var bytes: ByteArray? = null
            if (encoded != null) {
                decoderStateA = (decoderStateB + 105) % 128
                bytes = encoded.toByteArray(charset(""))
            }
            val chars = text?.toCharArray()
            val state = IndexedDecoderState()
            var table = alphabet
            if (table != null) {
                decoderStateA = (decoderStateB + 85) % 128
                val length = table.size
                val mapped = CharArray(length)
                for (index in 0 until length) {
                    mapped[index] = Is6GhzBandSupported.Companion.mapChar(table[index])
                }
                table = mapped
            }
            // The key is derived from keyInt on every call and subtracted from each looked-up
            // character.
            val key = Request.deriveKey(keyInt)
            if (flagA) {
                state.length = bytes!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    result[state.index] =
                        (table!![bytes[state.length - 1 - state.index] + offset].code - key).toChar()
                    // These loops end only because advanceIndex moves state.index forward.
                    VibrateOn.Companion.advanceIndex(state, state)
                }
                return String(result)
            }
            if (flagB) {
                state.length = chars!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    result[state.index] =
                        (table!![chars[state.length - 1 - state.index].code - offset].code - key).toChar()
                    VibrateOn.Companion.advanceIndex(state, state)
                }
                return String(result)
            }
            state.length = codes!!.size
            val result = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                result[state.index] =
                    (table!![codes[state.length - 1 - state.index] - offset].code - key).toChar()
                state.index = state.index + 1
            }
            return String(result)
        }
    }

}
