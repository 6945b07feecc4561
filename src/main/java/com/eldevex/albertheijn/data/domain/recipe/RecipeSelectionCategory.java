package com.eldevex.albertheijn.data.domain.recipe;

import java.io.Serializable;

/**
 * One link of a recipe selection: its type, the tab label and the search query it runs.
 */
public class RecipeSelectionCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private String label;
    private String query;

    public RecipeSelectionCategory(String type, String label, String query) {
        this.type = type;
        this.label = label;
        this.query = query;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getQuery() {
        return query;
    }
}
