/*
 * Custom FrameLayout that shows a recipe's ingredient checklist and tool list, with a button that
 * either adds the checked ingredients to the order or passes them on as shoppable products.
 * Assigning recipeDetails drives the view: it binds the ingredient adapter, shows or hides the
 * tools, and wires the button according to isProductRecipe. Checkbox choices live in
 * selectedIngredients, keyed by list position, and each toggle refreshes the list and the button
 * label. Dependencies are injected in init, and StateSaver carries the @State fields across
 * recreation.
 */
package nl.ah.appie.recipes.detail

import android.content.Context
import android.os.Parcelable
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager

import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.snackbar.Snackbar
import com.eldevex.albertheijn.R

import app.shared.core.prilanix.PrilaNixRepository
import app.shared.core.analytics.events.AnalyticsEvent
import app.shared.core.ordering.mode.OrderModeHelper
import app.shared.core.util.TextSanitizer
import app.text5.HtmlTagHandler
import app.shared.core.util.setMargins
import app.shared.core.model.OrderLine
import app.shared.core.model.recipe.RecipeDetails
import app.shared.core.model.recipe.RecipeIngredient
import app.shared.core.recipes.ingredients.SelectedIngredient
import app.shared.core.recipes.ingredients.SelectedIngredientsFactory
import app.shared.core.recipes.ingredients.ToolsAdapter
import app.shared.core.recipes.tracking.RecipeAnalyticsManager
import app.shared.core.recipes.tracking.RecipeDetailsEventTracker
import app.shared.core.recipes.databinding.RecipeDetailIngredientsBinding
import app.shared.core.recipes.databinding.RecipeDetailIngredientsHeaderBinding
import app.shared.core.recipes.di.RecipeDetailsComponentProvider
import app.shared.core.featureflags.FeatureFlagRepository

import kotlin.properties.Delegates

class RecipeDetailIngredientsView(
  context: Context,
  attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

  /**
   * A real change animates the header warning in or out, and assigning the current value again
   * does nothing.
   */
  @State
  var isAdjustedServingSize: Boolean = false
    set(value) {
      if (field != value) {
        field = value

        TransitionManager.beginDelayedTransition(this, loadIngredientsTransition)
        headerBinding.adjustedServingSizeWarning.visibility = if (value) View.VISIBLE else View.GONE
      }
    }
  /**
   * Uses the same transition as the warning, and repeated values are ignored.
   */
  var loading: Boolean = false
    set(value) {
      if (field != value) {
        field = value

        TransitionManager.beginDelayedTransition(this, loadIngredientsTransition)
        ingredientsBinding.loader.visibility = if (value) View.VISIBLE else View.GONE
      }
    }
  /**
   * Assigning null only stores the null and leaves the bound views as they were. Any non-null
   * value rebinds the ingredients, the tools and the button listener.
   */
  internal var recipeDetails: RecipeDetails? = null
    set(value) {
      field = value

      if (value != null) {
        bindIngredients(value.ingredients)

        val tools = value.tools
        // A null or empty tools list hides both the tools title and the tools list.
        if (tools == null || tools.isEmpty()) {
          ingredientsBinding.apply {
            toolsTitle.visibility = View.GONE
            toolsList.visibility = View.GONE
          }
        } else {
          ingredientsBinding.toolsTitle.visibility = View.VISIBLE
          ingredientsBinding.toolsList.visibility = View.VISIBLE
          ingredientsBinding.toolsList.adapter =
              ToolsAdapter(R.layout.tool_row_view).apply { setData(tools) }
        }

        setAddRecipeOnClickListener(value)
      }
    }

  private val ingredientsBinding: RecipeDetailIngredientsBinding
  private val headerBinding: RecipeDetailIngredientsHeaderBinding
  /**
   * Written to and read from the bundle by the generated StateSaver under the key
   * StateSelectedIngredients.
   */
  @State
  var stateSelectedIngredients: HashMap<Int, Boolean> = HashMap()
  /**
   * A change only calls invalidate, so rows switch mode the next time getView builds them, for
   * example after bindIngredients.
   */
  var hideShoppable: Boolean by Delegates.observable(false) { _, _, _ -> invalidate() }
  /**
   * Maps a list position to its checked state and is built once, on first access.
   */
  val selectedIngredients: MutableMap<Int, Boolean> by lazy { SelectedIngredientsFactory(this)() }
  /**
   * Must be set before a product recipe's add button is clicked, or the lateinit read throws.
   */
  lateinit var showShoppableIngredientsListener: (List<SelectedIngredient>) -> Unit
  lateinit var featureFlagRepository: FeatureFlagRepository
  lateinit var orderModeHelper: OrderModeHelper
  lateinit var recipeAnalyticsManager: RecipeAnalyticsManager
  lateinit var recipeDetailsEventTracker: RecipeDetailsEventTracker
  lateinit var prilaNixRepository: PrilaNixRepository

  /**
   * Shared by the loader toggle and the serving-size warning toggle.
   */
  private val loadIngredientsTransition: Transition =
      TransitionInflater.from(context).inflateTransition(R.transition.load_ingredients_transition)

  companion object {
    // Pairs every selected ingredient with its position in the list.
    @JvmStatic
    fun filterSelectedIngredients(
      view: RecipeDetailIngredientsView,
      ingredients: List<RecipeIngredient>?
    ): List<SelectedIngredient> {
      // Example: with three ingredients and positions 0 and 2 checked, the result holds
      // SelectedIngredient entries for indices 0 and 2. A null list gives an empty list.
      return ingredients
          ?.withIndex()
          ?.filter {
            view.selectedIngredients.getValue(it.index)
          }
          ?.map {
            SelectedIngredient(it.value, it.index)
          } ?: listOf()
    }
  }

  init {
    // In edit mode the injected lateinit properties stay unset, so no code that uses them may run
    // there.
    if (!isInEditMode) {
      RecipeDetailsComponentProvider.provide().apply {
        featureFlagRepository = appComponent.featureFlagRepository
        orderModeHelper = appComponent.orderModeHelper
        recipeAnalyticsManager = appComponent.recipeAnalyticsManager()
        recipeDetailsEventTracker = recipeDetailsEventTracker()
        prilaNixRepository = appComponent.prilaNixRepository
      }
    }

    // attachToParent is true, so the inflated root becomes a child of this view.
    ingredientsBinding = RecipeDetailIngredientsBinding.inflate(LayoutInflater.from(context), this, true)

    // The header is bound from the same inflated root, so both bindings point into one view tree.
    headerBinding = RecipeDetailIngredientsHeaderBinding.bind(ingredientsBinding.root)
  }

  private fun setAddRecipeOnClickListener(recipeDetails: RecipeDetails) {
    // Product recipes pass the selection to showShoppableIngredientsListener. Other recipes add
    // each selected ingredient straight to the order as a text line.
    if (recipeDetails.isProductRecipe) {
      ingredientsBinding.addRecipeButton.apply {
        setLottieDrawableRes(0)

        setOnClickListener {
          recipeAnalyticsManager.tracker.track(AnalyticsEvent("recipe",
              "add-products"))
          showShoppableIngredientsListener(filterSelectedIngredients(this@RecipeDetailIngredientsView, recipeDetails.ingredients))
        }
      }
    } else {
      ingredientsBinding.addRecipeButton.setOnClickListener {
        recipeAnalyticsManager.tracker.track(AnalyticsEvent("recipe",
                                                            "add-ingredients"))
        filterSelectedIngredients(this, recipeDetails.ingredients).forEach {
          // Flattens the ingredient HTML to plain text for the order line title.
          val title = HtmlCompat.fromHtml(
              it.ingredient.html.orEmpty(), HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM, null,
              HtmlTagHandler
          ).toString()

          // Reads the recipe stored in the view at click time, and a null id becomes product code
          // 0. If recipeDetails is null by then, no line is added.
          this.recipeDetails?.let { rd ->
            orderModeHelper.updateLine(
                OrderLine(
                    productCode = rd.id ?: 0,
                    title = TextSanitizer.sanitize(title.trim()),
                    sanitizedTitle = title.trim()
                ),
                "RCT",
                1
            )
          }
        }

        // The snackbar and trackAddAll still run even when no line was added.
        Snackbar.make(this, R.string.recipe_add_all_msg, Snackbar.LENGTH_SHORT)
            .apply { setMargins() }
            .show()

        recipeDetailsEventTracker.trackAddAll(recipeDetails)
      }
    }
  }

  fun updateAddButtonText() {
    // Counts the positions from 0 up to the ingredient count whose entry is true. Example: five
    // ingredients with two checked give 2. With no recipe the range is empty and the count is 0.
    val totalNumberOfSelectedIngredients =
        (0 until (recipeDetails?.ingredients?.size ?: 0)).count {
          selectedIngredients.getValue(it)
        }
    val numberOfSelectedIngredients = totalNumberOfSelectedIngredients
    // The count picks the plural form and also fills its placeholder.
    val formattedString =
        if (recipeDetails?.isProductRecipe == true) {
          ingredientsBinding.addRecipeButton.resources.getQuantityString(
              R.plurals.btn_add_recipe_products,
              numberOfSelectedIngredients, numberOfSelectedIngredients)
        } else {
          ingredientsBinding.addRecipeButton.resources.getQuantityString(
              R.plurals.btn_add_recipe_ingredients,
              numberOfSelectedIngredients, numberOfSelectedIngredients)
        }
    ingredientsBinding.addRecipeButton.apply {
      text = formattedString
      // The button is disabled while nothing is selected.
      isEnabled = numberOfSelectedIngredients != 0
    }
  }

  fun bindIngredients(ingredients: List<RecipeIngredient>?) {
    // With no ingredients, the title, the list and the add button are all hidden.
    if (ingredients == null || ingredients.isEmpty()) {
      headerBinding.ingredientTitle.visibility = GONE
      ingredientsBinding.apply {
        ingredientList.visibility = GONE
        addRecipeButton.visibility = GONE
      }
    } else {
      ingredientsBinding.ingredientList.apply {
        // Each call creates a fresh adapter. Resource 0 is never used, because getView inflates
        // its own rows.
        adapter = object : ArrayAdapter<RecipeIngredient>(this@RecipeDetailIngredientsView.context, 0) {
          override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
          ): View {
            val isSelected = selectedIngredients.getValue(position)
            val view: View

            // In hideShoppable mode, rows are plain tool_row_view text without a checkbox, so the
            // selection cannot change from the list.
            if (hideShoppable) {
              val checkbox: TextView = if (convertView != null) {
                convertView as TextView
              } else {
                LayoutInflater.from(context).inflate(R.layout.tool_row_view, parent, false) as TextView
              }
              view = checkbox
            } else {
              val checkbox : CheckBox = if (convertView != null) {
                convertView as CheckBox
              } else {
                LayoutInflater.from(context).inflate(R.layout.ingredient_row_view, parent, false) as CheckBox
              }

              // The old listener is cleared before the checked state is set, so no listener sees
              // this change.
              checkbox.setOnCheckedChangeListener(null)
              checkbox.isChecked = isSelected
              // A toggle stores the new state, redraws every row, then refreshes the button label
              // and its enabled state.
              checkbox.setOnCheckedChangeListener { _, isChecked ->
                selectedIngredients[position] = isChecked
                (ingredientsBinding.ingredientList.adapter as ArrayAdapter<*>?)?.notifyDataSetChanged()
                updateAddButtonText()
              }
              view = checkbox
            }

            val ingredient = getItem(position)
            // A null item or null HTML leaves the row text and its content description null.
            val ingredientText: Spanned? = ingredient?.html?.let {
              HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            view.contentDescription = ingredientText
            (view as TextView).text = ingredientText
            return view
          }
        }.apply {
          // Filling the adapter makes the list render rows using the current selections.
          addAll(ingredients)
        }

        visibility = VISIBLE

        ingredientsBinding.addRecipeButton.apply {
          // hideShoppable hides the button only at the moment this runs, and later changes to the
          // flag do not reach it.
          visibility = if (hideShoppable) GONE else VISIBLE
          updateAddButtonText()
        }
      }
    }
  }

  override fun onRestoreInstanceState(state: Parcelable) {
    // The library first strips off the @State fields, then the remaining parent state goes to the
    // superclass.
    super.onRestoreInstanceState(StateSaver.restoreInstanceState(this, state))
  }

  override fun onSaveInstanceState(): Parcelable {
    // Wraps the superclass state together with this view's @State fields.
    return StateSaver.saveInstanceState(this, super.onSaveInstanceState());
  }
}
