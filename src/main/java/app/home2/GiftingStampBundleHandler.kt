/*
 * Turns a gifting fragment result into a transfer-stamps bottom sheet. It reads the programme
 * model and the balance from the bundle, builds a TransferStampsModel from them, and shows
 * TransferStampsFragment on the home fragment's parent manager. A result without a parcelable
 * model does nothing.
 */
package app.home2

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.loyalty.LoyaltyProgramContentModel
import app.hilt.fragment.TransferStampsFragment
import app.stamps.TransferStampsModel
import kotlin.collections.firstOrNull

public class GiftingStampBundleHandler(val fragment: HomeFragment) :
    Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, result: Bundle) {
        val fragment: Fragment = fragment
        val loyaltyProgramContentModel =
            BundleCompat.getParcelable(result, "key_gifting_model_id", LoyaltyProgramContentModel::class.java)

        if (loyaltyProgramContentModel != null) {
            // A missing balance key reads as 0.
            val int: Int = result.getInt("key_gifting_balance")

            // Only the first stamp image is passed on; an empty list gives a null URL.
            val firstOrNull: String? = loyaltyProgramContentModel.stampImages.firstOrNull()
            val campaignName: String =
                loyaltyProgramContentModel.campaignName ?: ""
            val transferStampsModel: TransferStampsModel =
                     TransferStampsModel(
                        stampProgramId = loyaltyProgramContentModel.id,
                        stampImageUrl = firstOrNull,
                        campaignName = campaignName,
                        stampBalance = int,
                        stampsPerCard = loyaltyProgramContentModel.stampsPerCard)
            val transferStampsFragment: TransferStampsFragment = TransferStampsFragment()
            // The sheet receives the model only through these arguments, under the key
            // arg_stamp_model.
            transferStampsFragment.arguments =
                bundleOf("arg_stamp_model" to transferStampsModel)
            val parentFragmentManager: FragmentManager = fragment.parentFragmentManager
            transferStampsFragment.show(parentFragmentManager, "ShareStampsBottomSheet")
        }
    }
}
