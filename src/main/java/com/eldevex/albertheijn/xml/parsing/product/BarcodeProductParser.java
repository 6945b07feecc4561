/*
 * Turns the XML answer for one product looked up by barcode into a BarcodeProduct. The base class
 * feeds the element names listed by getAcceptedElements to acceptedElement at start and to the
 * endElement* methods at end. A product element creates a fresh BarcodeProduct and Product, and
 * each later image adds an ImageInfo to that Product. At the end of description the Product is
 * registered with ProductFactory and attached to the BarcodeProduct. Because sales-unit-size is
 * written through barcodeProduct.getProduct(), description must close before sales-unit-size;
 * parsingEnded then hands back the result and clears both fields.
 */
package com.eldevex.albertheijn.xml.parsing.product;

import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.products.BarcodeProduct;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.factory.ProductFactory;
import com.eldevex.albertheijn.xml.parsing.AcceptedElementXmlParserBase;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BarcodeProductParser extends AcceptedElementXmlParserBase<BarcodeProduct> {

    private static final String ELEMENT_IMAGE = "image";

    private static final String ATTR_URL = "url";
    private static final String ATTR_WIDTH = "width";
    private static final String ATTR_HEIGHT = "height";

    private static final String ELEMENT_TITLE = "description";

    private static final String ELEMENT_UNIT_SIZE = "sales-unit-size";

    private static final String ELEMENT_PRODUCT = "product";

    private static final String ATTR_ID= "id";
    private static final String ATTR_HQID= "hq-id";

    /**
     * The result under construction; it stays null until a product element starts.
     */
    private BarcodeProduct barcodeProduct = null;
    /**
     * The Product being filled in; it is replaced by the factory's instance once the description
     * ends.
     */
    private Product myProduct = null;

    @Override
    protected void startParsing() {
        super.startParsing();
        barcodeProduct = null;
        myProduct = null;
    }

    @Override
    public boolean acceptedElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        // Images only count after a product has started; an image seen earlier falls through to
        // the final branch and returns true.
        if (barcodeProduct != null && ELEMENT_IMAGE.equals(localName)) {
            ImageInfo info = new ImageInfo(attributes.getValue(ATTR_URL),
                    SavelyParseInt(attributes.getValue(ATTR_WIDTH)),
                    SavelyParseInt(attributes.getValue(ATTR_HEIGHT)));
            myProduct.addImageInfo(info);
            return false;
        }
        else if (ELEMENT_PRODUCT.equals(localName)) {
            barcodeProduct = new BarcodeProduct();
            myProduct = new Product();
            myProduct.setProductID(attributes.getValue(ATTR_ID));
            // Integer.parseInt throws NumberFormatException when hq-id is missing or not numeric,
            // which aborts the parse of this product.
            myProduct.setHQID(Integer.parseInt(attributes.getValue(ATTR_HQID)));
        }
        else {
            // Returns false for the product and image elements handled here, and true for every
            // other accepted name (description and sales-unit-size).
            return true;
        }
        return false;
    }

    @Override
    public void endElementWithoutValue(String uri, String localName, String qName) {
    }

    @Override
    public void endElementWithValue(String uri, String localName, String qName, String extractValue) {
        if (ELEMENT_TITLE.equals(localName)) {
            myProduct.setTitle(extractValue);
            // registerInstance may hand back a different Product, so the returned one replaces
            // myProduct and is the one linked to barcodeProduct.
            myProduct = ProductFactory.getInstance().registerInstance(myProduct);
            barcodeProduct.setProduct(myProduct);
        }
        else if (ELEMENT_UNIT_SIZE.equals(localName)) {
            barcodeProduct.getProduct().setSalesUnitSize(extractValue);
        }
    }

    @Override
    public String[] getAcceptedElements() {
        // Only these four names reach this parser's callbacks; other elements in the document are
        // not dispatched here.
        return new String[] {
                ELEMENT_PRODUCT,
                ELEMENT_TITLE,
                ELEMENT_UNIT_SIZE,
                ELEMENT_IMAGE,
        };
    }

    @Override
    protected BarcodeProduct parsingEnded() {
        // Copies the result to a local before clearing the fields, so the parser keeps no
        // reference to the returned object.
        BarcodeProduct bp = barcodeProduct;
        barcodeProduct = null;
        myProduct = null;
        return bp;
    }
}
