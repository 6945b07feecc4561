/*
 * Shows a consent dialog with two screens in one ViewSwitcher. The main screen offers accept-all,
 * reject-all and a link to the options screen. The options screen has a toggle for personalized
 * content, a toggle for social media and a save button. The pending choices live in @State fields,
 * which are restored after recreation, filled from PrivacyPreferences when absent and mirrored
 * into the checkboxes through applyChoice. Saving writes both choices to PrivacyPreferences and
 * then calls the listener's onConsentChanged. The onlyShowAdvancedSettings argument, read in
 * onCreate before onCreateDialog runs, opens the dialog straight on the options screen and changes
 * how back, screen tracking and window dimming behave.
 */
package nl.ah.appie.member.privacy

import analytics.AnalyticsManager
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.widget.CheckBox
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.evernote.android.state.State
import com.eldevex.albertheijn.R
import databinding.ConsentBinding
import dispatchers.CoroutineDispatchers
import events.ConsentSavedEvent
import events.PersonalizedContentDisabledEvent
import events.PersonalizedContentEnabledEvent
import events.SocialMediaDisabledEvent
import events.SocialMediaEnabledEvent
import extensions.getColorStateListCompat
import fragments.BaseDialogFragment
import javax.inject.Inject
import keys.KeyListener
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import preferences.ConsentChoice
import preferences.PrivacyPreferences
import screens.ScreenTracker
import spans.LinkSpan
import styling.SpannedStringHelper
import tracking.ConsentTracker

class PrivacyConsentDialogFragment : BaseDialogFragment(), CoroutineScope {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var privacyPreferences: PrivacyPreferences

    @Inject
    lateinit var consentTracker: ConsentTracker

    override val coroutineContext: CoroutineContext
        get() = CoroutineDispatchers.computation

    /**
     * This is the pending choice while the options screen is open and is null until it is restored
     * or filled in. It reaches PrivacyPreferences only through a save.
     */
    @State
    var activePersonalizedContentChoice: ConsentChoice? = null

    @State
    var activeSocialMediaContentChoice: ConsentChoice? = null

    /**
     * Holds the ViewSwitcher child index and is saved, so a recreated dialog reopens on the screen
     * the user left.
     */
    @State
    var displayedScreen = INITIAL_SCREEN

    /**
     * Not part of the saved state; onCreate sets it from the fragment arguments each time.
     */
    var onlyShowAdvancedSettings = false

    /**
     * Not saved with the state, so the notify calls do nothing until setListener gives it a value.
     */
    private var listener: ConsentListener? = null

    /**
     * onConsentChanged fires after choices are written to preferences. onDismissRequested fires on
     * cancel and on back from the main screen or in options-only mode.
     */
    interface ConsentListener {
        fun onConsentChanged()
        fun onDismissRequested()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments and a missing key both give false.
        onlyShowAdvancedSettings = arguments?.getBoolean("onlyShowAdvancedSettings", false) ?: false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // Both screens are inflated together, and switching screens only changes which
        // ViewSwitcher child is visible.
        val binding = ConsentBinding.inflate(LayoutInflater.from(context))

        binding.mainBinding.explanationText.text =
            buildLinkedText(R.string.cookie_consent_explanation)
        binding.mainBinding.explanationText.movementMethod = LinkMovementMethod.getInstance()

        binding.mainBinding.acceptFullConsentButton.setOnClickListener { onAcceptFullConsentClicked() }
        // Blocks both categories at once and closes, without ever opening the options screen.
        binding.mainBinding.rejectConsentButton.setOnClickListener {
            savePreferences(ConsentChoice.BLOCKED, ConsentChoice.BLOCKED)
            dismiss()
        }
        // The screen is switched before tracking, so trackScreenView sees SCREEN_OPTIONS and
        // reports the options screen.
        binding.mainBinding.more.setOnClickListener {
            showSaveScreen(binding)
            trackScreenView()
        }
        binding.optionsBinding.legalText.text = buildLinkedText(R.string.privacy_consent_legal)
        binding.optionsBinding.legalText.movementMethod = LinkMovementMethod.getInstance()
        binding.optionsBinding.acceptButton.setOnClickListener { onSaveClicked(binding) }

        binding.optionsBinding.consentToolbar.navigationIcon = ContextCompat.getDrawable(
            context, R.drawable.ic_close)
        binding.optionsBinding.consentToolbar.setNavigationContentDescription(
            getString(R.string.navbar_back_content_description))
        // The close icon acts as back rather than as a direct dismiss.
        binding.optionsBinding.consentToolbar.setNavigationOnClickListener {
            handleBack(binding)
        }

        // The row and its checkbox share one handler, so a tap on either flips the choice exactly
        // once.
        binding.optionsBinding.consentButtonPersonalizedContent.setOnClickListener {
            onTogglePersonalizedContent(binding)
        }

        binding.optionsBinding.consentCheckPersonalizedContent.setOnClickListener {
            onTogglePersonalizedContent(binding)
        }

        binding.optionsBinding.consentButtonSocialMedia.setOnClickListener { onToggleSocialMediaContent(binding) }

        binding.optionsBinding.consentCheckSocialMedia.setOnClickListener { onToggleSocialMediaContent(binding) }

        // The stored preferences fill in any choice that was not restored
        activePersonalizedContentChoice = activePersonalizedContentChoice
            ?: privacyPreferences.getPersonalizedContentChoice()
        activeSocialMediaContentChoice = activeSocialMediaContentChoice
            ?: privacyPreferences.getSocialMediaContentChoice()

        // The checkboxes are synced before the screen is chosen below, so a restored toggle state
        // shows up on either screen.
        applyChoice(
            binding.optionsBinding.consentCheckPersonalizedContent,
            binding.optionsBinding.consentButtonPersonalizedContent,
            activePersonalizedContentChoice
        )
        applyChoice(
            binding.optionsBinding.consentCheckSocialMedia,
            binding.optionsBinding.consentButtonSocialMedia,
            activeSocialMediaContentChoice
        )

        // For example, a dialog recreated with displayedScreen 1 reopens on the options screen,
        // and in options-only mode the main screen is never shown.
        if (displayedScreen == SCREEN_OPTIONS || onlyShowAdvancedSettings) {
            showSaveScreen(binding)
        }

        val dialogTheme = R.style.Theme_Appie_Dialog
        // Neither back nor an outside tap cancels the dialog; instead the key listener routes key
        // presses to handleBack.
        val builder = AlertDialog.Builder(context, dialogTheme)
            .setView(binding.root)
            .setCancelable(false)

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener(KeyListener { handleBack(binding) })
        // Tracks on every show, using whichever screen is current at that moment.
        dialog.setOnShowListener {
            trackScreenView()
        }

        return dialog
    }

    private fun onAcceptFullConsentClicked() {
        savePreferences(ConsentChoice.ALLOWED, ConsentChoice.ALLOWED)
        dismiss()
    }

    /**
     * Preferences are written before the listener is called, so a listener that reads
     * PrivacyPreferences sees the new values.
     */
    private fun savePreferences(personalizedContentChoice: ConsentChoice, socialMediaContentChoice: ConsentChoice) {
        privacyPreferences.setContentChoices(personalizedContentChoice, socialMediaContentChoice)
        listener?.onConsentChanged()
    }

    public override fun onStart() {
        super.onStart()
        // In options-only mode the window keeps its default attributes.
        if (!onlyShowAdvancedSettings) {
            val attributes = dialog?.window?.attributes
            // Keeps the content behind the dialog visible without dimming it
            dialog?.window?.let {
                // The attributes are read before this block and edited in place, then assigned
                // back so the window applies them. If there is no window, nothing changes.
                it.attributes = attributes?.apply {
                    dimAmount = 0f
                    flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                }
            }
        }
    }

    private fun trackScreenView() {
        // Options-only mode sends no screen views. Otherwise screen 0 reports /consent/2 and
        // screen 1 reports /consent/1.
        if (!onlyShowAdvancedSettings && displayedScreen == SCREEN_MAIN) {
            ScreenTracker.screen("/consent/2", analyticsManager.eventTracker)
        } else if (!onlyShowAdvancedSettings && displayedScreen == SCREEN_OPTIONS) {
            ScreenTracker.screen("/consent/1", analyticsManager.eventTracker)
        }
    }

    private fun onTogglePersonalizedContent(binding: ConsentBinding) {
        // Anything but ALLOWED, null included, becomes ALLOWED. Starting from null, two taps give
        // ALLOWED and then BLOCKED.
        activePersonalizedContentChoice = when (activePersonalizedContentChoice) {
            ConsentChoice.ALLOWED -> ConsentChoice.BLOCKED
            else -> ConsentChoice.ALLOWED
        }
        applyChoice(
            binding.optionsBinding.consentCheckPersonalizedContent,
            binding.optionsBinding.consentButtonPersonalizedContent,
            activePersonalizedContentChoice
        )

        // The event reflects the state after the flip, and each event carries the manager's
        // consent value.
        analyticsManager.let {
            if (activePersonalizedContentChoice == ConsentChoice.ALLOWED) {
                it.eventTracker.consentChoiceChanged(PersonalizedContentEnabledEvent(it.consent))
            } else {
                it.eventTracker.consentChoiceChanged(PersonalizedContentDisabledEvent(it.consent))
            }
        }
    }

    private fun onToggleSocialMediaContent(binding: ConsentBinding) {
        activeSocialMediaContentChoice = when (activeSocialMediaContentChoice) {
            ConsentChoice.ALLOWED -> ConsentChoice.BLOCKED
            else -> ConsentChoice.ALLOWED
        }
        applyChoice(
            binding.optionsBinding.consentCheckSocialMedia,
            binding.optionsBinding.consentButtonSocialMedia,
            activeSocialMediaContentChoice
        )

        analyticsManager.let {
            if (activeSocialMediaContentChoice == ConsentChoice.ALLOWED) {
                it.eventTracker.consentChoiceChanged(SocialMediaEnabledEvent(it.consent))
            } else {
                it.eventTracker.consentChoiceChanged(SocialMediaDisabledEvent(it.consent))
            }
        }
    }

    /**
     * The checkbox and the row's activated state always match. Only ALLOWED checks them, and both
     * null and BLOCKED show unchecked.
     */
    private fun applyChoice(
        contentCheckbox: CheckBox,
        contentRow: View,
        choice: ConsentChoice?,
    ) {
        val isChecked = choice == ConsentChoice.ALLOWED
        contentCheckbox.isChecked = isChecked
        contentRow.isActivated = isChecked
    }

    /**
     * Reads the checkboxes rather than the fields. They agree because every change to a field is
     * followed by applyChoice.
     */
    private fun onSaveClicked(binding: ConsentBinding) {
        val socialMediaChoice = if (binding.optionsBinding
                .consentCheckSocialMedia.isChecked
        )
            ConsentChoice.ALLOWED else ConsentChoice.BLOCKED
        val personalizedContentChoice = if (binding.optionsBinding
                .consentCheckPersonalizedContent.isChecked
        )
            ConsentChoice.ALLOWED else ConsentChoice.BLOCKED
        savePreferences(personalizedContentChoice, socialMediaChoice)
        // Sent only after the choices are stored and the listener has been told.
        analyticsManager.let { it.eventTracker.consentChoiceChanged(ConsentSavedEvent(it.consent)) }
        dismiss()
    }

    private fun showMainScreen(binding: ConsentBinding) {
        // The SCREEN constants double as ViewSwitcher child indices: 0 is main and 1 is options.
        binding.consentViewSwitcher.displayedChild = SCREEN_MAIN
        // Moves accessibility focus to the newly shown title.
        binding.mainBinding.title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        displayedScreen = SCREEN_MAIN
        trackScreenView()
    }

    private fun showSaveScreen(binding: ConsentBinding) {
        binding.consentViewSwitcher.displayedChild = SCREEN_OPTIONS
        binding.optionsBinding.consentToolbar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        displayedScreen = SCREEN_OPTIONS

        // The save button is enabled and relabelled each time the options screen opens.
        binding.optionsBinding.acceptButton.isEnabled = true
        binding.optionsBinding.acceptButton.setText(R.string.privacy_consent_save)
    }

    override fun onCancel(dialog: DialogInterface) {
        // The listener is told before the base class handles the cancel.
        notifyDismissed()
        super.onCancel(dialog)
    }

    private fun notifyDismissed() {
        this.listener?.onDismissRequested()
    }

    /**
     * In options-only mode back notifies and closes the dialog. On the options screen it returns
     * to the main screen. On the main screen it only notifies, and the dialog stays open unless
     * the listener closes it.
     */
    private fun handleBack(binding: ConsentBinding) {
        when {
            onlyShowAdvancedSettings -> {
                notifyDismissed()
                dismiss()
            }
            binding.consentViewSwitcher.displayedChild == SCREEN_OPTIONS -> {
                showMainScreen(binding)
            }
            else -> {
                notifyDismissed()
            }
        }
    }

    /**
     * The string resource must carry styling spans, because getText is cast to SpannedString. Only
     * annotations keyed "flow" become links, and the annotation's value is passed to
     * consentTracker on click.
     */
    private fun buildLinkedText(@StringRes stringRes: Int): CharSequence {
        val context = requireContext()
        val text = context.getText(stringRes) as SpannedString
        return SpannedStringHelper.replaceAnnotations(
            text,
            createSpan = { annotation ->
                LinkSpan(
                    context,
                    context.getColorStateListCompat(R.color.link_selector),
                    false,
                    onLinkClickListener = { consentTracker.onLinkClicked(context, annotation.value) }
                )
            },
            filter = { it.key == "flow" }
        )
    }

    /**
     * A recreated fragment starts without a listener, so callbacks reach a caller only after this
     * is called again.
     */
    fun setListener(listener: ConsentListener?) {
        this.listener = listener
    }

    companion object {
        private const val SCREEN_MAIN = 0
        private const val SCREEN_OPTIONS = 1
        /**
         * A new dialog with no saved state starts on the main screen.
         */
        private const val INITIAL_SCREEN = SCREEN_MAIN
    }
}
