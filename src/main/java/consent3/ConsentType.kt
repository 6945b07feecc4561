/*
 * The two offsite monetization consents, each with its fixed code string.
 */
package consent3

enum class ConsentType(val code: String) {

    OFFSITE_MONETIZATION_USE("OFFSMUSE"),
    OFFSITE_MONETIZATION_SHARE("OFFSMSHARE")
}
