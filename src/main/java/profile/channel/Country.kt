/*
 * Lists two countries, each carrying a short code that getCode returns.
 */
package profile.channel

enum class Country(internal val code: String) {

    NETHERLANDS("nl"),
    BELGIUM("be");

    fun getCode(): String {
        return code
    }

}
