package app.home3

import androidx.compose.runtime.mutableStateOf
import app.home2.ShoppingEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test

/** The toolbar asks through its event whether the icon animation shows, and keeps the answer. */
class HomeToolbarLambdaTest {
    @Test
    fun theAnswerToTheAnimationRequestLandsInTheState() {
        val showIconAnimation = mutableStateOf(false)
        val events = mutableListOf<ShoppingEvent>()
        runBlocking { HomeToolbarLambda(showIconAnimation) { events += it }.invoke() }
        (events.single() as ShoppingEvent.RequestShouldShowIconAnimation).callback(true)
        assertTrue(showIconAnimation.value)
    }
}
