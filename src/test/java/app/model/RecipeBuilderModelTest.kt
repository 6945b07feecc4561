/*
 * Checks that a new RecipeBuilderModel credits the recipe to RecipeAuthorFactory.getDefault rather
 * than getEmpty, with no origin. It also checks that this author round-trips through a Parcel to
 * an equal value whose brand is AllRecipesBrand.
 */
package app.model

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A recipe the member starts in the builder is credited to the default author, which a parcel keeps. */
@RunWith(RobolectricTestRunner::class)
class RecipeBuilderModelTest {

    @Test
    fun aNewRecipeHasTheDefaultAuthorAndItSurvivesAParcel() {
        val author = RecipeBuilderModel(title = "Soup").author

        assertEquals(RecipeAuthorModel.RecipeAuthorFactory.getDefault, author)
        assertNotEquals(RecipeAuthorModel.RecipeAuthorFactory.getEmpty, author)
        assertNull(author.origin)

        val parcel = Parcel.obtain()
        author.writeToParcel(parcel, 0)
        // The parcel must be rewound to position 0 before the creator reads back what was just
        // written.
        parcel.setDataPosition(0)
        val read = RecipeAuthorModel.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(author, read)
        assertEquals(BrandModel.AllRecipesBrand, read.brand)
    }
}
