/*
 * Opens the cooking mode activity with a two-step recipe in its extras and walks through it as a
 * user would. It reads every text in the fragment's view tree, clicks the last button in that tree
 * to advance, and checks the step index and the shown step text. A second click must finish the
 * activity. The three private helpers flatten the view hierarchy recursively, so texts and buttons
 * are found without relying on the layout's ids.
 */
package nl.ah.appie.recipes.cookingmode

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import f.a.a.r0.e0.RecipeDetails
import f.a.a.t.g.CookingModeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The cooking mode shows the recipe's steps one at a time; the last step's button closes it. */
@RunWith(RobolectricTestRunner::class)
class CookingModeActivityTest {

    @Test
    fun walksThroughTheStepsAndClosesAfterTheLast() {
        val recipe = RecipeDetails(1L, "Pancakes", listOf("Mix the batter.", "Bake them."))
        val intent = Intent(RuntimeEnvironment.getApplication(), CookingModeActivity::class.java)
            .putExtra("extra-recipe", recipe)
        val controller = Robolectric.buildActivity(CookingModeActivity::class.java, intent).setup()
        try {
            shadowOf(Looper.getMainLooper()).idle()
            val fragment = controller.get().supportFragmentManager.findFragmentByTag("CookingModeFragment") as CookingModeFragment
            val texts = textsOf(fragment.requireView())
            // With two steps, the first page shows 1/2 beside the title and the first step's text.
            assertTrue(texts.containsAll(listOf("Pancakes", "1/2", "Mix the batter.")))

            // The last button in tree order is taken as the forward button; the same view is
            // clicked twice, so the fragment must keep it between steps.
            val next = buttonsOf(fragment.requireView()).last()
            next.performClick()
            assertEquals(1, fragment.stepIndex)
            assertTrue(textsOf(fragment.requireView()).contains("Bake them."))

            // On the second and last step, the same click closes the screen instead of advancing.
            next.performClick()
            assertTrue(controller.get().isFinishing)
        } finally {
            // Placed in finally so the activity is torn down even when an assertion fails.
            controller.pause().stop().destroy()
        }
    }

    /**
     * Depth-first list of the view and all its descendants, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Buttons extend TextView, so they are excluded here to keep their labels out of the step
     * texts.
     */
    private fun textsOf(view: View) = views(view).filter { it is TextView && it !is Button }.map { (it as TextView).text.toString() }

    private fun buttonsOf(view: View) = views(view).filterIsInstance<Button>()
}
