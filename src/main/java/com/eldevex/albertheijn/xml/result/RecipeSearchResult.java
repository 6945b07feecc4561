/*
 * Serializable recipe search result. It keeps the request that produced it, the recipes added one
 * by one, and a total count that is set separately from the list size.
 */
package com.eldevex.albertheijn.xml.result;

import com.eldevex.albertheijn.data.domain.recipe.Recipe;
import com.eldevex.albertheijn.util.recipe.RecipeHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecipeSearchResult implements Serializable {

	private static final long serialVersionUID = -8531213426754255449L;

	private RecipeHelper.RecipeSearchRequest request;
	private int totalCount;
	private List<Recipe> recipes;

	public RecipeSearchResult() {
		// Starting with an empty list lets addRecipe append without a null check.
		this.recipes = new ArrayList<Recipe>();
	}

	public final RecipeHelper.RecipeSearchRequest getRequest() {
		return request;
	}

	public final void setRequest(RecipeHelper.RecipeSearchRequest request) {
		this.request = request;
	}

	public void addRecipe(Recipe recipe) {
		this.recipes.add(recipe);
	}

	public final int getTotalCount() {
		return totalCount;
	}

	/**
	 * Returns the live list, so changes by callers show up in this result.
	 */
	public final List<Recipe> getRecipes() {
		return recipes;
	}

	public final void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
