/*
 * Calls getToken twice on one ReCaptchaProvider, expecting a non-empty token each time and the
 * same recaptchaClient object after the second call as after the first, so the provider keeps one
 * client across token requests.
 */
package recaptcha

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReCaptchaProviderTest {

    @Test
    fun eachLoginTokenComesFromTheOneClient() = runBlocking {
        val provider = ReCaptchaProvider(ApplicationProvider.getApplicationContext())
        assertTrue(provider.getToken().isNotEmpty())
        val client = provider.recaptchaClient
        assertTrue(provider.getToken().isNotEmpty())
        assertSame(client, provider.recaptchaClient)
    }
}
