package timer

/**
 * Something that counts down and is told each tick's time left, in milliseconds.
 */
interface TimerState {
    fun onTick(millisUntilFinished: Long)
}
