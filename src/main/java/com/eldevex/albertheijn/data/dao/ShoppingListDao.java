package com.eldevex.albertheijn.data.dao;

import com.eldevex.albertheijn.data.domain.bsl.ShoppingList;

/**
 * The shopping list dao.
 */
public interface ShoppingListDao {
    /**
     * Save a shopping list
     * @param shoppingList The shopping list to save
     */
    void saveShoppingList(ShoppingList shoppingList);

    /**
     * Loads a shopping list
     * @return The loaded list or null
     */
    ShoppingList loadShoppingList();
}
