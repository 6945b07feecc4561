package app.member.card

import app.member.holder.GetMemberUseCase
import tracker.EventTracker

/**
 * Holds the tracker and member lookup; it declares no methods of its own.
 */
class CardEventHandler(
    private val eventTracker: EventTracker,
    private val getMemberUseCase: GetMemberUseCase,
)
