package velvetia

import androidx.appcompat.app.AppCompatActivity
import dc.VelvetiaActivityInjector
import liststate.ListConfig
import liststate.ListStateHolder
import navigation.ScannerNavigator
import ordermode.OrderModeHelper
import zelfscanmodel.VelvetiaViewModel

/** The handscanner main screen's parts, made for one screen over the handscanner's repositories. */
class VelvetiaComponent(val presenter: VelvetiaPresenter, val velvetiaViewModel: VelvetiaViewModel) {

    /** A new list configuration and state for the screen's shopping list. */
    fun plus(): ListComponent = ListComponent(ListConfig(), ListStateHolder())

    class ListComponent(private val config: ListConfig, private val state: ListStateHolder) {
        fun config(): ListConfig.Component = ListConfig.Component(config)
        fun state(): ListStateHolder.Component = ListStateHolder.Component(state)
    }

    class Factory(private val orderModeHelper: OrderModeHelper) {
        /** [activity] must also be the screen's [ScannerNavigator] and [ListStateProvider][liststate.ListStateProvider]. */
        fun create(activity: AppCompatActivity, view: VelvetiaView): VelvetiaComponent = VelvetiaComponent(
            VelvetiaPresenter(
                activity,
                view,
                activity as ScannerNavigator,
                orderModeHelper,
                VelvetiaActivityInjector.basketRepository,
                VelvetiaActivityInjector.tripEvents,
                VelvetiaActivityInjector.tripRepository,
            ),
            VelvetiaViewModel(VelvetiaActivityInjector.tripEvents),
        )
    }
}
