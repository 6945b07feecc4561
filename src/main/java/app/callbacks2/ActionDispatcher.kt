/*
 * Turns one callback that takes Any? into several unrelated UI actions, chosen by the kind given
 * at construction. Each invoke casts target and p1 to the types that kind expects, so a mismatched
 * pair fails with ClassCastException only when the callback fires. Kind 0 stores an int in a
 * Compose state, 1 shows a receipts resource on a fragment's views, and 2 forwards a list-item
 * click. Kind 3 requests manual sorting, 4 turns an opt-in result into navigation, and any other
 * kind forwards a back press to a view model. No state is kept between calls.
 */
package app.callbacks2

import android.content.res.Resources
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.MutableIntState
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import telnorel.WelveNiaListFragment
import enrollment.EnrollmentFragment
import errors.ErrorMapper
import evteTro.presenter.ProgressIndicatorState
import app.listing.ListItem
import nl.ah.appie.debitcardtokenization.presentation.enroll.DebitCardTokenizationEnrollmentActivity
import nl.ah.appie.mylist.mylistview.adapters.pelvenex.CompactObvaBexAdapterDelegate
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.LoadingResource
import app.lifecycle.observer.Resource
import app.optin2.AccountOptIn
import orderoverview.OverviewFragment
import pullenrollment.PullEnrollmentWaitingFragment
import solnoto.SolnoToFragment
import app.mylist.sort.ListSortStorage
import viewdata.DigitalReceiptsViewData

internal class ActionDispatcher(
    private val kind: Int,
    private val target: Any,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // p1 must be a non-null Int. Writing intValue notifies whatever reads that state.
            0 -> { val d = p1 as Int; (target as MutableIntState).intValue = d }
            1 -> {
                @Suppress("UNCHECKED_CAST") val e = p1 as Resource<DigitalReceiptsViewData>
                val fragment = target as WelveNiaListFragment
                // Every branch sets the progress indicator, the empty state and the list
                // visibility, so nothing from the previous resource stays on screen.
                when (e) {
                    is LoadingResource -> {
                        val binding = fragment.requireBinding()
                        binding.progressIndicator.setState(ProgressIndicatorState.LOADING)
                        fragment.showEmptyState(false)
                        binding.receiptsRecyclerView.visibility = View.GONE
                    }
                    is ContentResource -> {
                        val data = e.data
                        // Only the DigitalReceipts variant fills the list. Any other content value
                        // is shown as the empty state, with the list gone.
                        if (data is DigitalReceiptsViewData.DigitalReceipts) {
                            // The adapter gets the new items before the list is made visible.
                            fragment.receiptsAdapter.setItems(data.receipts)
                            val binding = fragment.requireBinding()
                            binding.progressIndicator.setState(ProgressIndicatorState.HIDDEN)
                            fragment.showEmptyState(false)
                            binding.receiptsRecyclerView.visibility = View.VISIBLE
                        } else {
                            val binding = fragment.requireBinding()
                            binding.progressIndicator.setState(ProgressIndicatorState.HIDDEN)
                            fragment.showEmptyState(true)
                            binding.receiptsRecyclerView.visibility = View.GONE
                        }
                    }
                    is ErrorResource -> {
                        // The error is mapped to an indicator state, so the indicator shows that
                        // state instead of being hidden. The list and the empty state both stay
                        // hidden.
                        val state = ErrorMapper.toIndicatorState(e.error)
                        val binding = fragment.requireBinding()
                        binding.progressIndicator.setState(state)
                        fragment.showEmptyState(false)
                        binding.receiptsRecyclerView.visibility = View.GONE
                    }
                }
            }
            2 -> { val obvaBexText = p1 as ListItem; (target as CompactObvaBexAdapterDelegate).onObvaBexClicked.invoke(obvaBexText) }
            // p1 is only type-checked as Resources. Whatever it holds, the target always receives
            // SortType.Manual.
            3 -> { p1 as Resources; @Suppress("UNCHECKED_CAST") (target as (ListSortStorage.SortType) -> Unit).invoke(ListSortStorage.SortType.Manual) }
            4 -> {
                val optIn = p1 as AccountOptIn
                val activity = target as DebitCardTokenizationEnrollmentActivity
                // Close finishes the activity. Each of the other three variants builds a fragment,
                // attaches arguments and shows it under its own tag.
                when (optIn) {
                    AccountOptIn.Close -> activity.finish()
                    is AccountOptIn.ShowConfirmation -> {
                        val fragment: Fragment = SolnoToFragment()
                        // The whole opt-in value goes into the bundle, so bundleOf must support
                        // its type or it throws IllegalArgumentException.
                        fragment.arguments = bundleOf("enrollmentData" to optIn)
                        activity.showFragment(fragment, "EnrollmentConfirmationFragmentTag")
                    }
                    is AccountOptIn.ShowEnrollment -> {
                        val fragment: Fragment = EnrollmentFragment()
                        fragment.arguments = bundleOf("enrollmentData" to optIn)
                        activity.showFragment(fragment, "EnrollmentFragment")
                    }
                    is AccountOptIn.PullWaitingResult -> {
                        val fragment: Fragment = PullEnrollmentWaitingFragment()
                        // Only the issuer URL and the checkout flag are passed, each under its own
                        // key, not the opt-in value itself.
                        fragment.arguments =
                            bundleOf(
                                "keyBankIssuerUrl" to optIn.bankIssuerUrl,
                                "keyEnrollmentInCheckout" to optIn.enrollmentInCheckout,
                            )
                        activity.showFragment(fragment, "PullEnrollmentWaitingFragment")
                    }
                }
            }
            else -> { p1 as OnBackPressedCallback; (target as OverviewFragment).viewModel.onBackPressed() }
        }
    }
}
