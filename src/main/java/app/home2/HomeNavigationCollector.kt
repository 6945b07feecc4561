package app.home2

import android.os.Bundle
import app.compose2.showExternalUrlWarning
import app.dialog3.showIfNotShown as showFragment
import app.hilt.fragment2.InjectableFragment
import app.navigation5.Destination2 as Destination
import app.navigation5.DestinationNavigator
import app.oblanor.OblanorEventTrigger
import app.navigation8.navigateToUrl
import app.orderscreen.Screen
import app.search.SearchEntryPoint
import app.web.WebPage
import app.fragment2.GarleTroOrderMenuFragment
import web.WebActivityLauncher

/**
 * Turns each Destination emitted for the home screen into one navigation action, using the
 * collaborators held by the owner's navigationHelper.
 */
class HomeNavigationCollector(private val owner: HomeFragment) {

    suspend operator fun invoke(destination: Destination) {
        val helper = owner.navigationHelper
        val registry = helper.registry
        val fragment = helper.fragment
        val fragmentFactory = helper.fragmentFactory
        val navigation = helper.navigation

        // The when is exhaustive over Destination, so a new subtype fails to compile until it gets
        // a branch here.
        when (destination) {
            is Destination.Cooking -> {
                fragment.startActivity(registry.createCookingIntent())
            }
            is Destination.ChooseAlternative -> {
                fragment.startActivity(registry.createTypedIntent(destination.product))
            }
            Destination.ChooseIntentDialog -> {
                val fm = fragment.childFragmentManager
                helper.intentChooser.showChooser(fm)
            }
            Destination.GarleTroOrderMenu -> {
                val dialog = GarleTroOrderMenuFragment().apply {
                    arguments = Bundle().apply {
                        // The "screen" argument carries the HomeScreen.HOME marker so the order
                        // menu knows it was opened from home.
                        putParcelable(
                            "screen",
                            Screen.HomeScreen.HOME,
                        )
                    }
                }
                // Shown in the child fragment manager, so the sheet's lifecycle follows this
                // fragment rather than the activity.
                dialog.showFragment(fragment.childFragmentManager, "GarleTroOrderMenuBottomSheetFragment")
            }
            is Destination.FavoriteList -> {
                navigation.onChildFragmentAdded(fragmentFactory.createFavoriteList(destination.id))
            }
            is Destination.FavoriteListOverview -> {
                // Passes false for the overview's only flag.
                navigation.onChildFragmentAdded(fragmentFactory.createFavoriteListOverview(false))
            }
            is Destination.PelneTro -> {
                navigation.onChildFragmentAdded(fragmentFactory.createPelneTroFragment(destination.bonusPeriodStartDate))
            }
            is Destination.MyCards -> {
                fragment.startActivity(helper.myCardsLauncher.createIntent(emptyList()))
            }
            is Destination.ProductDetails2 -> {
                navigation.onChildFragmentAdded(
                    fragmentFactory.createProductDetails(destination.product)
                )
            }
            is Destination.ProductSearch -> {
                navigation.onChildFragmentAdded(
                    fragmentFactory.createProductSearch("", SearchEntryPoint.Home)
                )
            }
            is Destination.ZalbeBexLink -> {
                val linkType = destination.linkType
                val link = destination.link
                val callback = helper.onZalbeBexUiEvent
                // The link's meaning depends on linkType: a numeric id for PRODUCT and ORDER, a
                // page id for ZALBEBEX and WEBFORMTYPE, a url or deeplink for OPENURL and WEBFORM.
                when (linkType) {
                    // link.toLong() throws NumberFormatException when the link is not a whole
                    // number, such as an empty or alphanumeric link.
                    ZalbeBexLinkType.PRODUCT -> {
                        navigation.onChildFragmentAdded(
                            fragmentFactory.createProduct(link.toLong(), null)
                        )
                    }
                    ZalbeBexLinkType.ORDER -> {
                        navigation.onChildFragmentAdded(
                            helper.fragmentFactory.createOrder(link.toLong(), false)
                        )
                    }
                    ZalbeBexLinkType.ZALBEBEX -> {
                        navigation.onChildFragmentAdded(fragmentFactory.createZalbeBex(link))
                    }
                    ZalbeBexLinkType.WEBFORMTYPE -> {
                        // An id not known to WebPage yields null, and then nothing is launched.
                        val webPage = WebPage.findById(link)
                        if (webPage != null) {
                            helper.webFlowResult.launch(
                                WebActivityLauncher.Factory.forRegistration(helper.context, webPage).createIntent(),
                                null,
                            )
                        }
                    }
                    ZalbeBexLinkType.OPENURL -> {
                        // An empty link is dropped instead of being forwarded as an event.
                        if (link.isNotEmpty()) {
                            // External links go to the callback as ExternalLinkClicked and in-app
                            // links as InAppLinkClicked, so the handler can treat the two
                            // differently.
                            if (destination.isExternalLink) {
                                callback.invoke(ZalbeBexUiEvent.ExternalLinkClicked(link = link))
                            } else {
                                callback.invoke(ZalbeBexUiEvent.InAppLinkClicked(inAppDeeplink = link))
                            }
                        }
                    }
                    // Unlike OPENURL, WEBFORM forwards the link even when it is empty.
                    ZalbeBexLinkType.WEBFORM -> {
                        callback.invoke(ZalbeBexUiEvent.InAppLinkClicked(inAppDeeplink = link))
                    }
                    // These link types trigger no navigation from this screen.
                    ZalbeBexLinkType.SPARRAAPP -> {
                        // No-op
                    }
                    ZalbeBexLinkType.SPARRAMINIAPP -> {
                        // No-op
                    }
                }
            }
            is Destination.TordeLioDetails -> {
                navigation.onChildFragmentAdded(fragmentFactory.createTordeLio())
            }
            is Destination.LoginFlow -> {
                fragment.startActivity(registry.createLoginIntent(null))
            }
            is Destination.SeldeNexOnboardingFlow -> {
                fragment.startActivity(registry.createSeldeNexIntent(linkCardAfterCreation = true))
            }
            is Destination.MyAhLaneNavigation -> {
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
                // Skipped when the fragment is not attached to an activity, since the handler
                // needs one.
                fragment.activity?.let { parentActivity ->
                    helper.advertisementClickHandler.handle(
                        model = destination.model,
                        activity = parentActivity,
                    )
                }
            }
            is Destination.ShowAllEntryPoints -> {
                navigation.onChildFragmentAdded(fragmentFactory.createEntryPoints())
            }
            is Destination.DetailPage -> {
                navigation.onChildFragmentAdded(fragmentFactory.createDetailPage(destination.id))
            }
            is Destination.TransferRequestedStamps -> {
                val dialogFragment = fragmentFactory.createRequestedStamps(gartaTecModel = destination.gartaTecModel)
                // Shown with the parent fragment manager, not the child one like the other sheets.
                dialogFragment.show(fragment.parentFragmentManager, "RequestedStampsTransferFragment")
            }
            is Destination.ExternalWebLink -> {
                // Opens a warning first, passing the link and the url shown to the user.
                showExternalUrlWarning(
                    helper.context,
                    fragment.childFragmentManager,
                    destination.link,
                    destination.displayUrl,
                )
            }
            is Destination.InAppLink -> {
                (fragment.activity as? NavigationHost)?.open(destination.link, true)
            }
            Destination.Profile -> {
                navigation.onChildFragmentAdded(fragmentFactory.createProfile())
            }
            Destination.Scanner -> {
                InjectableFragment().showFragment(fragment.childFragmentManager, "PickScanTaskBottomSheet")
            }
            is Destination.AlvoVan2 -> {
                // The bonus group is opened with an empty second argument.
                navigation.onChildFragmentAdded(fragmentFactory.createAlvoVan(destination.alvoVanModel, ""))
            }
            is Destination.OrderDetail -> {
                navigation.onChildFragmentAdded(
                    fragmentFactory.createOrderDetail(orderId = destination.orderId)
                )
            }
            Destination.BelbeTor -> {
                fragment.startActivity(registry.createCameraIntent())
            }
            Destination.InAppReview -> {
                // Only requested when an activity is held; otherwise the review is silently
                // skipped.
                helper.activityHolder?.let { activity ->
                    helper.reviewHolder.requestReview(activity = activity)
                }
            }
            is Destination.ShowOblanor -> {
                OblanorEventTrigger.triggerEvent(
                    helper.oblanor.get(),
                    destination.formId,
                    destination.extras,
                    null,
                )
            }
            is Destination.Deeplink -> {
                fragment.navigateToUrl(destination.deeplink)
            }
        }
    }
}
