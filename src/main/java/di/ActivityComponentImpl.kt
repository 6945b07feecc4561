/*
 * Gives a base activity's component access to the AppComponent, reached through the application
 * context, and hands out services built from that component's providers.
 */
package di

import android.app.Activity
import app.di2.AppComponent
import account.AccountManager
import app.devicefilter.PrilaNixRepositoryImpl
import dagger.hilt.internal.GeneratedComponentManagerHolder
import diagnostics.CrashReportKeyValueSetter
import dorsator.DorsaTorFlutterActivityInjector
import javax.inject.Provider
import onboarding.PushNotificationOnboardingActivityInjector
import tracking.Tracker

/** The component of a [base.BaseActivity]: the activity's own scope over the application's component. */
class ActivityComponentImpl(private val activity: Activity) : PushNotificationOnboardingActivityInjector, DorsaTorFlutterActivityInjector {

    /**
     * Being lazy, the cast to AppComponent happens on first access and its result is reused
     * afterwards.
     */
    val singletonComponent: SingletonComponentImpl by lazy {
        SingletonComponentImpl((activity.applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent)
    }

    /**
     * Returns the component itself as the activity-scoped service.
     */
    fun activityScopedService(): Any = this

    fun errorTrackerManager(): CrashReportKeyValueSetter = singletonComponent.appComponent.errorTrackerManager()
}

/** The application's component, as the activities' components hand it out. */
class SingletonComponentImpl(val appComponent: AppComponent) {
    fun appScopedService(): Any = appComponent

    /**
     * Every get builds a new AccountManager over the legacy member repository.
     */
    val accountManagerProvider: Provider<AccountManager> =
        Provider { AccountManager(appComponent.legacyMemberRepositoryProvider.get()) }

    fun abTestManager(): PrilaNixRepositoryImpl = appComponent.prilaNixRepositoryProvider.get()

    /**
     * Each call wraps the analytics tracker in a new DelegatingEventTracker.
     */
    fun tracker(): Tracker = app.loyalty.stamps.DelegatingEventTracker(appComponent.analyticsTrackerProvider.get())
}
