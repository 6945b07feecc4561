/*
 * Defines two fixed tabs, TOTP code and QR code. Each carries a primary and a secondary resource
 * string, which the TabItemData overrides return as title and infoText.
 */
package app.otp

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.label.text.UiText
import app.tabs3.TabItemData

sealed class PurchaseTab(
    primaryTitle: ResourceString,
    secondaryTitle: ResourceString,
) : TabItemData(primaryTitle, secondaryTitle) {

    /**
     * The constructor strings are kept as UiText so the final overrides can return them. As a
     * result, infoText is non-null for both tabs.
     */
    val primaryTitle: UiText = primaryTitle
    val secondaryTitle: UiText = secondaryTitle

    data object TOTPCode : PurchaseTab(
        primaryTitle = ResourceString(R.string.action_scan_totp_code),
        secondaryTitle = ResourceString(2131954247),
    )

    data object QRCode : PurchaseTab(
        primaryTitle = ResourceString(R.string.action_scan_qr_code),
        secondaryTitle = ResourceString(2131954248),
    )

    final override val title: UiText
        get() = primaryTitle

    final override val infoText: UiText?
        get() = secondaryTitle
}
