/*
 * Holds plain state for a bonus folder screen: the folders LiveData, a folder-item event stream,
 * and mutable fields for the selected folder and the show-all and has-more flags. Callers read and
 * write these directly, because the class itself has no logic.
 */
package nl.ah.appie.bonus.folder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cb0.OrderModeHelper
import livedata.MutableEventFlow
import ok.g_2
import wr.BonusApiClient
import wv.BonusRepository
import xp.BonusPeriodManager

class BonusFolderViewModel(
    val bonusApiClient: BonusApiClient,
    private val bonusPeriodManager: BonusPeriodManager,
    private val bonusRepository: BonusRepository,
    private val orderModeHelper: OrderModeHelper
) : ViewModel() {
    val folders = MutableLiveData<g_2<String>>()
    val folderItems = MutableEventFlow<Unit>()
    var selectedFolderId: String? = null
    var showAll = false
    var hasMore = false
}
