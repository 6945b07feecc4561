/*
 * Tests EmailAndSmsNotificationsFragment.onSubscriptionToggled with a MembershipRepository built
 * as a java.lang.reflect.Proxy. getDataSource answers with a member who already subscribes to the
 * newsletter, and every other repository call is logged into calls.
 */
package notifications

import app.member.repository.MembershipRepository
import app.model3.Member2
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import nl.ah.appie.member.domain.model.SubscriptionModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A toggled e-mail/SMS subscription goes to the member repository; a switch following the member sends nothing. */
@RunWith(RobolectricTestRunner::class)
class EmailAndSmsNotificationsFragmentTest {

    /**
     * This holds each logged call in order, as the method name paired with its first argument, or
     * null when the call had no arguments.
     */
    private val calls = mutableListOf<Pair<String, Any?>>()

    private val member = Member2().copy(isAnonymous = false, subscriptions = setOf(SubscriptionModel.AH_NEWSLETTER_EMAIL))

    private fun screen() = EmailAndSmsNotificationsFragment().also {
        it.memberRepository = Proxy.newProxyInstance(
            MembershipRepository::class.java.classLoader,
            arrayOf(MembershipRepository::class.java),
        ) { _, method, args ->
            when (method.name) {
                "getDataSource" -> MutableStateFlow(member)
                else -> { calls += method.name to args?.first(); null }
            }
        } as MembershipRepository
    }

    @Test
    fun switchingOnSubscribesAndSwitchingOffUnsubscribes() {
        val screen = screen()

        // TICKET_DEALS is not among the member's subscriptions, so switching it on registers it.
        // The newsletter is among them, so switching it off goes through updateSubscription.
        screen.onSubscriptionToggled(SubscriptionModel.TICKET_DEALS, true)
        screen.onSubscriptionToggled(SubscriptionModel.AH_NEWSLETTER_EMAIL, false)

        assertEquals(
            listOf<Pair<String, Any?>>(
                "registerSubscription" to SubscriptionModel.TICKET_DEALS,
                "updateSubscription" to SubscriptionModel.AH_NEWSLETTER_EMAIL,
            ),
            calls,
        )
    }

    @Test
    fun aSwitchThatMatchesTheMemberSendsNothing() {
        val screen = screen()

        // Both toggles match the member's current state (newsletter on, ticket deals off), so no
        // repository call is made.
        screen.onSubscriptionToggled(SubscriptionModel.AH_NEWSLETTER_EMAIL, true)
        screen.onSubscriptionToggled(SubscriptionModel.TICKET_DEALS, false)

        assertEquals(emptyList<Pair<String, Any?>>(), calls)
    }
}
