/*
 * Shows the booster confirmation as a dialog sized to the screen and renders the view model's view
 * data. It also turns the view model's actions into a fragment result followed by dismissal.
 * Button taps, cancellation and boosterEnabledFlow values all end up posting a DialogAction, and
 * navigate is the single place that reacts to them. It publishes a DialogResult under RESULT_KEY,
 * in a bundle sent on REQUEST_KEY, for whichever caller listens on that key.
 */
package app.callbacks

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.helpers.viewBinding
import app.promo2.SavingsBoostBanner.CancelPopUp as CanceledBoostBanner
import app.ui.animation.NotificationSnackbar
import app.ui.click.setOnItemClickListener as setClickListener
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.callbacks.ChangeDorviRelBoosterViewModel.DialogAction
import com.eldevex.albertheijn.R
import nl.appie.dorvirel.databinding.FragmentChangeStampsBoosterBinding

class ChangeStampsBoosterFragment : InjectedFragment() {
    companion object {
        const val REQUEST_KEY = "change_purchase_stamps_booster_request_key"
        const val RESULT_KEY = "change_purchase_stamps_booster_result_key"
    }

    private val binding by viewBinding { FragmentChangeStampsBoosterBinding.bind(requireView()) }

    private val viewModel by viewModels<ChangeDorviRelBoosterViewModel>()

    private val maxDialogWidth by lazy { resources.getDimensionPixelSize(R.dimen.my_default_dialog_width) }

    /**
     * Publishing replaces any earlier result for the same request key that has not yet reached a
     * listener.
     */
    fun publishResult(result: DialogResult) {
        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to result))
    }

    /**
     * A back press or an outside touch arrives here. The cancel is tracked with the unchanged
     * state, and Cancel then goes through navigate just like the close button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val isBoosterEnabled = viewModel.isBoosterEnabled
        viewModel.analyticsManager.eventTracker.track(CanceledBoostBanner(isBoosterEnabled))
        viewModel.actions.post(DialogAction.Cancel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Screens narrower than the preferred dialog width get a full-width dialog
        val displayWidth = Resources.getSystem().displayMetrics.widthPixels
        // Example: a 1200 px dimension on a 1080 px wide screen gives MATCH_PARENT, while on a
        // 1440 px screen the dialog stays 1200 px wide.
        val width = if (maxDialogWidth <= displayWidth) maxDialogWidth else MATCH_PARENT
        dialog?.window?.setLayout(width, WRAP_CONTENT)

        binding.confirmButton.setClickListener {
            // Confirm always requests the opposite of the state read from saved state.
            viewModel.confirmBoosterChange(!viewModel.isBoosterEnabled)
        }
        binding.closeButton.setClickListener { viewModel.actions.post(DialogAction.Cancel) }

        viewModel.viewState.observe(viewLifecycleOwner) { updateViewState(it) }
        // Actions are collected with the view's lifecycle scope, so navigation only handles
        // actions while the view exists.
        viewModel.actionFlow.onEach(::navigate).launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.boosterEnabledFlow.observe(viewLifecycleOwner) { enabled ->
            when {
                // Values equal to the current state are ignored, so only a real change is
                // confirmed and published.
                enabled != viewModel.isBoosterEnabled -> {
                    viewModel.confirmBoosterChange(enabled)
                }
            }
        }
    }

    private fun updateViewState(viewData: DorviRelViewData) {
        binding.decorativeImage.setImageResource(viewData.decorativeImageRes)

        binding.title.text = viewData.title.resolve(resources)

        binding.message.text = viewData.message.resolve(resources)
    }

    private fun navigate(action: DialogAction) {
        // Every branch except ShowError publishes before dismissing, so the result is set before
        // the dialog goes away.
        when (action) {
            DialogAction.ShowAgeError -> {
                publishResult(DialogResult.AgeError)
                dismiss()
            }
            // An error leaves the dialog open, so the user can still confirm or close it.
            DialogAction.ShowError -> {
                NotificationSnackbar.makeFromResource(requireView(), R.string.generic_error).show()
            }
            DialogAction.Cancel -> {
                publishResult(DialogResult.Canceled)
                dismiss()
            }
            is DialogAction.BoosterChangeApplied -> {
                publishResult(DialogResult.BoosterChangeApplied(action.isEnabled))
                dismiss()
            }
        }
    }
}
