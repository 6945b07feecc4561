package app.mylist.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels

/**
 * The my list tab's root screen: its toolbar (the list's title, the sorting and the sync's progress), fed by
 * ListViewModel's state; the list's rows and price bar are out (their adapter delegates and price sheet are another
 * version). The Hilt base (BaseFragment) injects it and makes
 * the view model through ViewModelComponent.
 */
class CustomerServiceFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so it lives as long as the fragment does.
     */
    val viewModel: ListViewModel by viewModels()

    val listViewModel: ListViewModel get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeView = ComposeView(requireContext())
        (view as ViewGroup).addView(composeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        composeView.setContent {
            val toolbar by viewModel.toolbarState.observeAsState()
            toolbar?.let { ToolbarHostContent(viewModel = this@CustomerServiceFragment, toolbarConfig = it) }
        }
        // The list and the toolbar are built once the screen shows, then on every change the view model observes.
        viewModel.buildListItems()
        viewModel.updateToolbarState()
    }

    companion object {
        /** The my list tab's root screen, as `StartScreenFactory` creates it. */
        fun create(): CustomerServiceFragment = CustomerServiceFragment()
    }
}
