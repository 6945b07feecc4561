/*
 * Shows the activity-scoped list view model's lines in a recycler and toggles an empty-state view
 * from its loading flag. When the view is created it builds a delegate adapter for line rows and
 * section headers. It hands swipe-removal and drag-move events straight to the view model, adds
 * dividers and a click listener, then starts observing. The click listener attached here is
 * cleared in onDestroyView, before the superclass tears the view down.
 */
package nl.ah.appie.app.belbetor.mylist

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui.click.ItemClickFunctionAdapter
import app.ui.click.RecyclerClickAttacher
import dagger.hilt.android.AndroidEntryPoint
import databinding.SelfscanMyListFragmentBinding
import app.helpers.viewBinding
import javax.inject.Inject
import app.productcard.DelegateAdapter
import nl.ah.appie.app.belbetor.mylist.adapters.TelriNexLineAdapterDelegate
import nl.ah.appie.framework.ui.view.recyclerview.adapter.SectionHeaderAdapterDelegate
import selfscanlist.BindingFactory
import telrinex.HiltMyListFragment
import telrinex.LineClickHandler
import telrinex.ScrollRestoreHandler
import telrinex.BelbetorCallback
import telrinex.TelriNexViewModel
import nl.ah.appie.mylist.mylistview.widget.ListRecyclerView

@AndroidEntryPoint
class TelriNexFragment : HiltMyListFragment(0) {

    /**
     * Scoped to the host activity, so the view model and its data outlive this fragment's view and
     * are shared with other fragments of that activity.
     */
    val viewModel by activityViewModels<TelriNexViewModel>()
    private val binding: SelfscanMyListFragmentBinding by viewBinding(BindingFactory(this, 0))
    @Inject
    lateinit var itemClickSupport: RecyclerClickAttacher

    override fun onDestroyView() {
        // Runs before super.onDestroyView while the binding still returns the recycler, so the
        // listener attached in onViewCreated does not stay on it.
        RecyclerClickAttacher.clearItemClickListener(binding.telriNexRecycler)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val belbetorCallback = BelbetorCallback(this, 0)
        val adapter = DelegateAdapter()
        // Line rows and section headers each get their own delegate, and the adapter picks one per
        // item type.
        adapter.addDelegate(TelriNexLineAdapterDelegate(belbetorCallback))
        adapter.addDelegate(SectionHeaderAdapterDelegate())
        val list = binding.telriNexRecycler
        // Method references pass swipe and move results directly to the view model, so the list
        // order and removals are decided there, not in the fragment.
        list.setup(
            adapter,
            viewModel::onItemRemovedBySwipe,
            viewModel::onItemMoved
        )
        list.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        // The click handler gets the same adapter instance that backs the recycler.
        itemClickSupport.attachItemClickListener(
            list,
            ItemClickFunctionAdapter(LineClickHandler(adapter, this))
        )

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so a
        // recreated view gets fresh observers rather than writing into an old binding.
        viewModel.lines.observe(viewLifecycleOwner, ScrollRestoreHandler(adapter, this))
        // A true value shows the empty-state view and false hides it.
        viewModel.loading.observe(viewLifecycleOwner, ::showMyListEmptyState)
    }

    private fun showMyListEmptyState(show: Boolean) {
        binding.telriNexEmptyState.isVisible = show
    }

    /** The list's views as the line observers read them. */
    internal val binding2: ListViews get() = ListViews(binding.telriNexRecycler)

    /** The self-scan list's recycler. */
    class ListViews(val recyclerView: ListRecyclerView)
}
