/*
 * Checks under Robolectric that resource ids used as numbers in code resolve to the right type,
 * name and value. It also checks that the app theme still resolves a Material library attribute
 * and lets a Material widget be built.
 */
package app.res

import android.app.Application
import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import app.helpers.StyleableAttributes
import app.ui.state.BannerState
import com.eldevex.albertheijn.R
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppResourceIdsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun numericIdsInTheCodeNameTheirResources() {
        val title = BannerState.DefaultBanner().title
        assertEquals(R.string.banner_state_title_text, title)
        // The id is checked by its type name and resolved text, not only by equality with R.
        assertEquals("string", app.resources.getResourceTypeName(title))
        assertEquals("Banner state title text", app.getString(title))

        // attr ids stay at 0x7f04 although aapt 1 wants attr as the first type
        val attr = StyleableAttributes.attrIdsSingleton[0]
        // The first entry of the singleton id array is the generated attr id of that name.
        assertEquals(R.attr.styleable_attributes_attr_ids_singleton_0, attr)
        assertEquals("attr", app.resources.getResourceTypeName(attr))
        assertEquals("styleable_attributes_attr_ids_singleton_0", app.resources.getResourceEntryName(attr))
    }

    @Test
    fun appThemeResolvesLibraryAttributesAfterTheTypeSwap() {
        val themed = ContextThemeWrapper(app, R.style.AppTheme)
        val value = TypedValue()
        // True means colorPrimary has a value in AppTheme, with references resolved.
        assertTrue(themed.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, value, true))
        assertEquals("attr", app.resources.getResourceTypeName(com.google.android.material.R.attr.colorPrimary))
        // a Material widget reads its styleables (attr keys of the theme's bags) and checks the theme
        val button = MaterialButton(themed)
        // Any non-negative radius shows the button was built, so the check is on construction, not
        // on a given value.
        assertTrue(button.cornerRadius >= 0)
    }
}
