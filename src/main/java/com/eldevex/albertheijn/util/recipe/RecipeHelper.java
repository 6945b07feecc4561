package com.eldevex.albertheijn.util.recipe;

import android.content.Context;

import com.eldevex.albertheijn.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the search request type plus static helpers for comparing requests, formatting recipe
 * times and filtering sort spinner items.
 */
public class RecipeHelper {

	/**
	 * 
	 * Recipe search request. Information needed to do a new search request
	 * 
	 */
	public static class RecipeSearchRequest implements Serializable {

		/** Serial version id */
		private static final long serialVersionUID = 8073959357983083783L;

		/** Search query */
		private String recipeSearchQuery = null;

		/** Search items */
		private List<String> recipeSearchItems = null;

		/** Search page offset */
		private int recipeSearchOffset = -1;

		/** Search page size */
		private int recipeSearchPageSize = -1;

		public RecipeSearchRequest(String recipeSearchQuery,
				List<String> recipeSearchItems, int recipeSearchOffset,
				int recipeSearchPageSize) {
			this.recipeSearchItems = recipeSearchItems;
			this.recipeSearchQuery = recipeSearchQuery;
			this.recipeSearchOffset = recipeSearchOffset;
			this.recipeSearchPageSize = recipeSearchPageSize;
		}

		/**
		 * Getter for the recipe search items
		 */
		public final List<String> getRecipeSearchItems() {
			return recipeSearchItems;
		}

		/**
		 * Getter for the recipe search query
		 */
		public final String getRecipeSearchQuery() {
			return recipeSearchQuery;
		}

		/**
		 * Getter for the recipe search offset
		 */
		public final int getRecipeSearchOffset() {
			return recipeSearchOffset;
		}

		/**
		 * Getter for the recipe search page size
		 */
		public final int getRecipeSearchPageSize() {
			return recipeSearchPageSize;
		}

		@Override
		public String toString() {
			String result = "";
			// Throws NullPointerException when the request was built with null items.
			String sItems = recipeSearchItems.toString();

			result = "query:" + recipeSearchQuery + " | items:" + sItems
					+ " | offset:" + recipeSearchOffset + "|"
					+ recipeSearchPageSize;

			return result;
		}

		/**
		 * hashCode is overridden below to stay consistent with equals.
		 */
		@Override
		public boolean equals(Object other) {
			// Identity check first; an argument of another type or null is not equal.
			boolean result = super.equals(other);

			if (!result && other instanceof RecipeSearchRequest) {
				result = recipeSearchRequestEquals(this,
						(RecipeSearchRequest) other);
			}

			return result;
		}

		@Override
		public int hashCode() {
			int result = recipeSearchQuery == null ? 0 : recipeSearchQuery.hashCode();
			result = 31 * result + (recipeSearchItems == null ? 0 : recipeSearchItems.hashCode());
			result = 31 * result + recipeSearchOffset;
			result = 31 * result + recipeSearchPageSize;
			return result;
		}
	}

	/**
	 * Helper method
	 * 
	 * Check if the two recipe search requests ask basically the same
	 */
	public static boolean recipeSearchRequestEquals(RecipeSearchRequest one,
			RecipeSearchRequest other) {
		// Same reference or both null counts as equal; exactly one null stays false.
		boolean result = one == other;

		if (!result && one != null && other != null) {
			String thisQuery = one.getRecipeSearchQuery();
			String otherQuery = other.getRecipeSearchQuery();
			List<String> thisItems = one.getRecipeSearchItems();
			List<String> otherItems = other.getRecipeSearchItems();
			int thisOffset = one.getRecipeSearchOffset();
			int otherOffset = other.getRecipeSearchOffset();
			int thisPageSize = one.getRecipeSearchPageSize();
			int otherPageSize = other.getRecipeSearchPageSize();

			result = (((thisQuery == otherQuery) || (thisQuery != null && thisQuery
					.equals(otherQuery))));

			// Items must be non-null on both sides here, or size() throws.
			result = result && thisItems.size() == otherItems.size();

			if (result) {
				result = thisOffset == otherOffset;
				result = result && thisPageSize == otherPageSize;

				int itemsSize = thisItems.size();
				int index = 0;

				// Stops at the first mismatch, since result turns false.
				while (index < itemsSize && result) {
					try {
						// items are compared position by position
						String oneItem = thisItems.get(index);
						String otherItem = otherItems.get(index);
						boolean itemsEqual = (oneItem == otherItem)
								|| (oneItem != null && oneItem
										.equals(otherItem));
						result = itemsEqual;

					} catch (Exception ex) {
						// Any failure while reading an item counts as not equal rather than
						// propagating.
						result = false;
					}

					index++;
				}
			}
		}

		return result;
	}
	
	/**
	 * Returns the adapted, roughly rounded recipe time text
	 * 
	 * @param recipeTimeInMinutes
	 * @param context
	 */
	public static String getAdaptedRecipeTime(int recipeTimeInMinutes,
			Context context) {

		StringBuilder result = new StringBuilder();
		// Example: 150 gives "150 " plus the minutes string, with no rounding.
		if (recipeTimeInMinutes <= 180) { // show minutes if up to 3 hours 
			result.append(recipeTimeInMinutes + " ").append(context.getString(R.string.recipe_time_minutes));
		}
		else if (recipeTimeInMinutes <= 1440) { // show hours, with a half hour, when up to a day
			// Integer division truncates: 200 minutes gives hours 3 and minutes 20.
			int hours = (recipeTimeInMinutes / 60);
			int minutes = (recipeTimeInMinutes % 60);
			// Only 16 to 44 leftover minutes add the half; 200 gives "3 half hours" form, while
			// 230 (50 left) just says 3 hours.
			if (minutes > 15 && minutes < 45) { // easy rounding off
				result.append(context.getString(R.string.recipe_time_plusminus))
				.append(" " + hours + " ").append(context.getString(R.string.recipe_time_half)).append(" ")
				.append(context.getString(R.string.recipe_time_hours));
			}
			else {
				result.append(context.getString(R.string.recipe_time_plusminus))
				.append(" " + hours + " ").append(context.getString(R.string.recipe_time_hours));
			}
		}
		else { // show days
			// Example: 2000 minutes gives days 1, remaining 560, hours 9.
			int days = (recipeTimeInMinutes / 1440);
			int minutes = (recipeTimeInMinutes % 1440);
			int hours = minutes / 60;
			String sDay = context.getString(R.string.recipe_time_day); //singular
			// Plural only when whole days are shown; fractional day texts keep the singular string.
			if ((hours <= 3 || hours > 21) && days > 1) {
				sDay = context.getString(R.string.recipe_time_days); //plural
			}

			// Hours 4 to 9 use the fourth text, so 2000 minutes renders with days 1 and the fourth
			// string.
			if (hours > 3 && hours <= 9) { // show 'fourth'
				result.append(context.getString(R.string.recipe_time_plusminus))
				.append(" " + days + " ").append(context.getString(R.string.recipe_time_fourth)).append(" ")
				.append(sDay);
			}
			else if (hours > 9 && hours <= 15) { // show 'half'
				result.append(context.getString(R.string.recipe_time_plusminus))
				.append(" " + days + " ").append(context.getString(R.string.recipe_time_half)).append(" ")
				.append(sDay);
			}
			else if (hours > 15 && hours <= 21) { // show 'third'
				result.append(context.getString(R.string.recipe_time_plusminus))
				.append(" " + days + " ").append(context.getString(R.string.recipe_time_third)).append(" ")
				.append(sDay);
			}
			else { // just days
				// Hours 0 to 3 and 22 to 23 fall here.
				result.append(context.getString(R.string.recipe_time_plusminus))
				.append(" " + days + " ").append(sDay);
			}
		}

		return result.toString();
	}
	
	/**
	 * Removes the extra sorting items from the spinner
	 * 
	 * @param spinnerItems
	 */
	public static List<String> removeSortingProperties(List<String> spinnerItems) {
		
		List<String> auxSpinnerItems = new ArrayList<String>();
		// A null list or null element throws NullPointerException.
		for (String sItem : spinnerItems) {
			
			// shows sorting description but not prop name and sorting option
			if (!(sItem.contains("sortProperty") || sItem.contains("sortReverted"))) {
				auxSpinnerItems.add(sItem);
			}
		}
		return auxSpinnerItems;
	}
}
