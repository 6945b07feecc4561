/*
 * Extends the basic recipe with the content of a full recipe view: serving and preparation
 * details, classification labels, nutrition, three preparation text stages and an ingredient list.
 * Scalar fields and the ingredient list are replaced through setters. The four string lists are
 * created empty with the object and only grow through their add methods, so callers fill them one
 * entry at a time. The getters return the live lists, so changes made through them show up in the
 * recipe. Recipe is Serializable, so every field here, including Nutrition and RecipeIngredient,
 * must stay serializable or writing the object throws NotSerializableException.
 */
package com.eldevex.albertheijn.data.domain.recipe;

import java.util.ArrayList;
import java.util.List;

public class DetailedRecipe extends Recipe {

    private static final long serialVersionUID = 5122011884086918413L;

    private String mPreparationTime;
    private int mNumberOfServings;

    private String mCuisine;
    private String mCourse;
    private String mProteinSource;
    private String mType;
    private String mCookingTechnique;

    /**
     * Final and created here, so these four lists are never null and cannot be replaced. ArrayList
     * keeps duplicates, so adding the same tip twice stores it twice.
     */
    private final List<String> mKitchenAppliances = new ArrayList<String>();
    private final List<String> mTips = new ArrayList<String>();
    private final List<String> mSources = new ArrayList<String>();
    private final List<String> mClassifications = new ArrayList<String>();

    private Nutrition mNutrition;
    private String mPreProcess;
    /**
     * Starts as an empty string, while the pre- and post-process texts stay null until set.
     * getProcess therefore returns non-null unless setProcess was given null.
     */
    private String mProcess = "";
    private String mPostProcess;

    /**
     * Has no default, so getIngredients returns null until setIngredients is called. The setter
     * stores the caller's list itself, so later changes to that list show through here.
     */
    private List<RecipeIngredient> mIngredients;

    public final String getPreparationTime() {
        return mPreparationTime;
    }

    public final int getNumberOfServings() {
        return mNumberOfServings;
    }

    public final String getCuisine() {
        return mCuisine;
    }

    public final String getCourse() {
        return mCourse;
    }

    public final String getProteinSource() {
        return mProteinSource;
    }

    public final String getType() {
        return mType;
    }

    public final String getCookingTechnique() {
        return mCookingTechnique;
    }

    public final List<String> getKitchenAppliances() {
        return mKitchenAppliances;
    }

    public final List<String> getTips() {
        return mTips;
    }

    public final List<String> getSources() {
        return mSources;
    }

    public final List<String> getClassifications() {
        return mClassifications;
    }

    public final Nutrition getNutrition() {
        return mNutrition;
    }

    public final String getPreProcess() {
        return mPreProcess;
    }

    public final String getProcess() {
        return mProcess;
    }

    public final String getPostProcess() {
        return mPostProcess;
    }

    public List<RecipeIngredient> getIngredients() {
        return mIngredients;
    }

    public void setIngredients(List<RecipeIngredient> ingredients) {
        this.mIngredients = ingredients;
    }

    public final void setPreparationTime(String preparationTime) {
        mPreparationTime = preparationTime;
    }

    public final void setNumberOfServings(int numberOfServings) {
        mNumberOfServings = numberOfServings;
    }

    public final void setCuisine(String cuisine) {
        mCuisine = cuisine;
    }

    public final void setCourse(String course) {
        mCourse = course;
    }

    public final void setProteinSource(String proteinSource) {
        mProteinSource = proteinSource;
    }

    public final void setType(String type) {
        mType = type;
    }

    public final void setCookingTechnique(String cookingTechnique) {
        mCookingTechnique = cookingTechnique;
    }

    public final void addKitchenAppliance(String kitchenAppliance) {
        mKitchenAppliances.add(kitchenAppliance);
    }

    public final void addTip(String tip) {
        mTips.add(tip);
    }

    public final void addSource(String source) {
        mSources.add(source);
    }

    public final void addClassification(String classification) {
        mClassifications.add(classification);
    }

    public final void setNutrition(Nutrition nutrition) {
        mNutrition = nutrition;
    }

    public final void setPreProcess(String preProcess) {
        mPreProcess = preProcess;
    }

    public final void setProcess(String process) {
        mProcess = process;
    }

    public final void setPostProcess(String postProcess) {
        mPostProcess = postProcess;
    }

}
