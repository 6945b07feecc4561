/*
 * Reads a filter element and its filter-element children into a Filter, with each child's images
 * attached to it. All work happens in acceptedElement from attributes; no text content is used, so
 * both end callbacks do nothing. The filter field holds the Filter between calls, and parsingEnded
 * returns it and clears the field, giving null when no filter element was seen.
 */
package com.eldevex.albertheijn.xml.parsing.product;

import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.products.filters.Filter;
import com.eldevex.albertheijn.data.domain.products.filters.FilterElement;
import com.eldevex.albertheijn.xml.parsing.AcceptedElementXmlParserBase;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ProductCategoryXmlParser extends AcceptedElementXmlParserBase<Filter> {

    private static final String ELEMENT_FILTER = "filter";
    private static final String ELEMENT_FILTER_ELEMENT = "filter-element";
    private static final String ELEMENT_IMAGE = "image";

    private static final String ATTR_TITLE = "title";
    private static final String ATTR_PROPERTY = "property";
    private static final String ATTR_VALUE = "value";
    private static final String ATTR_COUNT = "count";

    private static final String ATTR_URL = "url";
    private static final String ATTR_WIDTH = "width";
    private static final String ATTR_HEIGHT = "height";

    /**
     * filter is replaced by each filter start tag, so only the last one is returned;
     * currentFilterElement is the last filter-element added and receives the images that follow
     * it.
     */
    private Filter filter;
    private FilterElement currentFilterElement;

    protected void startParsing() {
        super.startParsing();
        filter = null;
        currentFilterElement = null;
    }

    @Override
    public boolean acceptedElement(String uri, String localName, String qName,Attributes attributes) throws SAXException {
        if (ELEMENT_FILTER.equals(localName)) {
            filter = new Filter();
            filter.setTitle(attributes.getValue(ATTR_TITLE));
            filter.setProperty(attributes.getValue(ATTR_PROPERTY));
        } else if (ELEMENT_FILTER_ELEMENT.equals(localName)){
            // A filter-element before any filter is ignored, leaving currentFilterElement as it
            // was.
            if(filter != null) {
                currentFilterElement = new FilterElement();
                currentFilterElement.setTitle(attributes.getValue(ATTR_TITLE));
                currentFilterElement.setValue(SavelyParseLong(attributes.getValue(ATTR_VALUE)));
                currentFilterElement.setCount(SavelyParseInt(attributes.getValue(ATTR_COUNT)));
                filter.addFilterelement(currentFilterElement);
            }
        } else if (currentFilterElement != null && ELEMENT_IMAGE.equals(localName)){
            // Images before any filter-element fall through to the true branch and are not stored.
            ImageInfo info = new ImageInfo(attributes.getValue(ATTR_URL), SavelyParseInt(attributes.getValue(ATTR_WIDTH)), SavelyParseInt(attributes.getValue(ATTR_HEIGHT)));
            currentFilterElement.addImageInfo(info);
        } else {
            return true;
        }
        return false;
    }

    @Override
    public String[] getAcceptedElements() {
        return new String[]{
                ELEMENT_FILTER,
                ELEMENT_FILTER_ELEMENT,
                ELEMENT_IMAGE
        };
    }

    public void endElementWithoutValue(String uri, String localName, String qName) {

    }

    public void endElementWithValue(String uri, String localName, String qName, String value) {

    }

    @Override
    protected Filter parsingEnded() {
        // The field is cleared after its value is taken, so the parser holds no reference to the
        // returned Filter.
        Filter result = filter;
        filter = null;
        return result;
    }
}
