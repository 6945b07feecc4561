package app.tracking4

import app.batch.Attribute
import app.batch.StringAttribute
import app.batch.UserAttributesEvent
import app.region.Region

/**
 * Wraps a region's language tag, for example nl-BE for Belgium, as a single user_locale string
 * attribute.
 */
class UserLocaleProperties(toRegion: Region) : UserAttributesEvent {
    private val properties: List<Attribute<*>> = listOf(StringAttribute("user_locale", toRegion.languageCode))

    override val attributes: List<Attribute<*>>
        get() = properties
}
