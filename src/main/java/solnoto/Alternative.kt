package solnoto

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.cards.connected.cardSheetViewModelFactory
import com.eldevex.albertheijn.R
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Base of the push enrollment's confirmation (SolnoToFragment): its layout (layout/enrollment_confirmation_fragment), its
 * view models from app.di2.ViewModelComponent (the saved state holding the fragment's arguments), its fields injected by
 * the fragment component on attach.
 */
abstract class Alternative : Fragment(R.layout.enrollment_confirmation_fragment) {

    interface Injector {
        fun injectPushConfirmation(fragment: SolnoToFragment)
    }

    private var injected = false

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = cardSheetViewModelFactory()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as Injector).injectPushConfirmation(this as SolnoToFragment)
        }
    }
}
