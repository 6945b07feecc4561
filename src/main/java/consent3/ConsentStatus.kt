/*
 * Pairs one consent type with whether the user has granted it.
 */
package consent3

data class ConsentStatus(
        val type: ConsentType,
        val isGranted: Boolean
)
