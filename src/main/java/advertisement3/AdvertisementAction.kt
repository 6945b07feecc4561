/*
 * Pairs an ad action's type with the string payload it carries.
 */
package advertisement3

data class AdvertisementAction(
    val type: AdActionType,
    val payload: String
)
