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
import app.checkout.model.ValidationOrderLineModel
import app.label.text.ResourceString
import app.model.basket.BasketProductCardViewData
import app.model.basket.ChevronIconViewData
import app.model.basket.ProductButton
import style.ColorStyle
import torteto.AtpMoreInfoAction
import app.ui.listitems.AdapterDelegateList
import app.basket.viewdata.BasketCardMapperHolder
import app.helpers.viewBinding
import javax.inject.Inject
import app.navigation8.IntentFactory
import com.eldevex.albertheijn.R
import nl.ah.appie.checkout.databinding.CheckOutAtpFragmentBinding
import app.swipe.setAdapterWithLinearLayout
import app.lifecycle.observer.observe

class CheckoutAtpFragment : AtpCydeTo(), ScreenViewHost {

    @Inject
    lateinit var atpProductCardViewDataMapper: BasketCardMapperHolder

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    private val binding by viewBinding { CheckOutAtpFragmentBinding.bind(requireView()) }
    internal val viewModel by viewModels<AtpViewModel>()

    /** The view model under the name the cards' trackers read it by. */
    internal val checkoutViewModel get() = viewModel
    /**
     * Must be registered during construction, because the Activity Result API rejects registration
     * once the fragment has reached STARTED.
     */
    internal val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AtpResultHandler(this)
    )

    /**
     * Lazy so the value is created on first access rather than during construction, when arguments
     * and view are not yet available.
     */
    // The product cards' delegate (the merged app.feed.content.DelegateSupplier's kind 1, built here): a card's
    // impression and taps are tracked, its alternative opens the product's page. The card mapping and the dismiss
    // tracking are the merged torteto.AtpLambdaDispatcher's and torteto.AtpPositionAction's kind 0, built here until
    // their other kinds' screens are in.
    val listenerLazy = lazy {
        AtpProductCardAdapterDelegate(
            binding.recycler,
            { line: ValidationOrderLineModel -> atpCardViewData(line) },
            { position, viewData -> checkoutViewModel.brameFenTracker.onItemDismiss(position, "/bestellen/overzicht/atp", viewData.originalProduct, null) },
            { position, viewData -> checkoutViewModel.brameFenTracker.onItemClick(position, "/bestellen/overzicht/atp", viewData.originalProduct, null) },
            AtpMoreInfoAction(this),
            { _, viewData -> activityLauncher.launch(activityIntentFactory.createProductIntent(viewData.originalProduct)) },
        )
    }

    /**
     * One adapter per fragment instance, created on first use in onViewCreated and reused when the
     * view is recreated.
     */
    private val adapter = lazy {
        AdapterDelegatesFactory(this).invoke() as AdapterDelegateList
    }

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

        binding.appBar.setNavigationAction(AtpCancelAction(this))

        viewModel.items.observe(viewLifecycleOwner, ::updateRecycler)

        binding.bottomBar.apply {
            // A zero max width is passed to the bottom bar for the primary button.
            setPrimaryButtonMaxWidth(0)
            setPrimaryButtonOnClickListener {
                viewModel.checkOutAnalyticsManager.trackAtpCTAClicked()
                // The overlay is added only when the view model invokes this callback, so the
                // navigation decision stays in the view model.
                viewModel.onCtaClick {
                    parentFragmentManager.commit {
                        // Added on top rather than replaced, so this screen stays underneath and
                        // back pops the overlay to return here.
                        add(android.R.id.content, OrderConfirmationOverlay.newInstance())
                        addToBackStack(null)
                    }
                }
            }
        }
    }

    /**
     * A line's basket card: the limit label when more was ordered than is available (count 5, available 3); a line
     * with nothing available has no unit size, availability or bonus labels, a chevron instead of the amount, and is
     * marked unavailable; otherwise the amount shows what is available, not editable.
     */
    private fun atpCardViewData(d: ValidationOrderLineModel): BasketProductCardViewData {
        val viewData = atpProductCardViewDataMapper.basketProductCardViewDataMapper.createViewData(d.product, "bevestigen unavailable", false)
        val viewDataChevron = viewData.actionComponentViewData as? ProductButton.PlusMin
        val chevronButton = ProductButton.ChevronIconButton(ChevronIconViewData(ColorStyle.Ah, ResourceString(2131953871, null)))
        val minMaxLabelViewData = if (d.count > d.available) ResourceString(2131953465, listOf(d.count, d.available)) else null
        return viewData
            .copy(
                unitSizeViewData = if (d.available != 0) viewData.unitSizeViewData else null,
                minMaxLabelViewData = minMaxLabelViewData,
                availabilityLabelViewData = if (d.available != 0) viewData.availabilityLabelViewData else null,
                bonusPeriodLabelViewData = if (d.available != 0) viewData.bonusPeriodLabelViewData else null,
                actionComponentViewData = if (d.available != 0) viewDataChevron?.let { ProductButton.PlusMin(it.plusMinComponentViewData.copy(quantity = d.available, isEnabled = false)) } else chevronButton,
                isUnavailableIndicatorVisible = d.available == 0,
            )
    }

    private fun updateRecycler(items: List<Any>) {
        adapter.value.items = items
    }

    companion object {
        private const val ORDER_LINES = "ORDER_LINES"

        /** The step for the order's lines that can't be delivered as ordered (AtpActivity's "lines"). */
        fun newInstance(orderLines: ArrayList<ValidationOrderLineModel>) = CheckoutAtpFragment().apply {
            arguments = Bundle().apply { putParcelableArrayList(ORDER_LINES, ArrayList(orderLines)) }
        }
    }
}
