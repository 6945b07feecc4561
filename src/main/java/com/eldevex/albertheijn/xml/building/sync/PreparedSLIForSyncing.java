/*
 * Holds one shopping list item in a flat, sync-ready form and converts it in both directions. The
 * first constructor copies identifiers, ordering and strike-through state out of a domain item and
 * its list line, choosing fields by the item's runtime class, and toSyncXml writes them as one
 * item element. The second constructor reads the same attributes back from a SAX element.
 * getParsedItem then rebuilds a domain item from them, choosing the class by type, source code and
 * hq-id. Absent values stay null or zero, and toSyncXml leaves out null identifiers, a zero hq-id
 * and an unknown sort bucket.
 */
package com.eldevex.albertheijn.xml.building.sync;

import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItem;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItemType;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListLine;
import com.eldevex.albertheijn.data.domain.bsl.SortResult;
import com.eldevex.albertheijn.data.domain.bsl.items.BonusPromotionSLI;
import com.eldevex.albertheijn.data.domain.bsl.items.CookbookRecipeIngredientSLI;
import com.eldevex.albertheijn.data.domain.bsl.items.CustomSLI;
import com.eldevex.albertheijn.data.domain.bsl.items.NoteSLI;
import com.eldevex.albertheijn.data.domain.bsl.items.OwnRecipeIngredientSLI;
import com.eldevex.albertheijn.data.domain.bsl.items.ProductSLI;
import com.eldevex.albertheijn.data.domain.bsl.items.RecipeIngredientSLI;
import com.eldevex.albertheijn.data.domain.bsl.items.ShoppingListItemImpl;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.domain.recipe.RecipeIngredient;
import com.eldevex.albertheijn.data.domain.recipe.cookbook.CookbookRecipeIngredient;
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipeIngredient;
import com.eldevex.albertheijn.data.factory.ProductFactory;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.xml.parsing.AppieXmlParserBase;
import com.eldevex.albertheijn.xml.parsing.sync.ShoppingListElements;

import org.apache.commons.lang.StringEscapeUtils;
import org.xml.sax.Attributes;

public class PreparedSLIForSyncing {

    private int quantity;
    private String title;
    private String itemId;
    private boolean updated;
    private boolean strikedThrough = false;
    private ShoppingListItemType type;
    private int inputSequence;
    /**
     * PRODUCT_SORT_UNKNOWN doubles as "no bucket": toSyncXml omits it, and the attribute
     * constructor falls back to it.
     */
    private SortResult storeSortingBucket;
    private int storeSortingSequence;
    private String sourceCode;
    private String sourceId;
    /**
     * Zero means no hq-id: toSyncXml omits it, and getParsedItem treats a non-zero value on a
     * shoppable item as marking a product.
     */
    private long hqid;
    private String productId;
    private String groupId;
    private String searchTerm;

    /**
     * With a null item, only an error is logged and every field keeps its default (null, zero or
     * false). Otherwise, item data comes from the item, while ordering, sort bucket,
     * strike-through and updated state come from the line.
     */
    public PreparedSLIForSyncing(ShoppingListItem item, ShoppingListLine line) {

        if (item == null) {
            Log.e("PreparedSLIForSyncing: trying to initialize with null");
        } else {
            // item
            type = item.getType();
            sourceCode = item.getSourceCode();
            // Only ProductSLI and CustomSLI carry a Product; its product id and hq-id are copied
            // when the Product is present.
            Product product = null; // if available
            if (item instanceof ProductSLI) {
                product = ((ProductSLI) item).getProduct();
            } else if (item instanceof CustomSLI) {
                product = ((CustomSLI) item).getProduct();
            }
            if (product != null) {
                productId = product.getProductID();
                hqid = product.getHQID();
            }
            // These branches run after the product block, so a recipe ingredient's product id
            // replaces one taken from a Product, and a BonusPromotionSLI sets hqid from its own
            // hq-id.
            if (item instanceof BonusPromotionSLI) {
                hqid = ((BonusPromotionSLI) item).getHqId();
            } else if (item instanceof RecipeIngredientSLI) {
                RecipeIngredient recIng = ((RecipeIngredientSLI) item).getRecipeIngredient();
                if (recIng != null) {
                    productId = recIng.getProductID();
                    searchTerm = recIng.getSearchTerm();
                    sourceId = recIng.getRecipeID();
                    groupId = ((RecipeIngredientSLI) item).getGroupId();
                }
            } else if (item instanceof CookbookRecipeIngredientSLI) {
                CookbookRecipeIngredient recIng = ((CookbookRecipeIngredientSLI) item).getRecipeIngredient();
                if (recIng != null) {
                    productId = recIng.getProductID();
                    searchTerm = recIng.getSearchTerm();
                    sourceId = recIng.getRecipeID();
                    groupId = ((CookbookRecipeIngredientSLI) item).getGroupId();
                }
            } else if (item instanceof OwnRecipeIngredientSLI) {
                OwnRecipeIngredient recIng = ((OwnRecipeIngredientSLI) item).getOwnRecipeIngredient();
                if (recIng != null) {
                    // The int recipe id is stored as text, so 42 becomes "42", which parseItemsMYR
                    // turns back into an int.
                    sourceId = String.valueOf(recIng.getRecipeId());
                    groupId = ((OwnRecipeIngredientSLI) item).getGroupId();
                }
            }


            inputSequence = line.getMyOrder();  // (myOrder)
            storeSortingSequence = line.getStoreOrder();  // (storeOrder)
            storeSortingBucket = line.getSortResult();
            title = item.getTitle();
            itemId = item.getItemId();
            strikedThrough = line.isStricken();
            quantity = item.getQuantity();
            updated = line.isUpdated();
        }
    }

    /**
     * A null Attributes leaves all fields at their defaults. The updated flag is not read here, so
     * it stays false.
     */
    public PreparedSLIForSyncing(Attributes attributes) {

        // parse attributes ..
        if (attributes != null) {

            String value = attributes.getValue(ShoppingListElements.A_ITEM_TYPE.toString());
            if (value != null) {
                type = ShoppingListItemType.fromString(value);
            }

            value = attributes.getValue(ShoppingListElements.A_SOURCE_CODE.toString());
            if (value != null) {
                sourceCode = value;
            }

            sourceId = attributes.getValue(ShoppingListElements.A_SOURCE_ID.toString());

            // A missing hq-id gives 0; a present value goes through Long.parseLong, which throws
            // NumberFormatException on non-numeric text.
            value = attributes.getValue(ShoppingListElements.A_HQID.toString());
            if (value != null) {
                hqid = Long.parseLong(attributes.getValue(ShoppingListElements.A_HQID.toString()));
            } else {
                hqid = 0;
            }

            productId = attributes.getValue(ShoppingListElements.A_PRODUCT_ID.toString());
            groupId = attributes.getValue(ShoppingListElements.A_GROUP_ID.toString());
            searchTerm = attributes.getValue(ShoppingListElements.A_SEARCH_TERM.toString());
            // input-sequence keeps its default of 0 when absent, while store-sorting-sequence is
            // passed to SavelyParseInt even when the attribute is missing.
            value = attributes.getValue(ShoppingListElements.A_INPUT_SEQUENCE.toString());
            if (value != null) {
                inputSequence = AppieXmlParserBase.SavelyParseInt(value);
            }
            storeSortingSequence = AppieXmlParserBase.SavelyParseInt(attributes.getValue(ShoppingListElements.A_STORE_SORTING_SEQUENCE.toString()));

            // Both a missing bucket and a name that SortResult.fromString does not recognize end
            // up as PRODUCT_SORT_UNKNOWN, so the field is non-null once attributes are parsed.
            value = attributes.getValue(ShoppingListElements.A_STORE_SORTING_BUCKET.toString());
            if (value != null) {
                storeSortingBucket = SortResult.fromString(value);
                if (storeSortingBucket == null) {
                    storeSortingBucket = SortResult.PRODUCT_SORT_UNKNOWN;
                }
            } else {
                storeSortingBucket = SortResult.PRODUCT_SORT_UNKNOWN;
            }
            itemId = attributes.getValue(ShoppingListElements.A_ITEM_ID.toString());
            // Any text other than "true" in any letter case reads as false; a missing attribute
            // keeps the default false.
            value = attributes.getValue(ShoppingListElements.A_STRIKEDTHROUGH.toString());
            if (value != null) {
                strikedThrough = value.equalsIgnoreCase("true");
            }

            value = attributes.getValue(ShoppingListElements.A_QUANTITY.toString());
            if (value != null) {
                quantity = AppieXmlParserBase.SavelyParseInt(value);
            }
            // Quantity is clamped to at least 1, so a missing attribute, a value of 0 and a value
            // of -3 all give 1.
            if (quantity < 1) {
                quantity = 1;
            }
        }
    }  // ctor


    public boolean isStrikedThrough() {
        return strikedThrough;
    }

    public void setStrikedThrough(boolean strikedThrough) {
        this.strikedThrough = strikedThrough;
    }

    public SortResult getStoreSortingBucket() {
        return storeSortingBucket;
    }

    public void setStoreSortingBucket(SortResult storeSortingBucket) {
        this.storeSortingBucket = storeSortingBucket;
    }

    public int getInputSequence() {
        return inputSequence;
    }

    public void setInputSequence(int inputSequence) {
        this.inputSequence = inputSequence;
    }

    public int getStoreSortingSequence() {
        return storeSortingSequence;
    }

    public void setStoreSortingSequence(int storeSortingSequence) {
        this.storeSortingSequence = storeSortingSequence;
    }

    /**
     * True only when both sides have a non-null source code and title and each pair is equal,
     * case-sensitively; ids, type and quantity are not compared.
     */
    public boolean equalsSLI(ShoppingListItem sli) {
        boolean retval = false;

        if (sli != null && sli.getSourceCode() != null && sli.getSourceCode().equals(sourceCode) && title != null && title.equals(sli.getTitle())) {
            retval = true;

        }

        return retval;
    }

    /**
     * Attributes are written in a fixed order, each followed by a space, and the last one,
     * updated, closes the start tag. input-sequence, store-sorting-sequence, strike-through,
     * quantity and updated are always written. A missing type, source code or title only logs a
     * warning, and the element is still produced. The search term and title are XML-escaped.
     */
    public String toSyncXml() {
        StringBuilder xml = new StringBuilder();
        xml.append("\t<" + ShoppingListElements.E_ITEM.toString() + " ");

        if (type != null) {
            xml.append(ShoppingListElements.A_ITEM_TYPE.toString() + "=\"" + type.toString() + "\" ");
        } else {
            Log.w("PreparedSLIForSyncing has no type | this is mandatory");
        }

        if (sourceCode != null) {
            xml.append(ShoppingListElements.A_SOURCE_CODE.toString() + "=\"" + sourceCode.toString() + "\" ");
        } else {
            Log.w("PreparedSLIForSyncing has no source-code | this is mandatory");
        }
        if (sourceId != null) {
            xml.append(ShoppingListElements.A_SOURCE_ID.toString() + "=\"" + sourceId + "\" ");
        }

        if (hqid != 0) {
            xml.append(ShoppingListElements.A_HQID.toString() + "=\"" + hqid + "\" ");
        }

        if (productId != null) {
            xml.append(ShoppingListElements.A_PRODUCT_ID.toString() + "=\"" + productId + "\" ");
        }

        if (groupId != null) {
            xml.append(ShoppingListElements.A_GROUP_ID.toString() + "=\"" + groupId + "\" ");
        }

        if (searchTerm != null) {
            xml.append(ShoppingListElements.A_SEARCH_TERM.toString() + "=\"" + StringEscapeUtils.escapeXml(searchTerm) + "\" ");
        }

        xml.append(ShoppingListElements.A_INPUT_SEQUENCE.toString() + "=\"" + inputSequence + "\" ");
        xml.append(ShoppingListElements.A_STORE_SORTING_SEQUENCE.toString() + "=\"" + storeSortingSequence + "\" ");
        // Leaving out an unknown bucket round-trips, because the attribute constructor turns a
        // missing bucket back into PRODUCT_SORT_UNKNOWN.
        if (storeSortingBucket != null && !storeSortingBucket.equals(SortResult.PRODUCT_SORT_UNKNOWN)) {
            xml.append(ShoppingListElements.A_STORE_SORTING_BUCKET.toString() + "=\"" + storeSortingBucket.toString() + "\" ");
        }

        if (itemId != null) {
            xml.append(ShoppingListElements.A_ITEM_ID.toString() + "=\"" + itemId + "\" ");
        }
        xml.append(ShoppingListElements.A_STRIKEDTHROUGH.toString() + "=\"" + (strikedThrough ? "true" : "false") + "\" ");
        xml.append(ShoppingListElements.A_QUANTITY.toString() + "=\"" + quantity + "\" ");
        xml.append(ShoppingListElements.A_UPDATED.toString() + "=\"" + (updated ? "true" : "false") + "\">");
        if (title != null) {
            xml.append(StringEscapeUtils.escapeXml(title));
        } else {
            Log.w("PreparedSLIForSyncing has no title | this is mandatory");
        }
        xml.append("</" + ShoppingListElements.E_ITEM.toString() + ">\r\n");

        return xml.toString();
    }

    /**
     * Changes the title that toSyncXml writes, equalsSLI compares and getParsedItem copies into
     * the rebuilt item.
     */
    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Builds the matching ShoppingListItem from the parsed type and source code.
     */
    public ShoppingListItem getParsedItem() {
        // A null source code gives null with an error log. For SHOPPABLE, the recipe codes MYR,
        // CBR and AHR are checked first; then a non-zero hq-id picks a product item, and otherwise
        // a custom item is built. For example, source code XYZ with hq-id 0 becomes a CustomSLI.
        // GROUP becomes a bonus promotion, NOTE becomes a note, and any other or null type yields
        // null.
        ShoppingListItem retval = null;

        if (this.sourceCode == null) {
            Log.e("Could not create parsed ShoppingListItems");
        } else {
            if (this.type == ShoppingListItemType.SHOPPABLE) {
                // shopable
                if ("MYR".equals(sourceCode)) {
                    retval = parseItemsMYR();
                } else if ("CBR".equals(sourceCode)) {
                    retval = parseItemsCBR();
                } else if ("AHR".equals(sourceCode)) {
                    retval = parseItemsAHR();
                } else if (this.hqid != 0) {
                    // an hq-id marks a product, otherwise it is a custom SLI
                    retval = parseItemProductSLI();
                } else {
                    retval = parseItemsTXT();
                }
            } else if (this.type == ShoppingListItemType.GROUP) {
                // group SLI == group in XML, so BonusPromotion
                retval = parseItemsBonusPromotion();
            } else if (this.type == ShoppingListItemType.NOTE) {
                retval = parseItemsTXT();
            }
        }
        return retval;
    }

    /**
     * Only hq-id, product id and title are set on the new Product.
     */
    private Product parseProduct() {
        Product retval = new Product();
        retval.setHQID(this.hqid);
        retval.setProductID(this.productId);
        retval.setTitle(this.title);
        return retval;
    }

    private ShoppingListItem parseItemProductSLI() {
        ProductSLI retval = null;

        ProductFactory productsFactory = ProductFactory.getInstance();
        // The ProductSLI is built from the Product that registerInstance returns.
        Product product = productsFactory.registerInstance(parseProduct());

        retval = new ProductSLI(product, sourceCode);
        retval.setItemId(itemId);
        retval.setQuantity(quantity);

        return retval;
    }

    private ShoppingListItem parseItemsAHR() {
        RecipeIngredientSLI retval = null;
        // The recipe id comes from sourceId, and product id, title and search term come from the
        // parsed attributes. The list quantity is set separately on the SLI.
        RecipeIngredient recipeIng = new RecipeIngredient(sourceId, productId, 1, title, searchTerm);
        retval = new RecipeIngredientSLI(recipeIng);
        retval.setItemId(itemId);
        retval.setGroupId(groupId);
        retval.setQuantity(quantity);
        return retval;

    }

    private ShoppingListItem parseItemsCBR() {
        CookbookRecipeIngredientSLI retval = null;
        // The title field itself is cut to its first 140 characters (indices 0 to 139), so a
        // 150-character title loses its last 10. Later toSyncXml and equalsSLI calls see the
        // shortened text.
        if (title.length() > 140) {
            title = title.substring(0, 140);

        }
        CookbookRecipeIngredient recipeIng = new CookbookRecipeIngredient(sourceId, productId, 1, title, searchTerm);
        retval = new CookbookRecipeIngredientSLI(recipeIng);
        retval.setItemId(itemId);
        retval.setGroupId(groupId);
        retval.setQuantity(quantity);
        return retval;
    }

    private ShoppingListItem parseItemsBonusPromotion() {
        // The source code goes to the constructor; title, hq-id, item id and quantity are copied
        // from the parsed attributes.
        BonusPromotionSLI retval = new BonusPromotionSLI(sourceCode);
        retval.setTitle(title);
        retval.setHqId(hqid);
        retval.setItemId(itemId);
        retval.setQuantity(quantity);
        return retval;
    }

    private ShoppingListItem parseItemsTXT() {
        // NOTE :: both type=note and type=shoppable->item are type TXT
        // only difference is in a shoppable item, we have a source code & type=shoppable
        ShoppingListItemImpl retval = null;

        // getParsedItem only calls this for SHOPPABLE or NOTE, so type is non-null on that path. A
        // shoppable item keeps its parsed quantity, while a note always gets quantity 1.
        if (type != null) {
            if (type.equals(ShoppingListItemType.SHOPPABLE)) {
                CustomSLI customSLI = new CustomSLI(sourceCode);
                customSLI.setSourceCode(sourceCode);
                customSLI.setTitle(title);
                customSLI.setItemId(itemId);
                customSLI.setQuantity(quantity);

                retval = customSLI;
            } else {
                NoteSLI note = new NoteSLI();
                note.setTitle(title);
                note.setItemId(itemId);
                note.setQuantity(1);

                retval = note;
            }
        }
        return retval;
    }

    /**
     * The title becomes the ingredient description, and sourceId is parsed into the int recipe id;
     * product id, search term and hq-id are not carried over.
     */
    private ShoppingListItem parseItemsMYR() {
        OwnRecipeIngredient ingredient = new OwnRecipeIngredient();
        ingredient.setDescription(title);
        ingredient.setRecipeId(AppieXmlParserBase.SavelyParseInt(sourceId));

        OwnRecipeIngredientSLI retval = new OwnRecipeIngredientSLI(ingredient);
        retval.setItemId(itemId);
        retval.setGroupId(groupId);
        retval.setQuantity(quantity);
        return retval;

    }
}
