package com.eldevex.albertheijn.data.domain.bsl;

import com.eldevex.albertheijn.data.domain.bonus.BonusPromotion;
import com.eldevex.albertheijn.data.domain.bsl.items.NoteSLI;
import com.eldevex.albertheijn.data.domain.bsl.sort.SortType;
import com.eldevex.albertheijn.data.domain.bsl.sort.StoreSequenceItem;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.domain.recipe.RecipeIngredient;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipeIngredient;
import com.eldevex.albertheijn.data.domain.store.Store;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.xml.building.member.ShoppingListXMLBuilder;
import com.eldevex.albertheijn.xml.result.StoreSequenceResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Holds the lines of one shopping list and keeps each line's myOrder or storeOrder equal to its
 * index in whichever order is active.
 */
public class ShoppingList implements Serializable {

	private static final long serialVersionUID = 6382043715815472092L;

	private List<ShoppingListLine> lines;

    /**
     * True while lines are ordered by myOrder; recomputeOrder and swapItems then renumber myOrder,
     * otherwise storeOrder.
     */
    private boolean sortedByMyOrder = true;
    /**
     * Starts as an empty Store, not null; setStoreUsedForSorting ignores null, so this field is
     * never null through that setter.
     */
    private Store sortedByStore = new Store();
    private String memberID;
    private Date syncDate;
    private boolean outOfDate = false;

    public ShoppingList() {
        super();
        lines = new ArrayList<ShoppingListLine>();
    }

    public int getTotalCount() {
        return lines.size();
    }
    
    /**
     * A null store is ignored and the previous store is kept.
     */
    public void setStoreUsedForSorting(Store store) {
        if(store!=null) {
            this.sortedByStore = store;
        }
    }
    
    public Store getStoreUsedForSorting() {
        return this.sortedByStore;
    }

    public int getSectionCount(SortResult section) {
        int res = 0;
        return res;
    }

    /**
     * Swaps both the list positions and the active order numbers, so a later sort by that order
     * keeps the swap. An index out of range is logged and leaves the list unchanged, because the
     * first get fails before anything is set.
     */
    public void swapItems(int posBegin, int posEnd) {
        try {
            if (isSortedByMyOrder()) {
                int seqResult = lines.get(posBegin).getMyOrder();
                lines.get(posBegin).setMyOrder(lines.get(posEnd).getMyOrder());
                lines.get(posEnd).setMyOrder(seqResult);
            } else {
                int seqResult = lines.get(posBegin).getStoreOrder();
                lines.get(posBegin).setStoreOrder(lines.get(posEnd).getStoreOrder());
                lines.get(posEnd).setStoreOrder(seqResult);
            }

            lines.get(posBegin).setUpdated(true);
            lines.get(posEnd).setUpdated(true);
            
            // The order numbers are swapped first, so after this swap each index again matches its
            // order number.
            Collections.swap(lines, posBegin, posEnd);
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.e("swapItems ArrayIndexOutOfBoundsException: " + e.getLocalizedMessage() );
        } catch (IndexOutOfBoundsException e) {
            Log.e("swapItems IndexOutOfBoundsException: " + e.getLocalizedMessage() );
        }
    }

    public List<ShoppingListLine> getLines() {
        return lines;
    }

    /**
     * Adds a shopping list item based on the type of ShoppingListItem.
     * <p/>
     * @return a {@link ShoppingListLine} to which the item was added, or null if
     *                      the item was not added to the shopping list.
     */
    public ShoppingListLine add(ShoppingListItem item) {
        // Notes are never merged. Any other item joins the first line that has a matching item,
        // and only a new line is created when none matches.
        ShoppingListLine result = null;

        if (item != null) {
            if (!(item instanceof NoteSLI)) {
                // Product, Recipe or OwnRecipe.
                for (ShoppingListLine line : lines) {
                    if (line.hasMatchingShoppingListItem(item)) {
                        // has matching SLI, add to group
                        line.addShoppingListItem(item);
                        line.setUpdated(true);
                        result = line;
                        break;
                    }
                }
            }
            if (result == null) {
                // no similar shopping list item in here yet
                ShoppingListLine newLine = new ShoppingListLine(item);
                // This call overwrites both order numbers with the current size and resets the
                // sort result.
                add(newLine);
                newLine.setUpdated(true);
                result = newLine;
            }
        }

        return result;
    }
    
    /**
     * Adds a ShoppingListItem to a matching line, or creates a new line on
     * the given position that takes over the order and sort result of the
     * original line; this is used for undo functionality
     * 
     * @param originalItem rescued line
     * @param item item to add to shopping list
     * @param position position where to add the new line if it has to create one
     * @return null if item was not added, the added line otherwise
     */
    public ShoppingListLine addItemOrLineToPosition(ShoppingListLine originalItem, ShoppingListItem item, int position) {
        // originalItem is read only when a new line is created; a null originalItem then throws a
        // NullPointerException.
        ShoppingListLine result = null;
        if (item != null) {
            if (!(item instanceof NoteSLI)) {
                // Product, Recipe or OwnRecipe.
                for (ShoppingListLine line : lines) {
                    if (line.hasMatchingShoppingListItem(item)) {
                        // has matching SLI, add to group
                        line.addShoppingListItem(item);
                        line.setUpdated(true);
                        result = line;
                        break;
                    }
                }
            }
            if (result == null) {
                // no similar shopping list item in here yet
                ShoppingListLine newLine = new ShoppingListLine(item);
                add(newLine, position);
                // These must follow add, because add resets myOrder, storeOrder and sortResult,
                // which would undo the restored values.
                newLine.setMyOrder(originalItem.getMyOrder());
                newLine.setStoreOrder(originalItem.getStoreOrder());
                newLine.setSortResult(originalItem.getSortResult());
                newLine.setUpdated(true);
                result = newLine;
            }
        }
        return result; 
    }

    /**
     * Increases the quantity of a matching line, or adds the item
     * on a new line when no matching line exists.
     */
    public void addItemToLine(ShoppingListItem item) {
        if (item != null) {
            if (!(item instanceof NoteSLI)) {
                // Product, Recipe or OwnRecipe.
                for (ShoppingListLine line : lines) {
                    if (line.hasMatchingShoppingListItem(item)) {
                        // add item to existing group to increase the quantity
                        line.addShoppingListItem();
                        line.setUpdated(true);
                        return;
                    }
                }
            }
            // no similar shopping list item in here yet
            ShoppingListLine newLine = new ShoppingListLine(item);
            add(newLine);
            newLine.setUpdated(true);
        }
    }

    /**
     * Adds a shopping list line to the shopping list 
     * @param itemIn list line to be inserted
     */
    public void add(ShoppingListLine itemIn) {
        if (itemIn != null) {
            add(itemIn, lines.size());
        }
    }

    /**
     * Adds a shopping list line to the shopping list on a certain position
     * it sets myOrder and storeOrder to the current list size, sortResult to
     * unknown and the line will now have the 'updated' flag on true
     * 
     * @param itemIn shopping list line to be inserted
     * @param position position to insert item in list
     */
    public void add(ShoppingListLine itemIn, int position) {
        if (itemIn != null) {
            itemIn.setMyOrder(lines.size());
            itemIn.setStoreOrder(lines.size());
            itemIn.setSortResult(SortResult.PRODUCT_SORT_UNKNOWN);
            itemIn.setUpdated(true);
            lines.add(position, itemIn);
        }
    }

    public ShoppingListLine get(int i) {
        return lines.get(i);
    }

    public void clearShoppingList() {
        lines.clear();
    }

    /**
     * Set the stricken flag of a {@link ShoppingListLine}
     *
     * @param index   index of the {@link ShoppingListLine} in the
     *                shopping list
     * @param stricken flag is stricken
     */
    public void setStricken(int index, boolean stricken) {
        lines.get(index).setStricken(stricken);
        lines.get(index).setUpdated(true);
    }

    /**
     * Remove all lines which are marked as stricken from the shopping list.
     */
    public void deleteStrickenLines() {
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).isStricken()) {
                // The index is stepped back so the element shifted into slot i is checked too;
                // without it, two stricken lines in a row would leave the second.
                lines.remove(i--);
            }
        }
        recomputeOrder();
    }

    /**
     * Remove the given {@link ShoppingListLine}.
     *
     * @param line is the line to remove
     */
    public void deleteLine(ShoppingListLine line) {
        // Like the index overload, this marks the list out of date, because the removed line's
        // updated flag can no longer report the change.
        lines.remove(line);
        setOutOfDate(true);
        recomputeOrder();
    }

    /**
     * Remove the {@link ShoppingListLine} on the provided index.
     *
     * @param index is the index of the {@link ShoppingListLine}
     *              which has to be removed
     */
    public void deleteLine(int index) {
        lines.remove(index);
        setOutOfDate(true);
        recomputeOrder();
    }

    /**
     * Builds one text line per shopping line: the title, a bonus marker, and "Nx" only when the
     * quantity is above 1. For example, "Milk (BONUS)  2x".
     */
    public String getText() {
        StringBuilder buf = new StringBuilder();
        for (ShoppingListLine line : lines) {
            buf.append(line.getTitle());
            if(line.getBonusPromotion()!=null) {
                buf.append(" (BONUS) ");
            }
            
            int qty = line.getItemQuantity();
            if(qty>1) {
                buf.append(" " + qty + "x");
            }
            buf.append("\n");
        }
        return buf.toString();
    }

    /**
     * Count the {@link ShoppingListItem}s over all
     * {@link ShoppingListLine}s for the
     * given {@link Product}.
     */
    public int countSLIsForProduct(Product product) {
        int count = 0;
        for (ShoppingListLine line : lines) {
            count += line.countSLIsForProduct(product);
        }
        return count;
    }

    /**
     * Count the {@link ShoppingListItem}s over all
     * {@link ShoppingListLine}s for the
     * given {@link BonusPromotion}.
     */
    public int countSLIsForBonusPromotion(BonusPromotion bonusPromotion) {
        int count = 0;
        for (ShoppingListLine line : lines) {
            count += line.countSLIsForBonusPromotion(bonusPromotion);
        }
        return count;
    }

    /**
     * Count the {@link ShoppingListItem}s over all
     * {@link ShoppingListLine}s for the
     * given {@link RecipeIngredient}.
     */
    public int countSLIsForIngredient(RecipeIngredient recipeIngredient) {
        int count = 0;
        for (ShoppingListLine line : lines) {
            count += line.countSLIsForIngredient(recipeIngredient);
        }
        return count;
    }

    /**
     * Count the {@link ShoppingListItem}s over all
     * {@link ShoppingListLine}s for the
     * given {@link OwnRecipeIngredient}.
     */
    public int countSLIsForOwnIngredient(OwnRecipeIngredient ingredient) {
        int count = 0;
        for (ShoppingListLine line : lines) {
            count += line.countSLIsForOwnIngredient(ingredient);
        }
        return count;
    }

    @Override
    public String toString() {
        return lines.toString();
    }

    public String toRESTXML() {
        return ShoppingListXMLBuilder.toXml(this);
    }

    public boolean isSortedByMyOrder() {
        return sortedByMyOrder;
    }

    public void sortByMyOrder() {
        Collections.sort(lines, new MyOrderComparator());
        sortedByMyOrder = true;
        recomputeOrder();
    }

    public void sortByStoreOrder() {
        Collections.sort(lines, new StoreComparator());
        sortedByMyOrder = false;
        recomputeOrder();
    }

    /**
     * Lines that match nothing in the sequence keep storeOrder 99999, so they sort after every
     * matched line. Matched lines are numbered 0, 1, 2… in sequence order.
     */
    public void processStoreSequence(StoreSequenceResult sequence) {
        List<StoreSequenceItem> items = sequence.getItems();

        int sortnr = 0;

        // reset the store order and sort result
        for (ShoppingListLine line : lines) {
            line.setStoreOrder(99999);
            line.setSortResult(SortResult.PRODUCT_SORT_UNKNOWN);
        }

        // iterate over all items of the store sequence
        for (StoreSequenceItem item : items) {
            if (item != null) {
                // When several lines match, only the first line gets this sequence number. A line
                // matched by two items keeps the last number it received.
                ShoppingListLine line = getMatchingShoppingListLine(item);
                if (line != null) {
                    // the sort result is set for the matching shopping
                    // list lines

                    line.setStoreOrder(sortnr++);
                    line.setSortResult(item.getSortResult());
                    line.setUpdated(true);

                } else {
                    Log.d("Item: " + item.getTitle() + " is not found on local list");
                }
            } else {
                Log.w("We received StoreSequenceResult with a null item in the items list. This is wrong");
            }
        }

        // update store order and sort by store order
        sortedByStore = sequence.getStore();
        // The sort puts lines in storeOrder and then renumbers them 0..n-1, which also closes the
        // gaps left at 99999.
        sortByStoreOrder();
    }

    private ShoppingListLine getMatchingShoppingListLine(StoreSequenceItem item) {
        ShoppingListLine result = null;
        int count = getTotalCount();
        for (int i = 0; i < count; i++) {
            ShoppingListLine line = lines.get(i);
            if (line.matches(item)) {
                result = line;
                break;
            }
        }
        if (result == null) {
            Log.d( "No matching line found for store sequence item, item is deleted while sorting" );
        }

        return result;
    }

    /**
     * Renumbers only the active order to equal list positions; the inactive order keeps its old
     * values.
     */
    private void recomputeOrder() {
        int count = lines.size();
        for (int i = 0; i < count; i++) {
            ShoppingListLine line = lines.get(i);
            if (isSortedByMyOrder()) {
                line.setMyOrder(i);
            } else {
                line.setStoreOrder(i);
            }
        }
    }

    final public Date getSyncDate() {
        return this.syncDate;
    }

    final public void setSyncDate(Date syncDate) {
        this.syncDate = syncDate;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }
    
    //
    // This method is needed so that we know if a shopping list is sorted by store order or by my order 
    //
    final public SortType getSortType() {
        return(this.sortedByMyOrder ? SortType.MY_ORDER : SortType.STORE_ORDER);
    }

    public void setUpdatedForAllLines(boolean updated) {
        Log.d("UPDATED FOR ALL LINES SET");
        for (ShoppingListLine line : lines) {
            line.setUpdated(updated);
        }
        setOutOfDate(updated);
    }

    /**
     * The list counts as out of date if any line is updated or the list-level flag is set.
     */
    public boolean isOutOfDate() {
        boolean result = false;
        for (ShoppingListLine line : lines) {
            if (line.isUpdated()) {
                result = true;
            }
        }
        return result || outOfDate;
    }

    public void setOutOfDate(boolean outOfDate) {
        this.outOfDate = outOfDate;
    }
    
    public void removeItemIds() {
        for (ShoppingListLine line : lines) {
            line.setItemId(null);
        }
    }

    class MyOrderComparator implements Comparator<ShoppingListLine> {

        @Override
        public int compare(ShoppingListLine object1, ShoppingListLine object2) {

            // Subtraction is safe for the values set here (list indices and 99999) but could
            // overflow with extreme ints.
            return object1.getMyOrder() - object2.getMyOrder();
        }
    }

    class StoreComparator implements Comparator<ShoppingListLine> {

        @Override
        public int compare(ShoppingListLine object1, ShoppingListLine object2) {

            return object1.getStoreOrder() - object2.getStoreOrder();
        }
    }
}
