package Xr

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Arguments used to open a Scratched Offer Segment screen.
 */
@Parcelize
data class ScratchedOfferSegmentArgs(
  val campaignId: Long,
  val segmentId: String,
) : Parcelable
