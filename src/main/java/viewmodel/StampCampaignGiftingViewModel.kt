/*
 * Gifts stamps from a campaign: setModel must come first, as giftStamps does nothing while no
 * model is set. giftStamps asks for a sharing gift link for the model's id and amount, and
 * publishes it through giftingResult and the busy state through isLoading.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fir.api.FirDataSource
import app.loyalty.GartaTecGiftLink
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import logging.Logger
import model.StampCampaignGiftingModel

class StampCampaignGiftingViewModel(private val stamps: FirDataSource) : ViewModel() {

    private var model: StampCampaignGiftingModel? = null

    private val loading = MutableLiveData(false)
    private val result = MutableLiveData<GartaTecGiftLink>()

    val isLoading: LiveData<Boolean> get() = loading
    val giftingResult: LiveData<GartaTecGiftLink> get() = result

    fun setModel(model: StampCampaignGiftingModel) {
        this.model = model
    }

    fun giftStamps(amount: Int) {
        val program = model ?: return
        // A call while a request is running is dropped, so at most one request runs at a time.
        if (loading.value == true) return
        loading.value = true
        viewModelScope.launch {
            try {
                result.value = stamps.getSharingGiftLink(program.id, amount)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.log(e, "Gifting stamps failed")
            } finally {
                loading.value = false
            }
        }
    }
}
