/*
 * Serializable description of a recipe selection: a title, an image and a list of categories. The
 * no-argument constructor starts with an empty category list. The full constructor and
 * setCategories store the given list itself, so the list may be null or shared with the caller.
 */
package com.eldevex.albertheijn.data.domain.recipe;

import com.eldevex.albertheijn.data.domain.ImageInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecipeSelection implements Serializable {

    private static final long serialVersionUID = -7627317692989923292L;

    private String title;

    private ImageInfo imgInfo;

    /**
     * Exposed through getCategories and setCategories. The getter returns the stored list, so
     * changes made through it alter this selection.
     */
    private List<RecipeSelectionCategory> catComb;

    public RecipeSelection() {
        super();
        // Title and image are set to null explicitly, but the non-null empty category list is what
        // sets this constructor apart from the other.
        title = null;
        imgInfo = null;
        catComb = new ArrayList<RecipeSelectionCategory>();
    }

    public RecipeSelection(final String title, final ImageInfo imgInfo,
            final List<RecipeSelectionCategory> catComb) {
        super();
        this.title = title;
        this.imgInfo = imgInfo;
        this.catComb = catComb;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return the imgInfo
     */
    public ImageInfo getImgInfo() {
        return imgInfo;
    }

    /**
     * @return the catComb
     */
    public List<RecipeSelectionCategory> getCategories() {
        return catComb;
    }

    /**
     * @param title
     *            the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param imgInfo
     *            the imgInfo to set
     */
    public void setImgInfo(ImageInfo imgInfo) {
        this.imgInfo = imgInfo;
    }

    /**
     * @param catComb
     *            the catComb to set
     */
    public void setCategories(List<RecipeSelectionCategory> catComb) {
        this.catComb = catComb;
    }

}
