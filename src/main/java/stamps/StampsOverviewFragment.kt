package stamps

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.callbacks.ChangeStampsBoosterFragment
import app.callbacks.DialogResult
import app.compose.screen.DorviRelFragment
import app.compose2.ChromeCustomTabsLauncher
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.dialog3.AlertDialogFragment
import app.dialog3.AlertDialogFragment.AlertDialogBuilder
import app.evlenia.overview.DorviRelOverviewViewModel
import app.evlenia.overview.OverviewEffect
import app.evlenia.overview.PurchaseOverviewEffect
import app.evlenia.overview.PurchaseOverviewStateSource
import app.evlenia.overview.StampsEvent
import app.evlenia.overview.StampsScreen
import app.fragment.insets.FragmentInsetsListener
import purchase.stamps.redeem.RedeemFragment
import app.member.update.UpdateMemberOutcome
import app.premium.promo.PremiumPromoFragment
import app.stamps.goals.SetSavingGoalBottomSheet
import app.stamps.goals.SetSavingGoalViewModel
import app.promotion.RedirectPage
import app.theme5.AppThemeFromSettings
import app.windowsize.rememberWindowSizeClass
import com.eldevex.albertheijn.R
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import web.WebActivityLauncher

/**
 * The purchase stamps overview: tabs.FragmentFactory creates it for the stampsOverview
 * route (and, as dorvirel.DorviRelFragment, for createDorviRelFragment). It hosts the overview's content, the written
 * app/evlenia/overview/StampsScreen over DorviRelOverviewViewModel (made as ViewModelComponent makes it), and opens what
 * the view model's effects name where that screen is in the build: the FAQ page, the web pages, the booster and premium
 * sheets, the stop dialogs, the transactions (app.compose.screen.DorviRelFragment), the saving goal sheet. The tree's own
 * host is app/evlenia/overview/DorviRelOverviewFragment; the redeem code sheet of the TOTP effect is app/dorvirel/redeem/LegacyDorviRelRedeemBottomSheetDialog.
 */
open class StampsOverviewFragment : Fragment(), AlertDialogFragment.AlertDialogListener {

    internal val viewModel by viewModels<DorviRelOverviewViewModel> {
        viewModelFactory {
            initializer {
                val appComponent = (requireContext().applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
                ViewModelComponent(appComponent, createSavedStateHandle()).createDorviRelOverviewViewModel()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The booster sheet is shown on the parent manager, so its result arrives there.
        parentFragmentManager.setFragmentResultListener(ChangeStampsBoosterFragment.REQUEST_KEY, this) { _, bundle ->
            when (val result = BundleCompat.getParcelable(bundle, ChangeStampsBoosterFragment.RESULT_KEY, DialogResult::class.java)) {
                is DialogResult.BoosterChangeApplied -> viewModel.onEvent(StampsEvent.TogglePremiumBoosterSuccess(result.isEnabled))
                DialogResult.AgeError -> viewModel.onEvent(StampsEvent.ChangeTooYoungErrorVisibilityEvent(true))
                else -> viewModel.onEvent(StampsEvent.TogglePremiumBoosterCancelled)
            }
        }
        // a saved or removed goal reloads the overview (its banner and celebration).
        childFragmentManager.setFragmentResultListener(SetSavingGoalBottomSheet.REQUEST_KEY, this) { _, bundle ->
            if (bundle.getBoolean(SetSavingGoalBottomSheet.RESULT_UPDATED)) viewModel.onEvent(StampsEvent.Init)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Loads once per view, outside the content's compositions.
            viewModel.onEvent(StampsEvent.Init)
            setContent {
                AppThemeFromSettings(rememberWindowSizeClass(this)) {
                    StampsScreen(viewModel = viewModel, onBack = { parentFragmentManager.popBackStack() })
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.mutationFlow.onEach(::onEffect).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onEffect(effect: PurchaseOverviewEffect) {
        when (effect) {
            is PurchaseOverviewEffect.Navigate -> navigate(effect.destination)
            is PurchaseOverviewEffect.ChangePauseStateError ->
                if (effect.error is UpdateMemberOutcome.Failure.ConnectionIssue) {
                    showRetryDialog(R.string.dialog_message_retry_connection_issue, R.string.dialog_title_retry, PAUSED_MEMBERSHIP_UNSUCCESSFUL)
                } else {
                    showRetryDialog(R.string.paused_membership_error_message, R.string.paused_membership_error_title, PAUSED_MEMBERSHIP_UNSUCCESSFUL)
                }
            // The built ShowError carries no message and the tooltips' view (app/evlenia/overview/TooltipRunnable) is
            // another screen's: the content shows its own error state.
            is PurchaseOverviewEffect.ShowError, is PurchaseOverviewEffect.ShowTooltip -> Unit
        }
    }

    private fun navigate(destination: OverviewEffect) {
        when (destination) {
            OverviewEffect.Back -> parentFragmentManager.popBackStack()
            is OverviewEffect.DorviRelFullFaq -> ChromeCustomTabsLauncher.openInCustomTab(requireContext(), destination.url)
            is PurchaseOverviewStateSource ->
                startActivity(WebActivityLauncher.Factory.forRegistration(requireContext(), destination.stateFlow).createIntent())
            is OverviewEffect.StampsBoosterDialog -> ChangeStampsBoosterFragment().apply {
                arguments = bundleOf("arg_new_2x_booster_state" to destination.shouldActivate)
                show(this@StampsOverviewFragment.parentFragmentManager, null)
            }
            is OverviewEffect.PremiumPromotionDialog -> PremiumPromoFragment().apply {
                arguments = bundleOf(
                    "PARENT_SCREEN_NAME" to destination.parentScreenName,
                    "REDIRECT_AFTER_PAYMENT_QUERY_PARAM_ARGS" to RedirectPage.PURCHASE_STAMPS.buildRedirectParam(),
                )
                show(this@StampsOverviewFragment.childFragmentManager, "PremiumPromoBottomSheetFragment")
            }
            is OverviewEffect.OptOutConfirmationDialog -> AlertDialogBuilder().apply {
                setTitle(R.string.dialog_title_optout_confirmation)
                setMessage(R.string.dialog_message_optout_confirmation)
                // Without opt-out permission only the cancel button is shown.
                if (destination.canOptOut) setPositiveButton(R.string.dialog_button_optout_confirm)
                setNegativeButton(R.string.dialog_button_optout_cancel)
            }.build().show(childFragmentManager, OPT_OUT_CONFIRMATION)
            OverviewEffect.OptOutSuccessDialog -> AlertDialogBuilder().apply {
                setTitle(R.string.dialog_title_optout_success)
                setMessage(R.string.dialog_message_optout_success)
                setPositiveButton(R.string.ok)
            }.build().show(childFragmentManager, OPT_OUT_SUCCESSFUL)
            is OverviewEffect.OptOutFailureDialog -> when (destination.error) {
                is UpdateMemberOutcome.Failure.Forbidden -> AlertDialogBuilder().apply {
                    setTitle(R.string.dialog_title_not_zero_stamps)
                    setMessage(R.string.dialog_message_not_zero_stamps)
                    setNegativeButton(R.string.ok)
                }.build().show(childFragmentManager, "fragment-opt-out-stamps-not-zero")
                is UpdateMemberOutcome.Failure.ConnectionIssue ->
                    showRetryDialog(R.string.dialog_message_retry_connection_issue, R.string.dialog_title_retry, OPT_OUT_UNSUCCESSFUL)
                else -> showRetryDialog(R.string.error_opt_out_message, R.string.error_opt_out_title, OPT_OUT_UNSUCCESSFUL)
            }
            // the transactions, over the overview on its tab; the saving goal sheet
            // (a new goal, or the banner's goal to edit or remove).
            OverviewEffect.TransactionsOverview -> showOnTab(DorviRelFragment())
            OverviewEffect.AddGoalScreen -> SetSavingGoalBottomSheet().show(childFragmentManager, SAVING_GOAL_SHEET)
            is OverviewEffect.EditGoalScreen -> SetSavingGoalBottomSheet().apply {
                arguments = bundleOf(
                    SetSavingGoalViewModel.ARG_GOAL_NAME to destination.goalName,
                    SetSavingGoalViewModel.ARG_GOAL_AMOUNT to destination.goalTarget,
                )
            }.show(childFragmentManager, SAVING_GOAL_SHEET)
            OverviewEffect.RedeemQRScreen -> (activity as? FragmentInsetsListener)?.onChildFragmentAdded(RedeemFragment())
            OverviewEffect.RedeemTOTPDialog -> app.dorvirel.redeem.LegacyDorviRelRedeemBottomSheetDialog().showNow(childFragmentManager, null)
            else -> Unit
        }
    }

    /**
     * Shows [fragment] over the overview in the tab's fragment manager, in the container the overview is shown in (the
     * tab's, as TabController.showFragment does), on its back stack: back returns to the overview.
     */
    private fun showOnTab(fragment: Fragment) {
        parentFragmentManager.beginTransaction().apply {
            if (id != 0) replace(id, fragment) else add(fragment, null)
            addToBackStack(null)
        }.commit()
    }

    override fun onDialogButtonClicked(alertDialogFragment: AlertDialogFragment, which: Int, arguments: Bundle?): Boolean =
        when (alertDialogFragment.tag) {
            OPT_OUT_CONFIRMATION -> {
                viewModel.onEvent(if (which == DialogInterface.BUTTON_POSITIVE) StampsEvent.OptOutConfirmed else StampsEvent.OptOutDeclined)
                true
            }
            // Any button on the success dialog leaves the screen.
            OPT_OUT_SUCCESSFUL -> {
                parentFragmentManager.popBackStack()
                true
            }
            OPT_OUT_UNSUCCESSFUL -> (which == DialogInterface.BUTTON_POSITIVE).also { if (it) viewModel.onEvent(StampsEvent.OptOutConfirmed) }
            PAUSED_MEMBERSHIP_UNSUCCESSFUL ->
                (which == DialogInterface.BUTTON_POSITIVE).also { if (it) viewModel.onEvent(StampsEvent.ToggleStampsAutopurchaseRetry) }
            else -> false
        }

    /** A not cancelable error dialog with OK and Retry; the retry is handled by [tag] in [onDialogButtonClicked]. */
    private fun showRetryDialog(@StringRes message: Int, @StringRes title: Int, tag: String) {
        AlertDialogBuilder().apply {
            setTitle(title)
            setMessage(message)
            setNegativeButton(R.string.ok)
            setPositiveButton(R.string.d_icon_label_retry)
            setNotCancelable()
        }.build().show(childFragmentManager, tag)
    }

    private companion object {
        const val OPT_OUT_CONFIRMATION = "fragment-opt-out-confirmation"
        const val OPT_OUT_SUCCESSFUL = "fragment-opt-out-successful"
        const val OPT_OUT_UNSUCCESSFUL = "fragment-opt-out-unsuccessful"
        const val PAUSED_MEMBERSHIP_UNSUCCESSFUL = "fragment-changed-paused-state-unsuccessful"
        const val SAVING_GOAL_SHEET = "SetSavingGoalBottomSheetFragment"
    }
}
