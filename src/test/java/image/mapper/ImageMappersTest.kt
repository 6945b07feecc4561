/*
 * Feeds Uris of several schemes to UriToFileMapper and ResourceUriMapper with a Robolectric
 * context and checks which ones each mapper claims. A null result means the mapper declines the
 * Uri.
 */
package image.mapper

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import image.request.RequestContext
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageMappersTest {
    private val context = RequestContext(ApplicationProvider.getApplicationContext())

    @Test
    fun onlyAbsoluteFilePathsMapToFiles() {
        val files = UriToFileMapper()
        assertEquals(File("/data/img.png"), files.map(Uri.parse("file:///data/img.png"), context))
        // A file-scheme Uri and a bare absolute path give the same File.
        assertEquals(File("/data/img.png"), files.map(Uri.parse("/data/img.png"), context))
        // A relative path gives no file.
        assertNull(files.map(Uri.parse("img.png"), context))
        // The root path alone is rejected.
        assertNull(files.map(Uri.parse("/"), context))
        // Network and resource schemes are declined.
        assertNull(files.map(Uri.parse("https://cdn.example/img.png"), context))
        assertNull(files.map(Uri.parse("android.resource://pkg/drawable/icon"), context))
    }

    @Test
    fun resourceUrisByIdAreLeftToOtherMappers() {
        // A resource Uri with a numeric id, rather than a type and a name, gives null here.
        assertNull(ResourceUriMapper().map(Uri.parse("android.resource://pkg/123"), context))
        assertNull(ResourceUriMapper().map(Uri.parse("file:///a/b"), context))
    }
}
