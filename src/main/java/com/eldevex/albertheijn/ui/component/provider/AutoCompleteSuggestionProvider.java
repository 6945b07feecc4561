package com.eldevex.albertheijn.ui.component.provider;

import java.util.List;

/**
 * Gives an {@code UpdateableAutoCompleteTextView} the suggestions for the term typed in it.
 */
public interface AutoCompleteSuggestionProvider {

    List<String> getSuggestionsForTerm(String term);
}
