/*
 * Each topic holds the label that FaqInteraction sends as the component title.
 */
package app.receipts2

internal enum class FaqTopic(val label: String) {
    COMPLAINT("Ik heb een klacht na mijn winkelbezoek"),
    CONTACT("Ik wil contact met deze Hoekmarkt"),
}
