/*
 * Builds a HomeContentRenderer with only the week-menu use case swapped for one fed by a chosen
 * member, then follows two paths through it. The first runs the static lane config through
 * AllTasksFlow to a list of keyed tasks. The second takes the first emission of
 * HomeFlowTaskCoroutine and reads the banner text from it. Each test builds a fresh renderer, so
 * no member state carries over between cases.
 */
package app.home2

import app.hometemplate.domain.HomeLaneConfig
import app.label.text.ResourceString
import app.member.holder.ObserveMemberUseCase
import app.model3.Member2
import belbetor.popups.PopupText
import com.eldevex.albertheijn.R
import content.state.LoadableContent
import cooking.menu.ObserveCookingWeekMenuUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home's WEEK_MENU lane: the week-menu banner greets the signed-in member by name; a guest gets the banner's own line. */
@RunWith(RobolectricTestRunner::class)
class HomeWeekMenuTaskTest {

    /**
     * Reuses every dependency of the default test renderer and passes the week-menu use case by
     * name, so the member given here is the one the banner sees.
     */
    private fun rendererFor(member: Member2): HomeContentRenderer {
        val base = homeContentRenderer()
        return HomeContentRenderer(base.solroVelUseCase, base.homeBonusViewDataMaker, base.dontForgetLaneMapper,
            base.healthyFoodLaneUseCase, base.feedbackBannerUseCase, base.dontForgetProductsUseCase, base.adheseAdvertisementUseCase,
            base.homeScreenLaneStructureUseCase, weekMenuUseCase = ObserveCookingWeekMenuUseCase(ObserveMemberUseCase(membersOf(member))))
    }

    @Test
    fun theWeekMenuLaneGetsItsTaskAndGreetsTheMemberByName() = runBlocking {
        val renderer = rendererFor(webshopMember("anna"))
        val tasks = HomeContentRenderer.AllTasksFlow(flowOf(HomeLaneConfig.lanes), renderer).first()
        // The key joins the lane type and its id, which is null for WEEK_MENU, and exactly one
        // such task must be produced.
        assertEquals(1, tasks.count { it.key == "WEEK_MENU-null" })

        val banner = HomeFlowTaskCoroutine(renderer).createFlow().first() as LoadableContent.Content<*>
        // The name "anna" reaches the resource's argument list capitalised and possessive, as
        // "Anna's".
        assertEquals(PopupText.Localized(ResourceString(R.string.home_welcome_title_logged_in, listOf("Anna's"))), banner.data)
    }

    @Test
    fun aGuestGetsTheBannersOwnLineAndAMemberWithoutNameTheNamelessGreeting() = runBlocking {
        // A default Member2 yields PopupText.Empty. A webshop member with a null name gets the
        // no-name resource with a null argument list, not an empty one.
        assertEquals(PopupText.Empty, (HomeFlowTaskCoroutine(rendererFor(Member2())).createFlow().first() as LoadableContent.Content<*>).data)
        assertEquals(PopupText.Localized(ResourceString(R.string.home_welcome_title_logged_in_no_name, null)),
            (HomeFlowTaskCoroutine(rendererFor(webshopMember(null))).createFlow().first() as LoadableContent.Content<*>).data)
    }
}
