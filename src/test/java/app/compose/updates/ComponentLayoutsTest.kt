/*
 * Renders an article-lane media collection that holds one YouTube video, taps the first clickable
 * node and records which callback fires. The video's showCookieConsent flag decides between the
 * play callback and the consent callback; the play callback receives the video id.
 */
package app.compose.updates

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import image.source.ImageSource
import ixnobex.ComponentViewData
import ixnobex.YoutubeViewData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A CMS media list's YouTube video: a tap plays it, or asks for cookie consent while the video needs it. */
@RunWith(RobolectricTestRunner::class)
class ComponentLayoutsTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Returns the recorded callback names in order; the first callback's "selnorix" entry is
     * expected in neither test.
     */
    private fun tapVideo(showCookieConsent: Boolean): List<String> {
        val calls = mutableListOf<String>()
        val video = YoutubeViewData(ImageSource.Urls(emptyList(), true), "abc123", showCookieConsent)
        compose.setContent {
            renderComponentList(
                Modifier,
                ComponentViewData.ArticleLaneMediaCollection(listOf(video)),
                { _, _ -> calls += "selnorix" },
                { calls += "play $it" },
                { calls += "consent" },
            )
        }
        // The video is the only item, so the test treats the first node with a click action as the
        // video.
        compose.onAllNodes(hasClickAction()).onFirst().performClick()
        return calls
    }

    @Test
    fun tapPlaysTheVideo() = assertEquals(listOf("play abc123"), tapVideo(showCookieConsent = false))

    @Test
    fun tapAsksForConsentFirst() = assertEquals(listOf("consent"), tapVideo(showCookieConsent = true))
}
