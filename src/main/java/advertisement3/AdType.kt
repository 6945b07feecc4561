/*
 * Lists the ad sources; getSource returns each one's display string.
 */
package advertisement3

enum class AdType(private val source: String) {
    ADHESE("Adhese"),
    MMI("Google");

    fun getSource() = source
}
