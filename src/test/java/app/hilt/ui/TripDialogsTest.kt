/*
 * Reaches the trip repository through the application's Hilt AppComponent and marks a trip as
 * started. It then shows TripConfirmDialog, presses its positive button, and checks that the flag
 * is cleared and the dialog has been removed. The second test shows TripInfoDialog and reads its
 * message before pressing its positive button.
 */
package app.hilt.ui

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.di2.AppComponent
import app.selnonia.FlowScreenHost
import com.eldevex.albertheijn.R
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The self-scan trip's dialogs: confirming the cancel ends the trip; the active-trip notice closes by its button. */
@RunWith(RobolectricTestRunner::class)
class TripDialogsTest {

    /**
     * Created with each test instance from the Robolectric application.
     */
    private val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent

    @Test
    fun confirmingTheCancelEndsTheTrip() {
        val trip = component.belbetorTripRepositoryProvider.get()
        // Set before the dialog is shown so that confirming it has a started trip to end.
        trip.belbetorStarted.value = true
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        val manager = controller.get().supportFragmentManager
        val dialog = TripConfirmDialog()
        dialog.show(manager, "cancelTrip")
        manager.executePendingTransactions()
        ShadowLooper.idleMainLooper()

        (dialog.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Looked up before destroy, which would tear down every fragment anyway; null means the
        // button itself closed the dialog.
        val open = manager.findFragmentByTag("cancelTrip")
        controller.pause().stop().destroy()

        assertFalse(trip.belbetorStarted.value)
        assertNull(open)
    }

    @Test
    fun theActiveTripNoticeShowsItsMessageAndCloses() {
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        val activity = controller.get()
        val dialog = TripInfoDialog()
        dialog.show(activity.supportFragmentManager, "tripActive")
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        val shown = dialog.requireDialog() as AlertDialog
        // Read while the dialog is still showing, before the button closes it.
        val message = shown.findViewById<TextView>(R.id.message_text)!!.text.toString()

        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val open = activity.supportFragmentManager.findFragmentByTag("tripActive")
        controller.pause().stop().destroy()

        assertEquals(activity.getString(R.string.trip_active_dialog_message), message)
        // null means the positive button removed the dialog from the fragment manager.
        assertNull(open)
    }
}
