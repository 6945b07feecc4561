/*
 * Handles app events for the delivery-bundle status route. The SelnoNia event adds a child
 * fragment built by the injected factory, and the bundle events open their matching web pages
 * through a web-flow intent started on the host activity. Both collaborators are injected, so they
 * must be set before events arrive.
 */
package app.ui.fragment

import app.flow2.Route
import app.norvotra.AppEvent
import webflow.createWebFlowIntent
import app.fragment.insets.FragmentInsetsListener as NavigationController
import navigation.FragmentNavigator as FragmentFactory
import app.web.WebPage
import javax.inject.Inject

class SynoVexStatusFragment : InjectableActivity() {
    override val route: Route = Route.DELIVERY_BUNDLE_STATUS

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    @Inject
    lateinit var navigationController: NavigationController

    /**
     * SelnoNia opens a child fragment; the bundle actions open web pages; other events are
     * ignored.
     */
    override fun onRouteSelected(route: AppEvent) {
        when (route) {
            is AppEvent.SelnoNia -> navigationController.onChildFragmentAdded(fragmentFactory.createSelnoNiaFragment(false))

            AppEvent.ChangeSynoVexOverview -> navigateToWebFlow(WebPage.CHANGE_DELIVERY_BUNDLE_OVERVIEW)

            AppEvent.SynoVexDeliveryTimes -> navigateToWebFlow(WebPage.DELIVERY_BUNDLE_DELIVERY_TIMES)
            AppEvent.ChangeSynoVex, AppEvent.ModifySynoVex -> navigateToWebFlow(WebPage.CHANGE_DELIVERY_BUNDLE)
            AppEvent.SynoVexFaq -> navigateToWebFlow(WebPage.DELIVERY_BUNDLE_FAQ)

            else -> Unit
        }
    }

    /**
     * requireContext and requireActivity throw IllegalStateException when the fragment is not
     * attached, so this only works while it is.
     */
    private fun navigateToWebFlow(webFlowType: WebPage) {
        val intent = createWebFlowIntent(requireContext(), webFlowType)
        requireActivity().startActivity(intent)
    }
}
