package app.home2

import kotlin.time.Duration.Companion.milliseconds

/**
 * How long the home list waits for a quieter moment before it is published: lane results and
 * toolbar changes that arrive within this window are shown as one list. The same 500 ms the
 * renderer waits on lane structure changes (TimedFlowProvider).
 */
object TimingConstants {
    val delayDuration = 500.milliseconds
}
