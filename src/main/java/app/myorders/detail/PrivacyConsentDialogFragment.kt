/*
 * Shows a two-screen privacy consent dialog: a first screen with accept-all and reject-all
 * buttons, and a second screen with checkboxes for personalized content and social media. Pending
 * checkbox choices live in uiStateSaveable, seeded from privacyPreferences on first creation and
 * written to privacyPreferences by the save listener. Back presses from both the toolbar and the
 * dialog key listener go through handleBackPressed. The onlyShowAdvancedSettings argument, read in
 * onCreate before onCreateDialog runs, opens the dialog straight on the second screen and makes
 * leaving that screen close the dialog.
 */
package app.myorders.detail

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Annotation
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.navigation.NavigationRequest as PageView
import app.compose2.ChromeCustomTabsLauncher
import kotlinx.coroutines.Dispatchers
import app.databinding4.SwitcherLayoutBinding
import app.dialog3.setKeyListener
import app.richtext.ColoredClickableSpan
import app.privacy.preferences.PrivacyChoice
import app.privacy.preferences.PrivacyChoice.ALLOWED
import app.privacy.preferences.PrivacyChoice.BLOCKED
import app.privacy.preferences.PrivacyPreferences
import app.text5.replaceAnnotations
import com.eldevex.albertheijn.R
import app.tracking4.EventTrackerHolder
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class PrivacyConsentDialogFragment : DetailBaseFragment(), CoroutineScope {
    /**
     * Receives the outcome of the flow: onConsentSaved after choices are stored,
     * onConsentDismissed when the flow is left without saving.
     */
    interface Callback2 {
        fun onConsentSaved()

        fun onConsentDismissed()
    }

    companion object {
        /**
         * Both views mirror one choice; a null or BLOCKED choice leaves the checkbox unchecked and
         * the panel not activated, while ALLOWED sets both to true.
         */
        private fun setChoiceChecked(checkbox: CheckBox, clickableArea: View, choice: PrivacyChoice?) {
            val checked = choice == ALLOWED
            checkbox.isChecked = checked
            clickableArea.isActivated = checked
        }
    }

    @Inject
    lateinit var uiStateSaveable: PrivacyConsentUiStateSaveable

    @Inject
    lateinit var privacyPreferences: PrivacyPreferences

    @Inject
    lateinit var analyticsManager: EventTrackerHolder
    /**
     * Lets launch on this fragment, as used by WebFlowLinkClickHandler, run its block on the main
     * thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    @Inject
    lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher

    // When true only the advanced settings screen is shown and closing it dismisses the dialog
    private var onlyShowAdvancedSettings = false

    /**
     * Set by the host; while it is null, outcomes are not reported anywhere.
     */
    var callback: Callback2? = null

    /**
     * Turns each Annotation span of the string resource into a colored clickable link that opens
     * the page named by the annotation's value. The resource must hold styled text, because
     * getText returns a plain String for unstyled text and the cast to SpannedString then throws.
     */
    fun getLinkText(stringResourceId: Int): SpannableStringBuilder =
        with(requireContext()) {
            replaceAnnotations(
                getText(stringResourceId) as SpannedString,
                { annotation: Annotation ->
                    ColoredClickableSpan(
                        this,
                        ContextCompat.getColorStateList(this, R.color.link_selector)!!,
                        WebFlowLinkClickHandler(this@PrivacyConsentDialogFragment, annotation, this),
                    )
                },
                { true },
            )
        }

    /**
     * Three cases: in advanced-only mode it reports dismissal and closes the dialog; on the second
     * screen it returns to the first without closing; on the first screen it reports dismissal but
     * leaves the dialog open.
     */
    fun handleBackPressed(binding: SwitcherLayoutBinding) {
        if (onlyShowAdvancedSettings) {
            notifyCallbackDismissed()
            dismiss()
        } else if (binding.footerSwitcher.displayedChild == 1) {
            showFirstScreen(binding)
        } else {
            notifyCallbackDismissed()
        }
    }

    // Tells the callback that the consent flow was left without saving choices
    fun notifyCallbackDismissed() {
        callback?.onConsentDismissed()
    }

    /**
     * The screen index is stored before trackScreenView runs, because that method reads it to pick
     * the page; storing it also lets recreation reopen the same screen.
     */
    fun showFirstScreen(binding: SwitcherLayoutBinding) {
        binding.footerSwitcher.displayedChild = 0
        binding.headerBinding.subtitleText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        uiStateSaveable.displayedScreen = 0
        trackScreenView()
    }

    /**
     * Unlike showFirstScreen it logs no page view; it also enables the confirm button and sets its
     * label each time.
     */
    fun showSecondScreen(binding: SwitcherLayoutBinding) {
        binding.footerSwitcher.displayedChild = 1
        binding.contentBinding.toolbar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        uiStateSaveable.displayedScreen = 1
        binding.contentBinding.confirmButton.apply {
            isEnabled = true
            setText(2131953861)
        }
    }

    /**
     * Flips the pending choice: only ALLOWED becomes BLOCKED, so a null choice becomes ALLOWED.
     * privacyPreferences is not written here.
     */
    fun togglePersonalizedChoice(binding: SwitcherLayoutBinding) {
        uiStateSaveable.personalizedContentChoice =
            if (uiStateSaveable.personalizedContentChoice == ALLOWED) BLOCKED else ALLOWED

        setChoiceChecked(
            checkbox = binding.contentBinding.firstCheckBox,
            clickableArea = binding.contentBinding.leftPanel,
            choice = uiStateSaveable.personalizedContentChoice,
        )
    }

    /**
     * Same flip as togglePersonalizedChoice, applied to the social media choice, the second
     * checkbox and the right panel.
     */
    fun toggleSocialMediaChoice(binding: SwitcherLayoutBinding) {
        uiStateSaveable.socialMediaContentChoice =
            if (uiStateSaveable.socialMediaContentChoice == ALLOWED) BLOCKED else ALLOWED

        setChoiceChecked(
            checkbox = binding.contentBinding.secondCheckBox,
            clickableArea = binding.contentBinding.rightPanel,
            choice = uiStateSaveable.socialMediaContentChoice,
        )
    }

    /**
     * Nothing is tracked in advanced-only mode or for any displayedScreen other than 0 or 1.
     */
    fun trackScreenView() {
        when {
            !onlyShowAdvancedSettings && uiStateSaveable.displayedScreen == 0 ->
                analyticsManager.eventTracker.track(PageView("/consent/2"))
            !onlyShowAdvancedSettings && uiStateSaveable.displayedScreen == 1 ->
                analyticsManager.eventTracker.track(PageView("/consent/1"))
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        notifyCallbackDismissed()
        super.onCancel(dialog)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Missing arguments and a missing key both give false, so the full two-screen flow is the
        // default.
        onlyShowAdvancedSettings = arguments?.getBoolean("onlyShowAdvancedSettings", false) ?: false
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val context = requireContext()
        val switcherBinding =
            SwitcherLayoutBinding.inflate(layoutInflater, null, false)
        val binding = switcherBinding.run {
            getLinkText(2131952338).let {
                headerBinding.subtitleText.text = it
                headerBinding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
            }

            headerBinding.primaryButton.setOnClickListener(AcceptAllClickListener(this@PrivacyConsentDialogFragment))
            headerBinding.rejectAllSecondaryButton.setOnClickListener {
                // Both choices are saved as BLOCKED before the callback runs, then the dialog closes.
                privacyPreferences.setChoices(BLOCKED, BLOCKED)
                callback?.onConsentSaved()
                dismiss()
            }
            headerBinding.secondaryButton.setOnClickListener(
                AnnounceClickListener(this@PrivacyConsentDialogFragment, this))

            contentBinding.privacyTextView.let {
                it.text = getLinkText(2131953856)
                it.movementMethod = LinkMovementMethod.getInstance()
            }
            contentBinding.confirmButton.setOnClickListener(
                SaveChoicesClickListener(this@PrivacyConsentDialogFragment, this))
            contentBinding.toolbar.apply {
                navigationIcon = ContextCompat.getDrawable(context, 2131231872)
                navigationContentDescription = getString(2131953360)
                setNavigationOnClickListener {
                    handleBackPressed(this@run)
                }
            }
            contentBinding.leftPanel.setOnClickListener(
                SecondaryActionClickListener(this@PrivacyConsentDialogFragment, this))
            // Checkbox clicks change the pending choice and repaint the checkbox and its panel
            // together, so the two views never disagree.
            contentBinding.firstCheckBox.setOnClickListener { this@PrivacyConsentDialogFragment.togglePersonalizedChoice(this) }
            contentBinding.rightPanel.setOnClickListener { toggleSocialMediaChoice(this) }
            contentBinding.secondCheckBox.setOnClickListener { toggleSocialMediaChoice(this) }

            // Stored preferences seed the pending choices on first creation, and restored pending
            // choices are kept after recreation.
            if (bundle == null) {
                uiStateSaveable.personalizedContentChoice = privacyPreferences.personalizedContentChoice
                uiStateSaveable.socialMediaContentChoice = privacyPreferences.socialMediaChoice
            }

            // Repaints from the pending choices in both cases, so a restored BLOCKED choice shows
            // unchecked even when the stored preference is ALLOWED.
            setChoiceChecked(contentBinding.firstCheckBox, contentBinding.leftPanel, uiStateSaveable.personalizedContentChoice)
            setChoiceChecked(contentBinding.secondCheckBox, contentBinding.rightPanel, uiStateSaveable.socialMediaContentChoice)

            // A view switcher shows child 0 unless told otherwise, so only the second screen needs
            // an explicit switch; the first screen is therefore not tracked from here.
            if (uiStateSaveable.displayedScreen == 1 || onlyShowAdvancedSettings) {
                showSecondScreen(binding = this)
            }
            return@run this.root
        }
        // Neither the back key nor an outside touch cancels the dialog; back presses reach
        // handleBackPressed through the key listener instead.
        val dialog = AlertDialog.Builder(context, 2132018030)
            .setView(binding)
            .apply { setCancelable(false) }
            .create()
            .apply { setCanceledOnTouchOutside(false) }
            .apply { setKeyListener { handleBackPressed(switcherBinding) } }
            .apply { setOnShowListener(DialogShowListener(this@PrivacyConsentDialogFragment)) }

        return dialog
    }

    override fun onStart() {
        super.onStart()
        // In advanced-only mode the window keeps its default dim.
        if (onlyShowAdvancedSettings) return
        val layoutParams = dialog?.window?.attributes
        dialog?.window?.apply {
            // Keeps the dim flag but with a fully transparent dim
            attributes = layoutParams?.apply {
                dimAmount = 0.0f
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }
        }
    }
}
