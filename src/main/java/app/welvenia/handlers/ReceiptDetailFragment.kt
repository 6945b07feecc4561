/*
 * Supplies a detail fragment's sheet actions and a view model that it shares with its parent
 * fragment. The view model comes from the parent's store, so it must not be read before this
 * fragment has a parent. buildActions returns two sheet items whose clicks are handled by
 * ReceiptMenuAction with index 0 or 1.
 */
package app.welvenia.handlers

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.bottomsheet2.SheetContentFragment
import app.label.text.ResourceString
import com.eldevex.albertheijn.R
import nl.ah.appie.welvenia.presentation.detail.ReceiptDetailViewModel

class ReceiptDetailFragment : ReceiptBaseFragment() {
    internal val viewModel: ViewModelLazy<ReceiptDetailViewModel>

    init {
        val parentProducer = { requireParentFragment() }
        // The parent is looked up only on first access and then reused, so later reads see the
        // same owner.
        val ownerProducer = lazy(LazyThreadSafetyMode.NONE) { parentProducer.invoke() as ViewModelStoreOwner }
        // If the parent has no default factory, this fragment's own factory is used, and creation
        // extras fall back to CreationExtras.Empty.
        viewModel = ViewModelLazy(ReceiptDetailViewModel::class, { ownerProducer.value.viewModelStore },
            {  ownerProducer.value.let { owner ->
               owner as? HasDefaultViewModelProviderFactory
           } ?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory
            },  {  ownerProducer.value.let { owner_0 ->
               owner_0 as? HasDefaultViewModelProviderFactory
           } ?.defaultViewModelCreationExtras ?: CreationExtras.Empty })
    }

    override fun buildActions(): SheetContentFragment.ViewData {
        // The second item is drawn with a red icon and title, and its index 1 tells
        // ReceiptMenuAction which action to run.
        return SheetContentFragment.ViewData(items = listOf(SheetContentFragment.SheetItem(title = ResourceString(R.string.welvenia_detail_action_delete_receipt, null), leadingIcon = 2131232333, onClick = ReceiptMenuAction(this, 0)), SheetContentFragment.SheetItem(title = ResourceString(R.string.bottomsheet_action_delete, null), leadingIcon = R.drawable.ag_ic_bin_24, leadingIconColor = R.color.core_red, titleColor = R.color.core_red, onClick = ReceiptMenuAction(this, 1))))
    }
}
