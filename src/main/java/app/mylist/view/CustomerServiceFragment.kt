package app.mylist.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

class CustomerServiceFragment : Fragment() {

    /**
     * Scoped to this fragment, so it lives as long as the fragment does.
     */
    private val viewModel: ListViewModel by viewModels()

    fun getListViewModel(): ListViewModel = viewModel

    companion object {
        /** The my list tab's root screen, as `StartScreenFactory` creates it. */
        fun create(): CustomerServiceFragment = CustomerServiceFragment()
    }
}
