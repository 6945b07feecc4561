/*
 * Describes each wallet landing row as immutable view state. A sealed base has four data-class
 * kinds, each carrying title and subtitle text, an active flag, the screen action to run, layout
 * flags and a loading status. Because the hierarchy is sealed, a renderer can switch exhaustively
 * over the kinds while reading loading status from the shared base.
 */
package app.wallet.viewdata

import action.ScreenAction
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import image.source.ImageSource
import java.math.BigDecimal

sealed class ComponentViewData {

    /**
     * Every subclass overrides this, so the loading check works on any row without casting to its
     * kind.
     */
    abstract val loadingStatus: LoadingStatus

    /**
     * Only this kind carries a secondary action, which is null unless a caller supplies one.
     */
    data class LoyaltyViewData(
        val title: UiText,
        val subTitle: UiText,
        val isActive: Boolean,
        val viewActionType: ScreenAction,
        val showTopRoundedCorners: Boolean = false,
        val thumbnail: Int,
        val isDoubleSavingsAvailable: Boolean = false,
        val amount: BigDecimal,
        val formattedAmount: UiText,
        override val loadingStatus: LoadingStatus,
        val secondaryAction: SecondaryActionViewData? = null,
        val isFirstItem: Boolean = false,
    ) : ComponentViewData() {
        /**
         * Convenience constructor for a resource-backed title and subtitle and a raw formatted
         * amount. It fixes rounded corners and double savings to false and secondary action to
         * null, while isFirstItem keeps its default of false.
         */
        constructor(
            title: ResourceString,
            subTitle: ResourceString,
            isActive: Boolean,
            viewActionType: ScreenAction,
            thumbnail: Int,
            amount: BigDecimal,
            formattedAmount: RawString,
            loadingStatus: LoadingStatus
        ) : this(
            title = title,
            subTitle = subTitle,
            isActive = isActive,
            viewActionType = viewActionType,
            showTopRoundedCorners = false,
            thumbnail = thumbnail,
            isDoubleSavingsAvailable = false,
            amount = amount,
            formattedAmount = formattedAmount,
            loadingStatus = loadingStatus,
            secondaryAction = null
        )
    }

    /**
     * The card art URL may be null. Of the four kinds, only this one carries a test tag, which
     * defaults to an item id built from "wallet" and "debit_card".
     */
    data class DctViewData(
        val title: UiText,
        val subTitle: UiText,
        val isActive: Boolean,
        val viewActionType: ScreenAction,
        val showTopRoundedCorners: Boolean,
        val cardArtUrl: String?,
        override val loadingStatus: LoadingStatus,
        val cardNumber: String? = null,
        val isFirstItem: Boolean = false,
        val testTag: ComponentId = ComponentId(ComponentType.ITEM, "wallet", "debit_card"),
    ) : ComponentViewData()

    /**
     * Carries the same amount fields as the loyalty row but no secondary action, and
     * isDoubleSavingsAvailable has no default.
     */
    data class OblanorViewData(
        val title: UiText,
        val subTitle: UiText,
        val viewActionType: ScreenAction,
        val isActive: Boolean,
        val thumbnail: Int,
        val isDoubleSavingsAvailable: Boolean,
        val amount: BigDecimal,
        val formattedAmount: UiText,
        val showTopRoundedCorners: Boolean = false,
        override val loadingStatus: LoadingStatus,
        val isFirstItem: Boolean = false,
    ) : ComponentViewData()

    /**
     * Takes an ImageSource for its picture instead of the drawable id used by the loyalty and
     * Oblanor rows.
     */
    data class TemporaryProgramViewData(
        val title: UiText,
        val subTitle: UiText,
        val viewActionType: ScreenAction,
        val isActive: Boolean,
        val imageViewData: ImageSource,
        val isDoubleSavingsAvailable: Boolean,
        val amount: BigDecimal,
        val formattedAmount: UiText,
        val showTopRoundedCorners: Boolean,
        override val loadingStatus: LoadingStatus,
        val isFirstItem: Boolean = false,
    ) : ComponentViewData()

}
