package app.checkout.viewmodel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import lordaza.LordaZaViewModel
import an.LordaZaBottomSheet

class FragmentViewModelDelegate : LordaZaBottomSheet() {

    /**
     * Builds the lazy view model by hand so the concrete class LordaZaProductViewModel is
     * created while the property keeps the LordaZaViewModel type.
     */
    override val viewModel: LordaZaViewModel by run {
        // The fragment itself owns the view model store
        val owner = lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) { this }
        ViewModelLazy(
            viewModelClass = LordaZaProductViewModel::class,
            storeProducer = { owner.value.viewModelStore },
            factoryProducer = {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            },
            extrasProducer = {
                (owner.value as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            },
        )
    }
}
