package com.eldevex.albertheijn.ui.activity.recipes.menu;

import android.content.Intent;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.recipe.DetailedRecipe;
import com.eldevex.albertheijn.ui.activity.recipes.RecipeDetailActionsHelper;
import com.eldevex.albertheijn.ui.activity.recipes.RecipeDetailActionsUser;
import com.eldevex.albertheijn.ui.component.menu.AppieContextMenu;

/**
 * The helper class for actions related to the context menu on the share popup menu
 */
public class RecipeShareMenuHelper {
	/** The result code for sharing via Twitter */
	public static final int RC_TWITTER = 0;
	/** The result code for sharing via Facebook */
	public static final int RC_FACEBOOK = 1;
	/** The result code for sharing via Hyves */
	public static final int RC_HYVES = 2;

	private RecipeDetailActionsUser actionUser;

	private RecipeDetailActionsHelper actionsHelper;

	private DetailedRecipe currentRecipe;

	private String shareMenuTwitter;
	private String shareMenuFacebook;
	private String shareMenuHyves;

	
	/**
	 * Construct an instance to handle actions on the context menu
	 * 
	 * @param actionUser the context to base the actions on
	 */
	public RecipeShareMenuHelper(RecipeDetailActionsUser actionUser) {
		this.actionUser = actionUser;
		actionsHelper = new RecipeDetailActionsHelper(actionUser);
		
		shareMenuTwitter = getResourceString(R.string.twitter_title);
		shareMenuFacebook = getResourceString(R.string.facebook_title);
		shareMenuHyves = getResourceString(R.string.hyves_title);
	}
	
	/**
	 * Show the context menu for a share. 
	 */
	public void showContextMenu(int shareCode, DetailedRecipe recipe) {
		// Remembered for handleResult, which receives only the result code.
		currentRecipe = recipe;
	    Intent i = new Intent(actionUser.getBaseContext(), AppieContextMenu.class);
	    
	    i.putExtra("title", getResourceString(R.string.recipes_context_menu_share_title));

	    // Item positions must match RC_TWITTER, RC_FACEBOOK and RC_HYVES, because the chosen
	    // position comes back as the result code.
	    String[] items = new String[3];
	    items[0] = shareMenuTwitter;	    
	    items[1] = shareMenuFacebook;
	    items[2] = shareMenuHyves;
		
	    i.putExtra("items", items);	    
	    actionUser.startActivityForResult(i, shareCode);
	}

	/**
	 * Action to be performed when result from the share popup is returned
	 */
    public void handleResult(int resultCode) {
    	// Any code other than the three share codes is ignored.
    	switch (resultCode) {
    		case RC_TWITTER:
    			actionsHelper.doTwitter(currentRecipe);
    			break;
    		case RC_FACEBOOK:
    			actionsHelper.doFacebook(currentRecipe);
    			break;
    		case RC_HYVES:
    			actionsHelper.doHyves(currentRecipe);
    			break;
    		default:
    			break;
    	}
    	
    }
    
    private String getResourceString(int id){
    	return actionUser.getResources().getString(id);
    }
}
