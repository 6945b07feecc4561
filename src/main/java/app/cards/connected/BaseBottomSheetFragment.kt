package app.cards.connected

import android.content.Context
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Base of the card delete sheet (DeleteCardFragment): a card sheet ([ApiModule]) injected by the fragment component on
 * attach, whose content's cancel dismisses it.
 */
open class BaseBottomSheetFragment : ApiModule() {

    interface Injector {
        fun inject(fragment: DeleteCardFragment)
    }

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as Injector).inject(this as DeleteCardFragment)
        }
    }

    fun onDismiss() = dismiss()
}
