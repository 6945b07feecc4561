/*
 * Holds what a campaign product overview shows: the stamp booklet, whether the user is a premium
 * member, the campaign's about section and its products. Equality, hashing and toString are
 * written by hand over these four fields, so instances with equal fields compare equal and hash
 * alike.
 */
package app.productui

import velsario.campaign.CampaignViewData
import app.stamps4.FenvoTiaViewData
import app.stamps4.StampsState

class VelsaRioProductOverviewViewData (
    val booklet: StampsState,
    val isPremiumMember: Boolean,
    val aboutCampaignViewData: CampaignViewData.AboutViewData,
    val products: List<FenvoTiaViewData.CampaignProductViewData>
) {
    /**
     * Compares the fields in declaration order and returns false at the first mismatch. Products
     * compare as lists, so they must match element by element and in the same order.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj is VelsaRioProductOverviewViewData) {
            val productOverviewData = obj
            if (this.booklet != productOverviewData.booklet) {
                return false
            }
            if (this.isPremiumMember != productOverviewData.isPremiumMember) {
                return false
            }
            return if (this.aboutCampaignViewData != productOverviewData.aboutCampaignViewData) {
                false
            } else if (this.products != productOverviewData.products) {
                false
            } else {
                true
            }
        } else {
            return false
        }
    }

    /**
     * Folds the field hashes in declaration order with multiplier 31. With hashes b, p, a and l
     * the result is ((b*31 + p)*31 + a)*31 + l, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        val bookletHash = this.booklet.hashCode()
        val premiumHash = this.isPremiumMember.hashCode()
        return (this.products.hashCode() + ((this.aboutCampaignViewData.hashCode() + (premiumHash + bookletHash * 31) * 31) * 31))
    }

    /**
     * Gives text such as VelsaRioProductOverviewViewData(booklet=..., isPremiumMember=true,
     * aboutCampaignViewData=..., products=[...]), with each field printed through its own
     * toString.
     */
    override fun toString(): String {
        val currentBooklet = this.booklet
        val premium = this.isPremiumMember
        val aboutViewData = this.aboutCampaignViewData
        val list = this.products
        val stringBuilder = StringBuilder()
        stringBuilder.append("VelsaRioProductOverviewViewData(booklet=")
        stringBuilder.append(currentBooklet)
        stringBuilder.append(", isPremiumMember=")
        stringBuilder.append(premium)
        stringBuilder.append(", aboutCampaignViewData=")
        stringBuilder.append(aboutViewData)
        stringBuilder.append(", products=")
        stringBuilder.append(list)
        stringBuilder.append(")")
        return stringBuilder.toString()
    }
}
