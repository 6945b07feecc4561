/*
 * Turns the view model's group id into the page's rows: invoke starts a liveData block that emits
 * a loading list and fetches the group from the repository. The block then emits the group's rows
 * or an error list. Until a new load starts, invoke hands back the same rows, and the block clears
 * isLoading when it is done.
 */
package nl.ah.appie.deliverypromotions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.ui.listitems.LegacySectionHeader
import groups.GroupDetailHeader
import products.BonusProduct
import promotions.DisclaimerItem
import recycler.LoadMoreItem
import recycler.LoadMoreState

/**
 * The page's rows for the current group id: loaded once per id and again on each reload, the
 * loading row meanwhile, the error row when loading failed.
 */
class ResultMapper(private val viewModel: DeliveryPromotionGroupDetailViewModel) : () -> LiveData<List<Any>> {

    private var groupId: Int? = null
    private var loading = false
    private var rows: LiveData<List<Any>> = MutableLiveData()

    override fun invoke(): LiveData<List<Any>> {
        val id = viewModel.groupIdSource.value ?: return rows
        // Example: with group 7 loaded and isLoading false, a second call for 7 returns the same
        // rows. isLoading true, or id 8, starts a new load unless one is still running.
        if (loading || (id == groupId && viewModel.isLoading.value != true)) return rows
        groupId = id
        loading = true
        rows = liveData(viewModel.viewModelScope.coroutineContext) {
            emit(listOf(GroupDetailHeader, LoadMoreItem(LoadMoreState.LOADING)))
            // runCatching turns any repository failure into the error row instead of ending the
            // block.
            val result = runCatching { viewModel.repository.getDeliveryPromotionGroup(id) }
            loading = false
            emit(result.fold(
                onSuccess = { group ->
                    listOf(GroupDetailHeader, LegacySectionHeader(title = group.title)) +
                        group.products.map { BonusProduct(it) } +
                        DisclaimerItem(group.termsAndConditions, group.isBonus)
                },
                onFailure = { listOf(GroupDetailHeader, LoadMoreItem(LoadMoreState.ERROR)) }
            ))
            viewModel.isLoading.value = false
        }
        return rows
    }
}
