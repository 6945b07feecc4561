/*
 * Calls the static OrderValidationHelper functions directly: mapping a server category name,
 * finding a mov in validation data, and telling known from unknown restricted-item failures. The
 * last line checks that an OrderValidationException's message is its model's text.
 */
package nl.ah.appie.model.checkout

import nl.ah.appie.dto.order.ValidationData
import nl.ah.appie.listlogic.order.OrderValidationException
import nl.ah.appie.model.checkout.OrderValidationModel.RestrictedItemCheckFailed
import nl.ah.appie.model.checkout.OrderValidationModel.ValidationCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** A 422's validation data: restricted categories by their server names, the first mov wins, unknown failures don't count. */
class OrderValidationHelperTest {
    @Test
    fun `categories, mov and known failures`() {
        // "PAKJE_SIGARETTEN" maps to Tobacco.
        assertEquals(ValidationCategory.Tobacco, OrderValidationHelper.parseCategory("PAKJE_SIGARETTEN"))
        // A name with no mapping gives Unknown instead of an error.
        assertEquals(ValidationCategory.Unknown, OrderValidationHelper.parseCategory("sterkedrank"))
        val data = listOf(ValidationData(), ValidationData(mov = 50), ValidationData(mov = 70))
        assertTrue(OrderValidationHelper.hasMovData(data))
        // The first entry has no mov, so the search skips it and stops at 50 before ever reaching
        // 70.
        assertEquals(50, OrderValidationHelper.findMov(data))
        assertFalse(OrderValidationHelper.hasMovData(listOf(ValidationData())))
        // Empty data gives null rather than an exception.
        assertNull(OrderValidationHelper.findMov(emptyList()))
        val unknownOnly = RestrictedItemCheckFailed(listOf(RestrictedItemCheckFailed.Failure(ValidationCategory.Unknown, 2)))
        // Failures in the Unknown category alone do not count, and adding one Alcohol failure
        // makes the result true.
        assertFalse(unknownOnly.hasKnownFailures())
        assertTrue(RestrictedItemCheckFailed(unknownOnly.failures + RestrictedItemCheckFailed.Failure(ValidationCategory.Alcohol, 1)).hasKnownFailures())
        // The exception's message is exactly the toString of the model it wraps.
        assertEquals(OrderValidationModel.OrderNotFound.toString(), OrderValidationException(OrderValidationModel.OrderNotFound).message)
    }
}
