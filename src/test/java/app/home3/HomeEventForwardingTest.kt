/*
 * Sends one event through each of four forwarders that share a single HomeEventListener, and
 * records which handler receives each call, in call order. The listener is a JDK dynamic proxy, so
 * every method it gets is logged by name together with its argument. The final list comparison
 * therefore checks routing and ordering together.
 */
package app.home3

import app.home.ui.WidgetEventForwarderA
import app.home2.BonusEvent
import app.home2.FavoriteEvent
import app.home2.FeedbackEvent
import app.home2.HomeEventListener
import app.home2.LaneEvent
import app.ralledor.RalleDorViewData
import checkbox.ToggleableActionLambda
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/** The home screen's event forwarders hand each event to the listener's handler for its kind. */
class HomeEventForwardingTest {
    private val calls = mutableListOf<Pair<String, Any?>>()
    /**
     * The handler returns Unit so that calls on Unit-returning methods have a value to give back.
     * A method with no arguments records null, and one with more than one argument would make
     * single() throw.
     */
    private val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(HomeEventListener::class.java)) { _, method, args ->
        calls += method.name to args?.single()
        Unit
    } as HomeEventListener

    @Test
    fun eachEventReachesTheHandlerOfItsKind() {
        val feedback = FeedbackEvent.OnFeedbackImpression("Hoe was het?", "Laat het weten")
        ViewModelForwardA(listener)(feedback)
        ViewModelForwardB(listener)(FavoriteEvent.OnFavoriteListsOverviewClicked)
        WidgetEventForwarderA(listener)(LaneEvent.OnLaneShowMoreButtonClicked)
        val lane = RalleDorViewData("bonus", "Bonus", items = emptyList())
        // The same lane instance appears in the expected OnRalleDorButtonClick, so the forwarded
        // event must carry it with equal content.
        ToggleableActionLambda(1, listener, lane)()
        assertEquals(listOf("onFeedbackEvent" to feedback, "onFavoriteEvent" to FavoriteEvent.OnFavoriteListsOverviewClicked,
            "onLaneEvent" to LaneEvent.OnLaneShowMoreButtonClicked, "onBonusEvent" to BonusEvent.OnRalleDorButtonClick(lane)), calls)
    }
}
