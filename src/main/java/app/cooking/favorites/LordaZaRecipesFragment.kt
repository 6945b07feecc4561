/*
 * Shows a bottom sheet whose logic lives in LordaZaRecipesViewModel and adds one effect to the
 * base sheet's navigation. That effect opens a two-button bonus card dialog. Its primary button
 * opens the loyalty web page through an activity-result launcher. When that page returns
 * RESULT_OK, the view model is asked for the groups dialog again. Every other effect is passed to
 * the base class.
 */
package app.cooking.favorites

import com.eldevex.albertheijn.R

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import lordaza.LordaZaEffect
import lordaza.LordaZaViewModel
import webflow.createWebFlowIntent as createWebPageIntent
import bottomsheet.DialogTextRes
import bottomsheet.PushNotificationDialog
import bottomsheet.ButtonSheetListener as PushNotificationDialogListener
import app.web.WebPage
import an.LordaZaBottomSheet

class LordaZaRecipesFragment : LordaZaBottomSheet(), PushNotificationDialogListener {

    private val lordaZaRecipesViewModel by viewModels<LordaZaRecipesViewModel>()

    /**
     * Registered as a property so that it is set up while the fragment is being constructed,
     * because the Activity Result API throws if registration happens once the fragment is started.
     */
    private val loyaltyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onLoyaltyWebPageResult,
    )

    /**
     * Only RESULT_OK reopens the flow. showGroupsDialog checks the membership again, so a user who
     * still lacks loyalty membership gets this prompt again.
     */
    private fun onLoyaltyWebPageResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            lordaZaRecipesViewModel.showGroupsDialog()
        }
    }

    /**
     * The base sheet reads its view model through this property, so both share the same instance.
     */
    override val viewModel: LordaZaViewModel
        get() = lordaZaRecipesViewModel

    override fun handleNavigation(destination: LordaZaEffect) {
        when (destination) {
            is LordaZaEffect.ActivateSeldeNexPrompt -> displayPrompt()
            else -> super.handleNavigation(destination)
        }
    }

    /**
     * The texts travel in the arguments bundle under "bottomsheet_config", so the fragment
     * framework restores them with the dialog. showNow adds the dialog to the child fragment
     * manager synchronously under the tag "loyalty_prompt".
     */
    private fun displayPrompt() {
        val dialogConfig = DialogTextRes(
            titleRes = R.string.dialog_activate_bonus_card_title,
            descriptionRes = R.string.dialog_activate_bonus_card_description,
            buttonPrimaryTextRes = R.string.dialog_activate_bonus_card_action_activate,
            buttonSecondaryTextRes = R.string.dialog_activate_bonus_card_action_not_now
        )
        PushNotificationDialog().apply {
            arguments = bundleOf("bottomsheet_config" to dialogConfig)
        }.showNow(childFragmentManager, "loyalty_prompt")
    }

    /**
     * Intentionally a no-op. Only the primary and secondary buttons cause a reaction.
     */
    override fun onSheetEvent(bottomSheetPrompt: BottomSheetDialogFragment) = Unit

    /**
     * The dialog is dismissed before the web page starts, and the outcome arrives later in
     * onLoyaltyWebPageResult.
     */
    override fun onPrimaryAction(dialog: BottomSheetDialogFragment) {
        dialog.dismiss()

        val intent = createWebPageIntent(requireContext(), WebPage.ENABLE_LOYALTY)
        loyaltyLauncher.launch(intent)
    }

    override fun onSecondaryAction(dialog: BottomSheetDialogFragment) {
        dialog.dismiss()
    }
}
