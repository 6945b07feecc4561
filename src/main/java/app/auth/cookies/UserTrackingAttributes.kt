/*
 * Packages the user's first name, region language code and premium savings total as string
 * attributes for a user attributes event; null inputs go into StringAttribute as they are.
 */
package app.auth.cookies

import app.batch.Attribute
import app.batch.StringAttribute
import app.batch.UserAttributesEvent
import app.region.Region

class UserTrackingAttributes(
    region: Region,
    firstname: String?,
    totalPremiumSaved: String?
) : UserAttributesEvent {
    override val attributes: List<Attribute<*>> = listOf(
        StringAttribute("user_first_name", firstname),
        StringAttribute("user_locale", region.languageCode),
        StringAttribute("premium_total_saved", totalPremiumSaved)
    )
}
