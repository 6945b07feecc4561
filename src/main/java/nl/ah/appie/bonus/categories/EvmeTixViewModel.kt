/*
 * Derives a nullable bonus category state from a Boolean signal. A mediator fed by the loading
 * flag and the repository's bonus updates is mapped to null when true, or to a BonusCategory built
 * from the bonus period manager when false, and a second mediator re-emits that result. The three
 * stages are lazy, so reading the outermost one builds the chain inward. Screen tracking is
 * delegated with a fixed screen path.
 */
package nl.ah.appie.bonus.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import livedata.MutableEventFlow
import dk0.addTrigger
import dk0.refreshFromTriggers

import dn.ScreenTracking
import dn.ScreenTrackingDelegate

import app.model.cardstyle.CardStyle

class EvmeTixViewModel(
    private val bonusRepository: wv.BonusRepository,
    private val bonusPeriodManager: xp.BonusPeriodManager,
    eventTracker: rm.EventTracker
) : ViewModel(),
    ScreenTracking by ScreenTrackingDelegate(eventTracker, "/bonus/categorieen") {

    private val isLoading = MutableLiveData<Boolean>()

    private val visibilityLiveData: Lazy<MediatorLiveData<Boolean>> = lazy {
        MediatorLiveData<Boolean>().apply {
            addTrigger(isLoading)
            addTrigger(bonusRepository.bonusUpdates())
            refreshFromTriggers()
        }
    }

    private val categoriesState = MutableEventFlow<CategoryState.BonusCategory>()
    private val categoriesLiveData: LiveData<CategoryState.BonusCategory> = categoriesState

    private val categories: Lazy<LiveData<CategoryState?>> = lazy {
        // Transformations.map runs this lambda on each emission while the mapped LiveData is
        // active. The section name and card style are read from the manager at that moment, not
        // cached.
        Transformations.map(visibilityLiveData.value) { isHidden ->
            if (isHidden) {
                null
            } else {
                CategoryState.BonusCategory(
                    bonusPeriodManager.getSectionName(),
                    bonusPeriodManager.getCardStyle(1)
                )
            }
        }
    }

    private val mergedCategoriesLiveData: Lazy<MediatorLiveData<CategoryState?>> = lazy {
        MediatorLiveData<CategoryState?>().apply {
            // Every value from categories is copied straight into this mediator, null included, so
            // its observers see both hidden and shown states.
            addSource(categories.value) { value = it }
        }
    }

    sealed class CategoryState {
        data class BonusCategory(
            val sectionName: String,
            val cardStyle: CardStyle
        ) : CategoryState()
    }
}
