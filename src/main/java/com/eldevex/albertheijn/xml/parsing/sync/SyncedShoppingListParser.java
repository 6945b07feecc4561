/*
 * Builds a ShoppingList from a synced shopping-list XML document, driven by SAX callbacks from
 * SimpleXmlParserBase. startParsing clears state. A shoppinglist element creates the list and
 * reads its sort type, sorting store and sync date. Each item element is held in currentItem
 * between its start and end tags. At its end tag the element text becomes the title, and the item
 * is added to the list with its stricken flag and ordering copied onto the returned line.
 * parsingEnded sorts the list and hands it back. The shoppinglist element must open before any
 * item, or every item is dropped with error [4].
 */
package com.eldevex.albertheijn.xml.parsing.sync;

import com.eldevex.albertheijn.data.domain.bsl.ShoppingList;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItem;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItemType;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListLine;
import com.eldevex.albertheijn.data.domain.bsl.sort.SortType;
import com.eldevex.albertheijn.data.domain.store.Store;
import com.eldevex.albertheijn.data.manager.StoreManager;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.xml.building.sync.PreparedSLIForSyncing;
import com.eldevex.albertheijn.xml.parsing.SimpleXmlParserBase;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SyncedShoppingListParser extends SimpleXmlParserBase<ShoppingList> {
    /**
     * Item being built between an item start tag and its end tag. It is null whenever the current
     * item was rejected or already finished.
     */
    private PreparedSLIForSyncing currentItem = null;
    private ShoppingList list = null;
    /**
     * Parsed sort-type of the shoppinglist element. It stays null when the attribute is absent,
     * and parsingEnded then sorts by my order.
     */
    private SortType sortType = null;
    /**
     * Resolves the selected-store-id attribute to a Store.
     */
    private final StoreManager storeMananger;


    private final static SimpleDateFormat syncDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public SyncedShoppingListParser(StoreManager storeMananger) {
        this.storeMananger = storeMananger;
    }

    /**
     * Clears per-document state, including sortType.
     */
    @Override
    protected void startParsing() {
        super.startParsing();
        currentItem = null;
        list = null;
        sortType = null;
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        if (ShoppingListElements.E_ITEM.toString().equals(localName)) {
            startElementItem(uri, localName, qName, attributes);
        } else if (ShoppingListElements.E_SHOPPINGLIST.toString().equals(localName)) {
            startElementShoppingList(uri, localName, qName, attributes);
        } else {
            // Any element other than item or shoppinglist discards the pending item. This includes
            // an element nested inside an item, whose end tag then logs error [7] instead of
            // adding it.
            currentItem = null;
            Log.w("Warning while parsing shoppingList [3]");
            Log.d("startElement: Unknown element:" + localName);
        }
    }

    private void startElementShoppingList(String uri, String localName,
                                          String qName, Attributes attributes) {
        // A shoppinglist without attributes leaves list null, so every following item is rejected
        // and parsingEnded returns null.
        if (attributes != null) {
            list = new ShoppingList();
            String rawSortType = attributes.getValue(ShoppingListElements.A_SHOPPINGLIST_SORT_TYPE.toString());
            if (rawSortType != null) {
                // Only set when the attribute is present. Otherwise the value from startParsing,
                // null, remains.
                this.sortType = SortType.fromString(rawSortType);
            }
            String storeId = attributes.getValue(ShoppingListElements.A_SELECTED_STORE_ID.toString());
            Store store = null;
            if (storeId != null) {
                store = storeMananger.findStore(storeId);
            }
            // An unknown or missing store id leaves the list's sorting store untouched.
            if (store != null) {
                list.setStoreUsedForSorting(store);
            }

            String syncString = attributes.getValue(ShoppingListElements.A_SYNC_DATE.toString());
            if (syncString != null) {
                try {
                    // accept the ISO 'T' separator between date and time
                    Date syncDate = syncDateFormat.parse(syncString.replace('T',' '));
                    list.setSyncDate(syncDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.e("Error while parsing shoppingList [5]");
            Log.d("startElement ShoppingList without attributes. (attributes = null)");
            currentItem = null;
            list = null;
        }
    }

    /**
     * Accepts an item only when a list exists and both source-code and type are present. The type
     * must also be recognised by ShoppingListItemType.fromString. Any other case leaves nothing to
     * add at the end tag.
     */
    private void startElementItem(String uri, String localName, String qName, Attributes attributes) {
        if (list == null) {
            Log.e("Error while parsing the list [4]");
            Log.d("Starting Item Element without a shoppingList in place.");
        } else {
            if (attributes != null) {
                String sourceCodeString = attributes.getValue(ShoppingListElements.A_SOURCE_CODE.toString());
                String rawItemType = attributes.getValue(ShoppingListElements.A_ITEM_TYPE.toString());
                if (sourceCodeString != null && rawItemType != null) {
                    ShoppingListItemType itemType = ShoppingListItemType.fromString(rawItemType);
                    if (sourceCodeString != null && itemType != null) {
                        // The item is built from the whole attribute set. Its title is filled in
                        // later, from the element text at the end tag.
                        currentItem = new PreparedSLIForSyncing(attributes);
                    } else {
                        currentItem = null;
                        Log.e("Error while parsing shoppingList [6]");
                        Log.d("startElement Item with unknown source-code: " +
                                sourceCodeString + " or unknown item-type: " + rawItemType);
                    }
                } else {
                    Log.e("Error while parsing shoppingList [1]");
                    Log.d("startElement Item without mandatory attibutes " +
                            "[" + ShoppingListElements.A_SOURCE_CODE.toString() + "|"
                            + ShoppingListElements.A_ITEM_TYPE.toString() + " ] "
                            + "[" + sourceCodeString + "|" + rawItemType + "]");
                    currentItem = null;
                }
            } else {
                Log.e("Error while parsing shoppingList [0]");
                Log.d("startElement Item without attributes. (attributes = null)");
                currentItem = null;
            }
        }
    }

    @Override
    protected void endElement(String uri, String localName, String qName, String value) {
        // Only item end tags are handled. The end of shoppinglist needs no action here, because
        // finishing the list happens in parsingEnded.
        if (ShoppingListElements.E_ITEM.toString().equals(localName)) {
            if (list == null) {
                Log.e("Error while parsing the list [4]");
                Log.d("Ending Item Element without a shoppingList in place.");
            } else {
                // we have an item, with the title: value
                if (currentItem != null) {
                    // value is the item element's text content, used as the title.
                    currentItem.setTitle(value);
                    ShoppingListItem item = currentItem.getParsedItem();
                    // When add returns no line, the item's stricken flag and ordering values are
                    // not recorded.
                    ShoppingListLine line = list.add(item);

                    if (line != null) {
                        line.setStricken(currentItem.isStrikedThrough());

                        line.setSortResult(currentItem.getStoreSortingBucket());
                        line.setMyOrder(currentItem.getInputSequence());
                        line.setStoreOrder(currentItem.getStoreSortingSequence());
                        // Lines coming from the sync are flagged as not updated.
                        line.setUpdated(false);
                    }
                } else {
                    Log.e("Error while parsing shoppingList [7]");
                    Log.d("While endingElement while currentItem is null");
                }
                // Cleared after every item end tag, so a stray second end tag logs error [7]
                // rather than adding the same item twice.
                currentItem = null;
            }
        }
    }

    @Override
    protected ShoppingList parsingEnded() {
        if (list != null) {
            list.setOutOfDate(false);
            if (sortType != null && sortType.equals(SortType.STORE_ORDER)) {
                list.sortByStoreOrder();
            } else {
                list.sortByMyOrder();
            }
        } else {
            Log.e("Parsing shoppingList failed [8]");
        }
        currentItem = null;
        ShoppingList localList = list;
        list = null;
        return localList;
    }
}
