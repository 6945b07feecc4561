/*
 * Runs the profile settings screen. Each of the three buttons writes a WebPage value into the view
 * model's memberEvents. The observer of memberEvents builds a web-flow intent and starts it
 * through the launcher for that page, and an OK result reports the page back through
 * onWebFlowFinished. Member state fills an info text with the email in bold or hides that text,
 * and a loading flag drives the progress indicator. Each account-removed event shows a tagged
 * dialog, and onDialogButtonClicked pops the back stack when that dialog reports a button. All
 * observers are bound to the view lifecycle in onViewCreated.
 */
package app.profile.settings

import com.eldevex.albertheijn.R
import app.navigation.NavigationRequest
import android.app.Activity
import android.os.Bundle
import android.text.Annotation
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import kotlinx.coroutines.Dispatchers
import app.dialog3.AlertDialogFragment
import app.helpers.setupToolbar
import app.helpers.viewBinding
import app.richtext.FontSpan
import app.ui.binding2.ProfileSettingsBinding
import app.ui.click.setOnItemClickListener as setClickListener
import app.web.WebPage
import dagger.hilt.android.AndroidEntryPoint
import evteTro.presenter.ProgressIndicatorState
import events.EventTrackerHolder
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import font.FontWeight
import webflow.createWebFlowIntent

@AndroidEntryPoint
class ProfileSettingsFragment : HiltLayoutFragment(), CoroutineScope, AlertDialogFragment.AlertDialogListener {

    /**
     * Hilt injects this before onViewCreated runs; it is used only for the screen-view tracking
     * call at the end of onViewCreated.
     */
    @Inject
    lateinit var analyticsManager: EventTrackerHolder

    /**
     * The binder's result is cast to ProfileSettingsBinding, so any other binding type throws
     * ClassCastException on first access.
     */
    private val binding by viewBinding { LayoutBinder(this).invoke() as ProfileSettingsBinding }
    internal val viewModel by viewModels<ProfileSettingsViewModel>()

    /**
     * Launchers are registered as field initializers because registerForActivityResult must be
     * called before the fragment is started; any result other than RESULT_OK, such as a cancel, is
     * dropped and the view model hears nothing.
     */
    private val changeAccountDataLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.onWebFlowFinished(WebPage.CHANGE_ACCOUNT_DATA)
        }
    }

    /**
     * Same pattern as the account-data launcher, but an OK result reports CHANGE_LOGIN_DATA.
     */
    private val changeLoginDataLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.onWebFlowFinished(WebPage.CHANGE_LOGIN_DATA)
        }
    }

    /**
     * An OK result reports REMOVE_ACCOUNT, which is the step before the view model can emit
     * accountRemovedEvents.
     */
    private val removeAccountLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.onWebFlowFinished(WebPage.REMOVE_ACCOUNT)
        }
    }

    companion object {
        /**
         * The same tag is used to show the removal dialog and to recognise it in
         * onDialogButtonClicked, so both uses must stay equal.
         */
        private const val REMOVE_ACCOUNT_DIALOG_TAG = "fragment-remove-account-confirmation"
    }

    /**
     * Every button index on the removal dialog leads to the same path, and true marks the click as
     * handled; a dialog with any other tag returns false.
     */
    override fun onDialogButtonClicked(
        alertDialogFragment: AlertDialogFragment,
        buttonIndex: Int,
        bundle: Bundle?
    ): Boolean {
            return when (alertDialogFragment.tag) {
                REMOVE_ACCOUNT_DIALOG_TAG -> {
                    // Pops the top entry of the manager holding this fragment, taking the user off
                    // the settings screen after the removal confirmation.
                    parentFragmentManager.popBackStack()
                    true
                }
                else -> false
            }
    }

    /**
     * Coroutines launched in this scope run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.appBar.toolbar)
        binding.appBar.setNavigationAction(null)
        // Buttons only post a page into memberEvents; the memberEvents observer below decides
        // which launcher starts it.
        binding.profileButtonChangeLoginData.setClickListener {
            viewModel.memberEvents.value = WebPage.CHANGE_LOGIN_DATA
        }
        binding.profileButtonChangeAccountData.setClickListener {
            viewModel.memberEvents.value = WebPage.CHANGE_ACCOUNT_DATA
        }
        binding.profileButtonRemoveAccount.setClickListener {
            viewModel.memberEvents.value = WebPage.REMOVE_ACCOUNT
        }
        viewModel.memberState.observe(viewLifecycleOwner) { memberState ->
            val emailFromState = memberState?.email
            // A null member state and a blank email both hide the info text instead of showing it
            // with an empty placeholder.
            if (emailFromState.isNullOrBlank()) {
                binding.profileInfo.isVisible = false
            } else {
                // getText keeps the annotation spans of a styled resource; a resource without
                // markup comes back as a plain String, and this cast would throw.
                with(requireContext().getText(R.string.profile_info) as SpannedString) {
                    binding.profileInfo.text = SpannableStringBuilder(this).apply {
                        // Only an annotation with key "arg" and value "email" is filled in. Its
                        // text is swapped for the email, and bold is applied from the annotation's
                        // start for the email's length, so a 6-character email starting at 10 is
                        // bold over 10 to 16.
                        getSpans(0, length, Annotation::class.java).forEach { annotation ->

                            if (annotation.key == "arg" && annotation.value == "email") {
                                replace(getSpanStart(annotation), getSpanEnd(annotation), emailFromState)
                                // The !! throws if no bold typeface can be resolved for this
                                // context.
                                setSpan(
                                    FontSpan(
                                        FontWeight.resolveTypeface(
                                            weight = FontWeight.BOLD,
                                            context = requireContext()
                                        )!!,
                                        0f
                                    ),
                                    getSpanStart(annotation),
                                    getSpanStart(annotation) + emailFromState.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }
                }
                // Visibility is switched on only after the text is fully built.
                binding.profileInfo.isVisible = true
            }
        }

        viewModel.memberEvents.observe(viewLifecycleOwner) { event ->
            val intent = createWebFlowIntent(requireContext(), event)
            when (event) {
                // Each page has its own launcher so that its OK result reports the right page.
                WebPage.CHANGE_ACCOUNT_DATA -> changeAccountDataLauncher.launch(intent, null)
                WebPage.CHANGE_LOGIN_DATA -> changeLoginDataLauncher.launch(intent, null)
                WebPage.REMOVE_ACCOUNT -> removeAccountLauncher.launch(intent, null)
                else -> Unit
            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            // True shows the LOADING state and false shows HIDDEN.
            binding.progressIndicator.updateViewState(
        if (it) {
            ProgressIndicatorState.LOADING
        } else {
            ProgressIndicatorState.HIDDEN
        }
    )
        }

        // Account removal results show the confirmation, tied to the view lifecycle (the merged
        // app.feed.content.RemoveAccountHandler's kind 1, a Function1 that observe() does not take);
        // its positive button dismisses it.
        viewModel
            .accountRemovedEvents
            .observe(viewLifecycleOwner) {
                // Shown on childFragmentManager under the removal tag, and each event shows a new
                // dialog.
                AlertDialogFragment.AlertDialogBuilder()
                    .apply { setTitle(2131953956) }
                    .apply { setMessage(2131953955) }
                    .apply { setPositiveButton(2131952490, dismissOnly = true) }
                    .build()
                    .show(childFragmentManager, REMOVE_ACCOUNT_DIALOG_TAG)
            }

        // Runs on every view creation, so coming back to this screen from the back stack tracks
        // the screen again.
        analyticsManager.eventTracker.track(NavigationRequest("/meer/instellingen"))
    }
}
