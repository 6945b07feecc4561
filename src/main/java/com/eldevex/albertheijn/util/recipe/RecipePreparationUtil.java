package com.eldevex.albertheijn.util.recipe;

/**
 * 
 * Utility class helper for the preparation of the recipe details
 * 
 */

public class RecipePreparationUtil {

	/**
	 * Method checks for null or empty string
	 * @param src string
	 * @return true if string is null/empty
	 */
	public static boolean isStringEmpty(String src) {
		
		// Whitespace-only strings also count as empty.
		return  src == null || "".equals(src.trim());
	}
	
	/**
	 * Method formats the text, putting each step on a new paragraph
	 * 
	 * @param txtInput
	 */
	public static String formatText(String txtInput) {
	    // Each "Stap " gets a blank line before it; trim drops the leading break before the first
	    // step.
	    String result = txtInput.replace("Stap ", "\n\nStap ");
	    return result.trim();
	}	
	
	/**
	 * Method removes tabs and collapses repeated white space in text
	 * @param src
	 */
	public static String removeSpacesFromText(String src) {
		
		String result = src;
		// The pattern also matches zero tabs, which removes nothing, so only tab runs are deleted.
		result = result.replaceAll("\\t*", "");
		// Runs of two or more whitespace characters, including newlines, collapse to one space;
		// single newlines are kept.
		result = result.replaceAll("\\s{2,}", " ");
		
		return result;
	}
}
