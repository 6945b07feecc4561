package bubbles

class BubbleDismissedCheck(
    private val flags: FlagMap,
    private val index: Int
) : () -> Boolean {
    /**
     * A missing entry counts as not dismissed.
     */
    override fun invoke(): Boolean = flags[index] == true
}
