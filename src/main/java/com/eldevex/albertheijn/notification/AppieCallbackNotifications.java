/*
 * Declares the callbacks used to deliver results and failures for bonus, feedback, social posting,
 * news, shopping list, store, recipe, product, barcode, account and bonuskaart work. Each method
 * takes the sender first and then the payload for one outcome. Most features have a success method
 * and a matching error method. The error type differs by method: AppieError, a plain String or an
 * Exception, so an implementer must handle each failure in its own form.
 */
package com.eldevex.albertheijn.notification;

import com.eldevex.albertheijn.data.domain.bonus.BonusPromotion;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotions;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotionsContainer;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingList;
import com.eldevex.albertheijn.data.domain.bsl.StoreSector;
import com.eldevex.albertheijn.data.domain.member.CardType;
import com.eldevex.albertheijn.data.domain.member.Member;
import com.eldevex.albertheijn.data.domain.news.NewsList;
import com.eldevex.albertheijn.data.domain.poll.Poll;
import com.eldevex.albertheijn.data.domain.products.BarcodeProduct;
import com.eldevex.albertheijn.data.domain.products.NewProduct;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.domain.products.filters.Filter;
import com.eldevex.albertheijn.data.domain.recipe.Period;
import com.eldevex.albertheijn.data.domain.recipe.Recipe;
import com.eldevex.albertheijn.data.domain.recipe.RecipeSelection;
import com.eldevex.albertheijn.data.domain.recipe.SpinnerRow;
import com.eldevex.albertheijn.data.domain.store.StoreList;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.xml.result.BoughtProductList;
import com.eldevex.albertheijn.xml.result.TelteLioList;
import com.eldevex.albertheijn.xml.result.RecipeDetailResult;
import com.eldevex.albertheijn.xml.result.RecipeRatingResult;
import com.eldevex.albertheijn.xml.result.RecipeSearchResult;

import java.util.List;
import java.util.Map;

/**
 * Interface that arranges all callback notifications
 */
public interface AppieCallbackNotifications {

    /**
     * Passes a BonusPromotionsContainer while bonus data is still being delivered. The final
     * container comes through a separate method.
     */
    void postReceivedBonusParsedProductProgressNotification(Object sender, BonusPromotionsContainer bonusContainer);

    void postFeedbackErrorNotification(Object sender, AppieError error);

    void postFeedbackHeaderReceivedNotification(Object sender, String header);

    void postFeedbackPollReceivedNotification(Object sender, Poll poll);

    void postFeedbackPollAnswerSentSuccessfully(Object sender, Poll poll);

    void postFeedbackSentSuccessfullyNotification(Object sender);

    /**
     * The Twitter and Facebook error callbacks give the error as a String, not as an AppieError.
     */
    void postTwitterErrorNotification(Object sender, String error);

    void postNewsErrorNotification(Object sender, AppieError error);

    void postFacebookSentNotification(Object sender, String successString);

    void postFacebookErrorNotification(Object sender, String error);

    void postTweetSentNotification(Object sender, String success);


    void postReceivedBonusErrorNotification(Object sender, String message);

    /**
     * The received, container-parsed and from-cache methods all pass a BonusPromotionsContainer.
     * The method name alone tells the receiver where the container came from.
     */
    void postReceivedBonusNotification(Object sender, BonusPromotionsContainer bonusPad);

    void postReceivedBonusPromotionsListParsedNotification(Object sender, BonusPromotions bonusPromotions);

    void postReceivedBonusPromotionParsedNotification(Object sender, BonusPromotion bonusPromotion);

    void postReceivedBonusProductParsedNotification(Object sender, Product product);

    void postReceivedBonusContainerParsedNotification(Object sender, BonusPromotionsContainer bonusPad);

    void postReceivedBonusContainerFromCacheNotification(Object sender, BonusPromotionsContainer bonusPad);

    void postReceivedShoppingListNotification(Object sender, ShoppingList items);

    void postReceivedStoreSequenceError(Object sender, AppieError error);

    void postReceivedProductError(Object sender, AppieError error);

    void postReceivedStores(Object sender, StoreList storeRequest);

    void postReceivedTopRecipes(Object sender, Period period, List<Recipe> topRecipes);

    void postPasswordReminderSent(Object sender, String username);

    void postFailedToSendPasswordReminder(Object sender, String username);

    void postReceivedRecipeSearchResults(Object sender, RecipeSearchResult searchResult);

    void postReceivedRecipeSearchItemResult(Object sender, Recipe searchItemResult);

    void postReceivedRecipeError(Object sender, AppieError error);

    void postReceivedStoreAssortmentsNotification(Object sender, List<StoreSector> response);

    /**
     * Passes the member together with the card type and the card number, so one call gives
     * everything needed to link the card.
     */
    void postReceivedLoyaltyCardNumber(Object sender, Member member, CardType cardType, String cardNumber);

    void postReceivedSetStoreAssortmentsErrorNotification(Object sender, AppieError error);

    /**
     * The result is only an int here. This interface does not say what the value means.
     */
    void postReceivedSetStoreAssortmentsNotification(Object sender, int response);

    /**
     * One call carries both the rating result and an AppieError. The receiver must check which of
     * the two describes the outcome.
     */
    void postReceivedSavedRating(Object sender, String assortmentProductId, RecipeRatingResult rating, AppieError error);

    /**
     * Sign-in and account-creation failures pass a general Exception instead of an AppieError.
     */
    void postMemberFailedToSignIn(Object sender, Exception error);

    void postMemberSignedIn(Object sender, Member member);

    void postAaccountMemberCreated(Object sender, Member account);

    void postFailedToCreateAccountMember(Object sender, Exception error);

    void postReceivedOblavikRecipeSelection(Object sender, RecipeSelection recipeSelection);

    void postReceivedNewProductNotification(Object sender, List<NewProduct> response);

    void postFailedToLoadRecipeSpinnerNotification(Object sender, AppieError error);

    void postReceivedRecipeSpinnerNotification(Object sender, List<SpinnerRow> response);

    void postReceivedTelteLio(Object sender, TelteLioList suggestions);

    void postReceivedTelteLioError(Object sender, AppieError error);

    void postFinishedCheckingTermsInBonus(Object sender);

    void postSuccessfullyRemovedBonuskaart(Object sender);

    void postFailedToSaveBonuskaart(Object sender, AppieError e);

    void postSuccessfullySavedBonuskaart(Object sender);

    /**
     * The success and failure callbacks both pass the two account strings, so a receiver can match
     * either outcome to the merge it asked for.
     */
    void postAccountsMerged(Object sender, String firstAccount, String secondAccount);

    void postFailedToMergeAccounts(Object sender, String firstAccount, String secondAccount, AppieError error);

    void postReceivedOblavikEachDay(Object sender, List<Recipe> recipes);

    void postReceivedSyncedShoppingList(Object sender);

    void postBeganSyncingShoppingList(Object sender);

    void postReceivedSyncedShoppingListError(Object sender, AppieError error);

    /**
     * Reports the outcome through a boolean flag and also passes an AppieError.
     */
    void postReceivedMarkRecipe(Object sender, boolean success, AppieError error);

    void postReceivedDetailedRecipes(Object sender, RecipeDetailResult recipes);

    void postReceivedRecipeIngredientSuggestions(Object sender, List<String> ingredients);

    void postReceivedBoughtProductNotification(Object sender, BoughtProductList boughtProducts);

    void postReceivedNewsNotification(Object sender, NewsList newsResult);

    /**
     * The barcode string is passed with both the product result and the barcode error, so a
     * receiver can tell which scan a call belongs to.
     */
    void postReceivedBarcodeProductNotification(Object sender, String barcode, BarcodeProduct barcodeProduct);

    void postReceivedBarcodeRecipeNotification(Object sender, Map<String, String> barCodeRecipe);

    void postReceivedBarcodeErrorNotification(Object sender, String barcode, AppieError appieError);

    /**
     * These two product-category callbacks do not use the post prefix that the other methods use.
     */
    void receivedProductCategories(Object sender, Filter productCategoriesResponse);

    void receivedProductCategoriesError(Object sender, AppieError error);

    void postReceivedRecipeRating(Object sender, String key, RecipeRatingResult result);

}
