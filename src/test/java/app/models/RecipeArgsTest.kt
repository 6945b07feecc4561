/*
 * Puts RecipeArgs with a MEMBER_SCRAPED origin into a Bundle, writes the bundle to a Parcel and
 * reads it back, as fragment arguments travel, and expects an equal RecipeArgs.
 */
package app.models

import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A recipe opened from another screen reaches the recipe screen with its author's origin. */
@RunWith(RobolectricTestRunner::class)
class RecipeArgsTest {
    @Test
    fun argsSurviveTheFragmentBundle() {
        val args = RecipeArgs(7L, RecipeAuthorArg(OriginArg(OriginType.MEMBER_SCRAPED, "host", "https://recipes.example/7")))
        val parcel = Parcel.obtain()
        Bundle().apply { putParcelable("recipe_args", args) }.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = Bundle.CREATOR.createFromParcel(parcel)
        // The bundle read from the parcel needs a class loader that can find RecipeArgs before
        // getParcelable can rebuild it.
        read.classLoader = RecipeArgs::class.java.classLoader
        parcel.recycle()

        @Suppress("DEPRECATION")
        assertEquals(args, read.getParcelable<RecipeArgs>("recipe_args"))
    }
}
