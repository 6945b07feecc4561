/*
 * Names which bottom sheet is open, if any: Hidden means none, and each of the other three objects
 * stands for one sheet and prints its own name.
 */
package filter

sealed class BottomSheetState {
    data object Hidden : BottomSheetState() {
        override fun toString() = "Hidden"
    }

    data object FilterOverViewBottomSheet : BottomSheetState() {
        override fun toString() = "FilterOverViewBottomSheet"
    }

    data object SortOptionBottomSheet : BottomSheetState() {
        override fun toString() = "SortOptionBottomSheet"
    }

    data object FilterGroupBottomSheet : BottomSheetState() {
        override fun toString() = "FilterGroupBottomSheet"
    }
}
