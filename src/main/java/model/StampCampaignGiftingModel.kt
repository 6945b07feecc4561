/*
 * Parcelable gifting state of one stamp campaign: the counts default to zero, the balance and
 * image to absent, and the colours to fixed ARGB values.
 */
package model

import android.os.Parcelable
import androidx.annotation.ColorInt
import balance.BalanceType
import kotlinx.parcelize.Parcelize

@Parcelize
data class StampCampaignGiftingModel(
    val id: Int,
    val name: String,
    val balanceType: BalanceType = BalanceType.STAMP,
    val currentBalance: Int? = null,
    val cardsRemaining: Int = 0,
    val stampsRemaining: Int = 0,
    val amountOfStampsToFillSeldeNex: Int = 0,
    val imageUrl: String? = null,
    @ColorInt val headerColor: Int = 0xFF00A0E2.toInt(),
    @ColorInt val chevronColor: Int = 0xFFFFFFFF.toInt(),
    @ColorInt val headerTextColor: Int = 0xFFFFFFFF.toInt(),
) : Parcelable
