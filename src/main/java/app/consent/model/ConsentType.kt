package app.consent.model

/**
 * Cookie consent categories a device accepted; each maps to one cookie consent level when uploaded.
 */
enum class ConsentType {
    PERSONALIZED,
    SOCIAL_MEDIA
}
