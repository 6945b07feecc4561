package di

import android.app.Activity
import app.di2.AppComponent
import dagger.hilt.internal.GeneratedComponentManagerHolder
import onboarding.PushNotificationOnboardingActivityInjector
import tracking.Tracker

/** The component of a [base.BaseActivity]: the activity's own scope over the application's component. */
class ActivityComponentImpl(private val activity: Activity) : PushNotificationOnboardingActivityInjector {

    val singletonComponent: SingletonComponentImpl by lazy {
        SingletonComponentImpl((activity.applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent)
    }

    fun activityScopedService(): Any = this
}

/** The application's component, as the activities' components hand it out. */
class SingletonComponentImpl(val appComponent: AppComponent) {
    fun appScopedService(): Any = appComponent

    fun tracker(): Tracker = app.loyalty.stamps.DelegatingEventTracker(appComponent.analyticsTrackerProvider.get())
}
