package app.collections3

import app.model4.MutationResultStatus
import events.ListenerQueue
import media.Payload
import playback.PlayerListeners

import kotlin.jvm.internal.Intrinsics

/**
 * Listener event that only checks the type of the listener it is given; [kind] selects the expected type.
 */
class SwitchingConsumer : ListenerQueue.Event<Any?>, PlayerListeners.Event<Any?> {

    @JvmField
    val kind: Int

    /**
     * Both constructor arguments are ignored; only kind 0 is recorded.
     */
    constructor(timing: PlaybackListener.Timing?, flag: Boolean) {
        kind = 0
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            // Kind 0 expects a PlaybackListener, any other kind a Payload; a mismatched listener
            // throws ClassCastException.
            0 -> listener as PlaybackListener
            else -> listener as Payload
        }
    }

    /**
     * All three arguments are ignored; kind 2 selects the Payload check.
     */
    constructor(timing: Payload.Timing?, first: Int, second: Int) {
        kind = 2
    }

    companion object {
        /**
         * Checks that [value] is not null, reporting it as [name], and returns all statuses.
         */
        @JvmStatic
        fun checkedValues(
            companion: MutationResultStatus.Companion,
            value: String?,
            name: String
        ): Array<MutationResultStatus> {
            // Throws when value is null, naming it as name; the companion argument is unused.
            Intrinsics.checkNotNullParameter(value, name)
            return MutationResultStatus.values()
        }
    }
}
