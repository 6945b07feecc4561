package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import nl.ah.appie.dto.velvetia.Subtotals
import repository.BasketRepository

/** The handscanner's bottom bar: the basket's subtotals as the backend last sent them. */
class BottomViewModel(basketRepository: BasketRepository) : ViewModel() {
    val subtotals: LiveData<Subtotals> = basketRepository.basketHolder.map { it.totals }
}
