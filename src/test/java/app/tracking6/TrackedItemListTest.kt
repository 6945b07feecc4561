/*
 * Feeds TrackedItemList two ScreenTrackable classes that differ only in class, giving them
 * position, description or null identifiers, and checks which addIfAbsent calls return true.
 */
package app.tracking6

import B3.AnalyticsContext
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tracking.AnalyticsEventType

/** A tracked item is added once per class and identifier: by position or by description. */
class TrackedItemListTest {

    /**
     * Card and Banner behave the same, so only their class tells them apart in the list.
     */
    private class Card(private val id: AnalyticsContext?) : ScreenTrackable {
        override fun getIdentifierSource() = AnalyticsEventType.SCREEN_VIEW
        override fun getIdentifier() = id
    }

    private class Banner(private val id: AnalyticsContext?) : ScreenTrackable {
        override fun getIdentifierSource() = AnalyticsEventType.SCREEN_VIEW
        override fun getIdentifier() = id
    }

    @Test
    fun sameClassWithAnEqualIdentifierIsNotAddedTwice() {
        val list = TrackedItemList()

        assertTrue(list.addIfAbsent(Card(PositionIdentifier(2))))
        // An equal PositionIdentifier in the same class is refused, so identifiers compare by
        // value.
        assertFalse(list.addIfAbsent(Card(PositionIdentifier(2))))
        assertTrue(list.addIfAbsent(Card(PositionIdentifier(3))))
        // The same identifier in another class is added.
        assertTrue(list.addIfAbsent(Banner(PositionIdentifier(2))))
        // DescriptionIdentifier("2") does not match PositionIdentifier(2).
        assertTrue(list.addIfAbsent(Card(DescriptionIdentifier("2"))))
    }

    @Test
    fun itemsWithoutIdentifierCountAsOnePerClass() {
        val list = TrackedItemList()

        assertTrue(list.addIfAbsent(Card(null)))
        // A second null identifier in the same class is refused, yet Banner(null) still counts as
        // new.
        assertFalse(list.addIfAbsent(Card(null)))
        assertTrue(list.addIfAbsent(Banner(null)))
    }
}
