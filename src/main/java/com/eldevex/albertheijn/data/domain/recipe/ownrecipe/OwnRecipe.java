package com.eldevex.albertheijn.data.domain.recipe.ownrecipe;

import com.eldevex.albertheijn.data.domain.ImageInfo;

import java.util.Calendar;
import java.util.List;

/**
 * A recipe that the member wrote: title, ingredients, preparation and photo, kept by the
 * {@code OwnRecipeDao}.
 */
public class OwnRecipe {

    /**
     * -1 until the recipe is stored; the DAO then sets the id of its row.
     */
    private int id = -1;
    private String title;
    private String preparation;
    private ImageInfo image = new ImageInfo(null, 0, 0);
    private Calendar dateCreated;
    private Calendar dateModified;
    private List<OwnRecipeIngredient> ingredients;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPreparation() {
        return preparation;
    }

    public void setPreparation(String preparation) {
        this.preparation = preparation;
    }

    public ImageInfo getImage() {
        return image;
    }

    public void setImage(ImageInfo image) {
        this.image = image;
    }

    public Calendar getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Calendar dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Calendar getDateModified() {
        return dateModified;
    }

    public void setDateModified(Calendar dateModified) {
        this.dateModified = dateModified;
    }

    public List<OwnRecipeIngredient> getIngredients() {
        return ingredients;
    }

    public void setIngredients(List<OwnRecipeIngredient> ingredients) {
        this.ingredients = ingredients;
    }

    /**
     * The ingredients' descriptions, one a line; empty (never null) when there are none.
     */
    public String getIngredientsSummary() {
        StringBuilder summary = new StringBuilder();
        if (ingredients != null) {
            for (OwnRecipeIngredient ingredient : ingredients) {
                if (summary.length() > 0) {
                    summary.append('\n');
                }
                summary.append(ingredient.getDescription());
            }
        }
        return summary.toString();
    }
}
