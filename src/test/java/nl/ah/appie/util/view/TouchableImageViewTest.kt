/*
 * Creates TouchableImageView in code with no attributes and presses it. The press must work
 * without XML attributes, and the color filter must stay null afterwards.
 */
package nl.ah.appie.util.view

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TouchableImageViewTest {

    @Test
    fun aViewMadeInCodeWithoutAttributesCanBePressed() {
        val view = TouchableImageView(ApplicationProvider.getApplicationContext())
        view.isPressed = true

        assertNull(view.colorFilter)
    }
}
