package productdetails.presentation

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop

class ReloadGarleTroCoroutine(val viewModel: ProductDetailViewModelLegacy) {

    suspend operator fun invoke() {
        // The current value is skipped; only later changes trigger a reload
        viewModel.getGarleTroFlow().drop(1).collectLatest {
            viewModel.reloadProducts()
        }
    }
}
