/*
 * Parses version strings with SemanticVersion.Parser after checking the app's resources load, and
 * checks printing, ordering and the rejection of a two-part version.
 */
package app.version

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SemanticVersionTest {
    @Test
    fun parsesAndOrdersVersionsUnderTheAppsResources() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app.getString(R.string.app_name).isNotEmpty())

        val release = SemanticVersion.Parser.parse("10.2.3")!!
        val beta = SemanticVersion.Parser.parse("10.2.3-beta")!!
        assertEquals("10.2.3-beta", beta.toString())
        // Ordering ignores the pre-release suffix: 10.2.3 and 10.2.3-beta compare as equal, though
        // toString keeps the suffix.
        assertEquals(0, release.compareTo(beta))
        assertTrue(release > SemanticVersion.Parser.parse("10.1.99")!!)
        assertNull(SemanticVersion.Parser.parse("10.2"))
    }
}
