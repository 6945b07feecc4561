/*
 * Reports the first IPv4 or IPv6 address found on the device's network interfaces, skipping
 * loopback and link-local addresses. The result method first asks the injected PermissionChecker
 * about two decoded permission names and fails with MISSING_PERMISSION unless both pass. It then
 * scans the interfaces and fails with NULL_OR_BLANK when no address qualifies. The companion
 * decodes the permission names and the identifier from a char table. Each entry is widened and
 * combined with its index, the cipher key and a seed into a long, and the low 16 bits of that long
 * become the output char.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.common

import android.app.Application
import android.os.Process
import android.text.AndroidCharacter
import android.view.View
import android.view.ViewConfiguration
import atd.decoder.LongDecoderState
import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface

internal class IpAddress(
    application: Application,
    private val permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        // Permission is checked before NetworkInterface is touched, so a denial returns without
        // any scan.
        if (hasNetworkPermission().not()) return DeviceParameterResult.Failure(
            reason = DeviceParameterResult.Failure.Reason.MISSING_PERMISSION
        )

        val ipAddress: String = findLocalAddress()
            ?: return DeviceParameterResult.Failure(reason = DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        return DeviceParameterResult.Success.StringValue(ipAddress)
    }

    // Both permissions must be granted.
    private fun hasNetworkPermission(): Boolean {
        // compareTo yields -1, 0 or 1, so the first decode length is 27 to 29, e.g. 27 for a
        // positive timeout.
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val firstPermissionGranted = permissionChecker.checkPermission(
            decode(
                ((ViewConfiguration.getTouchSlop() shr 8) + 57624).toChar(),
                28 - zoomControlsTimeout.compareTo(0L),
                Process.getGidForName("") + 1
            ).intern()
        )

        // The second name is decoded and checked only when the first permission is granted.
        return if (firstPermissionGranted) {
            val scrollFriction = ViewConfiguration.getScrollFriction()
            // The start index is 28 minus the sign of the scroll friction, so positive friction
            // starts at index 27.
            permissionChecker.checkPermission(
                decode(
                    (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                    View.resolveSize(0, 0) + 39,
                    28 - (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1)
                ).intern()
            )
        } else {
            false
        }
    }

    companion object {

        /**
         * Passed to every decodeLongValue call along with the seed and the index.
         */
        private const val CIPHER_KEY = 5833253581810896780L

        private val KEY_TABLE = charArrayOf()

        @JvmField
        val IDENTIFIER: String = decode(
            (1 - Process.getElapsedCpuTime().compareTo(0L)).toChar(),
            52 - AndroidCharacter.getMirror('0').code,
            ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 65
        ).intern()

        // Decodes an encoded string constant from the key table, starting at the given index.
        private fun decode(seed: Char, length: Int, start: Int): String {
            val state = LongDecoderState()
            // Values are built in a first pass and turned into chars in a second; both passes
            // share one state object, so position is reset to 0 between them.
            val values = LongArray(length)
            state.position = 0
            while (state.position < length) {
                val position = state.position
                // The entry at start + position yields one output char, e.g. start 27 and length 3
                // read entries 27, 28 and 29.
                values[position] = GetInstallerPackageName.decodeLongValue(
                    NoEntryChallengeInput.widenKeyChar(KEY_TABLE[start + position]),
                    state.position,
                    CIPHER_KEY,
                    seed
                )
                CancelledChallengeInput.nextLongPosition(state, state)
            }
            val chars = CharArray(length)
            state.position = 0
            while (state.position < length) {
                val position = state.position
                // Long.toInt keeps the low 32 bits and Int.toChar the low 16, so only the low 16
                // bits of each value reach the output.
                chars[position] = values[position].toInt().toChar()
                CancelledChallengeInput.nextLongPosition(state, state)
            }
            return String(chars)
        }

        private fun findLocalAddress(): String? {
            // Interfaces and addresses are checked in enumeration order and the first match is
            // returned, so the result follows that order when several addresses qualify.
            val interfaces = NetworkInterface.getNetworkInterfaces()
            for (networkInterface in interfaces) {
                val addresses = networkInterface.inetAddresses
                for (address in addresses) {
                    if (address.isUsableAddress() && address.isInetAddress()) {
                        return address.hostAddress
                    }
                }
            }
            return null
        }

        private fun InetAddress.isUsableAddress(): Boolean = isLoopbackAddress.not() && isLinkLocalAddress.not()

        /**
         * An address of any type other than these two subclasses is rejected.
         */
        private fun InetAddress.isInetAddress(): Boolean = this is Inet4Address || this is Inet6Address
    }
}
