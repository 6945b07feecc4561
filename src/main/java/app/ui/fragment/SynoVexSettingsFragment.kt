/*
 * Shows the settings screen for a delivery bundle subscription. onViewCreated wires the toolbar,
 * retry and change-or-cancel controls to the view model and observes two streams from it.
 * settingsData drives updateContent, which maps loading, error and content resources onto the
 * progress indicator and the fields' texts and visibilities. eventsFlow drives navigateTo, which
 * either adds a premium purchase fragment through the host activity or opens a web flow. When that
 * web flow returns, the activity result either restarts through a recreate intent or asks the view
 * model to refresh.
 */
package app.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.fragment.insets.FragmentInsetsListener
import app.label.text.ResourceString
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.LoadingResource
import app.lifecycle.observer.Resource
import app.dates.LocaleSettings
import navigation.FragmentNavigator as FragmentFactory
import app.richtext.ClickableSpanMovementMethod
import app.richtext.buildLinkText
import app.text5.fromHtml
import app.ui.click.setOnItemClickListener as setClickListener
import app.helpers.findActivity
import app.helpers.viewBinding
import web.WebActivityLauncher
import delivery.SynoVexSettingsViewData
import delivery.DeliverySlotState
import evteTro.presenter.ProgressIndicatorState
import com.eldevex.albertheijn.R
import nl.ah.appie.synovex.databinding.SynoVexSettingsFragmentBinding
import nl.ah.appie.framework.network.error.RequestException
import java.net.HttpURLConnection
import java.time.format.DateTimeFormatter
import javax.inject.Inject

open class SynoVexSettingsFragment : InjectableFragment() {

    /**
     * Must be assigned before a PurchasePremium event reaches navigateTo, which reads it; any
     * earlier access throws for an uninitialized lateinit.
     */
    @Inject
    lateinit var fragmentFactory: FragmentFactory

    /**
     * Binds lazily to the already inflated root through requireView, so it may only be touched
     * while the fragment has a view, from onViewCreated onward.
     */
    private val binding by viewBinding { SynoVexSettingsFragmentBinding.bind(requireView()) }
    /**
     * Scoped to this fragment through viewModels(), so it survives configuration changes but not
     * the fragment's removal.
     */
    internal val viewModel: SynoVexSettingsViewModel by viewModels()

    /**
     * Registered in a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires. It receives the result of the web flow launched in navigateTo.
     */
    private val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val recreateIntent = SynoVexActivity.getRecreateIntentResult(result)
        // A non-null recreate intent from the returning activity takes priority, and the data is
        // reloaded only when there is none.
        if (recreateIntent != null) {
            recreateIntent.start(requireContext())
        } else {
            viewModel.onRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Picks the B2B member title or the general one and resolves it once against the
            // toolbar's resources, so a later change in membership does not update it.
            val title = ResourceString(
                if (viewModel.isMemberB2BUseCase()) {
                    R.string.delivery_bundle_settings_b2b_member_title
                } else {
                    R.string.delivery_bundle_settings_title
                },
                null
            )
            toolbar.setTitle(title.resolve(toolbar.resources))
            // Back navigation finishes the whole activity rather than popping this fragment.
            toolbar.setNavigationAction { requireActivity().finish() }

            // The indicator's button acts as retry for the error and empty states and triggers the
            // same refresh as a returning web flow.
            progressIndicator.onButtonClickListener = { viewModel.onRefresh() }

            changeOrCancel.setClickListener { viewModel.onChangeOrCancelClick() }

            // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and
            // are not duplicated when the view is recreated.
            viewModel.settingsData.observe(viewLifecycleOwner) { resource ->
                updateContent(resource)
            }

            viewModel.eventsFlow.observe(viewLifecycleOwner, ::navigateTo)
        }
    }

    /**
     * Renders one Resource state. Each branch sets only the views it touches, so anything outside
     * the content branch keeps its previous text and visibility.
     */
    private fun updateContent(resource: Resource<SynoVexSettingsViewData?>) {
        with(binding) {
            when (resource) {
                is LoadingResource -> {
                    progressIndicator.updateViewState(ProgressIndicatorState.LOADING)
                }

                is ErrorResource -> {
                    // The status code is read only from a RequestException. For example, a
                    // RequestException carrying 404 shows the empty state, while any other
                    // exception, or a code other than 500 or 404, falls to the generic error
                    // state.
                    when ((resource.error as? RequestException)?.resolvedStatusCode) {
                        HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                            progressIndicator.updateViewState(ProgressIndicatorState.ERROR_BACKEND_ISSUE)
                        }

                        HttpURLConnection.HTTP_NOT_FOUND -> {
                            progressIndicator.updateViewState(ProgressIndicatorState.EMPTY)
                        }

                        else -> {
                            progressIndicator.updateViewState(ProgressIndicatorState.ERROR)
                        }
                    }
                }

                is ContentResource -> {
                    val viewData = resource.content
                    // Null content is shown as empty, the same as a 404.
                    if (viewData != null) {
                        progressIndicator.updateViewState(ProgressIndicatorState.HIDDEN)
                        durationContainer.isVisible = viewData.showRenewalPrice
                        renewalContainer.isVisible = viewData.renewalPriceVisible
                        trailTitle.isVisible = viewData.isActive
                        trailExpiryTitle.isVisible = viewData.isEnabled
                        premiumDiscountTip.isVisible = viewData.premiumDiscountTipVisible

                        val model = viewData.model
                        // The duration is truncated to Int and used both to pick the plural form
                        // and as its argument. For example, 12 selects the form for 12 with 12
                        // inserted, while a null duration clears the text.
                        durationText.text = model.durationInMonths?.toInt()?.let { duration ->
                            resources.getQuantityString(
                                R.plurals.delivery_bundle_settings_duration,
                                duration,
                                duration
                            )
                        }
                        // deliveryDescription holds a string resource id, converted to Int before
                        // lookup. When it is absent, the title and the body are hidden together.
                        val description = model.deliveryDescription?.let { resources.getString(it.toInt()) }
                        if (description != null) {
                            deliveryDescription.text = description
                            deliveryDescriptionTitle.isGone = false
                            deliveryDescription.isGone = false
                        } else {
                            deliveryDescriptionTitle.isGone = true
                            deliveryDescription.isGone = true
                        }
                        // A null extension date selects the cancellation wording instead of the
                        // subscription title.
                        renewalText.text = if (model.extensionDate == null) {
                            resources.getString(R.string.delivery_bundle_settings_will_be_cancelled)
                        } else {
                            resources.getString(R.string.delivery_bundle_settings_subscription_title)
                        }
                        // Each price goes through its string form to BigDecimal before
                        // formatDecimal. A null price stays null and steers the choice of text
                        // below.
                        val originalPrice = model.originalPrice?.toString()?.toBigDecimal()?.formatDecimal(resources)
                        val sellPrice = model.sellPrice?.toString()?.toBigDecimal()?.formatDecimal(resources)
                        val subscriptionEndingDate = model.finalDayOfCurrentSubscription
                        val priceResponse = model.extensionDate
                        // The renewal price is shown only when the subscription is not cancelled
                        // and both an extension date and a sell price exist. In that case it shows
                        // the date alone when hidden, original versus sell price as HTML, or the
                        // sell price alone when no original price exists.
                        priceText.text = when {
                            model.dateCancelled == null && priceResponse != null && sellPrice != null -> {
                                if (viewData.shouldHideRenewalPrice) {
                                    resources.getString(
                                        R.string.delivery_bundle_settings_price,
                                        priceResponse.format(
                                            DateTimeFormatter.ofPattern("d MMMM yyyy", LocaleSettings.currentLocale())
                                        )
                                    )
                                } else if (originalPrice != null) {
                                    fromHtml(
                                        resources.getString(
                                            R.string.delivery_bundle_settings_discounted_price,
                                            priceResponse.format(
                                                DateTimeFormatter.ofPattern("d MMMM yyyy", LocaleSettings.currentLocale())
                                            ),
                                            originalPrice, sellPrice
                                        )
                                    )
                                } else {
                                    resources.getString(
                                        R.string.delivery_bundle_settings_price_with_discount,
                                        priceResponse.format(
                                            DateTimeFormatter.ofPattern("d MMMM yyyy", LocaleSettings.currentLocale())
                                        ),
                                        sellPrice
                                    )
                                }
                            }

                            else -> {
                                // Reached for cancelled subscriptions, or when the extension date
                                // or sell price is missing. The text then uses the end date of the
                                // current subscription, and a null date is passed to the format
                                // unchanged.
                                resources.getString(
                                    R.string.delivery_bundle_settings_price_without_discount,
                                    subscriptionEndingDate?.format(
                                        DateTimeFormatter.ofPattern("d MMMM yyyy", LocaleSettings.currentLocale())
                                    )
                                )
                            }
                        }
                        // Expiry text is built only for trial subscriptions. Otherwise the
                        // previous text stays, and the title's visibility is still set separately
                        // from isEnabled above.
                        val trailExpiryText = if (model.isTrailSubscription) {
                            resources.getString(
                                R.string.delivery_bundle_settings_trail_expiry_title,
                                subscriptionEndingDate?.format(
                                    DateTimeFormatter.ofPattern("d MMMM yyyy", LocaleSettings.currentLocale())
                                )
                            )
                        } else {
                            null
                        }
                        if (trailExpiryText != null) {
                            trailExpiryTitle.text = trailExpiryText
                        }

                        val slotState = viewData.bundleSlot

                        // A personal slot renders weekday, start and end time in the current
                        // locale, then appends a change link. For example, a slot on a Tuesday
                        // from 08:00 to 10:00 passes the localized weekday name, 08:00 and 10:00
                        // to the string.
                        when (slotState) {
                            is DeliverySlotState.ChangePersonalDeliverySlot -> {
                                // Without this movement method, the ClickableSpan in the link text
                                // would not receive taps.
                                slotDetails.movementMethod = ClickableSpanMovementMethod()
                                val slotContent = getString(
                                    R.string.slot_details_personal_slot,
                                    DateTimeFormatter.ofPattern("EEEE", LocaleSettings.currentLocale())
                                        .format(slotState.startingDate),
                                    slotState.startingTime.format(
                                        DateTimeFormatter.ofPattern("HH:mm", LocaleSettings.currentLocale())
                                    ),
                                    slotState.endingTime.format(
                                        DateTimeFormatter.ofPattern("HH:mm", LocaleSettings.currentLocale())
                                    )
                                )
                                val slotChange =
                                    buildLinkText(
                                        requireContext(),
                                        getString(R.string.slot_change_delivery_window),
                                        getString(R.string.slot_change_delivery_window)
                                    ) { _, _ -> viewModel.onChangeDeliverySlotClick() }
                                // TextUtils.concat keeps the spans of slotChange, which converting
                                // to a plain String would drop.
                                slotDetails.text = TextUtils.concat(slotContent, slotChange)
                            }

                            // A shared slot that is not yet set up shows only a link, which hands
                            // the tap to the view model.
                            DeliverySlotState.SetupDeliverySlotLink -> {
                                slotDetails.movementMethod = ClickableSpanMovementMethod()
                                slotDetails.text =
                                    buildLinkText(
                                        requireContext(),
                                        getString(R.string.slot_details_to_be_set_shared_slot_button),
                                        getString(R.string.slot_details_to_be_set_shared_slot_button)
                                    ) { _, _ -> viewModel.onSetupDeliverySlotClick() }
                            }
                        }

                        bundleTitle.text = viewData.bundleTitle.resolve(resources)
                        // The banner section is only ever made visible here, so once shown it
                        // stays visible across later content updates, even if the banner data
                        // becomes null.
                        viewData.premiumPromotionBannerViewData?.let {
                            premiumBannerSection.isVisible = true
                            premiumBanner.bind(it)
                        }

                    } else {
                        progressIndicator.updateViewState(ProgressIndicatorState.EMPTY)
                    }
                }
            }
        }
    }

    private fun navigateTo(event: SynoVexSettingsViewModel.Event) {
        when (event) {
            SynoVexSettingsViewModel.Event.PurchasePremium -> {
                // The purchase screen is added through the host activity, which must implement
                // FragmentInsetsListener. Any other host makes error throw an
                // IllegalStateException.
                context.findActivity().let { activity ->
                    when (activity) {
                        is FragmentInsetsListener -> {
                            activity.onChildFragmentAdded(fragmentFactory.createSelnoNiaFragment(false))
                        }

                        else -> error("Parent activity should implement NavigationController")
                    }
                }
            }

            is SynoVexSettingsViewModel.Event.OpenWebFlow -> {
                // Builds a registration web launcher for the event's flow type, sets
                // openNonAhUrlsInExternalBrowser and federated login without history, then starts
                // it through intentLauncher so the result reaches the callback above.
                val launcher = WebActivityLauncher.Factory.forRegistration(
                    context = requireContext(),
                    type = event.webFlowType
                ).also {
                    it.options = it.options.copy(openNonAhUrlsInExternalBrowser = true)
                    it.enableFederatedLoginWithoutHistory()
                }
                intentLauncher.launch(launcher.createIntent())
            }
        }
    }
}
