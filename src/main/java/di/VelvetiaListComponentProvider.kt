/*
 * Builds the handscanner list view's dependencies for the FragmentActivity that hosts it. The
 * provider's default factory hands over the implementing screen itself. inject then reaches the
 * AppComponent through the application and creates one message handler and one presenter. It
 * shares both between the view and its item adapter delegate, so taps and messages pass through
 * the same instances.
 */
package di

import analytics.AnalyticsTracker
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.di2.AppComponent
import app.preferences2.AppPreferences
import app.seldenex.PreferencesSeldeNexRepository
import cards.CollapsibleCardsPresenter
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dc.VelvetiaActivityInjector
import nl.ah.appie.velvetia.bralevik.list.BraleVikAdapterDelegate
import nl.ah.appie.velvetia.list.VelvetiaListView
import nl.ah.appie.velvetia.list.listitem.VelvetiaListItemAdapterDelegate
import itemclick.ItemClickSupport
import zelfscanlist.ListItemListener
import zelfscanlist.VelvetiaListMessageHandler
import zelfscanlist.VelvetiaListPresenter

/** A screen that hosts the handscanner's list view and makes its component; by default over the handscanner's repositories. */
interface VelvetiaListComponentProvider {
    /**
     * The default casts this, so an implementer that is not a FragmentActivity gets a
     * ClassCastException.
     */
    fun velvetiaListComponentFactory(): VelvetiaListComponent.Factory =
        VelvetiaListComponent.Factory(this as FragmentActivity)
}

/** The handscanner list view's parts, made for the screen that hosts it. */
class VelvetiaListComponent(private val activity: FragmentActivity) {

    class Factory(private val activity: FragmentActivity) {
        fun create(): VelvetiaListComponent = VelvetiaListComponent(activity)
    }

    fun inject(view: VelvetiaListView) {
        val application = activity.application
        val appComponent = (application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        val messageHandler = VelvetiaListMessageHandler(activity.supportFragmentManager)
        // The presenter is built before any view field is set, so that the item listener below and
        // view.presenter refer to this one instance.
        val presenter = VelvetiaListPresenter(
            activity,
            VelvetiaActivityInjector.basketRepository,
            VelvetiaActivityInjector.tripEvents,
            messageHandler,
            PreferencesSeldeNexRepository(AppPreferences(application).appPreferences()),
            AnalyticsTracker(appComponent.analyticsTrackerProvider.get()),
            application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE),
        )
        view.fragmentManager = activity.supportFragmentManager
        view.itemClickSupport = ItemClickSupport()
        view.velvetiaListItemAdapterDelegate =
            VelvetiaListItemAdapterDelegate(ListItemListener { presenter.onItemClick(it) }, CollapsibleCardsPresenter())
        // This is the same handler the presenter got, so both use the activity's support fragment
        // manager.
        view.listMessageHandler = messageHandler
        view.braleVikAdapterDelegate = BraleVikAdapterDelegate()
        view.activityIntentFactory = appComponent.createActivityIntentFactory()
        view.presenter = presenter
    }

    private companion object {
        /**
         * Name of the private preferences file the presenter receives.
         */
        const val PREFERENCES = "prefs_handscanner_list"
    }
}
