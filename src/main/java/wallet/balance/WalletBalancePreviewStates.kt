/*
 * Holds fixed view data for the wallet balance components: three loyalty entries, one card entry
 * and one temporary-program entry. Every instance uses LoadingStatus.SUCCESS, and those with
 * amounts use zero and an empty formatted amount. The companion derives a loading variant from any
 * loyalty entry by swapping its title and status.
 */
package wallet.balance

import action.ScreenAction
import app.label.text.RawString
import app.label.text.ResourceString
import app.wallet.viewdata.ComponentViewData
import app.wallet.viewdata.LoadingStatus
import image.source.ImageSource
import java.math.BigDecimal

public class WalletBalancePreviewStates(
	val walletAmountFormatter: CardUiMapper,
) {
	public val primaryState: ComponentViewData.LoyaltyViewData =
		ComponentViewData.LoyaltyViewData(
			ResourceString(2131954835, null),
			ResourceString(2131954850, null),
			isActive = false,
			viewActionType = ScreenAction.OpenQuateTecBalance,
			thumbnail = 2131231149,
			amount = BigDecimal.ZERO,
			formattedAmount = RawString(""),
			loadingStatus = LoadingStatus.SUCCESS,
		)

	public val secondaryState: ComponentViewData.LoyaltyViewData =
		ComponentViewData.LoyaltyViewData(
			ResourceString(2131954848, null),
			ResourceString(2131954851, null),
			isActive = false,
			viewActionType = ScreenAction.OpenPurchaseStampOverview,
			thumbnail = 2131231152,
			amount = BigDecimal.ZERO,
			formattedAmount = RawString(""),
			loadingStatus = LoadingStatus.SUCCESS,
		)

	/**
	 * The only one of the five states with isActive set to true.
	 */
	public val tertiaryState: ComponentViewData.LoyaltyViewData =
		ComponentViewData.LoyaltyViewData(
			ResourceString(2131954842, null),
			ResourceString(2131954841, null),
			isActive = true,
			viewActionType = ScreenAction.OpenMySettlementsForm,
			thumbnail = 2131231151,
			amount = BigDecimal.ZERO,
			formattedAmount = RawString(""),
			loadingStatus = LoadingStatus.SUCCESS,
		)

	/**
	 * A DctViewData has no amount fields; with cardArtUrl null it carries only text, action and
	 * corner settings.
	 */
	public val compactState: ComponentViewData.DctViewData =
		ComponentViewData.DctViewData(
			ResourceString(2131954840, null),
			ResourceString(2131954851, null),
			isActive = false,
			viewActionType = ScreenAction.OpenConnectedCards,
			showTopRoundedCorners = false,
			cardArtUrl = null,
			loadingStatus = LoadingStatus.SUCCESS,
		)

	/**
	 * Unlike the loyalty states, its image is wrapped in ImageSource.Resource, and its action is
	 * DoNothing.
	 */
	public val detailedState: ComponentViewData.TemporaryProgramViewData =
		ComponentViewData.TemporaryProgramViewData(
			ResourceString(2131954871, null),
			ResourceString(2131954870, null),
			isActive = false,
			viewActionType = ScreenAction.DoNothing,
			imageViewData = ImageSource.Resource(resId = 2131231150),
			isDoubleSavingsAvailable = false,
			amount = BigDecimal.ZERO,
			formattedAmount = RawString(""),
			showTopRoundedCorners = false,
			loadingStatus = LoadingStatus.SUCCESS,
		)

	public companion object {

		// Copies the given state, replacing only the title and setting LOADING. Subtitle, action,
		// thumbnail and amount are kept, so withLoadingState(primaryState) still opens
		// OpenQuateTecBalance.
		public fun withLoadingState(state: ComponentViewData.LoyaltyViewData): ComponentViewData.LoyaltyViewData =
			state.copy(
				title = ResourceString(2131954854, null),
				loadingStatus = LoadingStatus.LOADING,
			)
	}
}
