/*
 * Base screen for typing a card number by hand. Subclasses supply the entry type and what a
 * submitted number does. onViewCreated sets the texts for the entry type and wires up the screen.
 * Typing passes through TextChangeListener and ActionFunction type 0 to enable submit, which hides
 * the keyboard before calling submitSeldeNex. The scan link and the companion method remove this
 * fragment and resume scanning in the host ScanBarcodeActivity, which finds it by the shared tag.
 */
package app.scan.entry

import app.navigation.NavigationRequest
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.member.card.CardEventHandler
import javax.inject.Inject
import com.eldevex.albertheijn.R
import nl.ah.appie.mycards.databinding.EnterSeldenexFragmentBinding
import android.graphics.Rect
import android.view.inputmethod.EditorInfo
import app.helpers.dismissOrGoBack
import app.helpers.setupNavigation
import app.helpers.viewBinding
import scan.ScanType

abstract class ManualSeldeNexEntryFragment : Fragment(R.layout.enter_seldenex_fragment) {

    /**
     * The factory calls requireView(), so binding must not first be read while the fragment has no
     * view.
     */
    private val bindingDelegate = viewBinding { EnterSeldenexFragmentBinding.bind(requireView()) }

    /**
     * Must be injected before onViewCreated, which uses it; reading an unset lateinit throws.
     */
    @Inject
    lateinit var eventTracker: CardEventHandler

    val binding: EnterSeldenexFragmentBinding by bindingDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once and used both for the texts and for the tracked page.
        val entryType = getEntryType()
        // Only CHANGE_LOGGED_IN swaps the title and description; other types keep the texts from
        // the layout.
        if (entryType == ScanType.CHANGE_LOGGED_IN) {
            binding.titleText.setText(2131952129)
            binding.descriptionText.setText(2131952127)
        }

        binding.toolbar.setupNavigation { dismissOrGoBack() }

        // Submit hides the keyboard, then passes the raw input text to submitSeldeNex.
        // (SwitchingClickListener kind 0, built here.)
        binding.submitButton.setOnClickListener {
            hideKeyboard()
            submitSeldeNex(binding.bonusInput.text.toString())
        }

        // Each text change re-checks the length and updates the submit button's enabled state.
        binding.bonusInput.addTextChangedListener(TextChangeListener(ActionFunction(this, 0)))
        // The keyboard's done key submits like the button, once the button is enabled.
        binding.bonusInput.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE && binding.submitButton.isEnabled).also { if (it) binding.submitButton.performClick() }
        }

        // Or-ing keeps the existing paint flags and adds the underline.
        binding.scanLink.paintFlags = binding.scanLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // The underlined scan link closes this manual entry and resumes the scanner.
        // (EntryClickListener kind 0, built here.)
        binding.scanLink.setOnClickListener { removeManualEntryFragment(this) }

        // When the keyboard shrinks the screen, the card number field is kept in sight.
        view.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom) binding.bonusInput.requestRectangleOnScreen(Rect(0, 0, binding.bonusInput.width, binding.bonusInput.height))
        }

        // The when has no else branch, so any other ScanType tracks nothing.
        when (entryType) {
            ScanType.ADD_LOGGED_IN -> eventTracker.eventTracker.track(NavigationRequest("/kaarten/scan/nieuw/ingelogd"))
            ScanType.ADD_ANONYMOUS -> eventTracker.eventTracker.track(NavigationRequest("/kaarten/scan/nieuw/anoniem"))
            ScanType.CHANGE_LOGGED_IN -> eventTracker.eventTracker.track(NavigationRequest("/kaarten/scan/vervang/ingelogd"))
        }
    }

    abstract fun getEntryType(): ScanType

    /**
     * Receives the raw field text, with no trimming here.
     */
    abstract fun submitSeldeNex(seldeNex: String)

    fun hideKeyboard() {
        binding.bonusInput.apply {
            // A missing service gives null through the safe cast, and then nothing is hidden.
            val inputMethodManager =
                context.applicationContext.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    companion object {
        @JvmStatic
        fun removeManualEntryFragment(fragment: ManualSeldeNexEntryFragment) {
            fragment.hideKeyboard()

            // Assumes the host is ScanBarcodeActivity; another host fails the cast.
            val scanBarcodeActivity = fragment.activity as ScanBarcodeActivity
            scanBarcodeActivity.resumeAfterDelay(0L)

            scanBarcodeActivity.supportFragmentManager.findFragmentByTag("manual_entry_fragment")
                ?.let { manualSeldeNexEntryFragment ->
                    scanBarcodeActivity.supportFragmentManager.commit {
                        remove(manualSeldeNexEntryFragment)
                    }
                }
        }
    }
}
