/*
 * Provides a view component without generated code: Builder is given the app component, receives
 * the view through view(), and build() makes the component. Each override then fills the fields of
 * one view type. bindListView creates a new presenter, error handler and state repository on every
 * call. Within that call, a single trip repository, analytics object and error handler are shared
 * among the presenter and its helpers. The popups view instead gets its presenter from an app
 * component provider.
 */
package app.di2

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.barcode.BarcodeRenderer
import app.belbetor.BelbetorStateHolder
import app.belbetor.BelbetorTripRepositoryHolder
import app.belbetor.TripRepositoryProvider
import app.bralevik.GetPersonalBonusesUseCase
import app.bridevel.BelbetorStateRepository
import app.dranerix.BelbetorErrorHandler
import app.hilt.injection.NoticeDialogNavigator
import app.ui.click.RecyclerClickAttacher
import bratetix.BelbeTorScreenTracker
import cards.CollapsibleCardsPresenter
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import delegates.DelegatesProvider
import fenvenia.BelbeTorItemPresenter
import nl.ah.appie.belbetor.list.BelbetorListPresenter
import nl.ah.appie.belbetor.list.BelbetorListView
import nl.ah.appie.belbetor.list.adapters.BraleVikAdapterDelegate
import nl.ah.appie.belbetor.list.listitem.BelbetorListItemAdapterDelegate
import nl.ah.appie.belbetor.popups.PopupsView
import nl.ah.appie.belbetor.popups.views.CardPopupView
import store.connection.StoreConnectionStateFacade
import uiutils.requireActivity

/**
 * The views' component (a screen's view component, as the activity's component builds it): the
 * self-scan list view with its presenter over the app's self-scan trip, basket and loyalty card,
 * the self-scan popups and the card popup.
 */
class BelbetorViewComponent(private val appComponent: AppComponent, private val view: View) :
    ServiceComponentBase(), ViewComponent {

    class Builder(private val appComponent: AppComponent) : ViewComponentBuilder {
        /**
         * Stays null until view() is called, and build() needs it to be set.
         */
        private var view: View? = null

        override fun view(view: View): ViewComponentBuilder = apply { this.view = view }

        /**
         * checkNotNull throws IllegalStateException when view() was never called, so view() must
         * come before build().
         */
        override fun build(): ViewComponent = BelbetorViewComponent(appComponent, checkNotNull(view))
    }

    override fun bindListView(listView: BelbetorListView) {
        // The activity is found from the list view's context and feeds both the error handler and
        // the state repository.
        val activity = listView.context.requireActivity<FragmentActivity>()
        val seldeNexRepository = appComponent.seldeNexRepositoryProvider.get()
        // Read once so that the trip holder, trip provider, state repository and presenter all get
        // the same repository object.
        val tripRepository = appComponent.belbetorTripRepositoryProvider.get()
        val analytics = appComponent.belbetorAnalyticsProvider.get()
        // The same handler goes to the presenter and, at the end, to listMessageHandler, so both
        // report through one object.
        val messageHandler = BelbetorErrorHandler(
            activity, seldeNexRepository, NoticeDialogNavigator(activity), appComponent.belbetorErrorReporterProvider.get(),
        )
        // Passed both wrapped in BelbetorStateHolder and directly as the presenter's state
        // repository argument.
        val stateRepository = BelbetorStateRepository(tripRepository, appComponent.belbetorBasketProvider.get(), activity)
        listView.presenter = BelbetorListPresenter(
            seldeNexRepository,
            analytics.eventTracker,
            BelbetorTripRepositoryHolder(tripRepository),
            BelbetorStateHolder(stateRepository),
            TripRepositoryProvider(tripRepository),
            StoreConnectionStateFacade(appComponent.storeConnectionRepositoryProvider.get()),
            appComponent.belbetorSoundPlayerProvider.get(),
            tripRepository,
            appComponent.wifiConnectionMonitorProvider.get(),
            analytics,
            BelbeTorScreenTracker(analytics.eventTracker),
            messageHandler,
            stateRepository,
            GetPersonalBonusesUseCase(
                seldeNexRepository, appComponent.oAuthServiceProvider.get(), appComponent.braleVikRepositoryProvider.get(),
            ),
        )
        // Rows are clicked through the list's click support, which hands the item to the presenter.
        listView.delegatesProvider = DelegatesProvider {
            // The lambda builds new delegates and new item presenters each time the provider is
            // invoked.
            listOf(
                BelbetorListItemAdapterDelegate(BelbeTorItemPresenter(), CollapsibleCardsPresenter()),
                BraleVikAdapterDelegate(),
            )
        }
        listView.itemClickSupport = RecyclerClickAttacher(null)
        listView.activityIntentFactory = appComponent.createActivityIntentFactory()
        listView.listMessageHandler = messageHandler
    }

    override fun injectPopupsView(popupsView: PopupsView) {
        // Only the presenter is set, and no other field of the popups view is filled here.
        popupsView.presenter = appComponent.popupsViewPresenterProvider.get()
    }

    override fun inject(popup: CardPopupView) {
        // Each injected card popup gets its own BarcodeRenderer.
        popup.barcodeGenerator = BarcodeRenderer()
    }
}
