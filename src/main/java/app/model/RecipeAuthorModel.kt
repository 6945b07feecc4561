/*
 * Identifies an author by an optional origin and an optional brand, and exposes the origin's URL,
 * host name and type as shortcuts. It is Parcelable: each part is written as a 0/1 presence flag,
 * followed by the part's own fields when the flag is 1, and the parcel constructor reads the same
 * sequence. A nested factory hands out shared, lazily built authors.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class RecipeAuthorModel(
    val origin: OriginModel?,
    val brand: BrandModel?
) : Parcelable {
    val url = origin?.url
    val hostName = origin?.hostName
    val type = origin?.type
    /**
     * True only for a MEMBER_SCRAPED origin that has a URL; with no origin, type is null, so this
     * is false.
     */
    val scraped = type == RecipeAuthorType.MEMBER_SCRAPED && origin?.url != null

    /**
     * Each argument reads its flag first and then, if the flag is 1, the nested fields, so this
     * order must match writeToParcel exactly or every later read goes wrong.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else OriginModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else BrandModel.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (origin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            origin.writeToParcel(dest, flags)
        }

        if (brand == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            brand.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    object RecipeAuthorFactory {
        /**
         * Each lazy builds its author on first access and returns that same object afterwards;
         * Kotlin's default lazy is synchronized.
         */
        private val emptyAuthor = lazy<RecipeAuthorModel> {
            RecipeAuthorModel(origin = null, brand = null)
        }

        private val defaultAuthor = lazy {
            RecipeAuthorModel(origin = null, brand = BrandModel.AllRecipesBrand)
        }

        /**
         * Public as the Lazy itself, so callers read .value, unlike the other two authors, which
         * are reached through getters.
         */
        val placeholderAuthor = lazy {
            RecipeAuthorModel(
                origin = OriginModel(
                    type = RecipeAuthorType.MEMBER_ALLROUNDER,
                    hostName = null,
                    url = null
                ),
                brand = BrandModel.AllRecipesBrand
            )
        }

        val getEmpty get() = emptyAuthor.value

        /** The author of the shop's own recipes (no origin, no brand), as [getEmpty]. */
        val empty get() = getEmpty

        val getDefault get() = defaultAuthor.value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecipeAuthorModel) return false

        if (origin != other.origin) return false
        if (brand != other.brand) return false

        return true
    }

    override fun hashCode(): Int {
        var result = origin?.hashCode() ?: 0
        result = 31 * result + (brand?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "RecipeAuthorModel(origin=$origin, brand=$brand)"

    companion object CREATOR : Parcelable.Creator<RecipeAuthorModel> {
        /** The author of the member's own (locally stored) recipes: their detail loads from the device. */
        val ownRecipes = RecipeAuthorModel(OriginModel(type = RecipeAuthorType.OWN_RECIPE, hostName = null, url = null), null)

        override fun createFromParcel(parcel: Parcel): RecipeAuthorModel {
            return RecipeAuthorModel(parcel)
        }

        override fun newArray(size: Int): Array<RecipeAuthorModel?> {
            return arrayOfNulls(size)
        }
    }

}
