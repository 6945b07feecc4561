/*
 * Serializable base record for a recipe: identity, title, ratings, time values, favorite flag and
 * a list of images in several sizes. Every size helper goes through getImageWithSize, which
 * returns the first stored image whose width and height both match exactly. The image list must
 * therefore hold an image of exactly that size for a helper to return non-null. DetailedRecipe
 * extends this class with the full recipe content.
 */
package com.eldevex.albertheijn.data.domain.recipe;

import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Recipe implements Serializable {

    private static final long serialVersionUID = -3973812249045198210L;

    private String recipeID;

    private String title;

    /**
     * The constructor creates this list with capacity 4, but setImages can replace it with any
     * list, including null. getImageWithSize tolerates a null list, while addImage needs it
     * non-null or it throws NullPointerException.
     */
    private List<ImageInfo> images;

    /**
     * Rating, number of rates and the time values are plain ints with no range checks; their
     * setters store whatever they are given.
     */
    private int rating;

    private int numberOfRates;

    private int totalTime;

    private int cookingTime;

    /** Time needed to prepare some components before cooking, if any. Default is 0. */
    private int prePreparationTime;

    /** Time needed to wait between cooking or after cooking, if any. Default is 0. */
    private int waitTime;

    private boolean favorite;

    /** User's own rating. -1 if unknown. */
    private int myRating = -1;

    /**
     * Ctor.
     */
    public Recipe() {
        super();
        this.images = new ArrayList<ImageInfo>(4);
    }

    public final String getRecipeID() {
        return recipeID;
    }

    public final String getTitle() {
        return title;
    }

    public final List<ImageInfo> getImages() {
        return images;
    }

    public final int getRating() {
        return rating;
    }

    public final int getNumberOfRates() {
        return numberOfRates;
    }

    public final int getTotalTime() {
        return totalTime;
    }

    public final void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public final int getCookingTime() {
        return cookingTime;
    }

    public final void setCookingTime(int cookingTime) {
        this.cookingTime = cookingTime;
    }

    public int getPrePreparationTime() {
        return prePreparationTime;
    }

    public void setPrePreparationTime(int prePreparationTime) {
        this.prePreparationTime = prePreparationTime;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public final void addImage(final ImageInfo image) {
        this.images.add(image);
    }

    public final void setNumberOfRates(final int numberOfRates) {
        this.numberOfRates = numberOfRates;
    }

    public final void setRating(final int rating) {
        this.rating = rating;
    }

    public final void setTitle(final String title) {
        this.title = title;
    }

    public final void setRecipeID(final String recipeID) {
        this.recipeID = recipeID;
    }

    /**
     * Each size helper asks for a square image of fixed dimensions. For example, getThumbImage
     * returns only an image of exactly 80 by 80, not the nearest size.
     */
    public ImageInfo getThumbImage() {
        return getImageWithSize(80, 80);
    }

    public ImageInfo getSmallImage() {
        return getImageWithSize(23, 23);
    }

    public ImageInfo getMediumImage() {

        return getImageWithSize(120, 120);
    }

    public ImageInfo getLargeImage() {
        return getImageWithSize(200, 200);
    }

    /**
     * Scans the list in order and stops at the first exact match, so with two 120 by 120 entries
     * the earlier one wins. With no match, an empty list or a null list, it returns null.
     */
    public final ImageInfo getImageWithSize(final int width, final int height) {

        ImageInfo ret = null;

        if (this.images != null) {

            final int lim = this.images.size();

            for (int i = 0; i < lim; ++i) {

                final ImageInfo image = this.images.get(i);

                // Null entries are logged and skipped instead of failing the scan, since addImage
                // and setImages accept nulls.
                if (image == null) {

                    Log.d("Image is null in RecipeImpl. Someone added a null image");
                } else if (image.getWidth() == width && image.getHeight() == height) {
                    ret = image;
                    break;
                }
            }
        }

        return ret;
    }

    public void setImages(List<ImageInfo> images) {
        this.images = images;
    }

    public int getMyRating() {
        return myRating;
    }

    public void setMyRating(final int myRating) {
        this.myRating = myRating;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isFavorite() {
        return favorite;
    }

}
