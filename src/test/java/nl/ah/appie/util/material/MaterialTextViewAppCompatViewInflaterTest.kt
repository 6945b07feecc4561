/*
 * Calls MaterialTextViewAppCompatViewInflater.createView directly under the app theme, with no
 * parent and an attribute set that holds no attributes. It checks that the tag name TextView
 * yields a MaterialTextView and that CheckBox yields an AppCheckBox.
 */
package nl.ah.appie.util.material

import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import checkbox.AppCheckBox
import com.eldevex.albertheijn.R
import com.google.android.material.textview.MaterialTextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app theme's view inflater: text views inflate as Material text views, check boxes as the app's. */
@RunWith(RobolectricTestRunner::class)
class MaterialTextViewAppCompatViewInflaterTest {

    @Test
    fun textViewsAndCheckBoxesInflateAsTheAppsViews() {
        // The context is wrapped in R.style.AppTheme so that views which read theme attributes
        // while being built can find them.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<android.content.Context>(), R.style.AppTheme)
        val attrs = Robolectric.buildAttributeSet().build()
        val inflater = MaterialTextViewAppCompatViewInflater()

        // The four flags are AppCompat's inheritContext, readAndroidTheme, readAppTheme and
        // wrapContext. They are the same in both calls, so only the tag name differs.
        assertTrue(inflater.createView(null, "TextView", context, attrs, false, false, true, false) is MaterialTextView)
        assertTrue(inflater.createView(null, "CheckBox", context, attrs, false, false, true, false) is AppCheckBox)
    }
}
