/*
 * Injects the handscanner's completed, discount overview and checkout screens by hand, and keeps
 * the repositories they share. Each repository property is created once with the object and is
 * shared by every screen injected here. Each inject sets fields and a ViewModelProvider.Factory on
 * the activity. The view models are built only when the factory is asked, not during inject. The
 * exit gate repository needs an Application, so it is created on its first request.
 */
package dc

import analytics.AnalyticsTracker
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di2.AppComponent
import common.MockableRandomGenerator
import config.AppConfig
import dagger.hilt.internal.GeneratedComponentManagerHolder
import data.ExitGateRepository
import data.PaymentRepository
import data.TripRepository
import data.ZelfscanNavigator
import debug.ZelfscanDebugPreferences
import discounts.DiscountItemMapper
import discounts.DiscountOverviewAdapter
import insights.ZelfscanAnalytics
import nl.ah.appie.velvetia.discountoverview.DiscountOverviewActivity
import nl.ah.appie.velvetia.discountoverview.DiscountOverviewViewModel
import nl.ah.appie.velvetia.completed.VelvetiaCompletedActivity
import nl.ah.appie.velvetia.completed.VelvetiaCompletedViewModel
import survey.MopinionLauncher
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import api.PaymentApiClient
import api.PaymentService
import app.preferences2.AppPreferences
import app.seldenex.PreferencesSeldeNexRepository
import barcode.BarcodeGenerator
import di.VelvetiaInjector
import dialogs.ZelfscanErrorDialogShower
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutSharedViewModel
import repository.SessionCache
import settings.CheckoutSettings
import status.StatusRepository
import tracking.CheckoutTracker

/**
 * The handscanner's injector: it holds the handscanner's repositories for the app's process and injects its
 * screens before they are created.
 */
object VelvetiaActivityInjector {

    /**
     * There are two PaymentRepository and two TripRepository classes. These two properties use the
     * data package versions. repository.TripRepository is tripEvents, and
     * repository.PaymentRepository is built anew for each checkout view model.
     */
    val paymentRepository = PaymentRepository()

    val tripRepository = TripRepository()

    val debugPreferences = ZelfscanDebugPreferences()

    /**
     * This is a var so that it can be replaced. A replacement reaches only view models created
     * afterwards, because create reads the property each time it runs.
     */
    var randomGenerator = MockableRandomGenerator()

    /**
     * This stays null until exitGateRepository first runs, and afterwards holds that repository
     * for the object's lifetime.
     */
    private var exitGate: ExitGateRepository? = null

    /** The trip's basket, as the handscanner's backend last sent it. */
    val basketRepository = repository.BasketRepository()

    /** The trip's scan and basket events, for the screen in front. */
    val tripEvents = repository.TripRepository()

    /** The handscanner session's data (its service and store). */
    val sessionCache = SessionCache()

    /** The trip's status updates at the pay tower and the gate. */
    val statusRepository = StatusRepository()

    /**
     * The first call creates the repository with that call's application. Every later call returns
     * the same instance, whatever application it passes.
     */
    fun exitGateRepository(application: Application): ExitGateRepository =
        exitGate ?: ExitGateRepository(application).also { exitGate = it }

    fun inject(activity: VelvetiaCompletedActivity) {
        val application = activity.application
        val appComponent = (application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        activity.preferencesHelper = appComponent.createActivityIntentFactory()
        activity.analyticsTracker = AnalyticsTracker(appComponent.analyticsTrackerProvider.get())
        // The navigator gets the same tripRepository instance that the completed view model
        // receives.
        activity.navigator = ZelfscanNavigator(activity, tripRepository)
        activity.velvetiaDebugPreferences = debugPreferences
        activity.appConfig = AppConfig()
        // modelClass is never read, so each request yields a VelvetiaCompletedViewModel. The
        // factory therefore serves only that class.
        activity.viewModelFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                VelvetiaCompletedViewModel(
                    exitGateRepository(application),
                    randomGenerator,
                    MopinionLauncher(application),
                    paymentRepository,
                    tripRepository,
                    debugPreferences,
                ) as T
        }
    }

    fun inject(activity: DiscountOverviewActivity) {
        val appComponent = (activity.application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        // get is called once here, so the same tracker instance feeds both ZelfscanAnalytics and
        // the view model directly.
        val eventTracker = appComponent.analyticsTrackerProvider.get()
        activity.adapter = DiscountOverviewAdapter()
        // Like the completed screen's factory, this one serves only DiscountOverviewViewModel. It
        // passes the shared basketRepository, the same instance the checkout view model receives.
        activity.viewModelFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                DiscountOverviewViewModel(
                    ZelfscanAnalytics(eventTracker),
                    basketRepository,
                    DiscountItemMapper(),
                    eventTracker,
                    tripEvents,
                ) as T
        }
    }

    /** The checkout: its dialogs, barcode, tracker, and its view model over the trip's payment, on the checkout state of its intent. */
    fun inject(activity: VelvetiaCheckoutActivity) {
        val application = activity.application
        val appComponent = (application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        val eventTracker = appComponent.analyticsTrackerProvider.get()
        activity.velvetiaErrorDialogShower = ZelfscanErrorDialogShower()
        activity.barcodeGenerator = BarcodeGenerator()
        activity.analyticsTracker = AnalyticsTracker(eventTracker)
        activity.velvetiaDebugPreferences = debugPreferences
        // This factory overrides the CreationExtras form of create so that it can build a
        // SavedStateHandle from the extras. That requires extras carrying a saved-state owner,
        // such as the ones an activity's default factory path supplies.
        activity.screenViewModelFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // The Retrofit PaymentService is created anew on each create call. The checkout id
                // is passed as a lambda, so it is read each time the client invokes it rather than
                // being fixed here. The data paymentRepository passed beside it is the same
                // instance the completed view model gets.
                val service = appComponent.retrofitProvider.get().create(PaymentService::class.java)
                return VelvetiaCheckoutSharedViewModel(
                    CheckoutTracker(eventTracker),
                    basketRepository,
                    PreferencesSeldeNexRepository(AppPreferences(application).appPreferences()),
                    CheckoutSettings(),
                    repository.PaymentRepository(application, PaymentApiClient(service) { VelvetiaInjector.checkoutId(application) }, paymentRepository),
                    sessionCache,
                    statusRepository,
                    extras.createSavedStateHandle(),
                ) as T
            }
        }
    }
}
