package navargs

import android.os.Parcelable

/** Where the favourite recipes screen was opened from, handed over in its arguments. */
interface FavoriteRecipesScreenSource : Parcelable
