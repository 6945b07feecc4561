/*
 * Wires the chat activity from the Hilt-generated application component, for an activity that
 * injects itself rather than through Hilt. The shared activityComponentFactory makes a new
 * ActivityInjectionComponent on each call to create. Its inject assigns the ChatWebActivity's
 * fields, some straight from the AppComponent's providers and some as new objects built over them
 * or over the application's preferences. The view model factory puts off building ChatViewModel
 * and its member use cases until a ViewModelProvider first asks for one.
 */
package di

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.customerservice.ConsentPreferences
import app.customerservice.SessionPreferences
import app.di2.AppComponent
import app.member.holder.GetMemberUseCase
import app.member.holder.IsMemberLoggedInUseCase
import app.member.holder.MemberStateHolder
import app.preferences2.AppPreferences
import chatconfig.ChatConfigManager
import chattracking.ChatWebEventTracker
import chaturl.ChatUrlHandler
import chatweb.ChatViewModel
import dagger.hilt.internal.GeneratedComponentManagerHolder
import nl.ah.appie.chat.ChatWebActivity
import notifications.IgnoredNotificationsState
import notifications.NotificationCleanupManager
import shopping.intent.SharedPreferencesProvider

/** Builds the component of an activity that injects itself, over the application's component. */
val activityComponentFactory: ActivityComponentFactory = ActivityComponentFactory()

class ActivityComponentFactory {
    // The casts throw ClassCastException unless the application context is a
    // GeneratedComponentManagerHolder whose component is an AppComponent.
    fun create(activity: Activity): ActivityInjectionComponent =
        ActivityInjectionComponent(
            activity,
            (activity.applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent,
        )
}

class ActivityInjectionComponent(private val activity: Activity, private val appComponent: AppComponent) {

    /** The chat: its settings in the app preferences, its links, the member, the chat notifications and its opt-in prompt. */
    fun inject(activity: ChatWebActivity) {
        val application = appComponent.application
        val appPreferences = AppPreferences(application)
        activity.chatConfigManager = ChatConfigManager(SharedPreferencesProvider(appPreferences))
        // this.activity is the component's own activity, because the parameter of inject shadows
        // the name.
        activity.chatUrlHandler = ChatUrlHandler(this.activity)
        activity.chatWebEventTracker = ChatWebEventTracker(appComponent.analyticsTrackerProvider.get())
        activity.ignoredNotificationsState = IgnoredNotificationsState(appComponent.ignoredNotificationsStateProvider.get())
        activity.legacyMemberRepository = appComponent.legacyMemberRepositoryProvider.get()
        activity.notificationCleanupManager = NotificationCleanupManager(appComponent.notificationCleanupManagerProvider.get())
        activity.viewModelFactory = chatViewModelFactory(appComponent)
    }

    companion object {
        /**
         * Each call returns a new factory. Its initializer runs only when a view model store first
         * needs a ChatViewModel, so the member repository is fetched at that point.
         */
        fun chatViewModelFactory(appComponent: AppComponent): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val members = appComponent.memberRepositoryProvider.get()
                // One preferences instance backs both the session and the consent preferences.
                val preferences = AppPreferences(appComponent.application).appPreferences()
                ChatViewModel(
                    MemberStateHolder(members), GetMemberUseCase(members),
                    SessionPreferences(preferences), ConsentPreferences(preferences),
                    IsMemberLoggedInUseCase(members),
                )
            }
        }
    }
}
