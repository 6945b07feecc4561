/*
 * Builds a StoreSequenceResult from a series of item elements. startElement creates an item from
 * the element's attributes. endElement sets that item's title from the closing value and appends
 * it, so the list keeps document order. parsingEnded wraps the list in the result and clears both
 * fields, and the next startParsing supplies a new list.
 */
package com.eldevex.albertheijn.xml.parsing.member;

import com.eldevex.albertheijn.data.domain.bsl.ShoppingListItemType;
import com.eldevex.albertheijn.data.domain.bsl.SortResult;
import com.eldevex.albertheijn.data.domain.bsl.sort.StoreSequenceItem;
import com.eldevex.albertheijn.xml.parsing.SimpleXmlParserBase;
import com.eldevex.albertheijn.xml.result.StoreSequenceResult;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses the results of a shopping list sorted on store sequence. The parser creates a {@linkplain StoreSequenceResult} instance
 * holding the parsed items.
 *
 */
public class StoreSequenceParser extends SimpleXmlParserBase<StoreSequenceResult> {

	private final static String A_SOURCE_CODE = "source-code";
	private final static String A_BUCKET = "store-sorting-sequence-bucket";
	private final static String A_SEARCH_TERM = "search-term";
	private final static String A_PRODUCT_ID = "product-id";
	private final static String A_TYPE = "type";
	private final static String A_HQID = "hq-id";
	private final static String E_ITEM = "item";

	
	private ArrayList<StoreSequenceItem> items;
	
	private StoreSequenceItem currentItem;
	
	@Override
	protected void startParsing() {
		items = new ArrayList<StoreSequenceItem>();
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// SAX returns null for a missing attribute. Type, source code, bucket and hq-id are set
		// only when present, so the item otherwise keeps its own defaults, while search term and
		// product id are set even when null.
		if (E_ITEM.equals(localName)) {
			currentItem = new StoreSequenceItem();
			String type = attributes.getValue(A_TYPE);
			String sourceCode = attributes.getValue(A_SOURCE_CODE);
			String bucket = attributes.getValue(A_BUCKET);
			String searchTerm = attributes.getValue(A_SEARCH_TERM);
			String productId = attributes.getValue(A_PRODUCT_ID);
			String hqId = attributes.getValue(A_HQID);
			if(type!=null){
				currentItem.setType(ShoppingListItemType.fromString(type));
			}
			if(sourceCode!=null){
				currentItem.setSourceCode(sourceCode);
			}
			if(bucket!=null){
				currentItem.setSortResult(SortResult.fromString(bucket));
			}
			if(hqId!=null){
				// Long.parseLong throws NumberFormatException for a non-numeric hq-id, and that
				// exception propagates out of startElement.
				currentItem.setHqId(Long.parseLong(hqId));
			}
			currentItem.setSearchTerm(searchTerm);
			currentItem.setProductId(productId);
		}

	}
	
	@Override
	protected void endElement(String uri, String localName, String qName, String value) {
		// An item is added only when its element closes, so one that starts but never closes is
		// not in the result.
		if (E_ITEM.equals(localName)) {
			currentItem.setTitle(value);
			items.add(currentItem);
		}
	}

	@Override
	protected StoreSequenceResult parsingEnded() {
		StoreSequenceResult result = new StoreSequenceResult();
		result.setItems(items);
		items = null;
		currentItem = null;
		return result;
	}
}
