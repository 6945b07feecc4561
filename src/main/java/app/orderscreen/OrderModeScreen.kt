/*
 * Header click event whose fixed title is "Order mode".
 */
package app.orderscreen

class OrderModeScreen(screen: Screen) : OrderScreenBase(screen) {
    override val label: String = "Order mode"
}
