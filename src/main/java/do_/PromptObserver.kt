/*
 * Each true value opens a new prompt sheet on the my-cards screen; false does nothing.
 */
package do_

import androidx.lifecycle.Observer
import lj0.PromptSheet
import nl.ah.appie.mycards.overview.MyCardsActivity

class PromptObserver(private val activity: MyCardsActivity) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        if (value) PromptSheet(activity).show()
    }
}
