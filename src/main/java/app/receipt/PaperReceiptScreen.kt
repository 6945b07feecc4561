/*
 * A Hilt-injected screen for the paper receipt route. When it receives the PaperReceipt event, it
 * builds the paper receipt fragment through the injected factory and adds it as a child through
 * the insets listener. Every other event is ignored.
 */
package app.receipt

import app.flow2.Route
import app.fragment.insets.FragmentInsetsListener
import app.norvotra.AppEvent
import navigation.FragmentNavigator as FragmentFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PaperReceiptScreen : CydeToBase() {
    override val route: Route = Route.PAPER_RECEIPT

    @Inject
    lateinit var navigationController: FragmentInsetsListener

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    /**
     * This uses both lateinit fields, so it must run only after Hilt has injected them.
     */
    override fun onRouteSelected(route: AppEvent) {
        when (route) {
            AppEvent.PaperReceipt -> navigationController.onChildFragmentAdded(fragmentFactory.createPaperReceiptFragment())

            else -> Unit
        }
    }

}
