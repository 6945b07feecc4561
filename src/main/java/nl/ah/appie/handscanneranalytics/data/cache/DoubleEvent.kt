/*
 * Wraps one Double as a cache event, kept by @Keep when the code is minified.
 */
package nl.ah.appie.handscanneranalytics.data.cache

import androidx.annotation.Keep
import app.shared.feature.analytics.data.cache.CacheEvent

@Keep
data class DoubleEvent(
  override val value: Double
) : CacheEvent<Double>(value)
