/*
 * Bundles the four use cases that are handed together to the bubbles lane: the bubble source,
 * member observation, the icon A/B group and the rectangular-design check.
 */
package app.cooking.lane

import app.cooking.bubbleicon.GetAndCountBubbleIconABGroupUseCase
import app.member.holder.ObserveMemberUseCase
import app.recipes.usecase.ObserveBubblesUseCase
import app.recipes.usecase.VariationGroupHolderB

class LaneBubblesDependencies(
    val observeBubblesUseCase: ObserveBubblesUseCase,
    val observeMemberUseCase: ObserveMemberUseCase,
    val getAndCountBubbleIconABGroupUseCase: GetAndCountBubbleIconABGroupUseCase,
    val isRectangularBubblesDesignOnCookingHomeEnabledUseCase: VariationGroupHolderB
)
