/*
 * Serializes a shopping list into XML strings in two shapes. toXml wraps each line's toRESTXML
 * output in a shoppinglist element. toSyncXml first adds sort-type, selected-store-id and
 * last-sync attributes to the root element, then appends each line's toSyncXml output. getItemXml
 * builds a single item element from separate values. Both list methods start with the same UTF-8
 * declaration, end with the same closing tag, use CRLF line breaks and log the finished XML before
 * returning it.
 */
package com.eldevex.albertheijn.xml.building.member;

import com.eldevex.albertheijn.data.domain.bsl.ShoppingList;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItemType;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingListLine;
import com.eldevex.albertheijn.data.domain.store.Store;
import com.eldevex.albertheijn.util.Log;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringEscapeUtils;

public class ShoppingListXMLBuilder {

    private static final String header = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n";
    private static final String footer = "</shoppinglist>";

    public static String toXml(ShoppingList shoppingList) {
        StringBuilder xml = new StringBuilder(header);
        xml.append("<shoppinglist>\r\n");

        // Lines are read by index from 0 to getTotalCount() minus one, and each is tab-indented
        // and ends with CRLF.
        int size = shoppingList.getTotalCount();
        for (int i = 0; i < size; i++) {

            ShoppingListLine line = shoppingList.get(i);

            xml.append("\t").append(line.toRESTXML()).append("\r\n");
        }

        xml.append(footer);

        Log.d("ShoppingList XML:\r\n" + xml);

        return xml.toString();
    }

    /**
     * Each attribute is written only when its argument is non-null, in the fixed order type,
     * source-code, source-id, search-term, product-id, hq-id. The closing tag is always written,
     * so all-null input yields <item></item>. The search term and the trimmed title are passed
     * through escapeXml, so a title of " a & b " becomes a &amp; b.
     */
    public static String getItemXml(ShoppingListItemType type/*Attribute*/, String sourcecode/*attribute*/, String sourceID, String searchTerm, String productID, String hqID, String title) {
        StringBuilder xml = new StringBuilder();
        xml.append("<item");
        if (type != null) xml.append(" type=\"").append(type.toString()).append("\"");
        if (sourcecode != null) xml.append(" source-code=\"").append(sourcecode.toString()).append("\"");
        if (sourceID != null) xml.append(" source-id=\"").append(sourceID).append("\"");
        if (searchTerm != null) xml.append(" search-term=\"").append(StringEscapeUtils.escapeXml(searchTerm)).append("\"");
        if (productID != null) xml.append(" product-id=\"").append(productID).append("\"");
        if (hqID != null) xml.append(" hq-id=\"").append(hqID).append("\"");
        xml.append(">");
        if (title != null) xml.append(StringEscapeUtils.escapeXml(title.trim()));
        xml.append("</item>");

        return xml.toString();
    }

    /**
     * Returns null for a null list. Each optional root attribute is appended with a trailing
     * space, which the deleteCharAt below removes.
     */
    public static String toSyncXml(ShoppingList shoppingList) {
        String strRet = null;
        if (shoppingList != null) {

            StringBuilder xml = new StringBuilder(header);
            xml.append("<shoppinglist ");

            if (shoppingList.getSortType() != null) {
                xml.append("sort-type=\"" + shoppingList.getSortType().toString() + "\" ");
            }

            Store store = shoppingList.getStoreUsedForSorting();
            if (store != null && store.getStoreID() != null) {
                xml.append("selected-store-id=\"" + store.getStoreID() + "\" ");
            }

            Calendar calSyncDate = null;
            Date syncDate = shoppingList.getSyncDate();
            if (syncDate != null) {
                calSyncDate = Calendar.getInstance();
                calSyncDate.setTime(syncDate);
            }
            if (calSyncDate != null) {
                /*last-sync="Y-M-DTh:m:s", fields not zero-padded*/
                xml.append("last-sync=\"");
                xml.append(calSyncDate.get(Calendar.YEAR) + "-");
                // Calendar months count from zero, so one is added. The int addition happens
                // before string concatenation, so a zero-based month of 2 is written as 3. Fields
                // use the default time zone and are not zero-padded, so 9:07:03 comes out as
                // 9:7:3.
                xml.append(calSyncDate.get(Calendar.MONTH) + 1 + "-");
                xml.append(calSyncDate.get(Calendar.DAY_OF_MONTH) + "T");
                xml.append(calSyncDate.get(Calendar.HOUR_OF_DAY) + ":");
                xml.append(calSyncDate.get(Calendar.MINUTE) + ":");
                xml.append(calSyncDate.get(Calendar.SECOND));
                xml.append("\" ");
            }

            // Drops the last character, which is always a space: the one after "<shoppinglist"
            // when no attribute was written, or the one after the last attribute. This lets the
            // tag close directly with ">".
            xml.deleteCharAt(xml.length() - 1);
            xml.append(">\r\n");

            int isize = shoppingList.getTotalCount();
            for (int i = 0; i < isize; i++) {

                ShoppingListLine line = shoppingList.get(i);

                String strLine = line.toSyncXml();
                xml.append(strLine);
            }

            xml.append(footer);
            Log.v("ShoppingList sync:\n" + xml);

            strRet = xml.toString();
        }
        return strRet;
    }
}
