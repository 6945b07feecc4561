/*
 * Contract for the shopping list: loading it asynchronously, editing lines and items, counting the
 * items that match a product, a promotion or an ingredient, sorting it by the member's order or by
 * a store, and saving and synchronizing it. Lines are addressed by int position. Boolean queries
 * report whether loading or syncing is running.
 */
package com.eldevex.albertheijn.data.manager;

import com.eldevex.albertheijn.data.domain.bonus.BonusPromotion;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotions;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingList;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItem;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListLine;
import com.eldevex.albertheijn.data.domain.bsl.items.CustomSLI;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.domain.recipe.RecipeIngredient;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipeIngredient;
import com.eldevex.albertheijn.data.domain.store.Store;

import java.util.Date;
import java.util.List;

/**
 * Manages the shopping list: its lines and items, sorting, saving and synchronizing with the server.
 * Implemented by {@link com.eldevex.albertheijn.data.manager.impl.ShoppingListManagerImpl}.
 */
public interface ShoppingListManager {

    /**
     * Returns void. hasShoppingList and getShoppingList read what is in place afterwards.
     */
    void loadShoppingListAsync();

    void saveShoppingList();

    void updateShoppingListBonusItems(List<BonusPromotions> bonusPromotionsList);

    ShoppingList getShoppingList();

    void addShoppingListNote(String title);

    List<String> getSuggestions(String prompt, int maxResults);

    void setShoppingList(List<ShoppingListItem> shoppingList);

    void clearShoppingList();

    /**
     * item here is an int position, not a ShoppingListItem.
     */
    void setStricken(int item, boolean stricken);

    void deleteStrickenLines();

    void deleteLine(ShoppingListLine line);

    void addShoppingListItem(ShoppingListItem item);

    /**
     * Places the line at the given position. addShoppingListItem takes no position.
     */
    void addShoppingListLine(int position, ShoppingListLine line);

    void addShoppingListItem(Product product, String source);

    void addBonusPromotion(BonusPromotion promotion);

    void addBonusProduct(Product bonusProduct);

    /**
     * A separate figure from getShoppingListTotalCount further down.
     */
    int getShoppingListItemCount();

    /**
     * These four counts take a promotion, a product, a recipe ingredient or an own-recipe
     * ingredient, and each returns an int.
     */
    int countSLIsForBonusPromotion(BonusPromotion bonusPromotion);

    int countSLIsForProduct(Product product);

    int countSLIsForIngredient(RecipeIngredient ingredient);

    int countSLIsForOwnIngredient(OwnRecipeIngredient ingredient);

    void addShoppingListItems(List<ShoppingListItem> shoppingItems);

    /**
     * The two sort calls. isSortedByMyOrder and getShoppingListStoreUsedForSorting read which one
     * applies.
     */
    void sortByMyOrder();

    void sortByStore(Store store);

    boolean isLoadingShoppingList();

    boolean isSyncingShoppingList();

    /**
     * Takes the two positions involved, start and end.
     */
    void swapLines(int startPosition, int endPosition);

    void validateProductSLIs();

    void synchronizeShoppingList();

    boolean hasShoppingList();

    ShoppingListLine getShoppingListLine(int position);

    void removeShoppingListItemFromShoppingListLine(int position);

    void addShoppingListItemToShoppingListLine(int position);

    /**
     * Takes the original line and the new item together with the position.
     */
    void replaceShoppingListLine(int position, ShoppingListLine originalSLL, ShoppingListItem newSLI);

    int getShoppingListTotalCount();

    boolean isSortedByMyOrder();

    Store getShoppingListStoreUsedForSorting();

    String getShoppingListText();

    /**
     * Returns a Date. isShoppingListOutOfDate gives the boolean view.
     */
    Date getLastSyncDate();

    boolean isShoppingListOutOfDate();

    /**
     * Checks one custom item against the bonus. checkTermsInBonus does the same for a whole list.
     */
    void checkTermInBonus(CustomSLI sli);

    void checkTermsInBonus(ShoppingList shoppingList);
}
