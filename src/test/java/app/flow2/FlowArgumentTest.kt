/*
 * Checks that putFlowArgument stores a FlowArgument in a Bundle and that FlowArgs.getFlowArg reads
 * back an equal one. It also checks how each FlowArgument subtype turns into its map of string
 * arguments.
 */
package app.flow2

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlowArgumentTest {
    @Test
    fun aFlowArgumentTravelsInABundleUnderFlowArg() {
        val bundle = Bundle()
        bundle.putFlowArgument(FlowArgument.LoyaltyChallenge(42))
        assertEquals(FlowArgument.LoyaltyChallenge(42), FlowArgs.getFlowArg(bundle))
        assertEquals(mapOf("challengeId" to "42"), FlowArgument.LoyaltyChallenge(42).arguments)
    }

    @Test
    fun cardTypesRepeatTheKeyInsideTheValueAndNoTypesKeepTheKeyWithNull() {
        // Two card types give one entry, whose value repeats the key before the second type.
        assertEquals(
            mapOf("preferredCardTypes" to "a&preferredCardTypes=b"),
            FlowArgument.LoyaltyCard(listOf("a", "b")).arguments,
        )
        // An empty type list keeps the key with a null value, unlike Empty, which has no entries
        // at all.
        val empty = FlowArgument.LoyaltyCard(emptyList()).arguments
        assertTrue(empty.containsKey("preferredCardTypes"))
        assertEquals(null, empty["preferredCardTypes"])
        assertEquals(emptyMap<String, String?>(), FlowArgument.Empty.arguments)
    }
}
