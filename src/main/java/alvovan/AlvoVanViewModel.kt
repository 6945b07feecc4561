package alvovan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.favorites3.DefaultSwipeToFavoriteBonusDelegate
import app.util.flow.SingleLiveEventFlow
import kotlinx.coroutines.launch

/**
 * The bonus group screen's view model: counts the visit of the bonus segments filters experiment,
 * favourites swiped products (after a login when the member is logged out) and sends the screen's
 * destinations as one-shot events.
 */
class AlvoVanViewModel internal constructor(
    val countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
    internal val favoriteBonusDelegate: DefaultSwipeToFavoriteBonusDelegate,
) : ViewModel() {

    val mutableEvents = SingleLiveEventFlow<Destination>()

    init {
        viewModelScope.launch { AlvoVanInitCollector(this@AlvoVanViewModel)() }
        viewModelScope.launch { loadState() }
        viewModelScope.launch { collectFavoriteEvents() }
    }
}
