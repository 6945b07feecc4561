package repository

import androidx.lifecycle.MutableLiveData
import nl.ah.appie.dto.velvetia.Basket

/** The handscanner trip's basket as the backend last sent it (empty before the first). */
class BasketRepository {
    val basketHolder = MutableLiveData<Basket>(Basket())

    fun currentBasket(): Basket = basketHolder.value ?: Basket()

    fun updateBasket(basket: Basket) {
        basketHolder.postValue(basket)
    }
}
