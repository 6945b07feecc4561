/*
 * Defines how common suggestion strings are stored, cleared and read back as database Cursors,
 * either filtered by a term with a row limit or all at once.
 */
package com.eldevex.albertheijn.data.dao;

import android.database.Cursor;

import java.util.List;

public interface AutosuggestDao {

    void open();

    void close();

    boolean addCommonSuggestions(List<String> suggestions);

    boolean removeAllCommonSuggestions();

    Cursor fetchCommonSuggestionsLike(String term, int limit);

    Cursor fetchAllCommonSuggestions();

}
