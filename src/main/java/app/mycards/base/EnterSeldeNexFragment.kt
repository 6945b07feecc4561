/*
 * Screen where a card number is typed or scanned and the add result is shown. It shares
 * CreateAndSetSeldeNexViewModel with its activity and pushes each submitted barcode into the view
 * model's number. It then observes addSeldeNexResult to toggle a progress indicator and either
 * hands a VALID result to CreateAndSetSeldeNexActivity or shows a snackbar message. Its scan type
 * comes from the ordinal that newInstance stores in the arguments.
 */
package app.mycards.base

import com.eldevex.albertheijn.R

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import app.member.validation.SeldeNexValidationResult
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.LoadingResource
import app.lifecycle.observer.Resource
import androidx.core.os.bundleOf
import scan.ScanType
import app.ui.animation.NotificationSnackbar
import nl.ah.appie.mycards.addcard.createandset.CreateAndSetSeldeNexActivity

class EnterSeldeNexFragment : CydeToBase() {

    /**
     * activityViewModels scopes the model to the hosting activity. The activity and this fragment
     * therefore share one request state, and that state outlives the fragment's view.
     */
    private val viewModel by activityViewModels<CreateAndSetSeldeNexViewModel>()

    /**
     * The argument is an ordinal, so reordering ScanType constants changes which type a
     * stored int maps to, and a missing key reads as 0.
     */
    override fun getEntryType(): ScanType = ScanType
        .entries[requireArguments().getInt("scan_type")]

    override fun submitSeldeNex(barcode: String) {
        // Setting the value directly starts an add request just as setSeldeNexNumber does.
        // Submitting the same barcode twice still starts a second request, because each set builds
        // a new liveData block in the switchMap.
        viewModel.seldeNexNumber.value = barcode
    }

    private fun showErrorMessage(@StringRes messageRes: Int) {
        NotificationSnackbar.factory.makeWithDuration(
            binding.enterSeldeNexScrollView,
            getString(messageRes),
            null,
            -1,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ties delivery to the view's lifecycle. Results are
        // then only applied while the binding belongs to a live view.
        viewModel.addSeldeNexResult.observe(viewLifecycleOwner, ::showAddSeldeNexResult)
    }

    /**
     * Loading shows the indicator, and every other outcome hides it first. An ErrorResource and
     * UNKNOWN_ERROR share the same generic message, while the two invalid-card results each get
     * their own title.
     */
    private fun showAddSeldeNexResult(resource: Resource<SeldeNexValidationResult>) {
        when (resource) {
            is LoadingResource -> binding.enterSeldeNexProgressIndicator.visibility = View.VISIBLE

            is ErrorResource -> {
                binding.enterSeldeNexProgressIndicator.visibility = View.GONE
                showErrorMessage(R.string.cards_enter_bonus_card_feedback_message_not_successful)
            }

            is ContentResource -> {
                binding.enterSeldeNexProgressIndicator.visibility = View.GONE
                when (resource.content) {
                    // The cast requires the host activity to be CreateAndSetSeldeNexActivity; any
                    // other host throws ClassCastException here.
                    SeldeNexValidationResult.VALID -> {
                        (requireActivity() as CreateAndSetSeldeNexActivity).showAddSeldeNexResult(resource)
                    }
                    SeldeNexValidationResult.INVALID_CARD_NUMBER -> {
                        showErrorMessage(R.string.myAppie_set_seldenex_invalidcard_title)
                    }
                    SeldeNexValidationResult.INVALID_CARD_IN_USE -> {
                        showErrorMessage(R.string.myAppie_set_seldenex_cardinuse_title)
                    }
                    SeldeNexValidationResult.UNKNOWN_ERROR -> {
                        showErrorMessage(R.string.cards_enter_bonus_card_feedback_message_not_successful)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Stores the ordinal under "scan_type", the same key getEntryType reads back. For example,
         * a type with ordinal 2 comes back as entries[2].
         */
        fun newInstance(scanType: ScanType): EnterSeldeNexFragment =
            EnterSeldeNexFragment().apply { arguments = bundleOf("scan_type" to scanType.ordinal) }
    }
}
