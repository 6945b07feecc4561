package app.label

import app.label.api.LabelParts
import app.label.api.LabelParts.PromoDetail

class OnlineBonusMapper : (List<String>) -> List<LabelParts.PromoDetail> {
    /**
     * OnlineBonus: maps the matched "bonus" group to an XXL promo.
     */
    override fun invoke(groups: List<String>): List<LabelParts.PromoDetail> {
        // groups[0] is the whole match; the rule's regex "online (bonus)" puts "bonus" in group 1.
        val bonus = groups[1]

        val description = bonus.inMainMessage()
        // Always exactly one XXL detail.
        return listOf(PromoDetail(description, PromoDetail.PromoKind.XXL))
    }
}
