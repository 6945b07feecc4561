package app.enrollment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.cards.connected.cardSheetViewModelFactory

/**
 * Base of the pull enrollment's waiting screen (EnrollmentFragment): its view models come from app.di2.ViewModelComponent,
 * their saved state holding the fragment's arguments.
 */
open class WelveNiaDetailViewModel : Fragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = cardSheetViewModelFactory()
}

/** The back stack entry of the checkout that an enrollment started in checkout goes back to. */
const val CHECKOUT_BACK_STACK_NAME = "checkout"
