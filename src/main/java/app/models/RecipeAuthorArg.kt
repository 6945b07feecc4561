/*
 * Holds an optional origin and an optional brand, both null by default, with Parcelize generating
 * the parcel code.
 */
package app.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecipeAuthorArg(val originArg: OriginArg? = null, val brandArg: BrandArg? = null) :
    Parcelable
