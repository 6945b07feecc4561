/*
 * Contract for a shared suggestion list: it is requested, checked for validity, queried by search
 * text up to a result cap, and disposed of.
 */
package com.eldevex.albertheijn.data.manager;

import java.util.List;

/**
 * The Autosuggest manager. Implemented by {@link com.eldevex.albertheijn.data.manager.impl.AutosuggestManagerImpl}.
 */
public interface AutosuggestManager {

    boolean destroyCommonSuggestionList();

    List<String> getCommonSuggestions(String searchText, int maxResults);

    boolean isCommonSuggestionListValid();

    boolean requestCommonSuggestionList();
}
