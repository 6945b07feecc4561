/*
 * Holds the text and current toggle states for a consent screen covering offsite monetization data
 * use and data sharing.
 */
package consent3

data class ConsentContent(
        val title: String,
        val introduction: String,
        val closing: String,
        val offsiteMonetizationUseDataText: String,
        val offsiteMonetizationShareDataText: String,
        val isOffsiteMonetizationUseDataOn: Boolean,
        val isOffsiteMonetizationShareDataOn: Boolean
)
