/*
 * Wraps one String as a cache event, kept by @Keep when the code is minified.
 */
package nl.ah.appie.handscanneranalytics.data.cache

import androidx.annotation.Keep
import app.shared.feature.analytics.data.cache.CacheEvent

@Keep
data class StringEvent(
  override val value: String
) : CacheEvent<String>(value)
