/*
 * Wraps a source of feature flag overrides and keeps BigDecimal constants of 20 and 50 in a
 * private companion object.
 */
package order.checkout.usecases

import app.config.FeatureFlagSource
import java.math.BigDecimal

internal class TimeTravelSettings(
    private val timeTravelOverrides: FeatureFlagSource,
) {
    private companion object {
        private val TWENTY: BigDecimal = BigDecimal(20)
        val FIFTY: BigDecimal = BigDecimal(50)
    }
}
