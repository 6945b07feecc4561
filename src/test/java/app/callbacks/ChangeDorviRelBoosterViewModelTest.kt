package app.callbacks

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.analytics.event.ComponentInteraction
import app.label.text.ResourceString
import app.member.holder.AddMembershipUseCase
import app.member.holder.RemoveMembershipUseCase
import app.member.repository.MembershipRepository
import app.premium.domain.AddMembershipHolder
import app.premium.domain.RemoveMembershipHolder
import app.promo2.EventTrackerHolder
import app.promo2.SavingsBoostBanner
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import com.eldevex.albertheijn.R
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import my.ComponentActionParam
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The booster dialog asks the opposite of the current state and tracks its view and its confirmation as pop-up clicks. */
@RunWith(RobolectricTestRunner::class)
class ChangeDorviRelBoosterViewModelTest {

    @Test
    fun enabledBoosterAsksToDisableAndConfirmPostsTheChange() {
        val tracked = mutableListOf<AnalyticsEvent>()
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) { tracked += event }
            override fun trackReferrer(referrer: Uri) = Unit
        }
        val members = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MembershipRepository::class.java)) { _, _, _ -> null } as MembershipRepository
        val viewModel = ChangeDorviRelBoosterViewModel(
            EventTrackerHolder(tracker),
            AddMembershipHolder(AddMembershipUseCase(members)),
            RemoveMembershipHolder(RemoveMembershipUseCase(members)),
            SavedStateHandle(mapOf("isBoosterEnabled" to true)),
        )

        assertEquals(ResourceString(R.string.purchase_stamp_booster_confirm_disable_title, null), viewModel.viewState.value!!.title)
        viewModel.confirmBoosterChange(false)

        assertEquals(ChangeDorviRelBoosterViewModel.DialogAction.BoosterChangeApplied(false), runBlocking { viewModel.actionFlow.first() })
        val events = tracked.map { it as SavingsBoostBanner }
        assertEquals(listOf("view", "confirm"), events.map { (it.params[1] as ComponentActionParam).value })
        assertEquals(ComponentInteraction.ActionType.ClickAction, events[1].action)
        assertEquals("click", events[1].toAnalyticsMap()["componentAction"])
    }
}
