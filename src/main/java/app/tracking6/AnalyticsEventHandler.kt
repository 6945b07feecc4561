package app.tracking6

import analytics11.AnalyticsLogEntry
import app.privacy.preferences.PrivacyConfig
import kotlin.reflect.KClass

/**
 * Base class for specific [AnalyticsEvent] handlers extending it to allow mapping to an [AnalyticsLogEntry] subtype.
 * The handling and mapping logic is up to the child class.
 */
public abstract class AnalyticsEventHandler<T : AnalyticsEvent>(public val eventType: KClass<out T>) {
    
    public abstract fun handle(event: T)
    
    /**
     * The result is nullable: an event may map to no log entry, and callers must handle null.
     */
    public abstract fun mapEvent(event: T): AnalyticsLogEntry?
    
    public abstract fun canHandle(privacyConfig: PrivacyConfig): Boolean
}
