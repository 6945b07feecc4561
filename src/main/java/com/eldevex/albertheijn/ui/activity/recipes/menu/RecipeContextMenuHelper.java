package com.eldevex.albertheijn.ui.activity.recipes.menu;

import android.content.Intent;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.recipe.DetailedRecipe;
import com.eldevex.albertheijn.ui.activity.recipes.RecipeDetailActionsHelper;
import com.eldevex.albertheijn.ui.activity.recipes.RecipeDetailActionsUser;
import com.eldevex.albertheijn.ui.component.menu.AppieContextMenu;

/**
 * The helper class for actions related to the context menu on the recipes list
 */
public class RecipeContextMenuHelper {
	/** The result code for showing the details */
	public static final int RC_DETAIL = 0;
	/** The result code for adding ingredients to the shopping list */
	public static final int RC_ADD = 1;
	/** The result code for toggling the favorite status */
	public static final int RC_FAVORITE = 2;
	/** The result code for showing cooking position */
	public static final int RC_COOK_POS = 3;
	/** The result code for e-mail */
	public static final int RC_EMAIL = 4;
	/** The result code for share */
	public static final int RC_SHARE = 5;
	
	private RecipeDetailActionsUser actionUser;

	private RecipeDetailActionsHelper actionsHelper;

	private DetailedRecipe currentRecipe;
	
	private String contextMenuDetails;
    private String contextMenuAddToList;
    private String contextMenuFavorite;
    private String contextMenuRemoveFavorite;
    private String contextMenuCookingPosition;
    private String contextMenuEmail;
    private String contextMenuShare;

	/**
	 * Construct an instance to handle actions on the context menu
	 * 
	 * @param actionUser the context to base the actions on
	 */
	public RecipeContextMenuHelper(RecipeDetailActionsUser actionUser) {
		this.actionUser = actionUser;
		actionsHelper = new RecipeDetailActionsHelper(actionUser);
		contextMenuDetails = getResourceString(R.string.recipes_context_menu_details);
        contextMenuAddToList = getResourceString(R.string.recipes_context_menu_add_all_to_list);
        contextMenuFavorite = getResourceString(R.string.recipes_context_menu_favorite);
        contextMenuRemoveFavorite = getResourceString(R.string.recipes_context_menu_remove_favorite);
        contextMenuCookingPosition = getResourceString(R.string.recipes_context_menu_cooking_position);
        contextMenuEmail = getResourceString(R.string.recipes_context_menu_email);
        contextMenuShare = getResourceString(R.string.recipes_context_menu_share);
	}
	
	/**
	 * Show the context menu for a recipe. 
	 */
	public void showContextMenu(int detailCode, DetailedRecipe recipe) {
		// Kept so handleResult can act on the recipe shown, since the menu result arrives later
		// without it.
		currentRecipe = recipe;
	    Intent i = new Intent(actionUser.getBaseContext(), AppieContextMenu.class);
	    
	    i.putExtra("title", recipe.getTitle());

	    // The array order must match the RC_ constants: the position chosen in the menu comes back
	    // as the result code handled in handleResult, so reordering items changes which action
	    // runs.
	    String[] items = new String[6];
	    items[0] = contextMenuDetails;
	    items[1] = contextMenuAddToList;
	    // Only the label changes with the favorite state; the slot stays at index 2 so RC_FAVORITE
	    // still refers to it.
	    items[2] = recipe.isFavorite() ? contextMenuRemoveFavorite : contextMenuFavorite;
	    items[3] = contextMenuCookingPosition;
	    items[4] = contextMenuEmail;
	    items[5] = contextMenuShare;
		
	    i.putExtra("items", items);
	    
	    i.putExtra("image_info", recipe.getThumbImage());
	    
	    // The caller's request code is passed through unchanged so the caller can tell this menu's
	    // result apart from its other activity results.
	    actionUser.startActivityForResult(i, detailCode);
	}

	/**
	 * Action to be performed when result from the context menu is returned
	 */
    public void handleResult(int resultCode, Intent data, int currentRecipePosition, int size) {
    	// RC_FAVORITE and RC_SHARE fall into the default branch and do nothing here, as does any
    	// other value.
    	switch (resultCode) {
    		case RC_DETAIL:
    			actionsHelper.showDetails(currentRecipe, currentRecipePosition, size);
    			break;
    		case RC_COOK_POS:
    			actionsHelper.doCookingPosition(currentRecipe);
    			break;
    		case RC_ADD:
    			actionsHelper.doAddItemsShoppingList(currentRecipe);
    			break;
    		case RC_EMAIL:
    			actionsHelper.doEmail(currentRecipe);
    			break;
    		default:
    			break;
    	}
    	
    }
    
    /**
     * Resolves a string through the action user's resources; the constructor calls it for every
     * menu label up front.
     */
    private String getResourceString(int id){
    	return actionUser.getResources().getString(id);
    }
}
