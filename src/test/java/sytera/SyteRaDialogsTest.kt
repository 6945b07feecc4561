/*
 * Calls showSyteRa twice on an AppCompat activity, idling the main looper after each call. It
 * checks that only one NoticeDialogFragment exists, that it is showing, and that its label holds
 * the first call's texts joined together.
 */
package sytera

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.dialog2.NoticeDialogFragment
import app.label.text.RawString
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SyteRaDialogsTest {
    /**
     * Sets the AppCompat theme before super.onCreate, because an appcompat AlertDialog needs an
     * AppCompat theme and the theme must be set before the window is built.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun showsOneNoticeWithTheJoinedTexts() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragmentManager = activity.supportFragmentManager
        showSyteRa(listOf(RawString("Melk"), RawString("toegevoegd")), fragmentManager, activity)
        // Runs the posted work, so the first dialog fragment is added and shown before the second
        // call checks for it.
        ShadowLooper.idleMainLooper()
        // A second notice while the first shows is not added.
        showSyteRa(listOf(RawString("Brood")), fragmentManager, activity)
        ShadowLooper.idleMainLooper()

        // single() throws if the second call had added another fragment, which is how the "not
        // added" rule is proven.
        val notice = fragmentManager.fragments.single() as NoticeDialogFragment
        val dialog = notice.requireDialog() as AlertDialog
        // The expected label has a leading space, with one space between the two texts: " Melk
        // toegevoegd".
        assertEquals(" Melk toegevoegd", dialog.findViewById<TextView>(R.id.text_label)!!.text.toString())
        assertTrue(dialog.isShowing)
    }
}
