/*
 * Collects one Boolean per item-info element, in document order, under the root element. The
 * root's item-count attribute enables collection, and with it the list is created. An item-info is
 * recorded only while that count is above zero, so a missing item-count makes parsingEnded return
 * null and an item-count of 0 gives an empty list. The flag is true only when both query and bonus
 * are present and bonus is exactly "true". For example, bonus="TRUE" or a missing query records
 * false.
 */
package com.eldevex.albertheijn.xml.parsing.product;

import com.eldevex.albertheijn.xml.parsing.SimpleXmlParserBase;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 
 * Parser of XML snippet containing shopping list items checked
 * for their availability as bonus products.
 * 
 */
public class BonusCheckXmlParser extends SimpleXmlParserBase<List<Boolean>> {

    // Root element
    private static final String ELEMENT_SUGGESTIONS_CHECK = "shoppinglist-suggestions-check";
    /**
     * Read from the root element; this value both sizes the list and switches item collection on.
     */
    private static final String ATTR_ITEM_COUNT = "item-count";
    // item element
    private static final String ELEMENT_ITEM_INFO = "item-info";
    private static final String ATTR_BONUS = "bonus";
    private static final String ATTR_QUERY = "query";

    // actual result
    private List<Boolean> suggestionCheckedResult;

    // internal state machine
    private int itemCount;
    
    // bonus flag of the item being parsed
    private boolean currentItemBonus;

    @Override
    protected void startParsing() {
        super.startParsing();
        suggestionCheckedResult = null;
        itemCount = 0;
        currentItemBonus = false;
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                                      Attributes attributes) throws SAXException {
        
        super.startElement(uri, localName, qName, attributes);
        
        if( ELEMENT_SUGGESTIONS_CHECK.equals(localName) ){
            if( attributes.getValue(ATTR_ITEM_COUNT) != null ){
                // The count is only the initial capacity, not a limit: more item-info elements
                // than announced are still appended.
                itemCount = SavelyParseInt(attributes.getValue(ATTR_ITEM_COUNT));
                suggestionCheckedResult = new ArrayList<Boolean>(itemCount);
            }
        }
        else if( ELEMENT_ITEM_INFO.equals(localName) ){
            // While itemCount is 0 the list is still null, so this check also keeps add from
            // running on a missing list.
            if( itemCount > 0 ){
                // without query and bonus attributes the item counts as not bonus
                if( (attributes.getValue(ATTR_QUERY) != null) 
                        && (attributes.getValue(ATTR_BONUS) != null) ){
                    // Exact, case-sensitive comparison: "true" gives true, while "True" or "yes"
                    // give false.
                    this.currentItemBonus = attributes.getValue(ATTR_BONUS).equals("true");
                }
                suggestionCheckedResult.add(new Boolean(currentItemBonus));
                // Resets the flag so that the next item starts as not bonus, unless its own
                // attributes say otherwise.
                currentItemBonus = false;
            }
        }
    }

    @Override
    protected void endElement(String uri, String localName, String qName,
                                        String extractValue) {
        // nothing
    }

    @Override
    protected List<Boolean> parsingEnded() {
        // Takes the list out and clears all state, so a later parse starts from nothing.
        List<Boolean> dummyResult = this.suggestionCheckedResult;
        suggestionCheckedResult = null;
        itemCount = 0;
        currentItemBonus = false;
        return dummyResult;
    }

}
