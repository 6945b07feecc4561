/*
 * Lists five client identities, each paired with a fixed client id string exposed as clientId.
 */
package app.clientid

enum class AppClientId(val clientId: String) {
    LANSAZA(clientId = "client-id-lansaza"),
    MEMBER_NL(clientId = "client-id-member-nl"),
    MEMBER_BE(clientId = "client-id-member-be"),
    PREVIEW_NL(clientId = "client-id-preview-nl"),
    PREVIEW_BE(clientId = "client-id-preview-be"),
}
