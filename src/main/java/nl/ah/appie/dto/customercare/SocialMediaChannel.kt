/*
 * Holds the single link for a social-media contact channel.
 */
package nl.ah.appie.dto.customercare

import androidx.annotation.Keep

@Keep
data class SocialMediaChannel(val url: String = "")
