/*
 * Shows a one-time address form with house number, postal code and house number extra fields, and
 * sends every edit to the view model's change handler as a typed change event. Each field is first
 * filled from the handler's current state, so text entered before the activity was recreated comes
 * back. Confirm returns RESULT_OK with the house number as it is at click time, while close just
 * finishes. UI state updates from the view model go to ChangeEventObserver while this activity's
 * lifecycle allows it.
 */
package nl.ah.appie.checkin.onetimeaddresschange.netherlands

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.eldevex.albertheijn.R
import ui.configureWindow
import gm.ChangeEventObserver
import gr.ActivityAddressChangeBinding
import nr.BaseAddressChangeActivity
import nr.HouseNumberChanged
import nr.HouseNumberExtraChanged
import nr.PostalCodeChanged

class OneTimeAddressChangeNetherlandsActivity :
    BaseAddressChangeActivity(R.layout.check_in_one_time_address_change_netherlands) {

    /**
     * Unsynchronized lazy is enough because the binding is first used on the main thread in
     * onCreate, after super.onCreate, when layoutInflater is ready.
     */
    private val binding: ActivityAddressChangeBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAddressChangeBinding.inflate(layoutInflater)
    }
    private val viewModel: OneTimeAddressChangeNetherlandsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureWindow(this)
        setContentView(binding.root)
        // The text is set before the watcher is added, so prefilling sends no change event back; a
        // null state value leaves the field empty.
        binding.houseNumberField.let { houseNumberField ->
            houseNumberField.setText(viewModel.changeHandler.stateLiveData.value?.houseNumber)
            houseNumberField.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { /* unused */
                }
                // Sends the whole current text, not just the edited part; a null Editable would
                // arrive as the text "null".
                override fun afterTextChanged(p0: Editable?) =
                    viewModel.changeHandler.handle(
                        HouseNumberChanged(
                            p0.toString(),
                        ),
                    )

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { /* unused */
                }
            })
        }
        binding.postalCodeField.let { postalCodeField ->
            postalCodeField.setText(viewModel.changeHandler.stateLiveData.value?.postalCode)
            postalCodeField.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { /* unused */
                }
                override fun afterTextChanged(p0: Editable?) =
                    viewModel.changeHandler.handle(
                        PostalCodeChanged(
                            p0.toString(),
                        ),
                    )

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { /* unused */
                }
            })
        }
        binding.houseNumberExtraField.let { houseNumberExtraField ->
            houseNumberExtraField.setText(viewModel.changeHandler.stateLiveData.value?.houseNumberExtra)
            houseNumberExtraField.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { /* unused */
                }
                override fun afterTextChanged(p0: Editable?) =
                    viewModel.changeHandler.handle(
                        HouseNumberExtraChanged(
                            p0.toString(),
                        ),
                    )

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { /* unused */
                }
            })
        }
        binding.confirmButton.let { confirmButton ->
            confirmButton.isEnabled = false
            confirmButton.setOnClickListener {
                // Only the house number goes into the result, read from the live state rather than
                // the debounced one; postal code and extra are not returned.
                setResult(
                    RESULT_OK,
                    Intent().putExtra("house_number", viewModel.changeHandler.stateLiveData.value?.houseNumber),
                )
                finish()
            }
        }
        // There is no setResult here, so the caller gets the default RESULT_CANCELED.
        binding.closeButton.setOnClickListener {
            finish()
        }
        viewModel.uiState.observe(this, ChangeEventObserver(this, 3))
    }
}
