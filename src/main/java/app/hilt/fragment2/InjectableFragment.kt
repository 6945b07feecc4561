/*
 * Builds a bottom sheet with two entries, the barcode scanner first and then self-scan. Each click
 * records an analytics event and then starts an activity. The three lateinit dependencies must be
 * assigned before a click, or reading one throws UninitializedPropertyAccessException. getViewData
 * reads viewItem, which builds the list anew on every call.
 */
package app.hilt.fragment2

import app.bottomsheet2.SheetContentFragment
import app.label.text.ResourceString
import app.navigation8.IntentFactory
import app.navigation9.NavigationMarker as BelbeTorLogger
import app.tracking6.EventTracker
import analytics.BelbetorClickEvent
import analytics.QrCodeClickEvent
import android.content.Intent
import app.belbetor.rules.BelbeTorErrorReporter
import app.navigation9.LaunchParamKey
import app.navigation9.ScreenName
import nl.ah.appie.barcode.scanner.BarcodeActivity

class InjectableFragment : BaseCydeTo() {
    /**
     * Gives the self-scan intent.
     */
    lateinit var activityIntentFactory: IntentFactory
    lateinit var eventTracker: EventTracker
    /**
     * openBelbetor casts it to BelbeTorErrorReporter; any other implementation throws
     * ClassCastException after the click has been tracked.
     */
    lateinit var belbetorLogger: BelbeTorLogger

    /**
     * Each read creates new SheetItem objects and click lambdas; nothing is cached.
     */
    override val viewItem: SheetContentFragment.SheetItems
        get() {
            // Self-scan entry
            val belbetorItem = SheetContentFragment.SheetItem(
                title = ResourceString(2131952659, null),
                icon = 2131231905,
                onClick = { openBelbetor() }
            )
            // Barcode entry comes first
            return SheetContentFragment.SheetItems(
                listOf(
                    SheetContentFragment.SheetItem(
                        title = ResourceString(2131952658, null),
                        icon = 2131231903,
                        onClick = { openBarcodeScanner() }
                    ),
                    belbetorItem
                )
            )
        }

    /**
     * Only the items are passed on; no other ViewData field is set here.
     */
    override fun getViewData() = SheetContentFragment.ViewData(items = viewItem.items)

    /** The barcode entry: the click is tracked, then the barcode scanner opens. */
    private fun openBarcodeScanner() {
        eventTracker.track(QrCodeClickEvent)
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must run only while it is attached, as in a click.
        startActivity(Intent(requireActivity(), BarcodeActivity::class.java))
    }

    /** The self-scan entry: the click is tracked and this sheet reported as the origin, then self-scan opens. */
    private fun openBelbetor() {
        eventTracker.track(BelbetorClickEvent)
        (belbetorLogger as BelbeTorErrorReporter).setKeyValue(LaunchParamKey.BELBETOR_ORIGIN, ScreenName.MY_LIST_BOTTOM_SHEET.value)
        // The self-scan screen is opened from the intent factory, not from a fixed activity class.
        startActivity(activityIntentFactory.createCameraIntent())
    }
}
