/*
 * Splits a shopping-list suggestion response into bonus products and previously bought products,
 * driven directly by startElement and endElement. The root element gives bonus-count and
 * pbo-count, bonus-items and pbo-items switch parsingBonusProducts, and each product element
 * builds a Product, plus a BoughtProduct wrapper outside the bonus branch. On a product's end tag
 * the Product is registered with ProductFactory and added to the list for the current section, and
 * a previously bought product is skipped when the bonus list already contains it. parsingEnded
 * builds a TelteLioList from both lists and the sum of the two counts, then resets all state.
 */
package com.eldevex.albertheijn.xml.parsing.product;

import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.products.BoughtProduct;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.factory.ProductFactory;
import com.eldevex.albertheijn.xml.parsing.SimpleXmlParserBase;
import com.eldevex.albertheijn.xml.result.TelteLioList;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ProductSuggestionXmlParser extends SimpleXmlParserBase<TelteLioList> {
    private static final String ELEMENT_SUGGESTIONS = "shoppinglist-suggestions";

    private static final String ELEMENT_PBO_ITEMS = "pbo-items";
    private static final String ELEMENT_BONUS_ITEMS = "bonus-items";

    private static final String ELEMENT_PRODUCT = "product";
    private static final String ATTR_HQID = "hq-id";
    private static final String ATTR_PRODUCT_ID = "id";

    private static final String ATTR_BONUS_START = "bonus-start-date";
    private static final String ATTR_BONUS_END = "bonus-end-date";

    private static final String ELEMENT_TITLE = "description";

    private static final String ELEMENT_IMAGE = "image";
    private static final String ATTR_URL = "url";
    private static final String ATTR_HEIGHT = "height";
    private static final String ATTR_WIDTH = "width";

    private static final String ELEMENT_UNIT_SIZE = "sales-unit-size";

    private static final String ATTR_BONUS_COUNT = "bonus-count";
    private static final String ATTR_PBO_COUNT = "pbo-count";

    /**
     * Counts come from the root element's attributes and stay 0 when absent; pboCount drops by one
     * for each previously bought product skipped as a bonus duplicate.
     */
    private int bonusCount;
    private int pboCount;

    /**
     * Both stay null until their section opens with a positive count or their first product ends.
     */
    private List<Product> bonusItemsList;
    private List<BoughtProduct> pboItemsList;
    /**
     * Reset in startParsing and set on entering each items section.
     */
    private boolean parsingBonusProducts;

    private Product currentProduct;
    private BoughtProduct myBoughtProduct;
    

    @Override
    protected void startParsing() {
        super.startParsing();

        bonusItemsList = null;
        pboItemsList = null;
        currentProduct = null;
        myBoughtProduct = null;
        bonusCount = 0;
        pboCount = 0;
        parsingBonusProducts = false;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        if (ELEMENT_SUGGESTIONS.equals(localName)) {
            if(attributes.getValue(ATTR_BONUS_COUNT) != null) {
                bonusCount = SavelyParseInt(attributes.getValue(ATTR_BONUS_COUNT));
            }
            if (attributes.getValue(ATTR_PBO_COUNT) != null) {
                pboCount = SavelyParseInt(attributes.getValue(ATTR_PBO_COUNT));
            }
        } else if (ELEMENT_BONUS_ITEMS.equals(localName)) {
            // The bonus list is presized only for a positive bonus-count; with a zero count,
            // it is created when the first product is added.
            parsingBonusProducts = true;
            if(bonusCount > 0) {
                bonusItemsList = new ArrayList<Product>(bonusCount);
            }
        } else if (ELEMENT_PBO_ITEMS.equals(localName)) {
            parsingBonusProducts = false;
            if(pboCount > 0) {
                pboItemsList = new ArrayList<BoughtProduct>(pboCount);
            }
        } else if (ELEMENT_PRODUCT.equals(localName)) {
            // A product takes the bonus branch only with both date attributes inside bonus-items;
            // otherwise a BoughtProduct is also created, though it is only used if the product
            // ends while parsingBonusProducts is false.
            if(attributes.getValue(ATTR_BONUS_START)!=null && attributes.getValue(ATTR_BONUS_END)!=null && parsingBonusProducts) {
                // this one will appear in 'bonus-items'
                currentProduct = new Product();
                // hq-id must be a valid int, otherwise Integer.parseInt throws
                // NumberFormatException.
                currentProduct.setHQID(Integer.parseInt(attributes.getValue(ATTR_HQID)));
                currentProduct.setProductID(attributes.getValue(ATTR_PRODUCT_ID));
            } else {
                // this one will appear in 'pbo-items'
                myBoughtProduct = new BoughtProduct();
                currentProduct = new Product();
                currentProduct.setHQID(Integer.parseInt(attributes.getValue(ATTR_HQID)));
                currentProduct.setProductID(attributes.getValue(ATTR_PRODUCT_ID));
            }
        } else if(currentProduct!=null && ELEMENT_IMAGE.equals(localName)) {
            ImageInfo info = new ImageInfo(attributes.getValue(ATTR_URL), SavelyParseInt(attributes.getValue(ATTR_WIDTH)), SavelyParseInt(attributes.getValue(ATTR_HEIGHT)));
            currentProduct.addImageInfo(info);
        }
    }

    @Override
    protected void endElement(String uri, String localName, String qName, String value) {
        if (ELEMENT_PRODUCT.equals(localName)) {
            // Title, unit size and images were set on the new Product; registration happens here,
            // and the returned instance is the one that gets listed.
            currentProduct = ProductFactory.getInstance().registerInstance(currentProduct);
            if(parsingBonusProducts) {
                // this one will appear in 'bonus-items'
                if(bonusItemsList == null) {
                    bonusItemsList = new ArrayList<Product>();
                }
                bonusItemsList.add(currentProduct);
            } else {
                if(pboItemsList == null) {
                    pboItemsList = new ArrayList<BoughtProduct>();
                }
                // pboItemsList is non-null by now, so the condition reduces to adding when there
                // is no bonus list or the bonus list lacks this product; for example, bonus-count
                // 2, pbo-count 3 and one pbo product already in the bonus list leave pboCount at 2
                // and a total of 4.
                if((bonusItemsList!=null && !bonusItemsList.contains(currentProduct)) || (bonusItemsList == null && pboItemsList != null)) {
                    // this one will appear in 'pbo-items'
                    myBoughtProduct.setProduct(currentProduct);
                    pboItemsList.add(myBoughtProduct);
                } else {
                    // Decrease count in case product was already added to 'bonus-items'
                    pboCount--;
                }
            }
        } else if (ELEMENT_TITLE.equals(localName)) {
            // Applies to the product currently being read, before it is registered at its end tag.
            currentProduct.setTitle(value);
        } else if (ELEMENT_UNIT_SIZE.equals(localName)) {
            currentProduct.setSalesUnitSize(value);
        }
    }

    @Override
    protected TelteLioList parsingEnded() {
        TelteLioList result = new TelteLioList();
        // The total comes from the count attributes, less any skipped duplicates, not from the
        // list sizes.
        result.setTotalCount(bonusCount + pboCount);
        // Either list is null when its section is absent, or when the section has a zero count and
        // no products.
        result.setBonusProductsList(bonusItemsList);
        result.setBoughtProductList(pboItemsList);

        currentProduct = null;
        myBoughtProduct = null;
        bonusItemsList = null;
        pboItemsList = null;
        bonusCount = 0;
        pboCount = 0;

        return result;
    }

}
