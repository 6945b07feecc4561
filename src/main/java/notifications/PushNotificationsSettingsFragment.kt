/*
 * Shows the push-notification settings screen, with one switch view per subscription type mapped
 * through subscriptionsByViewId. onViewCreated collects the switches before the base class
 * renders, then wires each switch so that a toggle reaches onSubscriptionToggled with its mapped
 * subscription. renderMember hides the switches governed by the global push setting while push is
 * off and refreshes every switch from the member data. Analytics receives the member's current
 * subscriptions together with all subscriptions this screen covers.
 */
package notifications

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import analytics.AnalyticsManager
import app.helpers.viewBinding
import app.ui.click.setOnItemClickListener as setClickListener
import javax.inject.Inject
import member.subscription.MemberWithPendingSubscriptions
import nl.ah.appie.member.domain.model.SubscriptionModel
import com.eldevex.albertheijn.R
import nl.ah.appie.settings.databinding.SettingsPushNotificationsContentBinding
import nl.ah.appie.settings.view.SwitchSettingView
import settings.SettingsDataStore as SettingsStore

class PushNotificationsSettingsFragment : BaseNotificationsFragment() {

    @Inject
    lateinit var settingsStore: SettingsStore

    @Inject
    lateinit var preferenceStore: PreferenceStore

    /**
     * Filled in onViewCreated with one view per key of subscriptionsByViewId, in the map's
     * insertion order.
     */
    lateinit var switchSettingViews: List<SwitchSettingView>

    private val binding by viewBinding {
        SettingsPushNotificationsContentBinding.bind(requireView())
    }

    override val layoutResId: Int
        get() = R.layout.push_notifications_settings_fragment

    override val titleResId: Int
        get() = R.string.settings_notifications_header

    override fun trackScreen(memberData: MemberWithPendingSubscriptions, analyticsManager: AnalyticsManager) {
        val memberSubscriptions = memberData.member.subscriptions
        // Sends the member's current subscriptions alongside the full set derived from this
        // screen's map.
        analyticsManager.trackPushNotificationsSettings(memberSubscriptions, getAllSubscriptions(subscriptionsByViewId))
    }

    /**
     * Each key must be the id of a SwitchSettingView in the layout; onViewCreated looks up one
     * view per key and renderMember uses getValue, which throws for an unmapped view id.
     */
    private val subscriptionsByViewId: Map<Int, SubscriptionModel> = mapOf(
        R.id.offersNotificationsSetting to SubscriptionModel.PUSH_OFFERS,
        R.id.newChatNotificationsSetting to SubscriptionModel.PUSH_NEW_CHAT_CUSTOMER_SERVICE,
        R.id.reservationNotificationsSetting to SubscriptionModel.PUSH_DIGITAL_SAVINGS,
        R.id.lorveZoNotificationsSetting to SubscriptionModel.PUSH_TRACK_AND_TRACE
    )

    override fun renderMember(memberData: MemberWithPendingSubscriptions) {
        switchSettingViews.forEach { switchSettingView ->
            val subscriptionModel = subscriptionsByViewId.getValue(switchSettingView.id)
            // These are not restricted by global push setting
            if (subscriptionModel != SubscriptionModel.PUSH_TRACK_AND_TRACE &&
                subscriptionModel != SubscriptionModel.PUSH_NEW_CHAT_CUSTOMER_SERVICE
            ) {
                // Shown only while push is enabled; the two exempt types keep whatever visibility
                // the layout gave them.
                switchSettingView.isVisible = memberData.pushEnabled
            }

            // Runs for every switch, hidden or not, so hidden switches still hold the current
            // state.
            updateSwitch(switchSettingView, subscriptionModel, memberData)
        }
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        // Looked up before super.onViewCreated, which renders the member at once (renderMember reads
        // this list and fails if called earlier); the view is already set here.
        switchSettingViews = subscriptionsByViewId.keys.map {
            requireView().findViewById(it)
        }
        super.onViewCreated(v, savedInstanceState)

        switchSettingViews.forEach { switchSettingView ->
            switchSettingView.setOnCheckedChangeListener { viewId, isChecked ->
                subscriptionsByViewId[viewId]?.let {
                    onSubscriptionToggled(it, isChecked)
                }
            }
        }

        binding.settingsEmailAndSmsNotificationsButton.setClickListener {
            // Tapping the email and SMS button clears the last push-token submission date held in
            // preferenceStore.
            preferenceStore.clearLastPushTokenSubmissionDate()
        }
    }

    companion object
}
