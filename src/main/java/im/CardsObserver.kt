/*
 * Hands each new list of card info to the cards activity's adapter.
 */
package im

import androidx.lifecycle.Observer
import app.model3.Member2
import nl.ah.appie.mycards.overview.MyCardsActivity

class CardsObserver(private val activity: MyCardsActivity) : Observer<List<Member2.CardInfo>> {

    override fun onChanged(value: List<Member2.CardInfo>) {
        activity.adapter.submit(value)
    }
}
