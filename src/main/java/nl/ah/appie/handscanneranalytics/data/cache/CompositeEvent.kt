/*
 * Wraps a map from string keys to values of any type as a single cache event, kept by @Keep.
 */
package nl.ah.appie.handscanneranalytics.data.cache

import androidx.annotation.Keep
import app.shared.feature.analytics.data.cache.CacheEvent

@Keep
data class CompositeEvent(
  override val value: Map<String, Any>
) : CacheEvent<Map<String, Any>>(value)
