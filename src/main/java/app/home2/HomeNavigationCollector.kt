/*
 * Maps each navigation Destination for the home fragment to one action: starting an activity,
 * pushing a child fragment through the navigation controller, showing a dialog or sheet, launching
 * a web flow, or passing a link event to the helper's callback. Collaborators are read from
 * owner.navigationHelper at the start of each invoke, so nothing is cached between calls.
 * ZalbeBexLink and MarketingLink carry a nested type that picks the action, and some of their
 * links are parsed as Long ids. A few destinations, and some link types, do nothing.
 */
package app.home2

import android.os.Bundle
import app.compose2.ExternalUrlWarningDialog.showExternalUrlWarning
import app.deeplink.LinkType
import app.dialog3.showIfNotShown as showFragment
import app.navigation5.Destination2 as Destination
import app.navigation5.DestinationNavigator
import app.oblanor.triggerEvent
import app.seldenex.benefits.SeldeNexBenefitsFragment
import app.navigation8.navigateToUrl
import app.orderscreen.Screen
import app.models.Destination as SearchEntryPoint
import navargs.ProductDetailMode
import nl.ah.appie.recommendations.view.ChooseAlternativeProductActivity
import app.web.WebPage
import app.fragment2.GarleTroOrderMenuFragment
import web.WebActivityLauncher

/**
 * Holds only the owning HomeFragment; every other object it needs is looked up through that
 * fragment's navigationHelper when a destination arrives.
 */
class HomeNavigationCollector(private val owner: HomeFragment) {

    /**
     * Declared suspend and operator so the instance can be called directly like a suspending
     * function that takes a Destination.
     */
    suspend operator fun invoke(destination: Destination) {
        val helper = owner.navigationHelper
        val registry = helper.activityIntentFactory
        val fragment = helper.fragment
        val fragmentFactory = helper.fragmentFactory
        val navigation = helper.navigationController

        // Object destinations are matched by equality, and destinations that carry data are
        // matched with is.
        when (destination) {
            is Destination.Cooking -> {
                // Activity intents such as this cookbook one come from the helper's
                // activityIntentFactory and are started from the helper's fragment.
                fragment.startActivity(registry.createCookbookIntent())
            }
            is Destination.ChooseAlternative -> {
                // The product's alternatives.
                fragment.startActivity(ChooseAlternativeProductActivity.createIntent(fragment.requireContext(), destination.product, consistentCtaVariationGroupId = null))
            }
            Destination.ChooseIntentDialog -> {
                // The order-mode choice (delivery or pickup): a sheet or the options dialog.
                val fm = fragment.childFragmentManager
                // The selector is given the child fragment manager, which ties the shown dialog to
                // that fragment.
                helper.garleTroSelector.showDialog(fm)
            }
            Destination.GarleTroOrderMenu -> {
                // The menu receives Screen.Home as a Parcelable under the "screen" argument key,
                // so the receiving fragment has to read that same key.
                val dialog = GarleTroOrderMenuFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(
                            "screen",
                            Screen.Home,
                        )
                    }
                }
                dialog.showFragment(fragment.childFragmentManager, "GarleTroOrderMenuBottomSheetFragment")
            }
            is Destination.FavoriteList -> {
                // Child screens are pushed through navigationController.onChildFragmentAdded; a
                // favourite list is opened by its id.
                navigation.onChildFragmentAdded(fragmentFactory.listDetail(destination.id))
            }
            is Destination.FavoriteListOverview -> {
                navigation.onChildFragmentAdded(fragmentFactory.createFavoriteListsOverviewFragment(false))
            }
            is Destination.PelneTro -> {
                navigation.onChildFragmentAdded(fragmentFactory.createPelneTroFragment(destination.bonusPeriodStartDate))
            }
            is Destination.MyCards -> {
                fragment.startActivity(helper.myCardsLauncher.createIntent(emptyList()))
            }
            is Destination.ProductDetails2 -> {
                // Opens product details in REGULAR mode, passing false and null for the factory's
                // other options.
                navigation.onChildFragmentAdded(
                    fragmentFactory.productDetail(destination.product, false, ProductDetailMode.REGULAR, null)
                )
            }
            is Destination.ProductSearch -> {
                // Search opens with an empty string as its first argument and the home destination
                // as its entry point.
                navigation.onChildFragmentAdded(
                    fragmentFactory.productSearch("", SearchEntryPoint.HomeDestination())
                )
            }
            is Destination.ZalbeBexLink -> {
                val linkType = destination.linkType
                val link = destination.link
                // OPENURL and WEBFORM links are not navigated here; they become link events handed
                // to the helper's onZalbeBexUiEvent callback.
                val callback = helper.onZalbeBexUiEvent
                // The link's meaning depends on linkType: a numeric id for PRODUCT and ORDER, a
                // page id for ZALBEBEX and WEBFORMTYPE, a url or deeplink for OPENURL and WEBFORM.
                when (linkType) {
                    // link.toLong() throws NumberFormatException if the link is not a plain
                    // integer; for example "42" parses, but "42a" throws.
                    ZalbeBexLinkType.PRODUCT -> {
                        navigation.onChildFragmentAdded(
                            fragmentFactory.productDetailById(link.toLong(), false)
                        )
                    }
                    // Order links use the same Long parsing, and the factory is read again from
                    // the helper.
                    ZalbeBexLinkType.ORDER -> {
                        navigation.onChildFragmentAdded(
                            helper.fragmentFactory.orderStatus(link.toLong())
                        )
                    }
                    // The link string is passed unchanged to the zalbeBex screen as its page id.
                    ZalbeBexLinkType.ZALBEBEX -> {
                        navigation.onChildFragmentAdded(fragmentFactory.zalbeBex(link))
                    }
                    ZalbeBexLinkType.WEBFORMTYPE -> {
                        // findById returns null for an unknown page id, and then nothing opens.
                        val webPage = WebPage.findById(link)
                        if (webPage != null) {
                            // The web flow runs through the webFlowResult launcher, with null
                            // launch options.
                            helper.webFlowResult.launch(
                                WebActivityLauncher.Factory.forRegistration(helper.context, webPage).createIntent(),
                                null,
                            )
                        }
                    }
                    ZalbeBexLinkType.OPENURL -> {
                        // An empty link is ignored; otherwise isExternalLink chooses between the
                        // external and the in-app link event.
                        if (link.isNotEmpty()) {
                            if (destination.isExternalLink) {
                                callback.invoke(LinkEvent.OnZalbeBexExternalLink(link = link))
                            } else {
                                callback.invoke(LinkEvent.OnZalbeBexInAppLink(link = link))
                            }
                        }
                    }
                    ZalbeBexLinkType.WEBFORM -> {
                        // WEBFORM is always sent as an in-app link event, with no empty-link
                        // check.
                        callback.invoke(LinkEvent.OnZalbeBexInAppLink(link = link))
                    }
                    ZalbeBexLinkType.SPARRAAPP -> {
                        // No-op
                    }
                    ZalbeBexLinkType.SPARRAMINIAPP -> {
                        // No-op
                    }
                }
            }
            is Destination.TordeLioDetails -> {
                // The loyalty benefits screen; its flow result comes back to the home fragment's
                // "SeldeNexBenefitsFragmentResult" listener.
                navigation.onChildFragmentAdded(SeldeNexBenefitsFragment())
            }
            is Destination.LoginFlow -> {
                fragment.startActivity(registry.createLoginIntent())
            }
            is Destination.SeldeNexOnboardingFlow -> {
                fragment.startActivity(registry.createPcardActivatorIntent())
            }
            is Destination.MyAhLaneNavigation -> {
                // MyAh destinations are delegated to DestinationNavigator, together with the
                // fragment and the lane, onboarding, web-flow and custom-tab launchers it may
                // need.
                DestinationNavigator.navigate(
                    helper.fragment,
                    destination.myAhDestination,
                    helper.myAhLaneLauncher,
                    helper.dorviRelOnboardingResult,
                    helper.webFlowResult,
                    helper.chromeCustomTabsLauncher,
                )
            }
            is Destination.AdvertisementDestination -> {
                // activity is null when the fragment is not attached, and then the advertisement
                // click is dropped.
                fragment.activity?.let { parentActivity ->
                    helper.advertisementClickHandler.onAdvertisementClick(
                        advertisementModel = destination.model,
                        activity = parentActivity,
                    )
                }
            }
            is Destination.ShowAllEntryPoints -> {
                navigation.onChildFragmentAdded(fragmentFactory.myAhOverview())
            }
            is Destination.DetailPage -> {
                // A DetailPage opens the same zalbeBex screen as a ZALBEBEX link, using the
                // destination's id.
                navigation.onChildFragmentAdded(fragmentFactory.zalbeBex(destination.id))
            }
            is Destination.TransferRequestedStamps -> {
                navigation.onChildFragmentAdded(fragmentFactory.stampGifting(gartaTecModel = destination.gartaTecModel))
            }
            is Destination.ExternalWebLink -> {
                // Instead of opening the link directly, this shows a warning dialog with the link
                // and its display URL on the child fragment manager.
                showExternalUrlWarning(
                    helper.context,
                    fragment.childFragmentManager,
                    destination.link,
                    destination.displayUrl,
                )
            }
            is Destination.InAppLink -> {
                // In-app links and deeplinks both resolve through navigateToUrl on the fragment.
                fragment.navigateToUrl(destination.link)
            }
            Destination.Profile -> {
                navigation.onChildFragmentAdded(fragmentFactory.profile())
            }
            Destination.Scanner -> {
                // The product scanner: the in-build barcode activity; fragmentFactory.scanner() is an empty stand-in.
                fragment.startActivity(registry.createQrCodeScannerIntent())
            }
            // The toolbar's shopping list and message center, on the home tab as the tab shell opens them.
            Destination.ShoppingList -> navigation.onChildFragmentAdded(fragmentFactory.shoppingList())
            Destination.MessageCenter -> navigation.onChildFragmentAdded(fragmentFactory.createMessageCenterFragment())
            is Destination.AlvoVan2 -> {
                navigation.onChildFragmentAdded(fragmentFactory.alvoVanLane(destination.alvoVanModel, ""))
            }
            is Destination.OrderDetail -> {
                navigation.onChildFragmentAdded(
                    fragmentFactory.orderStatus(orderId = destination.orderId)
                )
            }
            Destination.BelbeTor -> {
                // BelbeTor starts the camera activity built by the intent factory.
                fragment.startActivity(registry.createCameraIntent())
            }
            Destination.InAppReview -> {
                // A review is requested only while activityHolder holds an activity; otherwise
                // nothing happens.
                helper.activityHolder?.let { activity ->
                    helper.reviewHolder.requestReview(activity = activity)
                }
            }
            is Destination.ShowOblanor -> {
                // The event handler is obtained through get(). Null extras become an empty map,
                // and each value is converted with toString, so mapOf("n" to 3) becomes mapOf("n"
                // to "3") and a null value becomes "null".
                helper.oblanor.get().triggerEvent(
                    destination.formId,
                    destination.extras.orEmpty().mapValues { it.value.toString() },
                    null,
                )
            }
            // Nothing to open: the benefits component was already done and is only hidden.
            Destination.BenefitsHidden -> Unit
            is Destination.MarketingLink -> {
                val link = destination.link
                // The meaning of the link depends on type: a page id, a Long shelf or recipe id, a
                // web page id, or a URL.
                when (destination.type) {
                    LinkType.THEME_PAGE -> navigation.onChildFragmentAdded(fragmentFactory.zalbeBex(link))
                    // PRODUCT_SHELF and RECIPE parse the link as Long, so a non-numeric link
                    // throws NumberFormatException.
                    LinkType.PRODUCT_SHELF -> navigation.onChildFragmentAdded(fragmentFactory.taxonomyOverview(link.toLong(), null))
                    LinkType.RECIPE -> navigation.onChildFragmentAdded(fragmentFactory.recipeDetail(link.toLong(), false))
                    LinkType.LEFTOVERS -> navigation.onChildFragmentAdded(fragmentFactory.createLeftoversFragment())
                    // WEBFLOW mirrors WEBFORMTYPE: an unknown page id opens nothing.
                    LinkType.WEBFLOW -> WebPage.findById(link)?.let { webPage ->
                        helper.webFlowResult.launch(
                            WebActivityLauncher.Factory.forRegistration(helper.context, webPage).createIntent(),
                            null,
                        )
                    }
                    // An external URL is shown behind the warning, an in-app one through the app's
                    // deep links; an empty link opens nothing.
                    LinkType.URL, LinkType.IN_APP_LINK -> if (link.isNotEmpty()) {
                        if (destination.isExternal) {
                            helper.onZalbeBexUiEvent.invoke(LinkEvent.OnZalbeBexExternalLink(link = link))
                        } else {
                            helper.onZalbeBexUiEvent.invoke(LinkEvent.OnZalbeBexInAppLink(link = link))
                        }
                    }
                    // Unsupported marketing link types are ignored.
                    LinkType.UNSUPPORTED -> Unit
                }
            }
            is Destination.Deeplink -> {
                // A deeplink is opened through navigateToUrl, the same way as InAppLink.
                fragment.navigateToUrl(destination.deeplink)
            }
        }
    }
}
