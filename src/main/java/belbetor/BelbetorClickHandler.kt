package belbetor

import android.view.View
import androidx.lifecycle.ViewModelProvider
import nl.ah.appie.belbetor.appie.BelbetorActivity

/**
 * The self-scan screen's taps, by [kind]: 0 the toolbar (its header shows the total: the discount
 * overview), 1 the checkout button, 2 the action button (says how scanned products leave the
 * list), 3 the scan button.
 */
class BelbetorClickHandler(private val activity: BelbetorActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = ViewModelProvider(activity)[BelbetorViewModel::class.java]
        when (kind) {
            0 -> viewModel.navigateTo(BelbetorDestination.DiscountOverview)
            1 -> viewModel.onCheckoutClicked()
            2 -> viewModel.navigateTo(BelbetorDestination.ShowSnackbar)
            else -> viewModel.onScanClicked()
        }
    }
}
