/*
 * Declares how listeners sign up for each kind of notification. There is one register method for
 * each listener type, and every method takes just the listener. This interface has no matching
 * methods to unregister listeners.
 */
package com.eldevex.albertheijn.notification;

import com.eldevex.albertheijn.listener.AccountMemberListener;
import com.eldevex.albertheijn.listener.BarcodeListener;
import com.eldevex.albertheijn.listener.BonusParseListener;
import com.eldevex.albertheijn.listener.BonuskaartSaveListener;
import com.eldevex.albertheijn.listener.FacebookListener;
import com.eldevex.albertheijn.listener.FeedbackListener;
import com.eldevex.albertheijn.listener.NewsListener;
import com.eldevex.albertheijn.listener.ProductCategoriesListener;
import com.eldevex.albertheijn.listener.ProductListener;
import com.eldevex.albertheijn.listener.TelteLioListener;
import com.eldevex.albertheijn.listener.RecipeListener;
import com.eldevex.albertheijn.listener.RecipeSpinnerListener;
import com.eldevex.albertheijn.listener.ShoppingListListener;
import com.eldevex.albertheijn.listener.StoreListener;
import com.eldevex.albertheijn.listener.TweetListener;

/**
 * Interface for registering listeners to be notified
 */
public interface AppieRegisterNotifications {
    void registerForProductCategoriesNotifications(ProductCategoriesListener productCategoriesListener);

    void registerForBonusParseNotifications(BonusParseListener bonusParseListener);

    void registerForShoppingListNotifications(ShoppingListListener shoppingListListener);

    /**
     * The store and store-assortment methods both take a StoreListener. The same listener type can
     * be registered for either kind of notification, and the caller chooses which by picking the
     * method.
     */
    void registerForStoreNotifications(StoreListener storeListener);

    void registerForStoreAssortmentsNotifications(StoreListener storeListener);

    void registerForRecipeNotifications(RecipeListener recipeListener);

    void registerForProductNotifications(ProductListener productListener);

    void registerForFacebookNotifications(FacebookListener facebookListener);

    void registerForTwitterNotifications(TweetListener tweetListener);

    void registerForAccountNotifications(AccountMemberListener accountListener);

    void registerForRecipeSpinnerNotification(RecipeSpinnerListener recipeSpinnerListener);

    void registerForTelteLioNotifications(TelteLioListener telteLioListener);

    /**
     * Unlike the other methods, this one and the recipe spinner method are named Notification in
     * the singular.
     */
    void registerForBonuskaartNotification(BonuskaartSaveListener listener);

    void registerForNewsNotifications(NewsListener newsListener);

    void registerForBarcodeNotifications(BarcodeListener barcodeListener);

    void registerForFeedbackNotifications(FeedbackListener feedbackListener);


}
