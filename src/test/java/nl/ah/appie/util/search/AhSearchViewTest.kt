/*
 * Builds AhSearchView from attribute sets with and without ahSearchType and checks the hint it
 * shows. The hint is the product search hint when the attribute is absent and the recipe search
 * hint when it is "recipe". Every build also checks that the left content inset is zero.
 */
package nl.ah.appie.util.search

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AhSearchViewTest {
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), androidx.appcompat.R.style.Theme_AppCompat)

    /**
     * Each call builds a new view. A null type leaves the attribute out entirely rather than
     * setting it to an empty value.
     */
    private fun hint(type: String?): CharSequence {
        val attrs = Robolectric.buildAttributeSet().apply { if (type != null) addAttribute(R.attr.ahSearchType, type) }.build()
        val view = AhSearchView(context, attrs)
        assertEquals(0, view.contentInsetLeft)
        return view.findViewById<TextView>(R.id.hint_text).text
    }

    @Test
    fun theHintIsTheProductSearchsUnlessTheStyleAsksForRecipes() {
        assertEquals(context.getString(R.string.product_search_hint), hint(null))
        assertEquals(context.getString(R.string.recipe_search_hint), hint("recipe"))
    }
}
