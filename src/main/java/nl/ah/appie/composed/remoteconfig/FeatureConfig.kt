/*
 * A remote feature flag that is on when the server percentage reaches the client percentage.
 */
package nl.ah.appie.composed.remoteconfig

import androidx.annotation.Keep

@Keep
data class FeatureConfig(var serverPercentage: Int, val clientPercentage: Int) {

    fun isEnabled() = serverPercentage >= clientPercentage

}
