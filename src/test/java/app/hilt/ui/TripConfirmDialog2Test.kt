package app.hilt.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.selnonia.FlowScreenHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The self-scan trip's start confirmation: cancelling it leaves the screen that asked. */
@RunWith(RobolectricTestRunner::class)
class TripConfirmDialog2Test {

    @Test
    fun cancellingLeavesTheScreen() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val dialog = TripConfirmDialog2()
        dialog.show(activity.supportFragmentManager, "tripConfirm")
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()

        (dialog.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(activity.isFinishing)
    }
}
