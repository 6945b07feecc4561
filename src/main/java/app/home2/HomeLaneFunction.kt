/*
 * Holds three callbacks chosen by kind, and target must have the type its kind expects. Kind 0
 * turns a promotion section into lane view data wrapped in LoadableContent. Kind 1 forwards a
 * string to a target callback. Any other kind writes an int into a Compose MutableIntState.
 */
package app.home2

import com.eldevex.albertheijn.R

import app.ralledor.RalleDorItem
import app.ralledor.RalleDorType
import app.ralledor.RalleDorViewData
import app.lane2.PromotionSection
import app.label.text.ResourceString
import app.label.text.RawString
import content.state.LoadableContent

class HomeLaneFunction(val target: Any, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val item = p1 as PromotionSection
                // An empty section is skipped before the member state is read.
                if (item.items.isEmpty()) {
                    return LoadableContent.Skipped(false)
                } else {
                    val receiver = target as HomeContentRenderer
                    val viewDataMaker = receiver.homeBonusViewDataMaker
                    val isBonus = !viewDataMaker.memberUseCase.getMemberState().braleVikDisabled
                    val kind = item.type
                    // A personal section is Personal when the member flag is not disabled, and
                    // BonusFolder when it is. Free delivery has its own type, and every other kind
                    // leaves the type null.
                    val laneType =
                        if (kind == PromotionSection.Kind.PERSONAL) {
                            if (isBonus) RalleDorType.Personal else RalleDorType.BonusFolder
                        } else {
                            if (kind == PromotionSection.Kind.FREE_DELIVERY) {
                                RalleDorType.FreeDelivery
                            } else {
                                null
                            }
                        }
                    val laneButtonTitle =
                        if (laneType == RalleDorType.FreeDelivery) {
                            ResourceString(R.string.home_bonus_lane_section_header_freedelivery_button, null as List<Any>?)
                        } else {
                            null
                        }
                    val subtitle = RawString(item.subtitle)
                    val result = ArrayList<RalleDorItem>()
                    val list = item.items as Iterable<*>
                    // Elements that toViewData returns null for are dropped. A lane can therefore
                    // come back as Content with fewer items than the section, or with none.
                    for (element in list) {
                        val t = viewDataMaker.toViewData(element, item.title)
                        if (t != null) {
                            result.add(t)
                        }
                    }
                    // Content is marked not to be reloaded, matching the Skipped(false) returned
                    // for an empty section.
                    return LoadableContent.Content(
                        RalleDorViewData(
                            sectionIdentifier = item.sectionIdentifier,
                            title = item.title,
                            laneType = laneType,
                            subtitle = subtitle,
                            laneButtonTitle = laneButtonTitle,
                            items = result,
                        ),
                        false,
                    )
                }
            }
            1 -> {
                val receiver = target as Function1<String, Unit>
                receiver.invoke(p1 as String)
                return Unit
            }
            else -> {
                val receiver = target as androidx.compose.runtime.MutableIntState
                receiver.intValue = p1 as Int
                return Unit
            }
        }
    }
}
