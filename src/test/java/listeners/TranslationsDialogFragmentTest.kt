/*
 * Shows a TranslationsDialogFragment inside a minimal host activity, selects the second language
 * and presses apply. Everything the dialog needs (its languages, the current language and the
 * action) is set before show(). After that the test runs the main looper so that the dialog's
 * views exist, and runs it again after the click so that the dismissal has finished before isAdded
 * is checked.
 */
package listeners

import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import com.oblanor.oblanor_android_sdk.domain.model.Language
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The survey's language choice lists the form's languages (the first as the default), checks the current one and hands the one applied to its action. */
@RunWith(RobolectricTestRunner::class)
class TranslationsDialogFragmentTest {
    /**
     * AppCompatActivity rejects a theme that does not come from AppCompat, so the theme is set
     * before super.onCreate, which is the point where the activity reads it.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun applyingAnotherLanguageHandsItToTheAction() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // show a dialog.
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        val chosen = mutableListOf<String>()
        val dialog = TranslationsDialogFragment().apply {
            // The radio buttons follow this list's order, so the default language is child 0 and
            // "en" is child 1.
            setLanguages(listOf(Language("default_lang", "Default language", ""), Language("en", "English", "GB")))
            setCurrentLanguage("default_lang")
            setAction(TranslationsDialogFragment.Action { chosen += it })
        }
        dialog.show(controller.get().supportFragmentManager, "translations")
        // show() commits asynchronously, so the looper has to run before requireDialog() has a
        // content view to search.
        ShadowLooper.idleMainLooper()

        val radioGroup = dialog.requireDialog().findViewById<android.widget.RadioGroup>(com.eldevex.albertheijn.R.id.radio_group)
        assertEquals(2, radioGroup.childCount)
        assertTrue((radioGroup.getChildAt(0) as RadioButton).isChecked)
        (radioGroup.getChildAt(1) as RadioButton).isChecked = true
        dialog.requireDialog().findViewById<android.view.View>(com.eldevex.albertheijn.R.id.btn_apply_language).performClick()
        ShadowLooper.idleMainLooper()

        // The action gets the language's code rather than its display name, and it gets it exactly
        // once.
        assertEquals(listOf("en"), chosen)
        assertFalse(dialog.isAdded)
        controller.pause().stop().destroy()
    }
}
