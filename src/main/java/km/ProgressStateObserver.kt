/*
 * Passes each emitted progress state to the my-cards screen's progress view, which it looks up by
 * id on every change. Nothing happens while that view is absent.
 */
package km

import androidx.lifecycle.Observer
import com.eldevex.albertheijn.R
import nl.ah.appie.mycards.overview.MyCardsActivity
import progress.ProgressState
import progress.ProgressStateView

class ProgressStateObserver(private val activity: MyCardsActivity) : Observer<ProgressState> {

    override fun onChanged(value: ProgressState) {
        activity.findViewById<ProgressStateView>(R.id.my_cards_progress)?.applyState(value)
    }
}
