/*
 * Reports whether the app's own manifest requests a given permission, by reading the package's
 * requested-permission list and looking for an exact string match. Alongside the lookup, two
 * counters in the companion object are rewritten with modular sums at each step. They are shared
 * by every instance and carry over between calls. Their parity at certain points decides whether a
 * call reaches a division by zero instead of returning.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter

import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

class PermissionRequestedChecker(
    private val application: Application
) : PermissionChecker {

    companion object{
        // State values mixed on every call; certain parities lead into a division by zero.
        private var counter = 0
        private var cancelCounter = 1

        init {
            // Runs once when the companion is first initialised, so a missing native library fails
            // class loading before any check runs.
            System.loadLibrary("aa867d")
        }
        @JvmStatic
        external fun h(p0: Int, p1: Int, p2: Int, p3: Int): Char
    }

    /**
     * Checks if a permission is requested in AndroidManifest.
     *
     * @param permission the permission to be checked.
     * @return true if the permission is requested in the manifest.
     */
    override fun checkPermission(permission: String): Boolean {

        // (a xor b) + ((a and b) shl 1) equals a + b, so this sets cancelCounter to (counter + 47)
        // % 128; the same identity underlies the other updates below.
        cancelCounter = ((counter xor 0x2f) + ((counter and 0x2f) shl 1)) % 128
        val packageInfo: PackageInfo? = application.packageManager.getPackageInfo(
            application.packageName,
            PackageManager.GET_PERMISSIONS
        )

        var match: String? = null
        if (packageInfo != null) {
            var state = counter
            cancelCounter = (state + 95) % 128
            val permissions = packageInfo.requestedPermissions
            if (permissions != null) {
                state += 85
                cancelCounter = state % 128
                val size = permissions.size
                var index = 0
                var matched = false
                while (index < size) {
                    val cancel = cancelCounter
                    // Equals cancel + 27; for example, cancel 4 gives 56 − 24 − 1 = 31, which is
                    // odd.
                    val next = ((cancel or 0x1c) shl 1) - (cancel xor 0x1c) - 1
                    counter = next % 128
                    val candidate = permissions[index]
                    // The comparison is exact and case-sensitive String equality.
                    val equal = candidate == permission
                    if (next % 2 != 0) {
                        // Throws ArithmeticException on purpose
                        71 / 0
                    }
                    // The first equal entry ends the search, so duplicate entries in the list
                    // change nothing.
                    if (equal) {
                        match = candidate
                        val current = cancelCounter
                        val low = current and 0x3d
                        val high = (current xor 0x3d) or low
                        counter = ((low xor high) + ((high and low) shl 1)) % 128
                        matched = true
                        break
                    }
                    index++
                    val current = cancelCounter
                    val low = current and 0x39
                    // high is cancel xor 0x39 and shifted is twice (cancel and 0x39), so the
                    // update below gives (cancel + 57) % 128.
                    val high = (current or 0x39) and low.inv()
                    val shifted = low shl 1
                    counter = (((high or shifted) shl 1) - (high xor shifted)) % 128
                }
                if (!matched) {
                    val current = counter
                    cancelCounter = (((current and 0x19.inv()) or (current.inv() and 0x19)) +
                            ((current and 0x19) shl 1)) % 128
                }
            } else {
                val current = counter
                cancelCounter = ((current xor 0x19) + ((current and 0x19) shl 1)) % 128
            }
        } else {
            val current = counter
            cancelCounter = ((current xor 0x19) + ((current and 0x19) shl 1)) % 128
        }

        var missing = true
        if (match != null) {
            val current = counter
            cancelCounter = ((current xor 0x52) + ((current and 0x52) shl 1) - 1) % 128
            // A match that is empty counts as missing, so an empty permission name always yields
            // false.
            if (match.length != 0) {
                val cancel = cancelCounter
                counter = ((cancel xor 0x4b) + ((cancel and 0x4b) shl 1)) % 128
                missing = false
            }
        }
        if (missing) {
            val current = counter
            val low = current and 1
            val high = current or 1
            // Both parity cases reduce to counter + 1; for counter 6, low is 0 and high is 7,
            // giving 14 − 7 = 7.
            cancelCounter = (((low or high) shl 1) - (high xor low)) % 128
        }

        if (missing) {
            val current = counter
            val next = ((current or 0x57) shl 1) - (current xor 0x57)
            cancelCounter = next % 128
            if (next % 2 == 0) {
                // Throws ArithmeticException on purpose
                91 / 0
            }
            return false
        }
        val current = counter
        // Equals counter + 109 before the modulus; for counter 20 this gives 250 − 121 = 129, and
        // 129 % 128 = 1.
        val next = (((current or 0x6d) shl 1) -
                ((current.inv() and 0x6d) or (current and 0x6d.inv()))) % 128
        cancelCounter = next
        val low = next and 5
        val high = (next xor 5) or low
        // Gives (next + 5) % 128; for next 1, low is 1 and high is 5, so counter becomes 10 − 4 =
        // 6.
        counter = (((low or high) shl 1) - (low xor high)) % 128
        return true
    }

}
