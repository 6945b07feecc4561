package garletro.selector

/** How the order-mode sheet was dismissed without a choice button. */
enum class ClosedBy {
    CloseIcon,
    SwipeDown,
    OnTouchOutsideArea,
}
