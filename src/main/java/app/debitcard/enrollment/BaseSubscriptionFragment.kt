package app.debitcard.enrollment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.cards.connected.cardSheetViewModelFactory

/**
 * Base of the debit card enrollment's result screen (EnrollmentFragment): its view model comes from app.di2.ViewModelComponent,
 * its saved state holding the fragment's arguments (the opt-in result under "enrollmentData").
 */
abstract class BaseSubscriptionFragment : Fragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = cardSheetViewModelFactory()
}
