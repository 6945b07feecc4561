/*
 * Builds a BoughtProductList from a SAX stream of product elements. acceptedElement creates a
 * BoughtProduct and a Product for each product element and reads its ids, optional bonus dates and
 * image attributes. endElementWithValue fills in the text fields and, on description, swaps in the
 * instance returned by ProductFactory and links it to the BoughtProduct. currentProduct and
 * myProduct carry the product being read between these callbacks, so each product's child elements
 * must follow its own start tag. parsingEnded hands the collected list and total count to the
 * result and clears the parser's references.
 */
package com.eldevex.albertheijn.xml.parsing.product;

import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.products.BoughtProduct;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.factory.ProductFactory;
import com.eldevex.albertheijn.xml.parsing.AcceptedElementXmlParserBase;
import com.eldevex.albertheijn.xml.result.BoughtProductList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PreviousBoughtProductParser extends AcceptedElementXmlParserBase<BoughtProductList> {
    private static final String ELEMENT_PRODUCT = "product";
    private static final String ATTR_HQID = "hq-id";
    private static final String ATTR_PRODUCT_ID = "id";

    private static final String BONUS_PROMOTION_DATE_FORMAT = "yyyy-MM-dd";
    private static final String ATTR_BONUS_START = "bonus-start-date";
    private static final String ATTR_BONUS_END = "bonus-end-date";
    /**
     * One per instance; SimpleDateFormat keeps mutable state, so it is not shared between
     * parsers that may run at once on different threads.
     */
    private final SimpleDateFormat df = new SimpleDateFormat(BONUS_PROMOTION_DATE_FORMAT);

    private static final String ELEMENT_TITLE = "description";

    private static final String ELEMENT_IMAGE = "image";

    private static final String ATTR_URL = "url";
    private static final String ATTR_WIDTH = "width";
    private static final String ATTR_HEIGHT = "height";

    private static final String ELEMENT_UNIT_SIZE = "sales-unit-size";
    private static final String ELEMENT_TOTALCOUNT = "totalcount";

    /**
     * Created in startParsing and handed to the result in parsingEnded; each BoughtProduct is
     * added when its start tag is seen, before its fields are filled.
     */
    private List<BoughtProduct> list;
    /**
     * Holds the parsed text of the last totalcount element and stays 0 when none appears.
     */
    private int totalCount;

    /**
     * currentProduct is the BoughtProduct being filled; myProduct is its Product, which is only
     * attached to it once the description is read.
     */
    private BoughtProduct currentProduct = null;
    private Product myProduct = null;

    @Override
    protected void startParsing() {
        super.startParsing();
        list = new ArrayList<BoughtProduct>();
        totalCount = 0;
        currentProduct = null;
        myProduct = null;
    }

    @Override
    public boolean acceptedElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Returns false for the elements read here from attributes and true for the rest; the true
        // branch covers description, sales-unit-size and totalcount, whose text
        // endElementWithValue reads.
        if (ELEMENT_PRODUCT.equals(localName)) {
            currentProduct = new BoughtProduct();
            // The entry is listed at once, so a product whose description never arrives stays in
            // the list without setProduct having been called on it.
            list.add(currentProduct);
            myProduct = new Product();
            // hq-id must be present and a valid int, otherwise Integer.parseInt throws
            // NumberFormatException and this call ends.
            myProduct.setHQID(Integer.parseInt(attributes.getValue(ATTR_HQID)));
            myProduct.setProductID(attributes.getValue(ATTR_PRODUCT_ID));
            // Dates are set only when both attributes exist; if the start date parses but the end
            // date fails, the start date stays set and the end date does not, the exception is
            // printed and parsing goes on.
            if (attributes.getValue(ATTR_BONUS_START) != null && attributes.getValue(ATTR_BONUS_END) != null) {
                try {
                    currentProduct.setBonusStartDate(df.parse(attributes.getValue(ATTR_BONUS_START)));
                    currentProduct.setBonusEndDate(df.parse(attributes.getValue(ATTR_BONUS_END)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else if (currentProduct != null && ELEMENT_IMAGE.equals(localName)) {
            // Images go to whichever Product myProduct holds: before description the new one,
            // after it the instance returned by registerInstance.
            ImageInfo info = new ImageInfo(attributes.getValue(ATTR_URL), SavelyParseInt(attributes.getValue(ATTR_WIDTH)), SavelyParseInt(attributes.getValue(ATTR_HEIGHT)));
            myProduct.addImageInfo(info);
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void endElementWithoutValue(String uri, String localName, String qName){
        // no op
    }

    @Override
    public void endElementWithValue(String uri, String localName,String qName, String value){
        if (ELEMENT_TITLE.equals(localName)){
            myProduct.setTitle(value);
            // The return value of registerInstance replaces myProduct, so the BoughtProduct and
            // any later image use that instance.
            myProduct = ProductFactory.getInstance().registerInstance(myProduct);
            currentProduct.setProduct(myProduct);
        } else if (ELEMENT_UNIT_SIZE.equals(localName)) {
            // Reads the Product through the BoughtProduct, so description must precede
            // sales-unit-size within a product for setProduct to have run.
            currentProduct.getProduct().setSalesUnitSize(value);
        } else if (ELEMENT_TOTALCOUNT.equals(localName)) {
            totalCount = SavelyParseInt(value);
        }
    }

    @Override
    public String[] getAcceptedElements() {
        return new String[]{
                ELEMENT_PRODUCT,
                ELEMENT_TITLE,
                ELEMENT_IMAGE,
                ELEMENT_UNIT_SIZE,
                ELEMENT_TOTALCOUNT
        };
    }

    @Override
    protected BoughtProductList parsingEnded() {
        // Values are copied into finals for the anonymous result, then the fields are cleared, so
        // the parser keeps no reference to the returned list.
        final int myTotalCount = totalCount;
        final List<BoughtProduct> myList = list;
        currentProduct = null;
        myProduct = null;
        list = null;
        BoughtProductList result = new BoughtProductList() {

            public List<BoughtProduct> getBoughtProducts() {
                return myList;
            }

            public int getTotalCount() {
                return myTotalCount;
            }
        };
        return result;
    }
}
