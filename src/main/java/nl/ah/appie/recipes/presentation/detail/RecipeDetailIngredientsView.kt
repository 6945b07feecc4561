/*
 * Shows a recipe's ingredients as checkable rows, or as plain text rows when hideShoppable is set,
 * along with its tools and an add button whose label counts the ticked rows. Assigning
 * recipeDetails drives everything: it seeds each ingredient position as ticked, builds the row
 * adapter, shows or hides the tools views and wires the button. The selectedIngredients map, keyed
 * by list position, is written by the row checkboxes and read by the rows,
 * filterSelectedIngredients and updateAddButton. A click either sends each ticked ingredient to
 * orderModeHelper, for a shoppable recipe, or passes the ticked ones to
 * showShoppableIngredientsListener. The serving-size flag and the tick map are kept across
 * recreation through StateSaver.
 */
package nl.ah.appie.recipes.presentation.detail

import a80.RecipeDetails
import a80.Ingredient
import android.content.Context
import android.os.Build
import android.os.Parcelable
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.eldevex.albertheijn.R
import cb0.OrderModeHelper
import dc.component
import dc.setEdgeOffsetPadding
import hj0.HashUtil
import j70.RecipeOrderLine
import ne0.FeatureFlagRepository
import mg0.PrilaNixRepository
import nb0.RecipeDetailHeaderBinding
import nl.ah.appie.util.view.LottieAnimationButton
import qd0.RecipeAnalyticsManager
import qd0.RecipeDetailsEventTracker
import td0.SelectedIngredient
import td0.ToolsListAdapter
import app.text5.HtmlTagHandler
import uw.RecipeDetailIngredientsBinding
import java.util.HashMap
import javax.inject.Inject
import kotlin.properties.Delegates

/**
 * Dependencies are injected in init, so the lateinit fields stay unset in layout previews, where
 * isInEditMode is true.
 */
class RecipeDetailIngredientsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Shared by the isAdjustedServingSize and isLoading setters. It is built before init runs
     * because it is declared first.
     */
    private val loadIngredientsTransition = TransitionInflater.from(context)
        .inflateTransition(R.transition.load_ingredients_transition)

    private val binding: RecipeDetailIngredientsBinding
    private val headerBinding: RecipeDetailHeaderBinding

    @Suppress("LeakingThis")
    @State
    var isAdjustedServingSize: Boolean = false
        set(value) {
            // Only a real change starts a transition, so assigning the same value again changes
            // nothing on screen.
            if (field != value) {
                field = value
                TransitionManager.beginDelayedTransition(this, loadIngredientsTransition)
                headerBinding.adjustedServingSizeWarning.visibility =
                    if (value) View.VISIBLE else View.GONE
            }
        }

    @Suppress("LeakingThis")
    var isLoading: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                TransitionManager.beginDelayedTransition(this, loadIngredientsTransition)
                binding.loader.visibility = if (value) View.VISIBLE else View.GONE
            }
        }

    /**
     * Keyed by row position, not by ingredient, so a restored map applies position by position to
     * whatever list is shown next.
     */
    @State
    var stateSelectedIngredients: HashMap<Int, Boolean> = HashMap()

    /**
     * The delegate captures whichever map stateSelectedIngredients holds at first access. A map
     * assigned to that field afterwards is not seen through this property.
     */
    val selectedIngredients: MutableMap<Int, Boolean> by lazy { stateSelectedIngredients }

    internal var recipeDetails: RecipeDetails? = null
        set(value) {
            field = value
            // getOrPut keeps restored ticks and marks only unknown positions. For example, a
            // restored {1=false} with three ingredients becomes {0=true, 1=false, 2=true}. This
            // must run before showIngredients, because the rows and updateAddButton read positions
            // with getValue, which throws for a missing key.
            value?.let { recipeDetails ->
                recipeDetails.ingredients?.indices?.forEach { selectedIngredients.getOrPut(it) { true } }
                showIngredients(recipeDetails.ingredients)
                val toolsList = recipeDetails.tools
                // The tools views are hidden when the recipe has no tools and shown again when a
                // later recipe has tools.
                if (toolsList.isNullOrEmpty()) {
                    binding.toolsTitle.visibility = View.GONE
                    binding.toolsList.visibility = View.GONE
                } else {
                    binding.toolsTitle.visibility = View.VISIBLE
                    binding.toolsList.visibility = View.VISIBLE
                    binding.toolsList.adapter = ToolsListAdapter(R.layout.tool_row_view).apply { setData(toolsList) }
                }
                // Rewired on each assignment, so the click listener always holds the recipe just
                // set.
                setAddRecipeOnClickListener(recipeDetails)
            }
        }

    // Switching between the tools and the ingredients layout requires the rows to be rebuilt
    @Suppress("LeakingThis")
    var hideShoppable: Boolean by Delegates.observable(false) { _, _, _ ->
        recipeDetails?.let { showIngredients(it.ingredients) }
    }

    /**
     * Must be assigned by the owner before the button of a non-shoppable recipe is clicked, or the
     * lateinit read throws.
     */
    lateinit var showShoppableIngredientsListener: (List<SelectedIngredient>) -> Unit
    @Inject
    lateinit var featureFlagRepository: FeatureFlagRepository
    @Inject
    lateinit var orderModeHelper: OrderModeHelper
    @Inject
    lateinit var recipeAnalyticsManager: RecipeAnalyticsManager
    @Inject
    lateinit var recipeDetailsEventTracker: RecipeDetailsEventTracker
    @Inject
    lateinit var prilaNixRepository: PrilaNixRepository

    val addRecipeButton: LottieAnimationButton
        get() = binding.addRecipeButton

    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(StateSaver.restoreInstanceState(this, state))
    }

    override fun onSaveInstanceState(): Parcelable {
        return StateSaver.saveInstanceState(this, super.onSaveInstanceState())
    }

    init {

        if (!isInEditMode) {
            component.inject(this)
        }

        // Inflated with attachToRoot false and then added by hand, so the value in let is the
        // layout root. Both bindings bind to that same root.
        LayoutInflater.from(context).inflate(R.layout.view_recipe_detail_ingredients, this, false).let {
            addView(it)
            binding = RecipeDetailIngredientsBinding.bind(it)
            headerBinding = RecipeDetailHeaderBinding.bind(it)
        }
    }

    /**
     * Reads false while no recipe is set, so the button then shows the counted ingredients label.
     */
    private val LottieAnimationButton.isRecipeShoppable: Boolean
        get() = recipeDetails?.isShoppable ?: false

    private fun setAddRecipeOnClickListener(recipeDetails: RecipeDetails) {
        with(binding.addRecipeButton) {
            // Shoppable recipes add straight to the order. Other recipes hand the ticked
            // ingredients to the owner through the listener.
            val listener = if (recipeDetails.isShoppable) {
                setLottieDrawableRes(0)
                OnClickListener {
                    addAllIngredients(recipeDetails)
                }
            } else {
                OnClickListener {
                    addSelectedIngredientsToList(it, recipeDetails)
                }
            }

            setOnClickListener(listener)
        }
    }

    private fun addAllIngredients(recipeDetails: RecipeDetails) {
        recipeAnalyticsManager.reportAllProductsAddedToCart()
        // Only ticked rows are added, so unticking a row keeps it out of the order as well.
        filterSelectedIngredients(recipeDetails.ingredients).forEach {
            // Names can hold HTML, which is flattened to plain text. API 24 and later use the
            // overload that takes flags.
            val text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(it.ingredient.name.orEmpty(), Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM, null, HtmlTagHandler).toString()
            else @Suppress("DEPRECATION") Html.fromHtml(it.ingredient.name.orEmpty(), null, HtmlTagHandler).toString()
            this.recipeDetails?.let { details ->
                val publicationId = details.id ?: 0L
                // The trimmed text is both the line's label and the input for its HashUtil
                // reference, so identical names give identical references.
                val recipeOrderLine = text.let { ingredientText ->
                    RecipeOrderLine(
                        publicationId = publicationId,
                        ingredientReference = HashUtil.getMD5Ingredient(ingredientText.trim()),
                        ingredient = ingredientText.trim()
                    )
                }
                orderModeHelper.updateLine(
                    recipeOrderLine,
                    "RCT",
                    1
                )
            }
        }
        // Confirms the whole batch once, after all lines were passed to updateLine.
        Snackbar.make(
            this,
            resources.getText(R.string.recipe_add_all_msg),
            BaseTransientBottomBar.LENGTH_SHORT
        ).apply {
            setEdgeOffsetPadding()
        }.show()

        recipeDetailsEventTracker.addAllIngredients(recipeDetails)
    }

    private fun addSelectedIngredientsToList(it: View, recipeDetails: RecipeDetails) {
        // Each entry pairs an ingredient with its row position, so the receiver can match it back
        // to the list.
        showShoppableIngredientsListener(
                filterSelectedIngredients(recipeDetails.ingredients)
        )

        recipeDetailsEventTracker.addSelectedIngredients(recipeDetails, selectedIngredients)
    }

    @Suppress("DEPRECATION")
    fun filterSelectedIngredients(ingredients: List<Ingredient>?): List<SelectedIngredient> {
        // For [a, b, c] with {0=true, 1=false, 2=true}, this gives [(a,0), (c,2)]. A null list
        // gives an empty result.
        return ingredients?.mapIndexedNotNull { index, ingredient ->
            if (selectedIngredients.getValue(index)) {
                SelectedIngredient(ingredient, index)
            } else {
                null
            }
        }.orEmpty()
    }

    fun showIngredients(ingredients: List<Ingredient>?) {
        // With no ingredients, the title, list and button are all hidden, so an empty recipe shows
        // no disabled button.
        if (ingredients == null || ingredients.isEmpty()) {
            headerBinding.ingredientTitle?.visibility = View.GONE
            binding.ingredientList.visibility = View.GONE
            binding.addRecipeButton.visibility = View.GONE
        } else {
            // A new adapter is built on each call. getView reads hideShoppable and
            // selectedIngredients when a row is drawn, so ticks survive rows scrolling out and
            // back.
            val adapter = object : ArrayAdapter<Ingredient>(context, 0) {

                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

                    val checked = selectedIngredients.getValue(position)
                    val inflater = LayoutInflater.from(context)

                    // The convertView cast assumes recycled rows come from the same mode.
                    // Switching modes replaces the adapter through the hideShoppable observer.
                    if (hideShoppable) { //tools list
                        ((convertView ?: inflater.inflate(R.layout.tool_row_view, parent, false)) as TextView).let { view ->
                            view.contentDescription = getItem(position)?.name?.let {
                                HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                            }
                            view.text = getItem(position)?.name?.let {
                                HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                            }
                            return view
                        }
                    } else { //Ingredient list
                        return ((convertView ?: inflater.inflate(R.layout.ingredient_row_view, parent, false)) as CheckBox).let { view ->
                            view.contentDescription = getItem(position)?.name?.let {
                                HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                            }
                            view.text = getItem(position)?.name?.let {
                                HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                            }
                            // The old listener from a recycled row is removed before the checked
                            // state is set, so it cannot write this value into its old position.
                            view.setOnCheckedChangeListener(null)
                            view.isChecked = checked
                            // Stores the tick by position and refreshes the button count at once.
                            view.setOnCheckedChangeListener { _, changed ->
                                changed.let {
                                    selectedIngredients[position] = it
                                    updateAddButton()
                                }
                            }
                            view
                        }
                    }
                }
            }.apply { addAll(ingredients) }

            with(binding.ingredientList) {
                this.adapter = adapter
                visibility = View.VISIBLE
            }

            // The button is hidden while the plain rows are shown, since they have no checkboxes
            // to count.
            if (hideShoppable) binding.addRecipeButton.visibility = View.GONE
            else binding.addRecipeButton.visibility = View.VISIBLE

            updateAddButton()
        }
    }

    /**
     * Counts ticked positions within the current list. For 5 ingredients with 2 unticked, checked
     * is 3, and the plural label gets 3 as both its quantity and its format argument.
     */
    fun updateAddButton() =
        (recipeDetails?.ingredients?.size ?: 0).let { size ->
            (0 until size).count { selectedIngredients.getValue(it) }
        }.let { checked ->
            with(binding.addRecipeButton) {
                val text = if (isRecipeShoppable) resources.getString(R.string.btn_add_recipe_products)
                else resources.getQuantityString(R.plurals.btn_add_recipe_ingredients, checked, checked)

                addRecipeButton.text = text
                (binding.addRecipeButton).text = text
                // Disabled at zero ticks, which also covers a recipe with no ingredients.
                isEnabled = checked != 0
            }
        }
}
