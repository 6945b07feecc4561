package analytics

import app.tracking6.EventTracker
import member.LegacyMemberRepository

/**
 * The screens' analytics: the app's tracker, which they send their events to, over the member
 * repository whose member the events describe. Made by hand where a screen needs one.
 */
class AnalyticsManager(
    val eventTracker: EventTracker,
    private val legacyMemberRepository: LegacyMemberRepository,
)
