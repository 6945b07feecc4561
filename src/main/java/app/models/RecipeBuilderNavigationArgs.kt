package app.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the recipe details screen hands to the recipe builder when it opens it; its callers read no fields.
 */
@Parcelize
class RecipeBuilderNavigationArgs : Parcelable
