/*
 * Hand-written injection for SeldeNexOverviewActivity: the shared Component hands out an Injector,
 * whose inject fills the activity's view model factory, intent factory and cards launcher from the
 * application's AppComponent.
 */
package seldenex

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di2.AppComponent
import dagger.hilt.internal.GeneratedComponentManagerHolder
import launchers.MyCardsLauncher
import nl.ah.appie.mycards.addcard.bonuscardoverview.SeldeNexOverviewActivity

object SeldeNexOverviewComponents {

    val component: Component = Component()

    class Component {
        fun createWireSeldeNexOverviewActivityComponent(): Injector = Injector()
    }

    class Injector {
        fun inject(activity: SeldeNexOverviewActivity) {
            // Works only when the application context is a Hilt component holder whose component
            // is an AppComponent; otherwise a cast throws.
            val appComponent = (activity.applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
            activity.viewModelFactory = viewModelFactory {
                initializer { SeldeNexOverviewViewModel(appComponent.memberRepositoryProvider.get()) }
            }
            activity.activityIntentFactory = appComponent.createActivityIntentFactory()
            activity.myCardsLauncher = MyCardsLauncher()
        }
    }
}
