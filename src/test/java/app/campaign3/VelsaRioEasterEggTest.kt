/*
 * Replaces Coil's global image loader with one whose interceptor records every request and answers
 * each with an error. It then composes a visible GIF EasterEgg and waits for two requests. Both
 * must target the GIF URL with the memory cache disabled; one carries no repeat count and the
 * other a repeat count of 0.
 */
package app.campaign3

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import coil.ImageLoader
import coil.intercept.Interceptor
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.ImageRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velsario.campaign.CampaignViewData.EasterEggViewData

/** A visible GIF easter egg is preloaded and then shown playing once, both bypassing the memory cache. */
@RunWith(RobolectricTestRunner::class)
class VelsaRioEasterEggTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Resets the global loader so later tests do not run with the recording interceptor.
     */
    @After
    fun tearDown() = Coil.reset()

    @Test
    fun visibleGifIsPreloadedAndShownOnce() {
        // A thread-safe list, because the interceptor runs on Coil's worker coroutines while the
        // test thread polls its size.
        val requests = java.util.concurrent.CopyOnWriteArrayList<ImageRequest>()
        Coil.setImageLoader(
            ImageLoader.Builder(ApplicationProvider.getApplicationContext())
                .components {
                    add(object : Interceptor {
                        override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
                            requests += chain.request
                            // Returning an ErrorResult keeps the test off the network; the request
                            // has already been recorded.
                            return ErrorResult(null, chain.request, IllegalStateException("offline"))
                        }
                    })
                }
                .build(),
        )
        compose.setContent {
            EasterEgg(easterEgg = EasterEggViewData.Gif("https://example.test/egg.gif"), isVisible = true, onAnimationFinished = {})
        }
        compose.waitUntil(5_000) { requests.size >= 2 }
        assertTrue(requests.all { it.data == "https://example.test/egg.gif" && it.memoryCachePolicy == CachePolicy.DISABLED })
        // Comparing as a set ignores the order of the requests, so [0, null] and [null, 0] both
        // pass.
        assertEquals(setOf(null, 0), requests.map { it.parameters.value<Int>("coil#repeat_count") }.toSet())
    }
}
