/*
 * Registers NavigationPigeonHandler on a Flutter BasicMessageChannel over a loopback messenger. It
 * sends encoded messages on the swipe-to-dismiss channel and checks both the API call and the
 * reply map. A success reply is a map with a null result. A null argument comes back as an error
 * map whose code is the exception's class name.
 */
package app.plugins

import io.flutter.plugin.common.BasicMessageChannel
import messages.LoopbackMessenger
import nl.ah.ah_platform_navigation.FlagReplyHandler
import nl.ah.ah_platform_navigation.NavigationMessages
import nl.ah.ah_platform_navigation.NavigationReplyHandler
import nl.ah.ah_platform_navigation.OnboardingReplyHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The swipe-to-dismiss toggle as the navigation host registers it: the flag reaches the API and the answer goes back. */
@RunWith(RobolectricTestRunner::class)
class NavigationPigeonHandlerTest {

    @Test
    fun toggleReachesTheApiAndAnswers() {
        val flags = mutableListOf<Boolean>()
        // Stub API where only setFlag does anything: it records the flag and answers success
        // straight away.
        val api = object : NavigationMessages.NavigationApi {
            override fun showOnboarding(onboardingRequest: NavigationMessages.OnboardingRequest, replyHandler: OnboardingReplyHandler) = Unit
            override fun setFlag(flag: Boolean, replyHandler: FlagReplyHandler) {
                flags += flag
                replyHandler.onSuccess()
            }
            override fun navigate(navigationRequest: NavigationMessages.NavigationRequest, replyHandler: NavigationReplyHandler) = Unit
        }
        val messenger = LoopbackMessenger()
        // Both channels below use this name and the same codec, so a message sent on one reaches
        // the handler set on the other.
        val name = "dev.flutter.pigeon.AhPlatformNavigationHostPlugin.toggleSwipeToDismissGesture"
        BasicMessageChannel<Any?>(messenger, name, NavigationMessages.NavigationMessageCodec.INSTANCE)
            .setMessageHandler(NavigationPigeonHandler(api, 0))
        // Sends one message on a second channel with the same name and returns what the reply
        // callback saw; if the reply is not delivered before send returns, the result stays null.
        fun send(message: Any?): Any? {
            var answer: Any? = null
            BasicMessageChannel<Any?>(messenger, name, NavigationMessages.NavigationMessageCodec.INSTANCE).send(message) { answer = it }
            return answer
        }

        // Arguments arrive as a list whose first element is the flag; success replies carry a null
        // result.
        assertEquals(mapOf("result" to null), send(listOf(false)))
        assertEquals(listOf(false), flags)
        // A null flag comes back as an error map whose code is NullPointerException.
        assertEquals("NullPointerException", ((send(listOf(null)) as Map<*, *>)["error"] as Map<*, *>)["code"])
    }
}
