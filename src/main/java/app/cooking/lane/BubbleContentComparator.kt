package app.cooking.lane

import app.model3.Member

/**
 * Two members count as the same when both their id and their enabled state match.
 */
internal class BubbleContentComparator : (Member, Member) -> Boolean {
    /**
     * Items differing in any other field still count as equal content.
     */
    override fun invoke(old: Member, new: Member): Boolean {
        return old.id == new.id && old.isEnabled == new.isEnabled
    }
}
