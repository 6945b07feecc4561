/*
 * Summarises a stamp program and balance, and is Parcelable so it can travel in Android bundles.
 */
package app.stamps

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransferStampsModel(
    val stampProgramId: Int,
    val stampImageUrl: String?,
    val campaignName: String,
    val stampBalance: Int,
    val stampsPerCard: Int
) : Parcelable
