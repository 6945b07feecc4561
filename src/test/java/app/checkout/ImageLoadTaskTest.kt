/*
 * Exercises two kinds of ImageLoadTask. Kind 1 uses a RecipeBuilderRepository, built from the app
 * component's GraphQL client and a Retrofit RecipeMediaApi, to open a content URI and return its
 * stream. Robolectric's shadow content resolver serves registered bytes for that URI. Kind 4
 * passes a see-more link's URL and external flag to a follow callback; an empty URL or a null link
 * makes no call.
 */
package app.checkout

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.cookbook.repository.RecipeBuilderRepository
import app.di2.AppComponent
import app.recipe.api.RecipeMediaApi
import ixnobex.PageEntrySeeMoreLinkViewData
import java.io.ByteArrayInputStream
import java.io.InputStream
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Kind 1 opens a picked recipe image through the repository's context; the last kind follows a see-more link that has one. */
@RunWith(RobolectricTestRunner::class)
class ImageLoadTaskTest {
    /**
     * The application context is typed as the app class so its generated component can be reached.
     */
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()

    @Test
    fun aPickedImageIsOpenedThroughTheRepositorysContentResolver() {
        val component = app.generatedComponent() as AppComponent
        // The repository gets the real client and API, but this test touches only the content
        // resolver of the context it was given.
        val repository = RecipeBuilderRepository(app, component.graphQLClientProvider.get(),
            component.retrofitProvider.get().create(RecipeMediaApi::class.java))
        val picked = Uri.parse("content://media/external/images/media/7")
        // The shadow resolver returns these bytes only for this exact URI.
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream("jpeg".toByteArray()))

        // invoke returns an untyped result, so it is cast to the stream it is expected to be.
        val stream = ImageLoadTask(1, repository, picked).invoke() as InputStream

        assertEquals("jpeg", stream.reader().readText())
    }

    @Test
    fun aSeeMoreLinkIsFollowedWithItsExternalFlagAndAnEmptyOneIsNot() {
        val followed = mutableListOf<Pair<String, Boolean>>()
        val follow = { link: String, external: Boolean -> followed += link to external }

        ImageLoadTask(4, PageEntrySeeMoreLinkViewData("https://example.com/bonus", "Alles", true), follow).invoke()
        // A link with an empty URL is not followed.
        ImageLoadTask(4, PageEntrySeeMoreLinkViewData("", "Alles", false), follow).invoke()
        // Null link data is not followed either.
        ImageLoadTask(4, null, follow).invoke()

        // Only the first of the three calls reaches the callback, with its external flag true.
        assertEquals(listOf("https://example.com/bonus" to true), followed)
    }
}
