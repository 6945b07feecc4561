package app.cards.connected

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.di2.AppComponent
import app.di2.ViewModelComponent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the card sheets (UpdateCardAliasFragment): a bottom sheet whose view models come from [ViewModelComponent],
 * their saved state holding the sheet's arguments.
 */
open class ApiModule : BottomSheetDialogFragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = cardSheetViewModelFactory()
}

/** The card sheets' view models (also CardSettingsFragment's, a SheetContentFragment): made by [ViewModelComponent]. */
internal fun Fragment.cardSheetViewModelFactory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val appComponent = (requireContext().applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        return ViewModelComponent(appComponent, extras.createSavedStateHandle()).getHiltViewModelMap().getValue(modelClass).get() as T
    }
}
