package sheetactions

import navigation.Destination
import tracking.ConfirmEvent

/**
 * Handles what the user does with an action sheet: closing it, or confirming the selection, which
 * is tracked and then navigated to.
 */
class ActionPresenter(
    val closeHandler: CloseHandler,
    val session: Session,
    val tracker: Tracker,
    val stateRepository: StateRepository,
    val navigator: Navigator
) {

    fun interface CloseHandler {
        fun close()
    }

    fun interface Session {
        fun id(): String
    }

    fun interface Tracker {
        fun track(event: ConfirmEvent)
    }

    /** The sheet's state; [selection] is null until the user picks an option. */
    data class State(val selection: String?)

    fun interface StateRepository {
        fun current(): State
    }

    fun interface Navigator {
        fun navigate(destination: Destination?)
    }
}
