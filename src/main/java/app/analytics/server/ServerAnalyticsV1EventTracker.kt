/*
 * Turns each incoming MetadataSource event into an AnalyticsEvent stamped with the device id and
 * the current time. Each event then goes to a SendAnalyticsEventCoroutine launched on the default
 * dispatcher, so handle returns without waiting on network or storage. mapEvent reads the same
 * fields to build a log entry with every metadata value as text. While the debug-mode preference
 * is set, handle drops events and only logs a warning.
 */
package app.analytics.server

import analytics2.ServerAnalyticsHolder
import analytics4.AnalyticsEvent
import analytics11.AnalyticsLogEntry
import app.analytics.FlushListener
import app.analytics.ServerAnalyticsPreferences
import app.tracking6.AnalyticsEventHandler
import app.analytics2.AnalyticsEventsRepository
import kotlinx.coroutines.Dispatchers
import app.deviceinfo.AppInfoProvider
import logging.Logger
import app.metadata.MetadataSource
import app.privacy.preferences.PrivacyConfig
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Class: ServerAnalyticsV1EventTracker
// Super: app.analytics.tracking.AnalyticsEventHandler, kotlinx.coroutines.CoroutineScope
class ServerAnalyticsV1EventTracker(
    val eventsRepository: AnalyticsEventsRepository,
    getDeviceMetadataUseCase: AppInfoProvider,
    val preferences: ServerAnalyticsPreferences,
    val scheduler: FlushListener,
    setAnalyticsDeviceIdUseCase: ServerAnalyticsHolder,
) : AnalyticsEventHandler<MetadataSource>(MetadataSource::class), CoroutineScope {
  private val deviceMetadata = getDeviceMetadataUseCase
  val setDeviceIdUseCase = setAnalyticsDeviceIdUseCase

  /**
   * This context holds no Job, so coroutines launched from handle have no parent and one failing
   * does not cancel the others.
   */
  override val coroutineContext: CoroutineContext = Dispatchers.Default

  override fun canHandle(privacyConfig: PrivacyConfig): Boolean = false

  override fun handle(event: MetadataSource) {
    if (preferences.isDebugMode()) {
      Logger.warn("Not logging event ${event.name} because server analytics is suspended")
    } else {
      val deviceMetadata = deviceMetadata.collectDeviceInfo()
      // The time is read in epoch milliseconds on the caller's thread before the launch, so it
      // records when the event was handled, not when it was sent.
      val timestamp = Date().time
      val storedEvent = AnalyticsEvent(deviceMetadata.deviceId, timestamp, event.name, event.metadata)
      launch(Dispatchers.Default) {
        SendAnalyticsEventCoroutine(this@ServerAnalyticsV1EventTracker, event, storedEvent).send()
      }
    }
  }

  override fun mapEvent(event: MetadataSource): AnalyticsLogEntry {
    val deviceMetadata = deviceMetadata.collectDeviceInfo()
    val deviceId = deviceMetadata.deviceId
    val timestamp = Date().time
    val name = event.name
    val metadata = event.metadata
    // Keys stay as they are and only the values go through toString; for example, the number 3
    // becomes "3".
    val metadataAsString = metadata
      .mapValues { (_, value) -> value.toString() }

    return AnalyticsLogEntry(
      source = "Server Analytics V1 (lansaza)",
      title = name,
      params = metadataAsString,
    )
  }
}
