/*
 * Records selecting a page entry as a select-recipe action. It carries one positional Action2
 * holding the given index and pageIndex and the fixed text "page entries".
 */
package app.analytics.events4

import app.analytics.event.Action2
import app.analytics.event.ActionComponent
import app.analytics.event.ActionComponent.ActionComponentType

class SelectPageEntryEvent(
    index: Int,
    itemLink: String,
    pageIndex: Int,
) : ActionComponent {

    override val action: ActionComponentType
        get() = ActionComponentType.SELECT_RECIPE

    override val recipes: List<Action2> = listOf(
            Action2(
                itemLink.toLongOrNull(),
                null,
                null,
                index,
                pageIndex,
                null,
                "page entries",
                null,
                null,
                null,
                null,
                null,
                null,
                null,
            )
        )
}
