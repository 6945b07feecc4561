/*
 * Checks that the first touch of EventHandlerAlpha.INSTANCE appends five field entries to the
 * global EncoderRegistry. Each entry carries a CardType annotation, with tags 1 to 5 and the
 * DEFAULT int encoding. A second touch adds nothing.
 */
package app.events

import builder.EncoderRegistry
import org.junit.Assert.assertEquals
import org.junit.Test

class EventHandlerRegistrationTest {
    @Test
    fun anEncoderRegistersItsFiveFieldTagsOnceWhenFirstUsed() {
        // The registry is global and other classes may already have added to it, so only entries
        // after this size are examined.
        val before = EncoderRegistry.fields().size
        EventHandlerAlpha.INSTANCE
        val added = EncoderRegistry.fields().drop(before)
        assertEquals(listOf(1, 2, 3, 4, 5), added.map { (it[CardType::class.java] as CardType).tag })
        assertEquals(setOf(CancelFailedRetryListener.DEFAULT), added.map { (it[CardType::class.java] as CardType).intEncoding }.toSet())
        EventHandlerAlpha.INSTANCE
        // After the second touch the registry is still exactly five entries larger than the
        // starting size, because class initialization runs once.
        assertEquals(before + 5, EncoderRegistry.fields().size)
    }
}
