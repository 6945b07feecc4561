/*
 * Binds the recipe nutrition layout's values text, tag row and two nutrition value lists. The
 * layout is merged, so inflate places its views directly in the caller's parent and then bind
 * searches that parent, and getRoot returns the parent. bind looks up the four views in order, the
 * values text first and the second list last. It throws a NullPointerException naming the first id
 * with no view.
 */
package nl.ah.appie.recipes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/recipe_detail_nutritions.xml, merged into a parent: the views its callers read, found by id.
 */
public final class RecipeDetailNutritionsBinding implements ViewBinding {

    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final TextView recipeNutritionValues;

    @NonNull
    public final LinearLayout nutritionTagsFlowlayout;

    /**
     * A separate RecyclerView from nutritionValuesList2, found by its own id; bind looks up list1
     * first.
     */
    @NonNull
    public final RecyclerView nutritionValuesList1;

    @NonNull
    public final RecyclerView nutritionValuesList2;

    public RecipeDetailNutritionsBinding(@NonNull ViewGroup rootView, @NonNull TextView recipeNutritionValues, @NonNull LinearLayout nutritionTagsFlowlayout, @NonNull RecyclerView nutritionValuesList1, @NonNull RecyclerView nutritionValuesList2) {
        this.rootView = rootView;
        this.recipeNutritionValues = recipeNutritionValues;
        this.nutritionTagsFlowlayout = nutritionTagsFlowlayout;
        this.nutritionValuesList1 = nutritionValuesList1;
        this.nutritionValuesList2 = nutritionValuesList2;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RecipeDetailNutritionsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent" before anything is inflated, since a
        // merge layout can only be inflated into an existing parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.recipe_detail_nutritions, parent);
        return bind(parent);
    }

    @NonNull
    public static RecipeDetailNutritionsBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // id is set before each search. So a parent holding every view but nutrition_values_list2
        // passes three checks and breaks with id on that last id, and the error names it.
        missingId: {
            id = R.id.recipe_nutrition_values;
            TextView recipeNutritionValues = ViewBindings.findChildViewById(rootView, id);
            if (recipeNutritionValues == null) {
                break missingId;
            }
            id = R.id.nutrition_tags_flowlayout;
            LinearLayout nutritionTagsFlowlayout = ViewBindings.findChildViewById(rootView, id);
            if (nutritionTagsFlowlayout == null) {
                break missingId;
            }
            id = R.id.nutrition_values_list1;
            RecyclerView nutritionValuesList1 = ViewBindings.findChildViewById(rootView, id);
            if (nutritionValuesList1 == null) {
                break missingId;
            }
            id = R.id.nutrition_values_list2;
            RecyclerView nutritionValuesList2 = ViewBindings.findChildViewById(rootView, id);
            if (nutritionValuesList2 == null) {
                break missingId;
            }
            // The ViewGroup cast holds for a parent passed from inflate. A non-group view given to
            // bind has no children to search, so it fails earlier, at the first lookup.
            return new RecipeDetailNutritionsBinding((ViewGroup) rootView, recipeNutritionValues, nutritionTagsFlowlayout, nutritionValuesList1, nutritionValuesList2);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
