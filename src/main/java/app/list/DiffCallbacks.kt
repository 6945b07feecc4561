/*
 * Holds lambdas shared by the list code: one compares two members, and the other two take their
 * arguments and do nothing.
 */
package app.list

import app.graphql3.MemberConsentsUpdateMutation
import app.swipe.ItemRelativePosition
import app.model.basket.ProductCardViewData
import app.model3.Member2

object DiffCallbacks {
    /**
     * True only when both members have the same selection state and their labels are both
     * null-or-empty or both non-empty; for example, "a" and null give false, while "a" and "b"
     * give true.
     */
    val userDiffCallBack: (Member2, Member2) -> Boolean =
        { oldItem, newItem ->
            oldItem.isSelected() == newItem.isSelected() &&
                !(oldItem.label.isNullOrEmpty().xor(newItem.label.isNullOrEmpty()))
        }
    /**
     * Has the shape of HeaderAdapter's request parameter and returns Unit.
     */
    val mutationDiffCallBack: (MemberConsentsUpdateMutation.MemberConsentsUpdateData, List<*>) -> Unit =
        { _, _ -> }
    val queryDiffCallBack: (ItemRelativePosition, ProductCardViewData) -> Unit =
        { _, _ -> }
}
