/*
 * Holds detailed recipes with a separately stored total count, and looks recipes up by ID. The
 * constructor keeps the given list as is.
 */
package com.eldevex.albertheijn.xml.result;

import com.eldevex.albertheijn.data.domain.recipe.DetailedRecipe;

import java.util.List;

public class RecipeDetailResult {

	public RecipeDetailResult(List<DetailedRecipe> recipes, int totalCount) {
		this.recipes = recipes;
		this.totalCount = totalCount;
	}

	private int totalCount;
	private List<DetailedRecipe> recipes;
	
	public int getTotalCount() {
		return totalCount;
	}
	
	public List<DetailedRecipe> getRecipes() {
		return recipes;
	}
	
	public void setRecipes(List<DetailedRecipe> recipes) {
		this.recipes = recipes;
	}
	
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	
	/**
	 * Linear scan that returns the first recipe whose ID equals id, skipping null entries and null
	 * IDs. A null id, a null list or no match yields null. The loop stops on the iteration after a
	 * match.
	 */
	public DetailedRecipe getRecipeWithId(String id) {
		DetailedRecipe result = null;
		if (id != null) {
			int size = 0;
			if (recipes != null) {
				size = recipes.size();
			}
			
			for (int i = 0; i < size; i++) {
				if (result == null) {
					DetailedRecipe r  = recipes.get(i);
					if (r != null) {
						String rid = r.getRecipeID();
						if (rid != null && rid.equals(id)) {
							result = r;
						}
					}
				} else {
					break;
				}
			}			
		}
		return result;
	}
}
