/*
 * Enables a feature when the server percentage is at least the client one, so equal values count
 * as enabled.
 */
package nl.ah.appie.remoteconfig

import androidx.annotation.Keep

@Keep
data class FeatureConfig(
    val serverPercentage: Int,
    val clientPercentage: Int
) {
    fun isEnabled(): Boolean {
        return serverPercentage >= clientPercentage
    }
}
