/*
 * Three-way enabled answer for callers, each value with a raw integer code.
 */
package syvaVia

enum class EnabledStatus(val raw: Int) {
    ENABLED(0),
    DISABLED(1),
    UNIMPLEMENTED(2);

    companion object
}
