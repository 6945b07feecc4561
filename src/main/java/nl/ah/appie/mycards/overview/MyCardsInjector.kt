/*
 * Sets MyCardsActivity's dependencies by hand from the application's AppComponent. Any other
 * activity returns untouched.
 */
package nl.ah.appie.mycards.overview

import android.app.Activity
import app.di2.AppComponent
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dt.MessageBoard
import kt.SessionStore
import u.BarcodeGenerator
import v80.MyCardsPromptPresenter
import v80.MyCardsRequiredMessageHandler
import x80.MyCardsFactory

object MyCardsInjector {

    /**
     * Created once for the object, so every injected activity shares this same board.
     */
    val messageBoard = MessageBoard()

    fun inject(activity: Activity) {
        if (activity !is MyCardsActivity) return
        // Assumes the application context is a GeneratedComponentManagerHolder whose component is
        // an AppComponent; otherwise these casts throw.
        val appComponent = (activity.applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        activity.eventTracker = appComponent.analyticsTrackerProvider.get()
        activity.sessionStore = SessionStore(activity)
        activity.messageBoard = messageBoard
        activity.viewModelFactory = MyCardsFactory(appComponent.memberRepositoryProvider.get())
        activity.myCardsPromptPresenter = MyCardsPromptPresenter(activity)
        activity.requiredMessageHandler = MyCardsRequiredMessageHandler(activity)
        activity.barcodeGenerator = BarcodeGenerator()
    }
}
