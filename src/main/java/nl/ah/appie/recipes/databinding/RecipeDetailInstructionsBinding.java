/*
 * Binds four text views of the recipe instructions layout. The layout's content is merged into a
 * caller's parent rather than having a root of its own. inflate adds the layout's views straight
 * into the given parent and binds against that parent, so rootView and getRoot are the parent
 * itself. bind finds the subtitle, cooking mode, instructions and tips views in that order and
 * throws a NullPointerException naming the first one absent.
 */
package nl.ah.appie.recipes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/recipe_detail_instructions.xml, merged into a parent: the views its callers read, found by id.
 */
public final class RecipeDetailInstructionsBinding implements ViewBinding {

    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final TextView recipeDetailSubtitle;

    @NonNull
    public final TextView cookingMode;

    @NonNull
    public final TextView recipeInstructions;

    @NonNull
    public final TextView recipeDetailTips;

    public RecipeDetailInstructionsBinding(@NonNull ViewGroup rootView, @NonNull TextView recipeDetailSubtitle, @NonNull TextView cookingMode, @NonNull TextView recipeInstructions, @NonNull TextView recipeDetailTips) {
        this.rootView = rootView;
        this.recipeDetailSubtitle = recipeDetailSubtitle;
        this.cookingMode = cookingMode;
        this.recipeInstructions = recipeInstructions;
        this.recipeDetailTips = recipeDetailTips;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return this.rootView;
    }

    /**
     * parent is required and is checked before inflating. The two-argument inflate with a non-null
     * root attaches the inflated views to it, so each call adds another set of children to the
     * same parent.
     */
    @NonNull
    public static RecipeDetailInstructionsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.recipe_detail_instructions, parent);
        // Binding runs against parent because the merged views now sit directly under it, with no
        // root of their own.
        return bind(parent);
    }

    @NonNull
    public static RecipeDetailInstructionsBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        missingId: {
            id = R.id.recipe_detail_subtitle;
            TextView recipeDetailSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (recipeDetailSubtitle == null) {
                break missingId;
            }
            id = R.id.cooking_mode;
            TextView cookingMode = ViewBindings.findChildViewById(rootView, id);
            if (cookingMode == null) {
                break missingId;
            }
            id = R.id.recipe_instructions;
            TextView recipeInstructions = ViewBindings.findChildViewById(rootView, id);
            if (recipeInstructions == null) {
                break missingId;
            }
            id = R.id.recipe_detail_tips;
            TextView recipeDetailTips = ViewBindings.findChildViewById(rootView, id);
            if (recipeDetailTips == null) {
                break missingId;
            }
            // rootView is cast to ViewGroup; from inflate it is the parent the views were merged
            // into.
            return new RecipeDetailInstructionsBinding((ViewGroup) rootView, recipeDetailSubtitle, cookingMode, recipeInstructions, recipeDetailTips);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
