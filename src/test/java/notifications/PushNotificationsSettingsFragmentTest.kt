/*
 * Tests PushNotificationsSettingsFragment.renderMember with four bare SwitchSettingView instances
 * in place of the fragment's switches. The member is signed in and subscribed only to
 * PUSH_TRACK_AND_TRACE.
 */
package notifications

import android.content.Context
import android.view.View
import app.model3.Member2
import com.eldevex.albertheijn.R
import member.subscription.MemberWithPendingSubscriptions
import nl.ah.appie.member.domain.model.SubscriptionModel
import nl.ah.appie.settings.view.SwitchSettingView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The push settings (the legacy notification settings route): which switches show and which can be toggled. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationsSettingsFragmentTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private val member = Member2().copy(isAnonymous = false, subscriptions = setOf(SubscriptionModel.PUSH_TRACK_AND_TRACE))

    /**
     * The order of these ids fixes the order of the expected lists below: offers, new chat,
     * reservation, then lorveZoNotificationsSetting.
     */
    private fun screen() = PushNotificationsSettingsFragment().also { screen ->
        screen.switchSettingViews = listOf(
            R.id.offersNotificationsSetting,
            R.id.newChatNotificationsSetting,
            R.id.reservationNotificationsSetting,
            R.id.lorveZoNotificationsSetting,
        ).map { id -> SwitchSettingView(context).also { it.id = id } }
    }

    @Test
    fun withPushOffOnlyTheOrderAndChatSwitchesShow() {
        val screen = screen()

        screen.renderMember(MemberWithPendingSubscriptions(member, emptySet(), pushEnabled = false))

        // With pushEnabled false, only the second and fourth switches stay visible.
        assertEquals(listOf(false, true, false, true), screen.switchSettingViews.map { it.visibility == View.VISIBLE })
    }

    @Test
    fun aPendingSubscriptionCannotBeToggledAgain() {
        val screen = screen()

        screen.renderMember(MemberWithPendingSubscriptions(member, setOf(SubscriptionModel.PUSH_OFFERS), pushEnabled = true))

        // Only the offers switch is disabled, because its subscription is pending; the other three
        // can still be toggled.
        assertEquals(listOf(false, true, true, true), screen.switchSettingViews.map { it.isEnabled })
    }
}
