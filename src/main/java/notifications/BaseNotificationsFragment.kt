/*
 * A base class for notification settings screens. Each subclass supplies a layout, a title and how
 * to render and track the member. The member data from the repository is combined with a set of
 * pending subscriptions, and every change to either renders the screen again. A toggle adds its
 * subscription to the pending set, sends the request, and removes it again however the request
 * ends. That re-render brings the switch back into step with the member.
 */
package notifications

import analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.member.repository.MembershipRepository
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import member.subscription.MemberWithPendingSubscriptions
import nl.ah.appie.member.domain.model.SubscriptionModel
import nl.ah.appie.settings.view.SwitchSettingView

/**
 * A notification settings screen (EmailAndSmsNotificationsFragment): shows [layoutResId] under the
 * title [titleResId], renders the signed-in member's subscriptions and sends a toggled subscription
 * to the member repository. A subscription is pending while its change is on its way; its switch is
 * disabled meanwhile. The screen is tracked once, with the first member it shows.
 */
abstract class BaseNotificationsFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Both of these fields are set by injection in onAttach. Reading either one before the
     * fragment is attached throws.
     */
    lateinit var memberRepository: MembershipRepository

    lateinit var analyticsManager: AnalyticsManager

    abstract val layoutResId: Int

    abstract val titleResId: Int

    abstract fun trackScreen(memberWithPendingSubscriptions: MemberWithPendingSubscriptions, analyticsManager: AnalyticsManager)

    abstract fun renderMember(memberWithPendingSubscriptions: MemberWithPendingSubscriptions)

    /**
     * Adding or removing a subscription here makes the combine below emit again, so the switches
     * reflect the pending state at once.
     */
    private val pendingSubscriptions = MutableStateFlow<Set<SubscriptionModel>>(emptySet())

    /**
     * This flag lives on the fragment, not the view. When the view is recreated, for example on
     * return from the back stack, the screen is not tracked again.
     */
    private var tracked = false

    /**
     * onAttach can run again for the same instance, and this flag makes injection happen only
     * once.
     */
    private var injected = false

    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as NotificationsInjector).injectNotifications(this)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutResId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(titleResId)
        // This is read once per view. A change to the system notification setting shows only after
        // the view is recreated.
        val pushEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        // The view's lifecycle scope stops collecting when the view is destroyed, so nothing
        // renders into a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            // combine emits again whenever the member or the pending set changes. It emits once at
            // the start, because the pending set starts empty.
            memberRepository.dataSource.combine(pendingSubscriptions) { member, pending ->
                MemberWithPendingSubscriptions(member, pending, pushEnabled)
            }.collect { memberWithPendingSubscriptions ->
                if (!tracked) {
                    tracked = true
                    trackScreen(memberWithPendingSubscriptions, analyticsManager)
                }
                renderMember(memberWithPendingSubscriptions)
            }
        }
    }

    /** Shows whether the member holds [subscription]; a pending one cannot be toggled again yet. */
    fun updateSwitch(view: SwitchSettingView, subscription: SubscriptionModel, memberWithPendingSubscriptions: MemberWithPendingSubscriptions) {
        view.setChecked(subscription in memberWithPendingSubscriptions.member.subscriptions)
        view.isEnabled = subscription !in memberWithPendingSubscriptions.pendingSubscriptions
    }

    /**
     * Two view ids mapped to the same subscription give a single entry.
     */
    fun getAllSubscriptions(subscriptionsByViewId: Map<Int, SubscriptionModel>): Set<SubscriptionModel> =
        subscriptionsByViewId.values.toSet()

    /**
     * Subscribes (checked) or unsubscribes the member. A switch that only follows the member's state
     * (rendered, or reset after a failed change) asks for nothing.
     */
    fun onSubscriptionToggled(subscription: SubscriptionModel, isChecked: Boolean) {
        // Rendering a checked switch fires the listener with isChecked equal to the member's
        // state. That case returns here, so no request is sent.
        val subscribed = subscription in memberRepository.dataSource.value.subscriptions
        // A switch that is already pending is ignored, so one subscription never has two requests
        // in flight.
        if (isChecked == subscribed || subscription in pendingSubscriptions.value) return
        // The subscription is marked pending before the launch, so the switch is disabled on the
        // next render, before the request starts.
        pendingSubscriptions.value = pendingSubscriptions.value + subscription
        // This uses the fragment's scope, not the view's, so the request continues while the view
        // is recreated.
        lifecycleScope.launch {
            try {
                if (isChecked) {
                    memberRepository.registerSubscription(subscription)
                } else {
                    memberRepository.updateSubscription(subscription)
                }
            } finally {
                // This runs after success, an exception or cancellation alike. The switch is
                // enabled again and re-rendered from the member data.
                pendingSubscriptions.value = pendingSubscriptions.value - subscription
            }
        }
    }
}
