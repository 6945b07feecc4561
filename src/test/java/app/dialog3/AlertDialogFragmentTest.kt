/*
 * Hosts AlertDialogFragment in an activity that implements its listener. The dialog has a positive
 * button carrying a bundle and a negative button marked dismissOnly, and the tests check what
 * reaches the host on each click. The host records every call before returning its handles flag,
 * so unhandled clicks still show in its list.
 */
package app.dialog3

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The alert dialog the screens build and whose button clicks their host handles. */
@RunWith(RobolectricTestRunner::class)
class AlertDialogFragmentTest {

    class Host : FragmentActivity(), AlertDialogFragment.AlertDialogListener {
        var handles = true
        /**
         * Each entry is the button constant and the bundle that came with it.
         */
        val clicks = mutableListOf<Pair<Int, Bundle?>>()

        /**
         * The return value tells the fragment whether the click was handled.
         */
        override fun onDialogButtonClicked(alertDialogFragment: AlertDialogFragment, which: Int, arguments: Bundle?): Boolean {
            clicks += which to arguments
            return handles
        }
    }

    private fun shown(host: Host): AlertDialogFragment {
        val fragment = AlertDialogFragment.AlertDialogBuilder().apply {
            setTitle(android.R.string.dialog_alert_title)
            // The bundle set here must reach the host unchanged with the positive click.
            setPositiveButton(android.R.string.ok, Bundle().apply { putInt("order", 7) })
            // dismissOnly marks the button whose unhandled click is allowed.
            setNegativeButton(android.R.string.cancel, dismissOnly = true)
        }.build()
        fragment.show(host.supportFragmentManager, "alert")
        host.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    private fun host(): Host {
        val controller = Robolectric.buildActivity(Host::class.java)
        // Set before setup so the AppCompat dialog finds an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        return controller.setup().get()
    }

    @Test
    fun aButtonClickReachesTheHostWithThatButtonsArguments() {
        val host = host()
        val dialog = shown(host).dialog as AlertDialog

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(DialogInterface.BUTTON_POSITIVE, host.clicks.single().first)
        assertEquals(7, host.clicks.single().second!!.getInt("order"))
    }

    @Test
    fun aClickNoListenerHandlesIsAnErrorUnlessTheButtonOnlyDismisses() {
        val host = host().apply { handles = false }
        val fragment = shown(host)

        // onClick is called directly so its exception surfaces in the test: with handles false,
        // the positive click throws IllegalStateException and the dismissOnly negative click does
        // not.
        assertThrows(IllegalStateException::class.java) { fragment.onClick(fragment.dialog, DialogInterface.BUTTON_POSITIVE) }
        fragment.onClick(fragment.dialog, DialogInterface.BUTTON_NEGATIVE)
        // Both clicks still reached the listener, the failing one included.
        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), host.clicks.map { it.first })
    }
}
