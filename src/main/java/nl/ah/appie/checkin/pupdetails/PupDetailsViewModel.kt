package nl.ah.appie.checkin.pupdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cb.launchResource
import dk0.MutableLiveValue
import dk0.Resource
import dr.PupRepository
import fs.DataValidity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import n70.PupOpeningHours

internal class PupDetailsViewModel(
    private val dataValidity: DataValidity,
    private val repository: PupRepository,
) : ViewModel() {

    val refreshTrigger = MutableLiveData<Boolean>()

    val pupId = MutableLiveValue<Long>()

    /**
     * Any of the three sources triggers a fresh fetch, including a manual retry and a
     * data-validity change; nothing loads until pupId has a value.
     */
    val content: LiveData<Resource<List<PupOpeningHours>>> by lazy {
        MediatorLiveData<Resource<List<PupOpeningHours>>>().apply {
            var loadJob: Job? = null

            // Reloads the opening hours of the current pickup point into this live data
            fun loadContent() {
                val pup = pupId.value
                if (pup != null) {
                    // A new load cancels the one still running, so only the newest result is
                    // posted into this mediator.
                    loadJob?.cancel()
                    loadJob = viewModelScope.launch {
                        launchResource(liveData = this@apply) {
                            repository.fetchPup(pup)
                        }
                    }
                }
            }

            addSource(pupId) { loadContent() }
            addSource(refreshTrigger) { loadContent() }
            addSource(dataValidity.observeValidity()) { loadContent() }
        }
    }
}
