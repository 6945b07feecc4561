/*
 * Shows the email and SMS notification toggles and keeps them in step with the member.
 * renderMember uses the availability helper to decide which toggles are visible, then syncs each
 * toggle through updateSwitch. onViewCreated wires every toggle to updateMemberSubscriptions,
 * which looks up the toggle's id in subscriptionsByToggleId and passes the subscription and its
 * new checked state to onSubscriptionToggled. trackScreen reports the member's subscriptions
 * alongside the full set derived from that same map.
 */
package notifications

import analytics.AnalyticsManager
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.helpers.viewBinding
import availability.NotificationFeatureAvailabilityHelper
import javax.inject.Inject
import member.subscription.MemberWithPendingSubscriptions
import nl.ah.appie.member.domain.model.SubscriptionModel
import com.eldevex.albertheijn.R
import nl.ah.appie.settings.databinding.SettingsEmailAndSmsNotificationsContentBinding

public class EmailAndSmsNotificationsFragment : BaseNotificationsFragment() {

    /**
     * This field is injected, so it must be set before renderMember runs; reading a lateinit
     * before it is assigned throws.
     */
    @Inject
    internal lateinit var notificationFeatureAvailabilityHelper: NotificationFeatureAvailabilityHelper

    /**
     * Bound lazily from requireView, so the binding can only be used once the view exists, which
     * is from onViewCreated on.
     */
    private val binding by viewBinding { SettingsEmailAndSmsNotificationsContentBinding.bind(requireView()) }

    /**
     * Maps each toggle view id to its subscription. A new toggle needs an entry here, a listener
     * in onViewCreated and an updateSwitch call in renderMember.
     */
    // Keyed by the ids of the toggles the binding finds (the switch reports its own id).
    @Suppress("MagicNumber")
    private val subscriptionsByToggleId = mapOf(
        R.id.new_products_and_services_toggle to SubscriptionModel.NEW_PRODUCTS_AND_SERVICES,
        R.id.newsletter_toggle to SubscriptionModel.AH_NEWSLETTER_EMAIL,
        R.id.personal_offers_toggle to SubscriptionModel.PERSONAL_OFFERS_EMAIL,
        R.id.physical_packslip_toggle to SubscriptionModel.PHYSICAL_PACKSLIP,
        R.id.ticket_deals_toggle to SubscriptionModel.TICKET_DEALS,
        R.id.elve_lor_toggle to SubscriptionModel.TRACK_TRACE_SMS
    )

    override val layoutResId: Int
        get() = R.layout.settings_email_and_sms_notifications_content

    override val titleResId: Int
        get() = 2131954506

    override fun trackScreen(
        memberWithPendingSubscriptions: MemberWithPendingSubscriptions,
        analyticsManager: AnalyticsManager
    ) {
        // allSubscriptions is built from the map, so a toggle missing from the map is also missing
        // from the tracked set.
        analyticsManager.trackEmailAndSmsNotifications(
            memberSubscriptions = memberWithPendingSubscriptions.member.subscriptions,
            allSubscriptions = getAllSubscriptions(subscriptionsByToggleId)
        )
    }

    override fun renderMember(memberWithPendingSubscriptions: MemberWithPendingSubscriptions) {
        // Visibility is set first, and hidden toggles still go through updateSwitch, so their
        // state matches the member as well.
        binding.run {
            // Personal offers and elve lor visibility depend on the member, while ticket deals and
            // the physical packslip depend only on the helper.
            personalOffersToggle.isVisible =
                notificationFeatureAvailabilityHelper.isPersonalOffersEnabled(memberWithPendingSubscriptions.member)
            elveLorToggle.isVisible =
                notificationFeatureAvailabilityHelper.isElveLorEnabled(memberWithPendingSubscriptions.member)
            ticketDealsToggle.isVisible = notificationFeatureAvailabilityHelper.isTicketDealsEnabled()
            physicalPackslipToggle.isVisible = notificationFeatureAvailabilityHelper.isPhysicalPackslipEnabled()

            updateSwitch(newProductsAndServicesToggle, SubscriptionModel.NEW_PRODUCTS_AND_SERVICES, memberWithPendingSubscriptions)
            updateSwitch(newsletterToggle, SubscriptionModel.AH_NEWSLETTER_EMAIL, memberWithPendingSubscriptions)
            updateSwitch(personalOffersToggle, SubscriptionModel.PERSONAL_OFFERS_EMAIL, memberWithPendingSubscriptions)
            updateSwitch(physicalPackslipToggle, SubscriptionModel.PHYSICAL_PACKSLIP, memberWithPendingSubscriptions)
            updateSwitch(ticketDealsToggle, SubscriptionModel.TICKET_DEALS, memberWithPendingSubscriptions)
            updateSwitch(elveLorToggle, SubscriptionModel.TRACK_TRACE_SMS, memberWithPendingSubscriptions)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // All six toggles share one listener, and the id each toggle reports decides which
            // subscription changes.
            newProductsAndServicesToggle.setOnCheckedChangeListener(::updateMemberSubscriptions)
            newsletterToggle.setOnCheckedChangeListener(::updateMemberSubscriptions)
            personalOffersToggle.setOnCheckedChangeListener(::updateMemberSubscriptions)
            physicalPackslipToggle.setOnCheckedChangeListener(::updateMemberSubscriptions)
            ticketDealsToggle.setOnCheckedChangeListener(::updateMemberSubscriptions)
            elveLorToggle.setOnCheckedChangeListener(::updateMemberSubscriptions)
        }
    }

    private fun updateMemberSubscriptions(toggleId: Int, isChecked: Boolean) {
        // An id with no entry in the map is ignored, so no subscription change is made.
        subscriptionsByToggleId[toggleId]?.let { onSubscriptionToggled(it, isChecked) }
    }

    companion object
}
