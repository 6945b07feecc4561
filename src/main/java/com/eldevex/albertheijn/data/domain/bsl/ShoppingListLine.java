package com.eldevex.albertheijn.data.domain.bsl;

import com.eldevex.albertheijn.data.domain.bonus.BonusPromotion;
import com.eldevex.albertheijn.data.domain.bsl.items.BonusPromotionSLI;
import com.eldevex.albertheijn.data.domain.bsl.items.CookbookRecipeIngredientSLI;
import com.eldevex.albertheijn.data.domain.bsl.items.CustomSLI;
import com.eldevex.albertheijn.data.domain.bsl.items.NoteSLI;
import com.eldevex.albertheijn.data.domain.bsl.items.OwnRecipeIngredientSLI;
import com.eldevex.albertheijn.data.domain.bsl.items.ProductSLI;
import com.eldevex.albertheijn.data.domain.bsl.items.RecipeIngredientSLI;
import com.eldevex.albertheijn.data.domain.bsl.sort.StoreSequenceItem;
import com.eldevex.albertheijn.data.domain.products.BoughtProduct;
import com.eldevex.albertheijn.data.domain.products.NewProduct;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.domain.products.ProductFinderProduct;
import com.eldevex.albertheijn.data.domain.recipe.RecipeIngredient;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipeIngredient;
import com.eldevex.albertheijn.xml.building.sync.PreparedSLIForSyncing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A single "line" in the shopping list, where a line can contain multiple
 * similar {@link ShoppingListItem} items.
 */
public class ShoppingListLine implements Serializable {

	private static final long serialVersionUID = 9159363176808423130L;

    /**
	 * The items in the current line. All of these items presumably have for example the same title or product number.
	 */
	private List<ShoppingListItem> items;

    /**
     * Sorting result for this line (or null if not sorted)
     */
    private SortResult sortResult;

    /**
     * order according to my list
     */
    private int myOrder;

    /**
     * order as defined by the store
     */
    private int storeOrder;

    /**
     * Flag that indicates whether product in line is known as 'stricken'
     */
    private boolean stricken;

    /**
     * Flag that indicates whether anything changed in this list line
     */
    private boolean updated;

    /**
     * Constructs a new {@link ShoppingListLine} instance.
     * @param shoppingListItem single item
     */
    public ShoppingListLine(ShoppingListItem shoppingListItem) {
       items = new ArrayList<ShoppingListItem>();
       addShoppingListItem(shoppingListItem);
    }

    public boolean isStricken() {
        return stricken;
    }

    /**
	 * Returns the total quantity of the items in the current line.
	 * @return quantity of items
	 */
	public int getItemQuantity() {
		// Sums the per-item quantities, so the result can be larger than getItemCount.
		int count = 0;
		for (ShoppingListItem item : items) {
			count += item.getQuantity();
		}
		return count;
	}

	/**
	 * Returns the number of items in this line.
	 * @return number of items
	 */
	public int getItemCount() {
		return items.size();
	}

	/**
     * Getter for the items.
     *
     * @return items
     */
    public List<ShoppingListItem> getShoppingListItems() {
        // Returns the live backing list, so changes made by the caller alter this line directly.
        return items;
    }

    /**
     * Returns the title of the first item in the line, or an error marker when the line is empty.
     */
    public String getTitle() {
    	// An empty line yields this marker instead of throwing. toString relies on it too.
    	return (getItemCount() == 0? "!! Error !!" : getShoppingListItems().get(0).getTitle());
    }

    /**
     * Sets the item id of every of the items in the current line.
     */
    public void setItemId(String itemId) {
    	for (ShoppingListItem sli : items) {
    		sli.setItemId(itemId);
    	}
    }

    /**
     * Sets the title of every of the items in the current line.
     */
    public void setTitle(String newTitle) {
    	for (ShoppingListItem sli : items) {
    		sli.setTitle(newTitle);
    	}
    }

    private ProductSLI getBarcodeProductSLI() {
    	for (ShoppingListItem sli : getShoppingListItems()) {
			if (sli instanceof ProductSLI) {
				ProductSLI psli = (ProductSLI) sli;
                if (psli.getProduct().getBarcodeProductSource() != null) {
                    return psli;
                }
            }
    	}
    	return null;
    }

    private ProductSLI getProductSLI() {
        for (ShoppingListItem sli : getShoppingListItems()) {
            if (sli instanceof ProductSLI) {
                return (ProductSLI) sli;
            }
        }
        return null;
    }


	public BonusPromotionSLI getBonusPromotionSLI() {
		for (ShoppingListItem sli : getShoppingListItems()) {
			if (sli instanceof BonusPromotionSLI) {
				return (BonusPromotionSLI) sli;
			}
    	}
    	return null;
    }

	public boolean hasProductSLI() {
        List<ShoppingListItem> localItems = getShoppingListItems();
		if(localItems != null) {
            for (ShoppingListItem sli : localItems) {
                if (sli instanceof ProductSLI) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A bonus promotion item takes precedence; otherwise the bonus comes from the first product
     * item, whether or not that item has a bonus.
     */
    public BonusPromotion getBonusPromotion() {
        return (getBonusPromotionSLI() != null ?
                getBonusPromotionSLI().getBonusPromotion() :
                (getProductSLI() != null ? getProductSLI().getProduct().getBonusSource() : null));
    }

    public ProductSLI getFinderProductSLI() {
		for (ShoppingListItem sli : getShoppingListItems()) {
			if (sli instanceof ProductSLI) {
				ProductSLI psli = (ProductSLI) sli;
                if (psli.getProduct().isProductFinderProduct()) {
                    return psli;
                }
            }
    	}
    	return null;
    }

    public ProductSLI getNewProductSLI() {
		for (ShoppingListItem sli : getShoppingListItems()) {
            if (sli instanceof ProductSLI) {
				ProductSLI psli = (ProductSLI) sli;
                if (psli.getProduct().getNewProductSource() != null) {
                    return psli;
                }
            }
    	}
    	return null;
    }

    public NewProduct getNewProduct() {
        ProductSLI psli = getNewProductSLI();
        return psli != null ? psli.getProduct().getNewProductSource() : null;
    }

    public ProductFinderProduct getFinderProduct() {
        ProductSLI psli = getFinderProductSLI();
        return psli != null ? psli.getProduct().getProductFinderSource() : null;
    }

    public ProductSLI getBoughtProductSLI() {
		for (ShoppingListItem sli : getShoppingListItems()) {
            if (sli instanceof ProductSLI) {
				ProductSLI psli = (ProductSLI) sli;
                if (psli.getProduct().getBoughtProductSource() != null) {
                    return psli;
                }
            }
    	}
    	return null;
    }

    public BoughtProduct getBoughtProduct() {
        ProductSLI psli = getBoughtProductSLI();
        return psli != null ? psli.getProduct().getBoughtProductSource() : null;
    }

    public NoteSLI getListNoteSLI() {
		NoteSLI sli = null;
		for (ShoppingListItem item : getShoppingListItems()) {
			if (item instanceof NoteSLI) {
				sli = (NoteSLI) item;
				if (sli != null) {
					break;
				}
			}
		}
		return sli;
    }

    public CustomSLI getCustomItemSLI() {
    	CustomSLI sli = null;
    	for (ShoppingListItem item : getShoppingListItems()) {
    		if (item instanceof CustomSLI) {
    			sli = (CustomSLI) item;
    			if (sli != null) {
    				break;
    			}
    		}
    	}
    	return sli;
    }

    public RecipeIngredientSLI getRecipeIngredientSLI() {
    	RecipeIngredientSLI sli = null;
    	for (ShoppingListItem item : getShoppingListItems()) {
    		if (item instanceof RecipeIngredientSLI) {
    			sli = (RecipeIngredientSLI) item;
    			if (sli != null) {
    				break;
    			}
    		}
    	}
    	return sli;
    }

    public CookbookRecipeIngredientSLI getCookbookRecipeIngredientSLI() {
    	CookbookRecipeIngredientSLI sli = null;
    	for (ShoppingListItem item : getShoppingListItems()) {
    		if (item instanceof CookbookRecipeIngredientSLI) {
    			sli = (CookbookRecipeIngredientSLI) item;
    			if (sli != null) {
    				break;
    			}
    		}
    	}
    	return sli;
    }

    public OwnRecipeIngredientSLI getOwnRecipeIngredientSLI() {
        OwnRecipeIngredientSLI sli = null;
        for (ShoppingListItem item : getShoppingListItems()) {
            if (item instanceof OwnRecipeIngredientSLI) {
                sli = (OwnRecipeIngredientSLI) item;
                break;
            }
        }
        return sli;
    }

    /**
     * Returns the first non-null recipe id among recipe ingredient items, or null if there is
     * none.
     */
    public String getRecipeID() {
    	String recipeID = null;
    	for (ShoppingListItem item : getShoppingListItems()) {
    		if (item instanceof RecipeIngredientSLI) {
				RecipeIngredientSLI sli = (RecipeIngredientSLI) item;
				recipeID = sli.getRecipeIngredient().getRecipeID();
				if (recipeID != null) {
					break;
				}
			}
    	}
    	return recipeID;
    }

    /**
     * Returns -1 when no own recipe ingredient item has a recipe id other than -1.
     */
    public int getOwnRecipeID() {
        int recipeID = -1;
        for (ShoppingListItem item : getShoppingListItems()) {
            if (item instanceof OwnRecipeIngredientSLI) {
                OwnRecipeIngredientSLI sli = (OwnRecipeIngredientSLI) item;
                recipeID = sli.getOwnRecipeIngredient().getRecipeId();
                if (recipeID != -1) {
                    break;
                }
            }
        }
        return recipeID;
    }

    /*
     * Setters
     */

    /**
     * Set the stricken flag.
     * @param stricken yes/no
     */
    public void setStricken(boolean stricken) {
        this.stricken = stricken;
    }

    /*
     * Methods
     */

    public boolean hasMatchingShoppingListItem(ShoppingListItem sli) {
        boolean success = false;

        for (ShoppingListItem item : getShoppingListItems()) {
            if (item.matchesItem(sli)) {
                success = true;
                break;
            }
        }
        return success;
    }

    /**
     * Adds a given {@link ShoppingListItem} to the current line.
     * @param newSLI shoppinglist item
     */
    public void addShoppingListItem(ShoppingListItem newSLI) {
    	// Null items are ignored, so a line built from null starts out empty.
    	if (newSLI != null) {
    		items.add(newSLI);
    	}
    }

    public void addShoppingListItem() {
    	// Throws IndexOutOfBoundsException on an empty line. The extra unit always goes on the
    	// first item, while removeShoppingListItem takes units from the last item.
    	ShoppingListItem sli = items.get(0);
    	sli.setQuantity(sli.getQuantity() + 1);
        setUpdated(true);
    }

    /**
     * Removes an item from the line. The last item is the one removed.
     */
    public void removeShoppingListItem() {
		// The quantity of the whole line must stay at least 1, so a line with a total of 1 is left
		// untouched and this method never empties the line.
		if (getItemQuantity() > 1) {
            setUpdated(true);
			ShoppingListItem remove = items.get(items.size() - 1);
			// A note item is removed whole rather than decremented, unless it is the only item.
			// Any other item with a quantity of 1 is removed, and otherwise its quantity drops by
			// one. For example, quantities [2, 3] become [2, 2].
			if ((!(remove instanceof NoteSLI) || items.size() == 1) && remove.getQuantity() != 1) {
				remove.setQuantity(remove.getQuantity() - 1);
			}
			else {
				items.remove(items.size() - 1);
			}
		}
    }

    /**
     * Returns the total quantity of bonus promotion sli's that match the hqid of the given promotion
     * @param bp bonus promotion
     * @return count
     */
    public int countSLIsForBonusPromotion(BonusPromotion bp) {
    	int count = 0;
    	for (ShoppingListItem sli : items) {
    		// Calls bp.getHqId() only when the item is a BonusPromotionSLI, so a null bp goes
    		// unnoticed on a line with no such items.
    		if (sli instanceof BonusPromotionSLI && sli.matchesHQID(bp.getHqId())) {
    			count += sli.getQuantity();
    		}
    	}
    	return count;
    }

    /**
     * Returns the total quantity of sli's that match the given product
     * @param product product
     * @return count
     */
    public int countSLIsForProduct(Product product) {
    	int count = 0;
    	for (ShoppingListItem sli : items) {
    		if (sli.matchesProduct(product)) {
    			count += sli.getQuantity();
    		}
    	}
    	return count;
    }

    /**
     * Returns the total quantity of sli's that match the given ingredient
     * @param ingredient recipe ingredient
     * @return count
     */
    public int countSLIsForIngredient(RecipeIngredient ingredient) {
    	int count = 0;
    	for (ShoppingListItem sli : items) {
    		if (sli.matchesIngredient(ingredient)) {
    			count += sli.getQuantity();
    		}
    	}
    	return count;
    }

    /**
     * Returns the total quantity of sli's that match the given own recipe ingredient
     * @param ingredient own recipe ingredient
     * @return count
     */
    public int countSLIsForOwnIngredient(OwnRecipeIngredient ingredient) {
        int count = 0;
        for (ShoppingListItem sli : items) {
            if (sli.matchesOwnIngredient(ingredient)) {
                count += sli.getQuantity();
            }
        }
        return count;
    }

    @Override
    public String toString() {
    	return getTitle();
    }

    /**
     * Picks the one item that represents this line when it is sent as REST XML or matched against
     * a store sequence. Priority: barcode product, bonus promotion, new product, bought product,
     * recipe ingredient, own recipe ingredient, cookbook ingredient, custom item, note, and
     * finally the first item. Reordering these checks changes which item a mixed line is
     * serialized as.
     */
    private ShoppingListItem getMostRelevantItem() {
		ShoppingListItem mostRelevantItem = getBarcodeProductSLI();
		if (mostRelevantItem == null) {
			mostRelevantItem = getBonusPromotionSLI();
			if (mostRelevantItem == null) {
				mostRelevantItem = getNewProductSLI();
				if (mostRelevantItem == null) {
					mostRelevantItem = getBoughtProductSLI();
					if (mostRelevantItem == null) {
						mostRelevantItem = getRecipeIngredientSLI();
						if (mostRelevantItem == null) {
							mostRelevantItem = getOwnRecipeIngredientSLI();
							if (mostRelevantItem == null) {
								mostRelevantItem = getCookbookRecipeIngredientSLI();
								if (mostRelevantItem == null) {
									mostRelevantItem = getCustomItemSLI();
									if (mostRelevantItem == null) {
										mostRelevantItem = getListNoteSLI();
									}
								}
							}
						}
					}
				}
			}
		}
		// Fallback for a line whose items are of none of the types above; it returns null only
		// when the line is empty.
		if (mostRelevantItem == null && !items.isEmpty()) {
			mostRelevantItem = items.get(0);
		}
		return mostRelevantItem;
	}

	public String toRESTXML() {
		ShoppingListItem mostRelevantItem = getMostRelevantItem();
		return (mostRelevantItem == null ? "" : mostRelevantItem.toRESTXML());
    }

	public String toSyncXml() {
		StringBuilder s = new StringBuilder();
		for (ShoppingListItem sli : items) {
			// Every item is serialized, each one together with this line, unlike toRESTXML, which
			// writes only the most relevant item.
			s.append(new PreparedSLIForSyncing(sli, this).toSyncXml());
		}
		return s.toString();
	}

    public SortResult getSortResult() {
        return sortResult;
    }

    public void setSortResult(SortResult sortResult) {
        this.sortResult = sortResult;
    }

    public int getMyOrder() {
        return myOrder;
    }

    public void setMyOrder(int myOrder) {
        this.myOrder = myOrder;
    }

    public int getStoreOrder() {
        return storeOrder;
    }

    public void setStoreOrder(int storeOrder) {
        this.storeOrder = storeOrder;
    }

    public boolean matches(StoreSequenceItem sequenceItem) {
        boolean match = false;
        long hqid = sequenceItem.getHqId();

        // First pass: an item matches only if its HQ id, title, source code and type all equal the
        // sequence item's.
        for (ShoppingListItem item : items) {
            if (item.matchesHQID(hqid) && item.matchesTitle(sequenceItem.getTitle()) &&
                    item.getSourceCode().equals(sequenceItem.getSourceCode()) && item.getType().equals(sequenceItem.getType())) {
                match = true;
                break;
            }
        }

        // Second pass: when no item matched on HQ id, the most relevant item may still match on
        // title, source code and type alone.
        if (!match) {
            ShoppingListItem sli = getMostRelevantItem();

            if (sli != null) {
                match = sli.matchesTitle(sequenceItem.getTitle()) &&
                        sli.getSourceCode().equals(sequenceItem.getSourceCode()) && sli.getType().equals(sequenceItem.getType());
            }
        }

        return match;
    }

    public final boolean isUpdated() {
        return updated;
    }

    public final void setUpdated(boolean updated) {
        this.updated = updated;
    }
}
