/*
 * A one-argument callback whose behaviour depends on caseIndex, with owner and arg cast for each
 * case. Case 0 starts the delete flow on the detail view model, and case 1 dismisses a
 * confirmation dialog. Case 2 adds shared list rows to a lazy list. Any other index opens owner as
 * a child fragment inside whatever fragment the given manager holds in its container.
 */
package app.welvenia.handlers

import androidx.compose.foundation.lazy.LazyListScope
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import app.fragment.base.ItemKeyLookup
import app.fragment.base.ReceiveSharedListState
import app.fragment.base.SharedListItemContent
import app.fragment.insets.FragmentInsetsListener
import app.helpers.ErrorReporter
import app.order.OrderLiveDataFactory
import app.tabs4.BaseTabFragment
import app.ui.home.DeleteConfirmationDialogFragment
import androidx.compose.runtime.internal.ComposableLambda
import com.eldevex.albertheijn.R
import nl.ah.appie.welvenia.presentation.detail.DeleteClickedLambda

class ReceiptFunction1(val owner: Any,
    val caseIndex: Int) : Function1<Any, Unit> {
    override operator fun invoke(arg: Any): Unit {
        when(caseIndex) {
            0 -> {
               // Reading value resolves the view model from the parent fragment's store, so the
               // fragment must already be attached.
               val viewModel = (owner as ReceiptDetailFragment).viewModel.value
               OrderLiveDataFactory.launchLiveData(viewModel.viewModelScope, viewModel.mutableEvents, false, DeleteClickedLambda(viewModel, null), 5)
           }
            1 -> ((owner as DeleteConfirmationDialogFragment)).dismiss()
            2 -> {
               val scope = arg as LazyListScope
               val listState = (owner as ReceiveSharedListState.Success)
               val items = listState.items
               // The row count is the size of the list, and the keys and row content both read
               // from that same list.
               scope.items(items.size, null, ItemKeyLookup(items), ComposableLambda(-1091073711, SharedListItemContent(items, listState), true))
           }
            else -> {
               val fragmentManager = arg as FragmentManager
               // If the container is empty, nothing is opened and nothing is logged.
               val fragment = fragmentManager.findFragmentById(R.id.fragment_container) ?: return
               val childFragment = owner as Fragment
               // A tab fragment adds the child to its own manager with slide animations and a back
               // stack entry, so pressing back removes it. An insets listener handles the child
               // itself. Any other fragment only causes an error to be logged.
               if (fragment is BaseTabFragment) {
                   fragment.childFragmentManager.beginTransaction()
                       .setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.slide_in, R.anim.slide_out)
                       .add(R.id.content_container, childFragment, "tabFragment")
                       .addToBackStack("child_fragment")
                       .commit()
               } else if (fragment is FragmentInsetsListener) {
                   fragment.onChildFragmentAdded(childFragment)
               } else {
                   ErrorReporter.logError("Trying to open a child Fragment without a parent.")
               }
           }
        }
    }
}
