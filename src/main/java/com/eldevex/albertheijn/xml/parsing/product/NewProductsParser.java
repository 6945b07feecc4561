/*
 * Collects a NewProduct for each product element into the public list, which startParsing creates
 * and parsingEnded hands over and clears. A product start creates the NewProduct and a Product
 * holding the hq-id, and appends the NewProduct to the list at once. Image elements add ImageInfo
 * to the Product, and the end of name sets the title and swaps in the instance returned by
 * ProductFactory. The descriptions are stored on the NewProduct. Every element is credited to the
 * most recent product start.
 */
package com.eldevex.albertheijn.xml.parsing.product;

import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.products.NewProduct;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.factory.ProductFactory;
import com.eldevex.albertheijn.xml.parsing.AcceptedElementXmlParserBase;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NewProductsParser extends AcceptedElementXmlParserBase<List<NewProduct>> {

    private static final String ELEMENT_PRODUCT = "product";

    private static final String ATTR_HQID = "hq-id";

    private static final String ELEMENT_NAME = "name";
    private static final String ELEMENT_SHORT_DESCRIPTION = "short-description";
    private static final String ELEMENT_LONG_DESCRIPTION = "long-description";
    private static final String ELEMENT_IMAGE = "image";
    private static final String ATTR_WIDTH = "width";
    private static final String ATTR_HEIGHT= "height";
    private static final String ATTR_URL = "src";

    /**
     * Holds the products of the current parse; it is null outside a parse, since parsingEnded sets
     * it to null.
     */
    public List<NewProduct> list;

    private NewProduct currentProduct = null;

    @Override
    protected void startParsing() {
        super.startParsing();
        list = new ArrayList<NewProduct>();
        currentProduct = null;
    }

    @Override
    public boolean acceptedElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
         if (ELEMENT_PRODUCT.equals(localName)) {
             currentProduct = new NewProduct();
             // The product is added as soon as it starts, so it stays in the list even if its name
             // never arrives and it is never registered.
             list.add(currentProduct);
             
             // The product is registered with the factory once its name has been parsed.
             Product prod = new Product();
             prod.setHQID(SavelyParseInt(attributes.getValue(ATTR_HQID)));
             currentProduct.setProduct( prod );
         }
         else if( (currentProduct != null) && (ELEMENT_IMAGE.equals(localName)) ) {
             
             ImageInfo info= new ImageInfo(
                     attributes.getValue(ATTR_URL),
                     SavelyParseInt(attributes.getValue(ATTR_WIDTH)),
                     SavelyParseInt(attributes.getValue(ATTR_HEIGHT)));
             // An image seen before name goes onto the unregistered Product that is later passed
             // to registerInstance; an image seen after name goes onto the instance the factory
             // returned.
             currentProduct.getProduct().addImageInfo(info);
         }
         else {
             // Returns false for the product and image handled above, and true for the remaining
             // accepted names.
             return true;
         }
         return false;
    }

    @Override
    public void endElementWithoutValue(String uri, String localName, String qName) {
    }

    @Override
    public void endElementWithValue(String uri, String localName, String qName,
            String extractValue) {
        // name and both descriptions must sit inside a product, because currentProduct is
        // dereferenced without a null check.
        if( ELEMENT_NAME.equals(localName) ){
            Product prod = currentProduct.getProduct();
            prod.setTitle(extractValue);
            currentProduct.setProduct( ProductFactory.getInstance().registerInstance(prod) );            
        }
        else if( ELEMENT_LONG_DESCRIPTION.equals(localName) ){
            // Removes line breaks and tabs without adding spaces: "Fresh\n\tbread" becomes
            // "Fresh\tbread" and then "Freshbread".
            currentProduct.setLongDescription(
                    extractValue.replace("\n", "").replace("\t", ""));
        }
        else if( ELEMENT_SHORT_DESCRIPTION.equals(localName) ){
            currentProduct.setShortDescription(extractValue);
        }
            
    }

    @Override
    public String[] getAcceptedElements() {
        return new String[] {
                ELEMENT_PRODUCT,
                ELEMENT_NAME,
                ELEMENT_SHORT_DESCRIPTION,
                ELEMENT_LONG_DESCRIPTION,
                ELEMENT_IMAGE,
        };
    }

    @Override
    protected List<NewProduct> parsingEnded() {
        // Clears the fields after taking the list, so the parser keeps no reference to the list it
        // returns.
        List<NewProduct> target = list;
        list = null;
        currentProduct = null;
        return target;
    }

}
