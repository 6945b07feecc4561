/*
 * Shows and wires up the form for a one-time address change in Belgium: each field is prefilled
 * from the view model, gets a text watcher, and the view model's LiveData streams are observed to
 * drive the screen. The postal code field is an autocomplete backed by postalCodeAdapter. When a
 * suggestion is picked, onPostalCodeItemClick reads it from that adapter and writes its city and
 * postal code back into the form. Everything is set up in onCreate, so the adapter and binding
 * exist before any listener can fire.
 */
package nl.ah.appie.checkin.onetimeaddresschange.belgium

import android.os.Bundle
import androidx.activity.viewModels
import com.batch.android.messaging.view.formats.m_2
import com.batch.android.messaging.view.formats.o_2
import ui.configureWindow
import do_.LoadingObserver
import do_.UiStateObserver
import fq.ValidationStateObserver
import gr.OneTimeAddressChangeBelgiumBinding
import im.PostalCodeSuggestionsObserver
import mr.BaseActivity
import mr.HouseNumberExtraTextWatcher
import mr.HouseNumberTextWatcher
import mr.PostalCodeAdapter
import mr.PostalCodeItemClickListener
import mr.PostalCodeTextWatcher
import mr.StreetItemClickListener
import mr.StreetTextWatcher
import np.CityInputObserver
import np.CitySuggestionsObserver
import ul.PostalCodeSuggestion

class OneTimeAddressChangeBelgiumActivity : BaseActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; the lazy uses no
     * synchronization lock.
     */
    private val binding: OneTimeAddressChangeBelgiumBinding by lazy(LazyThreadSafetyMode.NONE) {
        OneTimeAddressChangeBelgiumBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in onCreate before the item click listener is attached; onPostalCodeItemClick reads
     * it and would throw if it ran before that assignment.
     */
    private lateinit var postalCodeAdapter: PostalCodeAdapter

    private val viewModel: OneTimeAddressChangeBelgiumViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureWindow(this)
        setContentView(binding.root)

        // Starts with no entries, so the dropdown is empty until suggestions are supplied.
        postalCodeAdapter = PostalCodeAdapter(this, emptyList<PostalCodeSuggestion>())

        with(binding.postalCode) {
            // setText runs before the watcher is attached, so restoring the stored value does not
            // reach PostalCodeTextWatcher.
            setText(viewModel.postalCode)
            addTextChangedListener(PostalCodeTextWatcher(this@OneTimeAddressChangeBelgiumActivity))
            setAdapter(postalCodeAdapter)
            onItemClickListener = PostalCodeItemClickListener(this@OneTimeAddressChangeBelgiumActivity)
        }

        with(viewModel) {
            postalCodeSuggestions.observe(this@OneTimeAddressChangeBelgiumActivity, PostalCodeSuggestionsObserver(this@OneTimeAddressChangeBelgiumActivity, 5))
            loading.observe(this@OneTimeAddressChangeBelgiumActivity, LoadingObserver(this@OneTimeAddressChangeBelgiumActivity, 1))
            cityInput.observe(this@OneTimeAddressChangeBelgiumActivity, CityInputObserver(this@OneTimeAddressChangeBelgiumActivity, 3))
            citySuggestions.observe(this@OneTimeAddressChangeBelgiumActivity, CitySuggestionsObserver(this@OneTimeAddressChangeBelgiumActivity, 2))
        }

        with(binding.street) {
            setText(viewModel.street)
            addTextChangedListener(StreetTextWatcher(this@OneTimeAddressChangeBelgiumActivity))
            setOnItemClickListener(StreetItemClickListener(this, this@OneTimeAddressChangeBelgiumActivity))
        }

        with(binding.houseNumber) {
            setText(viewModel.houseNumber)
            addTextChangedListener(HouseNumberTextWatcher(this@OneTimeAddressChangeBelgiumActivity))
        }

        with(binding.houseNumberExtra) {
            // The view model's LiveData value can be null, and orEmpty turns that into an empty
            // field.
            setText(viewModel.houseNumberExtraInput.value.orEmpty())
            addTextChangedListener(HouseNumberExtraTextWatcher(this@OneTimeAddressChangeBelgiumActivity))
        }

        with(viewModel) {
            // Validation and UI state are observed only after every field and its watcher exist.
            validationState.observe(this@OneTimeAddressChangeBelgiumActivity, ValidationStateObserver(this@OneTimeAddressChangeBelgiumActivity, 1))
            uiState.observe(this@OneTimeAddressChangeBelgiumActivity, UiStateObserver(this@OneTimeAddressChangeBelgiumActivity, 1))
        }

        binding.confirm.setOnClickListener(m_2(this, 1))
        binding.close.setOnClickListener(o_2(this, 1))
    }

    companion object {

        @JvmStatic
        fun onPostalCodeItemClick(activity: OneTimeAddressChangeBelgiumActivity, position: Int) = with(activity) {
            with(postalCodeAdapter) {
                // getItem is cast to a nullable suggestion; if it is null, the whole block is
                // skipped and the form is left unchanged.
                with(getItem(position) as PostalCodeSuggestion?) {
                    if (this != null) {
                        with(viewModel) {
                            // Setting cityInput feeds the view model's city suggestion and
                            // search-entry mediators, which use it as a source.
                            cityInput.value = city
                        }
                        // The postal code watcher is already attached, so this setText also passes
                        // through PostalCodeTextWatcher.
                        binding.postalCode.setText(postalCode)
                        binding.postalCode.dismissDropDown()
                        binding.street.requestFocus()
                    }
                }
            }
        }
    }
}
