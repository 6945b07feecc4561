/*
 * Fills the fields of the Belbetor popup, card popup and list views with their collaborators. Each
 * stored binding is a SwitchingProvider built with an integer id, and its get builds the object
 * for that id: 0 the list presenter, 1 and 3 two sets of list adapter delegates, 2 the delegate
 * factory, 4 the popups presenter. The inject methods read these providers and assign the results,
 * so an id's branch must return the type its field declares.
 */
package app.di2

import Af.R0_2
import app.barcode.BarcodeRenderer
import app.bonus.GetBonusUseCase
import app.formatting.ItemFormatter
import app.belbetor.analytics.BelbetorAnalytics
import app.belbetor.list.delegates.AppieBelbetorAdapterDelegates
import app.belbetor.list.delegates.LansazaBelbetorAdapterDelegates
import app.belbetor.list.delegates.BelbetorAdapterDelegates
import app.belbetor.list.redesign.BelbetorItemBinder
import app.belbetor.mapper.BonusDescriptionMapperHolder
import app.belbetor.mapping.DefaultItemMapper
import app.belbetor.ornaments.OrnamentProvider
import app.belbetor.bralevik.BraleVikLoader
import popups.PopupsViewPresenter
import app.belbetor.popups.source.BasketPopupSource
import app.belbetor.popups.usecase.GetPopupStateUseCase
import app.belbetor.popups.usecase.GetBelbetorSettingsUseCase
import app.belbetor.popups.usecase.GetBelbetorStoreUseCase
import app.belbetor.popups.usecase.HidePopupUseCase
import app.belbetor.popups.usecase.ShowPopupUseCase
import app.belbetor.popups.usecase.UpdatePopupStateUseCase
import app.belbetor.popups.usecase.UpdateBelbetorStoreUseCase
import app.belbetor.popups.web.UserAgentHolder
import com.google.android.gms.internal.ads.IJ_2
import nl.ah.appie.belbetor.list.BelbetorListPresenter
import nl.ah.appie.belbetor.list.BelbetorListView
import nl.ah.appie.belbetor.list.adapters.BraleVikAdapterDelegate
import nl.ah.appie.belbetor.list.listitem.BelbetorListItemAdapterDelegate
import nl.ah.appie.belbetor.list.listitem.redesign.delegates.BelbetorAdapterDelegate
import nl.ah.appie.belbetor.popups.PopupsView
import nl.ah.appie.belbetor.popups.views.CardPopupView

/**
 * The appComponent passed to each SwitchingProvider is this same property, so inside get,
 * appComponent and injector.appComponent refer to one object.
 */
class BelbetorViewInjectorImpl(
    private val appComponent: AppComponent,
    paymentComponent: PaymentComponent,
    private val activityComponent: ActivityComponent,
    private val userAgentModule: IJ_2
) : BelbetorViewInjector() {
    /**
     * Goes through dagger.internal.DoubleCheck.b, as the popups presenter binding does.
     */
    private val belbetorListPresenterProvider: dagger.internal.Provider<BelbetorListPresenter> =
        dagger.internal.DoubleCheck.b(SwitchingProvider<BelbetorListPresenter>(appComponent, activityComponent, this, 0))
    /**
     * Uses ug.d_2.a rather than dagger.internal.DoubleCheck.b, the wrapper the other stored bindings use.
     */
    private val belbetorAdapterDelegateFactoryProvider: dagger.internal.Provider<BelbetorAdapterDelegate.Factory> =
        ug.d_2.a(SwitchingProvider<BelbetorAdapterDelegate.Factory>(appComponent, activityComponent, this, 2))
    /**
     * Not wrapped, so each get builds new lansaza delegates; this provider is never read in
     * the shown injection.
     */
    private val lansazaBelbetorAdapterDelegatesProvider: SwitchingProvider<BelbetorAdapterDelegates> =
        SwitchingProvider(appComponent, activityComponent, this, 1)
    /**
     * Not wrapped either, so each list view injection gets a freshly built set of appie delegates.
     */
    private val appieBelbetorAdapterDelegatesProvider: SwitchingProvider<BelbetorAdapterDelegates> =
        SwitchingProvider(appComponent, activityComponent, this, 3)
    private val popupsViewPresenterProvider: dagger.internal.Provider<PopupsViewPresenter> =
        dagger.internal.DoubleCheck.b(SwitchingProvider<PopupsViewPresenter>(appComponent, activityComponent, this, 4))

    /**
     * Assigns whatever popupsViewPresenterProvider returns, so popups views depend on that
     * provider for whether they share a presenter.
     */
    override fun injectPopupsView(view: PopupsView) {
        view.presenter = popupsViewPresenterProvider.get()
    }

    /**
     * Each card popup view gets its own new BarcodeRenderer.
     */
    override fun injectCardPopupView(view: CardPopupView) {
        view.bcGenerator = BarcodeRenderer()
    }

    /**
     * Logger, ok listener and UI helper come from the app and activity components, while the
     * presenter and the delegates come from this injector's providers.
     */
    override fun injectBelbetorListView(view: BelbetorListView) {
        val appComponent = appComponent
        view.logger = appComponent.loggerProvider()
        view.okListener = AppComponent.createOkListener(appComponent)
        view.uiHelper = activityComponent.uiHelperProvider.get()
        val presenter = belbetorListPresenterProvider.get()
        // The presenter is passed to R0_2.b before it is assigned to the view.
        R0_2.b(presenter)
        view.presenter = presenter
        // The appie delegates are used in place of the lansaza ones
        view.adapterDelegates = appieBelbetorAdapterDelegatesProvider.get()
    }

    /**
     * The same class serves every binding; id chooses the branch in get, and the type T is fixed
     * only by the declaring field.
     */
    class SwitchingProvider<T>(
        private val appComponent: AppComponent,
        private val activityComponent: ActivityComponent,
        private val belbetorViewInjectorImpl: BelbetorViewInjectorImpl,
        private val id: Int
    ) : dagger.internal.Provider<T> {

        /**
         * T is erased, so the `as T` casts are unchecked; a branch that returns the wrong type
         * fails only where the caller uses the value.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            val injector = belbetorViewInjectorImpl
            val appComponent = appComponent
            return when (id) {
                0 -> {
                    // The presenter's dependencies are gathered in the order of its constructor
                    // parameters, since they are passed positionally below.
                    val belbetorRepository = appComponent.belbetorRepositoryProvider.get()
                    val tracker = appComponent.trackerProvider.get()
                    // popupStateProvider is read three times in this branch (for getPopupState,
                    // for updatePopupState and for popupState); whether these are one object
                    // depends on that provider.
                    val getPopupState = GetPopupStateUseCase(injector.appComponent.popupStateProvider.get())
                    val injectorAppComponent = injector.appComponent
                    val getSettings = GetBelbetorSettingsUseCase(injectorAppComponent.belbetorSettingsProvider.get())
                    val updatePopupState = UpdatePopupStateUseCase(injectorAppComponent.popupStateProvider.get())
                    val getBonus = GetBonusUseCase(appComponent.bonusRepository())
                    val basket = appComponent.belbetorBasketProvider.get()
                    val popupState = appComponent.popupStateProvider.get()
                    val memberRepository = appComponent.memberRepositoryProvider.get()
                    val belbetorTracker = AppComponent.createBelbetorTracker(appComponent)
                    val eventLogger = AppComponent.createBelbetorEventLogger(appComponent)
                    val uiHelper = activityComponent.uiHelperProvider.get()
                    val settings = appComponent.belbetorSettingsProvider.get()
                    // The loader takes its own reads of the repository, bonus and feature flag
                    // providers, separate from the repository passed first to the presenter.
                    val braleVikLoader = BraleVikLoader(
                        injectorAppComponent.belbetorRepositoryProvider.get(),
                        injectorAppComponent.bonusProvider.get(),
                        injectorAppComponent.featureFlagsProvider.get()
                    )
                    BelbetorListPresenter(
                        belbetorRepository,
                        tracker,
                        getPopupState,
                        getSettings,
                        updatePopupState,
                        getBonus,
                        basket,
                        popupState,
                        memberRepository,
                        belbetorTracker,
                        eventLogger,
                        uiHelper,
                        settings,
                        braleVikLoader
                    ) as T
                }
                // Id 1 builds the lansaza set: a list item delegate, a brale vik delegate and the
                // shared factory from id 2.
                1 -> {
                    val itemMapper = DefaultItemMapper()
                    val bonusDescriptionMapper = BonusDescriptionMapperHolder()
                    val listItemDelegate = BelbetorListItemAdapterDelegate(itemMapper, bonusDescriptionMapper)
                    val braleVikDelegate = BraleVikAdapterDelegate()
                    // Pulls the factory from the injector, so the lansaza delegates use the
                    // same factory as id 2.
                    val factory = injector.belbetorAdapterDelegateFactoryProvider.get()
                    LansazaBelbetorAdapterDelegates(listItemDelegate, braleVikDelegate, factory) as T
                }
                // The factory keeps no state; each create call builds a new BelbetorItemBinder
                // with a new ItemFormatter around the given ornament provider.
                2 -> object : BelbetorAdapterDelegate.Factory {
                    override fun create(ornamentProvider: OrnamentProvider): BelbetorAdapterDelegate {
                        val itemBinder = BelbetorItemBinder(ItemFormatter())
                        return BelbetorAdapterDelegate(ornamentProvider, itemBinder)
                    }
                } as T
                // Same list item and brale vik delegates as id 1, but the appie set takes no
                // adapter delegate factory.
                3 -> {
                    val itemMapper = DefaultItemMapper()
                    val bonusDescriptionMapper = BonusDescriptionMapperHolder()
                    val listItemDelegate = BelbetorListItemAdapterDelegate(itemMapper, bonusDescriptionMapper)
                    val braleVikDelegate = BraleVikAdapterDelegate()
                    AppieBelbetorAdapterDelegates(listItemDelegate, braleVikDelegate) as T
                }
                // Builds the popups presenter; the basket provider is read once for the popup
                // source and again for the presenter's last argument.
                4 -> {
                    val basketPopupSource = BasketPopupSource(appComponent.belbetorBasketProvider.get())
                    val injectorAppComponent = injector.appComponent
                    // Show and hide each get a separate GetBelbetorStoreUseCase and tracker, but
                    // both read the same store and popup state providers.
                    val showPopup = ShowPopupUseCase(
                        GetBelbetorStoreUseCase(injectorAppComponent.belbetorStoreProvider.get()),
                        injectorAppComponent.popupStateProvider.get(),
                        AppComponent.createBelbetorTracker(injectorAppComponent)
                    )
                    val hidePopup = HidePopupUseCase(
                        GetBelbetorStoreUseCase(injectorAppComponent.belbetorStoreProvider.get()),
                        injectorAppComponent.popupStateProvider.get(),
                        AppComponent.createBelbetorTracker(injectorAppComponent)
                    )
                    val userAgent = injectorAppComponent.userAgentProvider.get()
                    // The holder receives the user agent's string form, not the object.
                    val userAgentHolder = UserAgentHolder(userAgent.toString())
                    val getSettings = GetBelbetorSettingsUseCase(injectorAppComponent.belbetorSettingsProvider.get())
                    val updateStore = UpdateBelbetorStoreUseCase(injectorAppComponent.belbetorStoreProvider.get())
                    val eventLogger = AppComponent.createBelbetorEventLogger(appComponent)
                    // The appie analytics are used in place of the lansaza ones
                    val analytics = appComponent.appieAnalyticsProvider.get() as BelbetorAnalytics
                    val basket = appComponent.belbetorBasketProvider.get()
                    PopupsViewPresenter(
                        basketPopupSource,
                        showPopup,
                        hidePopup,
                        userAgentHolder,
                        getSettings,
                        updateStore,
                        eventLogger,
                        analytics,
                        basket
                    ) as T
                }
                else -> throw AssertionError(id)
            }
        }
    }
}
