/*
 * Parses a product search response into a ProductFinderResult and, when a
 * ProductFinderParseListener is set, reports progress along the way. acceptedElement reads counts
 * from filteredresultset, builds a Filter only for the filter titled Schap, and creates a
 * ProductFinderProduct with its Product for each product element; endElementWithValue fills text
 * fields and swaps in the Product returned by ProductFactory. The listener hears the total count
 * when results opens, each product when it closes, the Schap filter when it closes, and the final
 * result from parsingEnded. currentProduct and filter carry state between callbacks, so child
 * elements apply to the most recent product or filter.
 */
package com.eldevex.albertheijn.xml.parsing.product;

import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.domain.products.ProductFinderProduct;
import com.eldevex.albertheijn.data.domain.products.filters.Filter;
import com.eldevex.albertheijn.data.domain.products.filters.FilterElement;
import com.eldevex.albertheijn.data.factory.ProductFactory;
import com.eldevex.albertheijn.listener.ProductFinderParseListener;
import com.eldevex.albertheijn.xml.parsing.AcceptedElementXmlParserBase;
import com.eldevex.albertheijn.xml.result.ProductFinderResult;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ProductFinderXmlParser extends AcceptedElementXmlParserBase<ProductFinderResult> {

    private static final String ELEMENT_FILTER = "filter";
    private static final String FILTER_SCHAP = "Schap";
    private static final String ELEMENT_FILTER_ELEMENT = "filter-element";
    private static final String ELEMENT_FILTERED_RESULTSET = "filteredresultset";
    private static final String ELEMENT_RESULTS = "results";
    private static final String ELEMENT_PRODUCT = "product";
    private static final String ELEMENT_DESCRIPTION = "description";
    private static final String ELEMENT_IMAGE = "image";

    private static final String ELEMENT_SALES_UNIT_SIZE = "sales-unit-size";
    private static final String ELEMENT_MAIN_CATEGORY = "main-category";
    private static final String ELEMENT_SUB_CATEGORY = "sub-category";

    private static final String ATTR_TOTAL_ITEMS = "total-items";
    private static final String ATTR_DISPLAYED_ITEMS = "displayed-items";

    private static final String ATTR_TITLE = "title";
    private static final String ATTR_PROPERTY = "property";
    private static final String ATTR_VALUE = "value";
    private static final String ATTR_COUNT = "count";

    private static final String ATTR_URL = "url";
    private static final String ATTR_WIDTH = "width";
    private static final String ATTR_HEIGHT = "height";

    private static final String ATTR_HQID = "hq-id";
    private static final String ATTR_ID = "id";

    /**
     * Read from filteredresultset; totalItems goes to the listener and the result, while
     * displayedItems only presizes the list.
     */
    private int totalItems;
    private int displayedItems;
    private List<ProductFinderProduct> products;

    private ProductFinderProduct currentProduct = null;
    private Filter filter;
    private FilterElement currentFilterElement = null;
    /**
     * Not reset by startParsing, so a listener set once serves every later parse; null means no
     * callbacks.
     */
    private ProductFinderParseListener productFinderParseListener = null;

    @Override
    protected void startParsing() {
        super.startParsing();
        products = new ArrayList<ProductFinderProduct>();
        currentProduct = null;
        totalItems = 0;
        displayedItems = 0;
        filter = null;
    }

    @Override
    public boolean acceptedElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (ELEMENT_FILTERED_RESULTSET.equals(localName)) {
            // filteredresultset replaces the products list, so any product added before it is
            // dropped; it must also come before results, or productsCountParsed receives 0.
            displayedItems = SavelyParseInt(attributes.getValue(ATTR_DISPLAYED_ITEMS));
            totalItems = SavelyParseInt(attributes.getValue(ATTR_TOTAL_ITEMS));
            products = new ArrayList<ProductFinderProduct>(displayedItems);
        } else if (ELEMENT_FILTER.equals(localName)) {
            // Any other filter title, or none, sets filter to null, so its filter-elements are
            // skipped and no filter callback fires.
            if (attributes.getValue(ATTR_TITLE) != null && attributes.getValue(ATTR_TITLE).equals("Schap")) {
                filter = new Filter();
                filter.setTitle(attributes.getValue(ATTR_TITLE));
                filter.setProperty(attributes.getValue(ATTR_PROPERTY));
            } else {
                filter = null;
            }
        } else if (ELEMENT_FILTER_ELEMENT.equals(localName)) {
            if(filter != null) {
                currentFilterElement = new FilterElement();
                currentFilterElement.setTitle(attributes.getValue(ATTR_TITLE));
                currentFilterElement.setValue(SavelyParseLong(attributes.getValue(ATTR_VALUE)));
                currentFilterElement.setCount(SavelyParseInt(attributes.getValue(ATTR_COUNT)));
                filter.addFilterelement(currentFilterElement);
                // Cleared at once, so no later image is attached to a filter element.
                currentFilterElement = null;
            }
        } else if (ELEMENT_RESULTS.equals(localName)){
            if (productFinderParseListener != null){
                productFinderParseListener.productsCountParsed(totalItems);
            }
        } else if (ELEMENT_PRODUCT.equals(localName)) {
            currentProduct = new ProductFinderProduct();
            products.add(currentProduct);
            Product product = new Product();
            // hq-id is parsed as a long and must be present and numeric, otherwise Long.parseLong
            // throws NumberFormatException.
            product.setHQID(Long.parseLong(attributes.getValue(ATTR_HQID)));
            product.setProductID(attributes.getValue(ATTR_ID));
            currentProduct.setProduct(product);
        } else if (currentProduct != null && ELEMENT_IMAGE.equals(localName)){
            ImageInfo info = new ImageInfo(attributes.getValue(ATTR_URL), SavelyParseInt(attributes.getValue(ATTR_WIDTH)), SavelyParseInt(attributes.getValue(ATTR_HEIGHT)));
            currentProduct.getProduct().addImageInfo(info);
        } else if (currentProduct != null && ELEMENT_MAIN_CATEGORY.equals(localName)) {
            // Both category branches store the id attribute now and return true so that their text
            // reaches endElementWithValue.
            currentProduct.setMainCategoyId(attributes.getValue(ATTR_ID));
            return true;
        } else if (currentProduct != null && ELEMENT_SUB_CATEGORY.equals(localName)) {
            currentProduct.setMainCategoyId(attributes.getValue(ATTR_ID));
            return true;
        } else {
            // The true result here also covers description and sales-unit-size, whose text
            // endElementWithValue reads.
            return true;
        }
        return false;
    }

    @Override
    public String[] getAcceptedElements() {
        return new String[]{
                ELEMENT_FILTERED_RESULTSET,
                ELEMENT_RESULTS,
                ELEMENT_PRODUCT,
                ELEMENT_DESCRIPTION,
                ELEMENT_IMAGE,
                ELEMENT_SALES_UNIT_SIZE,
                ELEMENT_MAIN_CATEGORY,
                ELEMENT_SUB_CATEGORY,
                ELEMENT_FILTER,
                ELEMENT_FILTER_ELEMENT
        };
    }

    public void endElementWithoutValue(String uri, String localName, String qName){
        if (ELEMENT_PRODUCT.equals(localName)){
            // a single product is parsed
            if (productFinderParseListener != null){
                // currentProduct is not cleared when a product ends, so the listener gets the same
                // object that the products list holds.
                productFinderParseListener.productParsed(currentProduct);
            }
        } else if (ELEMENT_FILTER.equals(localName)){
            if (productFinderParseListener !=null && filter != null){
                productFinderParseListener.productsFilterCategoriesParsed(filter);
            }
        }
    }

    public void endElementWithValue(String uri, String localName, String qName, String value){
        if (ELEMENT_DESCRIPTION.equals(localName)){
            // The title is set before registration; the instance that registerInstance returns
            // then replaces the Product in currentProduct, so a later sales-unit-size or image
            // acts on it.
            Product tPoduct = currentProduct.getProduct();
            tPoduct.setTitle(value);
            currentProduct.setProduct(ProductFactory.getInstance().registerInstance(tPoduct));
        } else if (ELEMENT_SALES_UNIT_SIZE.equals(localName)){
            currentProduct.getProduct().setSalesUnitSize(value);
        } else if (ELEMENT_MAIN_CATEGORY.equals(localName)) {
            currentProduct.setMainCategoy(value);
        } else if (ELEMENT_SUB_CATEGORY.equals(localName)){
            currentProduct.setMainCategoy(value);
        }
    }

    @Override
    protected ProductFinderResult parsingEnded() {
        // Only totalItems and the list are captured; the fields are cleared, and the listener
        // receives the same result object that is returned.
        final List<ProductFinderProduct> productsList = products;
        final int myTotalCount = totalItems;
        products = null;
        currentProduct = null;
        filter = null;
        ProductFinderResult result = new ProductFinderResult() {
            public int getTotalCount() {
                return myTotalCount;
            }
            public List<ProductFinderProduct> getProducts() {
                return productsList;
            }
        };
        if (productFinderParseListener != null){
            productFinderParseListener.productListParsed(result);
        }
        return result;
    }

    public ProductFinderParseListener getProductFinderParseListener() {
        return productFinderParseListener;
    }

    public void setProductFinderParseListener(ProductFinderParseListener productFinderParseListener) {
        this.productFinderParseListener = productFinderParseListener;
    }
}
