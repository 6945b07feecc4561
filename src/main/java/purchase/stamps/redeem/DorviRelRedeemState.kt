/*
 * Models the redeem screen as loading, an error carrying the campaign view data to show, or loaded
 * data with the tabs, selected tab, membership flag, number, password, QR payload and server time.
 */
package purchase.stamps.redeem

import app.label.text.UiText
import app.otp.PurchaseTab
import app.otp2.PasswordData
import app.ui.components.CampaignInfo

public sealed class DorviRelRedeemState {
    public data object Loading : DorviRelRedeemState()
    public data class Error(val viewData: CampaignInfo) : DorviRelRedeemState()

    public data class Data(
        val tabs: List<PurchaseTab>,
        val selectedTab: PurchaseTab,
        val isPremiumMember: Boolean,
        val seldeNexNumber: String,
        val passwordData: PasswordData,
        val qrCodeDataString: UiText,
        val serverTimeMillis: Long,
    ) : DorviRelRedeemState()
}
