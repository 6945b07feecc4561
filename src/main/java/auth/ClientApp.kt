/*
 * Enumerates client app variants, each holding a client ID string that getClientId returns
 * unchanged.
 */
package auth

enum class ClientApp (private val clientId: String) {
    UNSUPPORTED(""),
    AH_NL("YOUR_NL_CLIENT_ID"),
    AH_BE("YOUR_BE_CLIENT_ID"),
    AH_TICKETS("YOUR_TICKETS_CLIENT_ID"),
    FOOD_FIRST_NETWORK("YOUR_FFN_CLIENT_ID"),
    PREMIUM("YOUR_TICKETS_CLIENT_ID");

    fun getClientId(): String {
        return this.clientId
    }
}
