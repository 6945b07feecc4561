/*
 * Checks the string keys that two cache key generators build. UriKeyGenerator appends the UI night
 * mode only to android.resource URIs. FileKeyGenerator appends the file's last-modified millis
 * only when includeModified is set.
 */
package app.cache2

import android.app.Application
import android.content.res.Configuration
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import request.RequestContext

@RunWith(RobolectricTestRunner::class)
class CacheKeyGeneratorTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    @Config(qualifiers = "night")
    fun resourceUriKeysCarryTheNightModeAndOtherUrisDoNot() {
        val generator: CacheKeyGenerator<Uri> = UriKeyGenerator()
        // The night qualifier on this test makes the application context itself the night one.
        val night = RequestContext(app)
        // A copy of the configuration with the night bits cleared and set to NIGHT_NO gives a day
        // context from the same application.
        val day = RequestContext(app.createConfigurationContext(Configuration(app.resources.configuration).apply {
            uiMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_NO
        }))
        val resource = Uri.parse("android.resource://com.example.shop/drawable/12")

        // The key is the URI, a dash and the night value. UI_MODE_NIGHT_YES is 32, so the key ends
        // in "drawable/12-32".
        assertEquals("$resource-${Configuration.UI_MODE_NIGHT_YES}", generator.key(resource, night))
        assertEquals("$resource-${Configuration.UI_MODE_NIGHT_NO}", generator.key(resource, day))
        val remote = Uri.parse("https://images.example/p/1.png")
        // An https URI gets the same key in both modes: the bare URI string.
        assertEquals(generator.key(remote, night), generator.key(remote, day))
        assertEquals("https://images.example/p/1.png", generator.key(remote, day))
    }

    @Test
    fun fileKeysChangeWithTheModifiedTimeOnlyWhenAsked() {
        val file = folder.newFile("a.png").apply { setLastModified(1_700_000_000_000L) }
        val context = RequestContext(app)

        assertEquals("${file.path}:1700000000000", FileKeyGenerator(includeModified = true).key(file, context))
        assertEquals(file.path, FileKeyGenerator(includeModified = false).key(file, context))
        val before = FileKeyGenerator(true).key(file, context)
        // Moving the time forward by 5,000 ms gives the same path a different key.
        file.setLastModified(1_700_000_005_000L)
        assertNotEquals(before, FileKeyGenerator(true).key(file, context))
    }
}
