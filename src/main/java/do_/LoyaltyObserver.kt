/*
 * A false value clears the my-cards prompt presenter's resume action; true leaves it.
 */
package do_

import androidx.lifecycle.Observer
import nl.ah.appie.mycards.overview.MyCardsActivity

class LoyaltyObserver(private val activity: MyCardsActivity) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        if (!value) activity.myCardsPromptPresenter.onResumeAction = null
    }
}
