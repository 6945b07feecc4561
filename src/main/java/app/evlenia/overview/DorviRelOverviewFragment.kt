/*
 * Hosts a Compose stamps screen and acts as the bridge between its view model and the fragment
 * world. One-shot effects from the view model's mutationFlow are collected for each view and
 * dispatched by observeOneTimeEvents into navigation, alert dialogs, bottom sheets and browser or
 * web launches. User answers come back the other way: alert dialog clicks are routed by dialog tag
 * in onDialogButtonClicked, and booster and saving-goal results arrive through fragment result
 * listeners, all ending as StampsEvent calls on the view model. The tag constants are what tie
 * each shown dialog to its click branch, so a dialog and its handler must use the same tag.
 */
package app.evlenia.overview

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import com.eldevex.albertheijn.R

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.callbacks.ChangeStampsBoosterFragment
import app.compose.screen.DorviRelFragment
import app.compose2.ChromeCustomTabsLauncher
import app.dialog3.AlertDialogFragment
import app.dialog3.AlertDialogFragment.AlertDialogBuilder
import app.dialog3.AlertDialogFragment.AlertDialogListener
import app.fragment.insets.FragmentInsetsListener
import app.fragment.insets.InsetsMarker
import app.member.update.UpdateMemberOutcome
import app.premium.promo.PremiumPromoFragment
import app.promotion.RedirectPage
import app.stamps.goals.SetSavingGoalBottomSheet
import app.dorvirel.redeem.LegacyDorviRelRedeemBottomSheetDialog as LegacyDorviRelRedeemBottomSheet
import app.theme5.AppTheme
import app.callbacks.DialogResult
import app.ui.glue.SavingGoalResultListener
import app.ui.tooltip.LoadingIndicatorController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import purchase.stamps.redeem.RedeemFragment
import web.WebActivityLauncher
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class DorviRelOverviewFragment :
    HiltBaseFragmentC(),
    AlertDialogListener,
    InsetsMarker,
    ScreenViewHost {

    /**
     * Scoped to this fragment; OverviewContentFunction reads it through the fragment instance, and
     * screenViewProvider also hands it out.
     */
    val viewModel by viewModels<DorviRelOverviewViewModel>()
    @Inject lateinit var navigationController: FragmentInsetsListener
    @Inject lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher
    /**
     * Every use goes through ?., so a null indicator turns each hide call into a no-op;
     * onDestroyView hides it and then drops the reference.
     */
    var loadingIndicator: LoadingIndicatorController? = null

    override val screenViewProvider: ScreenViewProvider get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the parent manager because the booster dialog is shown there, not on
        // childFragmentManager; with this fragment as owner, results are delivered once it is
        // started.
        parentFragmentManager.setFragmentResultListener(
            "change_purchase_stamps_booster_request_key",
            this,
            { _, bundle -> onBoosterResult(bundle) },
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it ends with
            // onDestroyView rather than on a window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // This runs outside setContent, so it fires once per view, not on every composition
            // of the content lambda.
            viewModel.onEvent(StampsEvent.Init)
            setContent {
                // Here this is the ComposeView, since setContent's lambda has no receiver of its
                // own.
                AppThemeFromSettings(rememberWindowSizeClass(this)) {
                    OverviewContentFunction(instance = this@DorviRelOverviewFragment).Content()
                }
            }
        }
    }

    override fun onDialogDismissed(alertDialogFragment: AlertDialogFragment): Boolean {
        return super.onDialogDismissed(alertDialogFragment)
    }

    /**
     * Returns true only for the tag and button pairs it acts on. For example, Retry (positive) on
     * the opt-out failure dialog confirms the opt-out again, while OK (negative) on either retry
     * dialog matches no branch and yields false.
     */
    override fun onDialogButtonClicked(alertDialogFragment: AlertDialogFragment, clickedButton: Int, storedInBundle: Bundle?) = when {
        alertDialogFragment.tag == FRAGMENT_OPT_OUT_CONFIRMATION && clickedButton == DialogInterface.BUTTON_POSITIVE -> {
            viewModel.onEvent(StampsEvent.OptOutConfirmed)
            true
        }
        alertDialogFragment.tag == FRAGMENT_OPT_OUT_CONFIRMATION && clickedButton == DialogInterface.BUTTON_NEGATIVE -> {
            viewModel.onEvent(StampsEvent.OptOutDeclined)
            true
        }
        // Any button counts here, since the success dialog offers only OK.
        alertDialogFragment.tag == FRAGMENT_OPT_OUT_SUCCESSFUL -> {
            parentFragmentManager.popBackStack()
            true
        }
        // Only opt-out failures are shown under this tag, so its retry confirms the opt-out again.
        alertDialogFragment.tag == FRAGMENT_OPT_OUT_UNSUCCESSFUL && clickedButton == DialogInterface.BUTTON_POSITIVE -> {
            viewModel.onEvent(StampsEvent.OptOutConfirmed)
            true
        }
        // Both paused-state error dialogs use this tag, so Retry on either one re-sends the
        // autopurchase toggle.
        alertDialogFragment.tag == FRAGMENT_PAUSED_MEMBERSHIP_UNSUCCESSFUL && clickedButton == DialogInterface.BUTTON_POSITIVE -> {
            viewModel.onEvent(StampsEvent.ToggleStampsAutopurchaseRetry)
            true
        }
        else -> false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hidden before the reference is dropped so the indicator doesn't stay visible after the
        // view is gone.
        loadingIndicator?.setVisible(false)
        loadingIndicator = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collection lives in the view lifecycle scope, so it restarts with each new view and
        // is cancelled when the view is destroyed.
        viewModel.mutationFlow
            .onEach(::observeOneTimeEvents)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Navigate effects branch again on their destination, and an unknown destination type throws
     * IllegalStateException through error(); the other effects show error dialogs, a snackbar or
     * the tooltip.
     */
    private fun observeOneTimeEvents(event: PurchaseOverviewEffect) {
        when (event) {
            is PurchaseOverviewEffect.Navigate -> when (val destination = event.destination) {
                is OverviewEffect.TransactionsOverview -> navigationController.onChildFragmentAdded(DorviRelFragment())
                is OverviewEffect.DorviRelFullFaq ->
                    context?.let {
                        // When the fragment has no context, context?.let skips the call and the
                        // FAQ link is not opened.
                        ChromeCustomTabsLauncher.openInCustomTab(it, destination.url)
                    }
                is OverviewEffect.OptOutFailureDialog ->
                    when (destination.error) {
                        is UpdateMemberOutcome.Failure.Forbidden ->
                            AlertDialogBuilder()
                                .apply {
                                    // This OK-only dialog has its own tag, which no branch of
                                    // onDialogButtonClicked matches, so its click returns false.
                                    setTitle(R.string.dialog_title_not_zero_stamps)
                                    setMessage(R.string.dialog_message_not_zero_stamps)
                                    setNegativeButton(R.string.ok)
                                }.build()
                                .show(childFragmentManager, "fragment-opt-out-stamps-not-zero")
                        is UpdateMemberOutcome.Failure.ConnectionIssue ->
                            showAlertDialog(R.string.dialog_message_retry_connection_issue, R.string.dialog_title_retry, FRAGMENT_OPT_OUT_UNSUCCESSFUL)
                        else -> showAlertDialog(R.string.error_opt_out_message, R.string.error_opt_out_title, FRAGMENT_OPT_OUT_UNSUCCESSFUL)
                    }
                // Adding and editing share one tag; editing differs only by pre-filling the goal
                // name and target as arguments.
                OverviewEffect.AddGoalScreen -> showBottomSheetDialog("SetSavingGoalBottomSheetFragment", SetSavingGoalBottomSheet())
                is OverviewEffect.EditGoalScreen -> {
                    val fragment =
                        SetSavingGoalBottomSheet().apply {
                            arguments =
                                bundleOf(
                                    "arg_goal_name" to destination.goalName,
                                    "arg_goal_amount" to destination.goalTarget,
                                )
                        }
                    showBottomSheetDialog("SetSavingGoalBottomSheetFragment", fragment)
                }
                OverviewEffect.OptOutSuccessDialog -> {
                    AlertDialogBuilder()
                        .apply {
                            setTitle(R.string.dialog_title_optout_success)
                            setMessage(R.string.dialog_message_optout_success)
                            setPositiveButton(R.string.ok)
                        }.build()
                        .show(childFragmentManager, FRAGMENT_OPT_OUT_SUCCESSFUL)
                }
                is OverviewEffect.OptOutConfirmationDialog -> {
                    AlertDialogBuilder()
                        .apply {
                            setTitle(R.string.dialog_title_optout_confirmation)
                            setMessage(R.string.dialog_message_optout_confirmation)
                            // Without canOptOut the dialog offers only cancel, so the only event
                            // it can produce is OptOutDeclined.
                            if (destination.canOptOut) setPositiveButton(R.string.dialog_button_optout_confirm)
                            setNegativeButton(R.string.dialog_button_optout_cancel)
                        }.build()
                        .show(childFragmentManager, FRAGMENT_OPT_OUT_CONFIRMATION)
                }
                is OverviewEffect.RedeemTOTPDialog -> {
                    // showNow commits at once, with no tag, so no click routing depends on this
                    // sheet.
                    loadingIndicator?.setVisible(false)
                    LegacyDorviRelRedeemBottomSheet().showNow(childFragmentManager, null)
                }
                OverviewEffect.RedeemQRScreen -> {
                    loadingIndicator?.setVisible(false)
                    navigationController.onChildFragmentAdded(RedeemFragment())
                }
                OverviewEffect.Back -> parentFragmentManager.popBackStack()
                is OverviewEffect.StampsBoosterDialog -> {
                    ChangeStampsBoosterFragment()
                        .apply {
                            arguments = bundleOf("arg_new_2x_booster_state" to destination.shouldActivate)
                            // Shown on the parent manager so its answer reaches the listener set
                            // up in onCreate.
                            show(parentFragmentManager, null)
                        }
                }

                is OverviewEffect.PremiumPromotionDialog ->
                    PremiumPromoFragment()
                        .apply {
                            arguments = bundleOf(
                                "PARENT_SCREEN_NAME" to destination.parentScreenName,
                                "REDIRECT_AFTER_PAYMENT_QUERY_PARAM_ARGS" to RedirectPage.PURCHASE_STAMPS.buildRedirectParam(),
                            )
                            show(childFragmentManager, BOTTOMSHEET_PREMIUM_PROMO)
                        }
                is PurchaseOverviewStateSource ->
                    context?.let {
                        // Starts a web activity built from the destination's stateFlow, and only
                        // when a context is present.
                        startActivity(WebActivityLauncher.Factory.forRegistration(it, destination.stateFlow).createIntent())
                    }
                else -> error("Unexpected destination: $destination")
            }
            is PurchaseOverviewEffect.ChangePauseStateError -> {
                // A connection issue gets the generic retry wording; any other failure gets the
                // paused-membership wording, but both offer the same Retry path.
                if (event.error is UpdateMemberOutcome.Failure.ConnectionIssue) {
                    showAlertDialog(R.string.dialog_message_retry_connection_issue, R.string.dialog_title_retry, FRAGMENT_PAUSED_MEMBERSHIP_UNSUCCESSFUL)
                } else {
                    showAlertDialog(R.string.paused_membership_error_message, R.string.paused_membership_error_title, FRAGMENT_PAUSED_MEMBERSHIP_UNSUCCESSFUL)
                }
            }
            is PurchaseOverviewEffect.ShowError ->
                event.error.showSnackbar(requireView())
            is PurchaseOverviewEffect.ShowTooltip -> {
                val type = event.type
                // A null type means hide the indicator; otherwise the tooltip work is posted to
                // the view's queue and runs after the current message, and it is skipped when
                // there is no view.
                if (type == null) {
                    loadingIndicator?.setVisible(false)
                } else {
                    view?.post(TooltipRunnable(this, type))
                }
            }
        }
    }

    /**
     * Note the argument order: message first, then title. Every dialog built here is not
     * cancelable, so the user must choose OK (negative) or Retry (positive).
     */
    private fun showAlertDialog(
        @StringRes message: Int,
        @StringRes title: Int,
        tag: String,
    ) {
        AlertDialogBuilder()
            .apply {
                setTitle(title)
                setMessage(message)
                setNegativeButton(R.string.ok)
                setPositiveButton(R.string.d_icon_label_retry)
                setNotCancelable()
            }.build()
            .show(childFragmentManager, tag)
    }

    /**
     * The listener is bound to viewLifecycleOwner, and setting it again for the same key replaces
     * the earlier one, so repeated add and edit sheets don't stack listeners.
     */
    private fun showBottomSheetDialog(tag: String, fragment: DialogFragment) {
        fragment.show(childFragmentManager, tag)
        // The bottom sheet reports the chosen saving goal back through this key
        childFragmentManager.setFragmentResultListener(
            "SET_SAVING_GOAL_REQUEST_KEY",
            viewLifecycleOwner,
            SavingGoalResultListener(this),
        )
    }

    /** The booster dialog's answer: applied, refused for the member's age, or cancelled. */
    private fun onBoosterResult(bundle: Bundle) {
        // getParcelable yields null when the key is absent or holds another type, and that falls
        // to else. For example, an empty bundle sends TogglePremiumBoosterCancelled.
        when (val result = androidx.core.os.BundleCompat.getParcelable(bundle, ChangeStampsBoosterFragment.RESULT_KEY, DialogResult::class.java)) {
            is DialogResult.BoosterChangeApplied -> viewModel.onEvent(StampsEvent.TogglePremiumBoosterSuccess(result.isEnabled))
            DialogResult.AgeError -> viewModel.onEvent(StampsEvent.ChangeTooYoungErrorVisibilityEvent(true))
            else -> viewModel.onEvent(StampsEvent.TogglePremiumBoosterCancelled)
        }
    }

    companion object {
        /**
         * These tags are the keys matched in onDialogButtonClicked, so renaming one without the
         * other breaks the routing of that dialog's clicks.
         */
        private const val FRAGMENT_OPT_OUT_CONFIRMATION = "fragment-opt-out-confirmation"
        private const val FRAGMENT_OPT_OUT_SUCCESSFUL = "fragment-opt-out-successful"
        private const val FRAGMENT_OPT_OUT_UNSUCCESSFUL = "fragment-opt-out-unsuccessful"
        private const val FRAGMENT_PAUSED_MEMBERSHIP_UNSUCCESSFUL = "fragment-changed-paused-state-unsuccessful"
        private const val BOTTOMSHEET_PREMIUM_PROMO = "PremiumPromoBottomSheetFragment"
    }
}
