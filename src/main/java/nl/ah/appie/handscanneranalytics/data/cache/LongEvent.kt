/*
 * Wraps one Long as a cache event, kept by @Keep when minified.
 */
package nl.ah.appie.handscanneranalytics.data.cache

import androidx.annotation.Keep
import app.shared.feature.analytics.data.cache.CacheEvent

@Keep
data class LongEvent(
  override val value: Long
) : CacheEvent<Long>(value)
