/*
 * Decides whether a cross-sell may appear for a product by combining experiment assignment,
 * region, the current member and the product's own attributes. isEligible reads the current
 * assignment value, then checks region, member and product in turn, and every check must pass.
 */
package app.crosssell

import app.campaign2.ObserveAssignmentsUseCase
import app.checkout7.Product2
import app.experiment.variation.ExperimentRegistry
import app.mapping3.formatWebShopItemId
import app.mapping3.isInAssortment
import app.member.holder.GetMemberUseCase
import member.Member
import region.IsDutchRegionUseCase

class CrossSellEligibilityChecker(
    private val getMemberUseCase: GetMemberUseCase,
    private val isDutchRegionUseCase: IsDutchRegionUseCase,
    private val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
) {

    fun isEligible(product: Product2): Boolean {
        val assignedGroups = observeAssignmentsUseCase.assignmentsFlow.value

        // Passes only when the user is outside variantOne and inside variantTwo; &&
        // short-circuits, so the region, member and product checks run only once the earlier
        // checks pass.
        return !assignedGroups.containsVariationGroup(ExperimentRegistry.ActivatePremiumOnProductCard.variantOne)
            && isDutchRegionUseCase()
            && observeAssignmentsUseCase.assignmentsFlow.value.containsVariationGroup(ExperimentRegistry.ActivatePremiumOnProductCard.variantTwo)
            && isMemberValid(getMemberUseCase.getMemberState())
            && product.isEligible
    }

    /**
     * Bonus products pass only with a quantityLimit of 0 or 1; a bonus product with limit 2 fails.
     */
    private val Product2.isEligible: Boolean
        get() = isAvailable &&
            !isSoldOut &&
            !isRestricted &&
            (!isBonus || quantityLimit <= 1) &&
            excludedWebIds.none { it == formatWebShopItemId(webShopId) } &&
            isInAssortment()

    /**
     * Employees, guests and members with an active subscription are all rejected.
     */
    private fun isMemberValid(member: Member): Boolean {
        return !(member.isEmployee
            || member.isGuest
            || member.hasActiveSubscription)
    }

    private val excludedWebIds = listOf(
        "wi524731",
        "wi524732",
        "wi536858",
        "wi536909",
        "wi543791",
        "wi543792",
        "wi451517",
        "wi451621",
        "wi451619",
        "wi555216",
        "wi555217",
        "wi555218",
    )
}
