package com.eldevex.albertheijn.xml.result;

/**
 * A recipe's rating as the rating service answers it: the average, how many ratings it rests on,
 * and whether the call succeeded.
 */
public class RecipeRatingResult {

    private int rating;
    private int numberOfRating;
    private boolean success;

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setNumberOfRating(int numberOfRating) {
        this.numberOfRating = numberOfRating;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
