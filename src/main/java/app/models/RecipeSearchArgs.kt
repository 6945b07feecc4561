/*
 * Carries the arguments for opening a recipe search screen and sends them through an Android
 * Parcel. The factory builds an instance from loosely typed inputs, and toSearchType reduces the
 * many list types to two search kinds. A Parcel holds no field names, so writeToParcel and
 * RecipeSearchArgsCreator.createFromParcel must keep the same field order. Nullable ints and the
 * two nested theme-page objects each have an int flag in front of them: 0 for null and 1 for
 * present.
 */
package app.models

import app.search5.RecipeSearchType as ListType
import app.action2.SearchType

data class RecipeSearchArgs(
    val recipeSearchType: ListType = ListType.DEFAULT,
    val analyticsFilterLocationName: String = "recipe search",
    val initialQuery: String = "",
    val initialFilters: Map<String, List<String>> = emptyMap(),
    val recipeIds: List<Int> = emptyList(),
    val priorityRecipeIds: List<Int> = emptyList<Int>(),
    val sortBy: String = "",
    val allowRecentSearchState: Boolean = true,
    val ingredients: List<String> = emptyList(),
    val categoryId: Int? = null,
    val laneId: String? = null,
    val themePageHeader: RecipeSearchThemePageHeaderArgs? = null,
    val themePageHighlightedRecipe: RecipeSearchThemePageHighlightedRecipeArgs? = null,
    val topBarTitle: String = "",
    val analyticsPageRowIndex: Int? = null,
    val showAddToCart: Boolean = false
) : android.os.Parcelable {

    /**
     * All four cookbook favorite types map to SEARCH_FAVORITE_RECIPES, and every other type maps
     * to SEARCH_RECIPES. The when has no else branch, so a new ListType constant will not compile
     * until it is added here.
     */
    fun toSearchType() =
        when (recipeSearchType) {
            ListType.DEFAULT -> SearchType.SEARCH_RECIPES

            ListType.COOKBOOK_FAVORITE_RECIPES_SEARCH -> SearchType.SEARCH_FAVORITE_RECIPES
            ListType.COOKBOOK_FAVORITE_RECIPES_CATEGORY_OVERVIEW -> SearchType.SEARCH_FAVORITE_RECIPES
            ListType.COOKBOOK_FAVORITE_RECIPES_RECENTLY_SHOPPED_OVERVIEW -> SearchType.SEARCH_FAVORITE_RECIPES
            ListType.COOKBOOK_FAVORITE_RECIPES_RECENTLY_SHOPPED_SEARCH -> SearchType.SEARCH_FAVORITE_RECIPES

            ListType.NEW_RECIPES,
            ListType.RECENT_RECIPES,
            ListType.CMS_TOP,
            ListType.CMS_BOTTOM,
            ListType.OWN_RECIPES,
            ListType.THEME_PAGE,
            -> SearchType.SEARCH_RECIPES
        }

    object RecipeSearchArgsFactory {

        /**
         * A null query or title becomes an empty string. recipeSearchType,
         * analyticsFilterLocationName, categoryId, laneId, both theme-page objects and
         * showAddToCart keep their defaults. For example, "diet" to "vegan:quick" becomes "diet"
         * to ["vegan", "quick"].
         */
        @JvmStatic
        @Suppress("LongParameterList")
        fun create(
            initialQuery: String?,
            filters: Map<String, String>,
            ingredients: List<String>,
            recipeIds: List<Int>,
            priorityRecipeIds: List<Int>,
            allowRecentSearchState: Boolean,
            topBarTitle: String?,
            sortOption: String,
            analyticsPageRowIndex: Int?
        ): RecipeSearchArgs {
            // Each filter value holds its selected options joined by ':'
            val builtFilters = filters
                .mapValues { value ->
                    value.value.split(":")
                }

            // toMutableList copies ingredients into a new list, so the args do not hold the
            // caller's list instance.
            return RecipeSearchArgs(
                initialQuery = initialQuery ?: "",
                initialFilters = builtFilters,
                recipeIds = recipeIds,
                priorityRecipeIds = priorityRecipeIds,
                sortBy = sortOption,
                allowRecentSearchState = allowRecentSearchState,
                ingredients = ingredients.toMutableList(),
                topBarTitle = topBarTitle ?: "",
                analyticsPageRowIndex = analyticsPageRowIndex
            )
        }
    }

    class RecipeSearchArgsCreator : android.os.Parcelable.Creator<RecipeSearchArgs> {
        /**
         * Reads each value by position into the primary constructor, so a field that is added or
         * moved must be changed in writeToParcel too.
         */
        override fun createFromParcel(parcel: android.os.Parcel) = RecipeSearchArgs(
            ListType.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
            run {
                val size = parcel.readInt()

                (0 until size)
                    .map {
                        parcel.readString() to parcel.createStringArrayList()
                    }
                    .toMap() as Map<String, List<String>> // should not contain null values!
            },
            run {
                // Each id list is a count followed by that many ints. The index in the pair only
                // drives the loop, and the second map keeps just the int that was read.
                val size = parcel.readInt()

                (0 until size)
                    .map {
                        it to parcel.readInt()
                    }
                    .map {
                        it.second
                    }
            },
            run {
                val size = parcel.readInt()

                (0 until size)
                    .map {
                        it to parcel.readInt()
                    }
                    .map {
                        it.second
                    }
            },
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.createStringArrayList()!!,
            when (parcel.readInt()) {
                // A flag of 0 means the value was null; any other flag means one more int follows.
                0 -> null
                else -> parcel.readInt()
            },
            parcel.readString(),
            when (parcel.readInt()) {
                // The header's fields follow only when the flag is nonzero, so the flag is read
                // before the call to its CREATOR.
                0 -> null
                else -> RecipeSearchThemePageHeaderArgs.CREATOR.createFromParcel(parcel)
            },
            when (parcel.readInt()) {
                0 -> null
                else -> RecipeSearchThemePageHighlightedRecipeArgs.CREATOR.createFromParcel(parcel)
            },
            parcel.readString()!!,
            when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            },
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<RecipeSearchArgs>(size)
    }

    final override fun describeContents() = 0

    final override fun writeToParcel(dest: android.os.Parcel, flags: Int) = with(dest) {
        // The enum goes by name, so valueOf on the reading side needs a constant with the same
        // name.
        writeString(recipeSearchType.name)
        writeString(analyticsFilterLocationName)
        writeString(initialQuery)
        writeInt(initialFilters.size)
        initialFilters.forEach {
            writeString(it.key)
            writeStringList(it.value)
        }
        writeInt(recipeIds.size)
        recipeIds.forEach { writeInt(it) }
        writeInt(priorityRecipeIds.size)
        priorityRecipeIds.forEach { writeInt(it) }
        writeString(sortBy)
        // Booleans are written as 1 or 0 and read back as true for any nonzero int.
        writeInt(if (allowRecentSearchState) 1 else 0)
        writeStringList(ingredients)
        // categoryId 42 writes 1 then 42, while null writes only 0, so the reader consumes two
        // ints or one to match.
        when (categoryId) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(categoryId)
            }
        }
        // writeString records a null itself, so laneId needs no separate flag.
        writeString(laneId)
        when (themePageHeader) {
            null ->
                writeInt(0)

            else -> {
                writeInt(1)
                // The nested object writes its fields inline into this parcel, which matches the
                // reader calling its CREATOR directly.
                themePageHeader.writeToParcel(dest, flags)
            }
        }
        when (themePageHighlightedRecipe) {
            null ->
                writeInt(0)

            else -> {
                writeInt(1)
                themePageHighlightedRecipe.writeToParcel(dest, flags)
            }
        }
        writeString(topBarTitle)
        when (analyticsPageRowIndex) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(analyticsPageRowIndex)
            }
        }
        writeInt(if (showAddToCart) 1 else 0)

        // Makes the with block return Unit, as writeToParcel must.
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<RecipeSearchArgs> = RecipeSearchArgsCreator()
    }
}
