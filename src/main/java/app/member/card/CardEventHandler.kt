package app.member.card

import app.member.holder.GetMemberUseCase
import app.tracking6.EventTracker

/**
 * Holds the tracker and member lookup; it declares no methods of its own.
 */
class CardEventHandler(
    private val eventTracker: EventTracker,
    private val getMemberUseCase: GetMemberUseCase,
)
