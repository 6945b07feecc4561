/*
 * Checks showDialogFragment with a DialogObserver at two points in the activity lifecycle. When
 * the activity is started but not resumed, showing waits for resume. When it is already resumed,
 * the dialog shows at once. isAdded tells whether the fragment manager has taken the dialog.
 */
package com.oblanor.oblanor_android_sdk.core.ex

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.dialog4.DialogObserver
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DialogExTest {
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // AppCompatActivity needs an AppCompat theme, and it must be set before super.onCreate
            // builds the window.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun dialogRequestedBeforeResumeIsShownOnceTheActivityResumes() {
        val controller = Robolectric.buildActivity(Host::class.java).create().start()
        val dialog = DialogFragment()

        dialog.showDialogFragment(DialogObserver(), controller.get())
        // Idling the main looper runs posted fragment transactions, so a dialog that was due to
        // show would be added by now.
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isAdded)

        controller.resume()
        ShadowLooper.idleMainLooper()
        assertTrue(dialog.isAdded)
    }

    @Test
    fun dialogRequestedWhileResumedIsShownAtOnce() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val dialog = DialogFragment()

        dialog.showDialogFragment(DialogObserver(), activity)
        ShadowLooper.idleMainLooper()

        assertTrue(dialog.isAdded)
    }
}
