package promotions

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import viewmodel.ViewModelFactory

/** A promotions page shown from [layoutId], whose view models the app's [ViewModelFactory] makes. */
abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory(requireActivity().application)
}
