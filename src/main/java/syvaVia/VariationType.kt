/*
 * Lists the control and five variations, each raw code matching its position.
 */
package syvaVia

enum class VariationType(val raw: Int) {
    CONTROL(0),
    VARIATION1(1),
    VARIATION2(2),
    VARIATION3(3),
    VARIATION4(4),
    VARIATION5(5);

    companion object
}
