package app.quantity2

/** Whether the plus/min control shows its full stepper ([CollapsablePlusMinState]). */
enum class ExpandState {
    Collapsed,
    Expanded,
}
