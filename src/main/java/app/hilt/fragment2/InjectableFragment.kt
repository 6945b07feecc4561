package app.hilt.fragment2

import app.bottomsheet2.SheetContentFragment
import app.label.text.ResourceString
import app.navigation8.IntentFactory
import belbetor.BelbeTorLogger
import app.tracking6.EventTracker

class InjectableFragment : BaseCydeTo() {
    /**
     * Read by the click handlers; reading any of these before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityIntentFactory: IntentFactory
    lateinit var eventTracker: EventTracker
    lateinit var belbetorLogger: BelbeTorLogger

    /**
     * Builds new items on every read; the barcode item is listed before the self-scan one.
     */
    override val viewItem: SheetContentFragment.SheetItems
        get() {
            // Self-scan entry
            val belbetorItem = SheetContentFragment.SheetItem(
                title = ResourceString(2131952659, null),
                icon = 2131231905,
                onClick = BelbetorFunction(this, 0)
            )
            // Barcode entry comes first
            return SheetContentFragment.SheetItems(
                listOf(
                    SheetContentFragment.SheetItem(
                        title = ResourceString(2131952658, null),
                        icon = 2131231903,
                        onClick = BarcodeFunction(this, 0)
                    ),
                    belbetorItem
                )
            )
        }
}
