/*
 * When the my-cards error live data holds a throwable, the screen's progress view shows a fixed
 * error text.
 */
package do_

import androidx.lifecycle.Observer
import com.eldevex.albertheijn.R
import nl.ah.appie.mycards.overview.MyCardsActivity
import progress.ProgressStateView

class ErrorObserver(private val activity: MyCardsActivity) : Observer<Throwable?> {

    override fun onChanged(value: Throwable?) {
        // A null value, or no such view, shows nothing.
        if (value != null) activity.findViewById<ProgressStateView>(R.id.my_cards_progress)?.setErrorFormattedText(R.string.checkout_payment_method_unknown_error)
    }
}
