/*
 * Screen for linking a card by number. Typed text is pushed into the view model's numberInput, and
 * the view model's derived validity turns the link button on or off. The view model's result
 * resets the button state, and its events become error dialogs. Page tracking runs each time the
 * screen starts, using the tracker held by the view model's cardRepository.
 */
package nl.ah.appie.quatetec.presentation.add.card

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.widget.addTextChangedListener
import com.eldevex.albertheijn.R
import cm.AddFendaTiaCardBinding
import fy.Tracking
import gm.BaseActivity
import app.tracking6.EventTracker

class AddFendaTiaCardActivity : BaseActivity() {

    /**
     * Inflated on first access; the NONE mode suits single-thread UI access.
     */
    private val binding: AddFendaTiaCardBinding by lazy(LazyThreadSafetyMode.NONE) {
        AddFendaTiaCardBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<AddFendaTiaCardViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // Pushes the current text again, so the validity mapping runs again.
        binding.linkButton.setOnClickListener {
            viewModel.numberInput.value = binding.numberInputEditText.text.toString()
        }

        binding.numberInputEditText.addTextChangedListener { viewModel.numberInput.value = it.toString() }

        // A null value leaves the button as it is.
        viewModel.isNumberValid.observe(this) {
            if (it != null) {
                binding.linkButton.isEnabled = it
            }
        }

        // Every result value, success or failure, resets the button to INITIAL_STATE.
        viewModel.result.observe(this) {
            binding.linkButton.setState(INITIAL_STATE)
        }

        // Only InvalidNumber and inactive-card API failures show a dialog; other events are
        // ignored.
        viewModel.events.observe(this) {
            if (it == InvalidNumber) {
                showError(
                    title = getString(R.string.add_air_miles_card_invalid_number_title),
                    message = getString(R.string.add_air_miles_card_inactive_card_message)
                )
            } else if (it is CardApiFailedError) {
                if (it.isCardInactive) {
                    showError(
                        title = getString(R.string.add_air_miles_card_valid_number_not_found_title),
                        message = getString(R.string.add_air_miles_card_inactive_card_message)
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen tracks the page again.
        Tracking.trackPage("/ah-miles/koppelen", viewModel.cardRepository.tracker as EventTracker)
    }

    private companion object {
        const val INITIAL_STATE = 0
    }
}
