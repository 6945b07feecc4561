/*
 * Wraps one Int as a cache event, kept by @Keep when minified.
 */
package nl.ah.appie.handscanneranalytics.data.cache

import androidx.annotation.Keep
import app.shared.feature.analytics.data.cache.CacheEvent

@Keep
data class IntEvent(
  override val value: Int
) : CacheEvent<Int>(value)
