/*
 * Parcelable cookie key and value, flagged for setting at domain level.
 */
package app.web

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class CookieSpecs(public val key: String, public val value: String, public val setCookieAtDomainLevel: Boolean) : Parcelable
