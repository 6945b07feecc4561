package di

import android.content.Intent
import app.di2.AppComponent
import app.member.holder.GetMemberUseCase
import app.payment.checkout.EnrollDctCardUseCase
import app.region.FeatureRegionMap
import app.tracking6.EventTracker
import app.navigation8.IntentFactory
import app.ui.click.RecyclerClickAttacher
import dc.VelvetiaActivityInjector
import listactions.ListItemActionListener
import ordermode.OrderModeHelper
import velvetia.VelvetiaComponent
import viewmodels.BottomViewModel

/** The application's component for the handscanner screens, which are made outside Hilt; the application sets it. */
class AppComponentHolder(val appComponent: Component) {

    /** What the handscanner screens take from the application component. */
    class Component(private val component: AppComponent) {

        val orderModeHelper: OrderModeHelper get() = component.orderModeHelperProvider.get()

        /** A tap on a scanned item looks the product up in the app's product search. */
        val listItemActionListener = ListItemActionListener { item, _ ->
            val intent = activityIntentFactory().createQueryIntent(item.title)
            component.application.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        val bottomViewModel: BottomViewModel get() = BottomViewModel(VelvetiaActivityInjector.basketRepository)

        fun activityIntentFactory(): IntentFactory = component.createActivityIntentFactory()

        fun itemClickSupport(): RecyclerClickAttacher = RecyclerClickAttacher(null)

        fun velvetiaComponentFactory(): VelvetiaComponent.Factory = VelvetiaComponent.Factory(orderModeHelper)

        /** The app's event tracker, for the debit card enrollment (app.common.core.di.AppComponent). */
        val eventTracker: EventTracker get() = component.analyticsTrackerProvider.get()

        /** The member's card enrollment at the backend, for the debit card enrollment. */
        fun enrollDctCardUseCase() = EnrollDctCardUseCase(component.paymentRepositoryProvider.get(), GetMemberUseCase(component.memberRepositoryProvider.get()))

        /** The features of the member's region, for the debit card enrollment. */
        fun regionFeatures() = FeatureRegionMap(component.createGetRegionUseCase().regionRepository)
    }

    companion object {
        lateinit var instance: AppComponentHolder
    }
}
