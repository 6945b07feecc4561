/*
 * Makes the loyalty card fragment from MyCardsFragmentKey without attaching it to an activity,
 * replaces its navigationController with a listener that records every child fragment it is told
 * about, and feeds it two app events. Only the loyalty card event may add a fragment.
 */
package app.talvirix

import androidx.fragment.app.Fragment
import app.flow2.FlowArgument
import app.flow2.Route
import app.fragment.insets.FragmentInsetsListener
import app.norvotra.AppEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The loyalty card flow, as the fragment factory's loyalty cards route makes it: its card event opens another card sheet. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyCardFragmentTest {

    private val shown = mutableListOf<Fragment>()

    /**
     * The fragment is built per test instance from a key with a null argument, and it is never
     * attached.
     */
    private val screen = (MyCardsFragmentKey(null).createFragment() as LoyaltyCardFragment).also {
        it.navigationController = object : FragmentInsetsListener {
            override fun onChildFragmentAdded(fragment: Fragment) {
                shown += fragment
            }
        }
    }

    @Test
    fun theCardEventOpensACardSheetWithItsCardTypesOtherEventsNothing() {
        assertEquals(Route.LOYALTY_CARD, screen.route)

        screen.onRouteSelected(AppEvent.LoyaltyCard(listOf("BONUS_CARD")))
        screen.onRouteSelected(AppEvent.Stamps)

        // single() fails on zero or on more than one fragment, so this also proves that the Stamps
        // event added nothing.
        val sheet = shown.single() as LoyaltyCardFragment
        // getSerializable(String) is deprecated from API 33 on. The sheet's flow_arg must carry
        // the card types from the event unchanged.
        @Suppress("DEPRECATION")
        assertEquals(FlowArgument.LoyaltyCard(listOf("BONUS_CARD")), sheet.requireArguments().getSerializable("flow_arg"))
    }
}
