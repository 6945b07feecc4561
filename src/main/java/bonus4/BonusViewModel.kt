/*
 * ViewModel state for a folder screen: the folder link result, one-shot navigation events, the
 * current date, and flags for loading and period posting. Two suspend wrappers call the
 * folder-link and period use cases directly. requestPeriods clears the cached periods, resets the
 * posted flag and relaunches startWithFolderIdentifierCoroutine with the stored folder id in the
 * ViewModel's scope. Screen-view tracking is delegated to a DefaultScreenViewProvider under a
 * fixed path.
 */
package bonus4

import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import bonus2.BonusFolderUseCase
import bonus2.BonusPeriodUseCase
import java.time.LocalDate
import listdomain.IsOrderModeUseCase
import app.navigation.NavigationRequest
import app.lifecycle.observer.SingleEventLiveData
import ordermode.OrderModeHelper
import app.tracking6.EventTracker

class BonusViewModel(
    val getBonusFolderLinkUseCase: BonusFolderUseCase,
    val getBonusPeriodsUseCase: BonusPeriodUseCase,
    val isOrderModeUseCase: IsOrderModeUseCase,
    val orderModeHelper: OrderModeHelper,
    eventTracker: EventTracker
) : ViewModel(), ScreenViewProvider {
    val folderLink = MutableLiveData<Result<String>>()
    val navigationEvents = SingleEventLiveData<Unit>()
    var date: LocalDate = LocalDate.now()

    var isLoading = false
    var selectedPeriodId: String? = null
    var periodsEventPosted = false

    /** The folder the screen was opened with, looked up again when the periods are requested anew. */
    var folderIdentifier: String? = null

    /**
     * Calls the use case on every read, so the value is never cached here.
     */
    val isOrderMode: Boolean get() = isOrderModeUseCase()

    suspend fun getBonusFolderLink(id: String) = getBonusFolderLinkUseCase(id)

    suspend fun getBonusPeriods() = getBonusPeriodsUseCase.getBonusPeriods()

    /**
     * The period prompt's button: the periods are requested anew and the folder is looked up again
     * against them.
     */
    fun requestPeriods() {
        // With no folder stored yet, the button does nothing.
        val id = folderIdentifier ?: return
        // Both resets run before the launch, so the new coroutine starts with cleared periods and
        // periodsEventPosted set to false.
        getBonusPeriodsUseCase.clearBonusPeriods()
        periodsEventPosted = false
        viewModelScope.launch { startWithFolderIdentifierCoroutine(this@BonusViewModel, id) }
    }
    private val tracker = DefaultScreenViewProvider("/bonus/folder", eventTracker)
    override val screenViewEvent: NavigationRequest
        get() = tracker.screenViewEvent
    override val eventTracker: EventTracker
        get() = tracker.eventTracker
}
