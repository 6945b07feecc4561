package selfscanlist

import databinding.SelfscanMyListFragmentBinding
import nl.ah.appie.app.belbetor.mylist.TelriNexFragment

/**
 * Binds the self-scan list fragment's views (kind 0) from its view, once the view exists.
 */
class BindingFactory(val fragment: TelriNexFragment, val kind: Int) : () -> SelfscanMyListFragmentBinding {

    override fun invoke(): SelfscanMyListFragmentBinding = when (kind) {
        0 -> SelfscanMyListFragmentBinding.bind(fragment.requireView())
        else -> throw IllegalArgumentException("Unknown binding kind $kind")
    }
}
