/*
 * Holds the state that the notification screens share with the add and remove coroutines: the set
 * of subscriptions with requests in flight, the result events those coroutines post, and the
 * holders they call. Permission members are forwarded to the injected
 * NotificationPermissionChecker through interface delegation.
 */
package notifications

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.observer.SingleEventLiveData
import app.member.holder.MemberOffersHolder
import app.member.holder.MemberStateHolder
import app.member.holder.ObserveMemberUseCase
import app.notifications.NotificationPermission
import app.notifications.NotificationPermissionChecker
import app.region.FeatureRegionMap
import nl.ah.appie.member.domain.model.SubscriptionModel

internal class BaseNotificationsViewModel(
    val addSubscriptionUseCase: MemberStateHolder,
    notificationPermissionDelegate: NotificationPermissionChecker,
    val observeMemberUseCase: ObserveMemberUseCase,
    val removeSubscriptionUseCase: MemberOffersHolder,
    val regionFeatureRepository: FeatureRegionMap
) : ViewModel(), NotificationPermission by notificationPermissionDelegate {

    // Subscriptions with an add or remove request in progress.
    val subscriptionsLiveData = MutableLiveData<Set<SubscriptionModel>>()

    /**
     * Built only on first access; it emits true while at least one request is pending and false
     * once the set is empty again.
     */
    private val lazyPermissionStatus = lazy {
        MediatorLiveData<Boolean>().apply {
            addSource(subscriptionsLiveData) { pendingSubscriptions ->
                value = pendingSubscriptions.isNotEmpty()
            }
        }
    }

    /**
     * Copies the member's current subscriptions each time memberWithPendingSubscriptions emits.
     */
    private val lazyRegionStatus = lazy {
        MediatorLiveData<Set<SubscriptionModel>>().apply {
            addSource(observeMemberUseCase.memberWithPendingSubscriptions) { memberWithPendingSubscriptions ->
                value = memberWithPendingSubscriptions.member.subscriptions
            }
        }
    }

    /**
     * Each value pairs the subscription with whether its request succeeded.
     */
    val addSubscriptionResult = SingleEventLiveData<Pair<SubscriptionModel, Boolean>>()
    val removeSubscriptionResult = SingleEventLiveData<Pair<SubscriptionModel, Boolean>>()
}
