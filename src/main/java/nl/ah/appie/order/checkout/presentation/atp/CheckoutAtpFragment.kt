package nl.ah.appie.order.checkout.presentation.atp

import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import torteto.AdapterDelegatesFactory
import torteto.AtpCancelAction
import torteto.AtpCydeTo
import torteto.AtpResultHandler
import torteto.AtpViewModel
import app.basket.viewdata.BasketCardMapperHolder
import app.helpers.viewBinding
import javax.inject.Inject
import lambdas.FragmentLambda
import app.navigation8.IntentFactory
import com.eldevex.albertheijn.R
import nl.ah.appie.checkout.databinding.CheckOutAtpFragmentBinding
import swipe.setAdapterWithLinearLayout

class CheckoutAtpFragment : AtpCydeTo(), ScreenViewHost {

    @Inject
    lateinit var navigator: BasketCardMapperHolder

    @Inject
    lateinit var analyticsTracker: IntentFactory

    private val binding by viewBinding(CheckOutAtpFragmentBinding::bind)
    private val viewModel by viewModels<AtpViewModel>()
    /**
     * Must be registered during construction, because the Activity Result API rejects registration
     * once the fragment has reached STARTED.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AtpResultHandler(this)
    )

    /**
     * Lazy so the value is created on first access rather than during construction, when arguments
     * and view are not yet available.
     */
    private val deferredValue = lazy(FragmentLambda(this, 1))

    /**
     * One adapter per fragment instance, created on first use in onViewCreated and reused when the
     * view is recreated.
     */
    private val adapter = lazy(
        AdapterDelegatesFactory(this)
    )

    override val screenViewProvider: ScreenViewProvider
        get() = viewModel


    /**
     * The untyped getParcelableArrayList overload is deprecated on newer API levels but works on
     * all of them.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.checkOutAnalyticsManager.trackTorteToViewed()
        // The fragment cannot work without order lines: a missing argument fails fast here instead
        // of showing an empty list.
        viewModel.initlizeItem(
            arguments?.getParcelableArrayList<Parcelable>(ORDER_LINES) ?: throw IllegalStateException("No order lines passed to ATP")
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.check_out_atp_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recycler.setAdapterWithLinearLayout(adapter.value)

        binding.appBar.setNavigationClickListener(AtpCancelAction(this))

        viewModel.items.observe(viewLifecycleOwner, ::updateRecycler)

        binding.bottomBar.apply {
            // A zero max width is passed to the bottom bar for the primary button.
            primaryButtonMaxWidth = 0
            setPrimaryButtonOnClickListener {
                viewModel.checkOutAnalyticsManager.trackAtpCTAClicked()
                // The overlay is added only when the view model invokes this callback, so the
                // navigation decision stays in the view model.
                viewModel.onCtaClick {
                    parentFragmentManager.commit {
                        // Added on top rather than replaced, so this screen stays underneath and
                        // back pops the overlay to return here.
                        add(R.id.container, OrderConfirmationOverlay.newInstance())
                        addToBackStack(null)
                    }
                }
            }
        }
    }

    private fun updateRecycler(items: List<Any>) {
        adapter.value.setItems(items)
    }

    companion object {
        private const val ORDER_LINES = "ORDER_LINES"
    }
}
