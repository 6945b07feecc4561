/*
 * Builds a BonusPromotionsContainer from a bonus XML stream. It uses a stack of TREE_* codes to
 * know which section an ending element belongs to. startElement pushes a code when a section opens
 * and creates the matching domain object, which is held in a current* field. endElement first
 * passes the element's text to the do* handler picked by the top of the stack. It then attaches a
 * closing section's object to its parent, posts a NotificationCenter event and pops. The expected
 * nesting is bonus, segments, segment, then pricing, products and product; date-start and date-end
 * have to close before their segment opens, because each segment copies them when it starts.
 */
package com.eldevex.albertheijn.xml.parsing.product;

import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.bonus.BonusDisclaimer;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotion;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotions;
import com.eldevex.albertheijn.data.domain.bonus.BonusPromotionsContainer;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.data.domain.store.StoreType;
import com.eldevex.albertheijn.data.factory.ProductFactory;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.xml.parsing.SimpleXmlParserBase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Stack;

import junit.framework.Assert;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A parser of XML elements containing a bonus promotion. This parser maps
 * the element names onto the bonus container objects of the app.
 * Events from this parser are dispatched through Notification Center, using
 * the keys "bonus", "product", "segment", "segments". See the end element
 * function to see which case actually translates to which notification.
 */

public class BonusPromotionXmlParser extends SimpleXmlParserBase<BonusPromotionsContainer> {
    private static final String ELEMENT_BONUS = "bonus";
    private static final String ATTRIBUTE_SEGMENTCOUNT = "segments-count";

    private static final String ELEMENT_DISCLAIMER = "disclaimer";
    private static final String ATTRIBUTE_STORETYPE = "xl";
    private static final String ELEMENT_TITLE = "title";
    private static final String ELEMENT_ITEM = "item";

    private static final String ELEMENT_SEGMENTS = "segments";

    private static final String ELEMENT_DATESTART = "date-start";
    private static final String ELEMENT_DATEEND = "date-end";
    private static final String BONUS_PROMOTION_DATE_FORMAT = "yyyy-MM-dd";

    private static final String ELEMENT_SEGMENT = "segment";
    private static final String ATTRIBUTE_ORDER = "order";
    private static final String ELEMENT_CATEGORY = "category";
    private static final String ELEMENT_DESCRIPTION = "description";
    private static final String ELEMENT_SUBDESCRIPTION = "sub-description";
    private static final String ELEMENT_EXAMPLETEXT = "example-text";
    private static final String ELEMENT_SALESUNITSIZE = "sales-unit-size";
    private static final String ELEMENT_PRICEPERUNITDESC = "price-per-unit-description";
    private static final String ELEMENT_PROMOTIONMODEL = "promotion-model";

    private static final String ELEMENT_DISCOUNTDESC = "discount-descriptions";
    private static final String ELEMENT_IMAGE = "image";
    private static final String ATTRIBUTE_IMAGE_URL = "url";
    private static final String ATTRIBUTE_IMAGE_WIDTH = "width";
    private static final String ATTRIBUTE_IMAGE_HEIGHT = "height";

    private static final String ELEMENT_IMAGES = "images";


    private static final String ELEMENT_PRICING = "pricing";
    private static final String ELEMENT_REGULARPRICE = "regular-price";
    private static final String ELEMENT_OFFERPRICE = "offer-price";

    private static final String ELEMENT_PRODUCTS = "products";
    private static final String ELEMENT_PRODUCT = "product";
    private static final String ATTRIBUTE_PRODUCT_HQ_ID = "hq-id";
    private static final String ATTRIBUTE_PRODUCT_ID = "id";

    private static final String ELEMENT_CHECKSUM = "checksum";

    private static final String ELEMENT_NOCHANGES_CHECKSUM = "no-changes-checksum";


    /**
     * Codes kept on currentTreeRoot; endElement switches on them to pick the handler for an
     * element's text.
     */
    private static final int TREE_BONUS = 0;
    private static final int TREE_SEGMENTS = 1;
    private static final int TREE_SEGMENT = 2;
    private static final int TREE_DISCOUNTDESC = 3;
    private static final int TREE_PRICING = 4;
    private static final int TREE_PRODUCT = 5;
    private static final int TREE_PRODUCTS = 6;
    private static final int TREE_PRODUCTIMG = 7;
    private static final int TREE_SEGMENTIMG = 8;
    private static final int TREE_DISCLAIMER = 9;
    /**
     * Shares the value 9 with TREE_DISCLAIMER; the disclaimer element pushes this code, and its
     * case in endElement calls doDisclaimer.
     */
    private static final int TREE_PROMOTIONMODEL = 9;

    /**
     * SimpleDateFormat is not thread safe, so each parser instance keeps its own.
     */
    private SimpleDateFormat df = new SimpleDateFormat(BONUS_PROMOTION_DATE_FORMAT);

    /**
     * Each section element pushes its code when it starts and pops it when it ends, so the top
     * names the innermost open section.
     */
    private Stack<Integer> currentTreeRoot = new Stack<Integer>();

    /**
     * The in-progress objects for each nesting level; each is set when its element starts and
     * cleared when it is attached at its end.
     */
    private BonusPromotionsContainer bonusPromotionsContainer = null;
    private BonusPromotions currentBonusPromotions = null;
    private BonusPromotion currentBonusPromotion = null;
    private Product currentBonusProduct = null;
    private BonusDisclaimer currentBonusDisclaimer = null;

    /**
     * Dates of the current segments block; each segment started inside it copies them.
     */
    private Date startDate = null;
    private Date endDate = null;

    /**
     * Created when an image starts and attached to a segment or product when that image ends.
     */
    private ImageInfo imageInfo = null;

    /**
     * Set only when the bonus element ends; parsingEnded returns it.
     */
    private BonusPromotionsContainer result = null;

    /**
     * Stays true unless a no-changes-checksum element was seen.
     */
    private boolean hasChanged = true;

    public boolean hasChanged() {
        return hasChanged;
    }

    @Override
    protected void startParsing() {
        super.startParsing();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        if (ELEMENT_NOCHANGES_CHECKSUM.equals(localName)) {
            hasChanged = false;
        }
        else if (ELEMENT_BONUS.equals(localName)) {
            currentTreeRoot.push(TREE_BONUS);

            // segments-count is optional and defaults to 0; a value that is present but not
            // numeric makes parseInt throw.
            String temp = attributes.getValue(ATTRIBUTE_SEGMENTCOUNT);
            int count = 0;
            if (temp != null) {
                count = Integer.parseInt(temp);
            }
            doStartBonus(count);
        }
        else if (ELEMENT_SEGMENTS.equals(localName)) {
            currentTreeRoot.push(TREE_SEGMENTS);
            doStartSegments();
        }
        else if (ELEMENT_SEGMENT.equals(localName)) {
            currentTreeRoot.push(TREE_SEGMENT);
            // A missing xl attribute reads as false because Boolean.parseBoolean returns false for
            // null, while a missing order makes parseInt throw.
            doStartSegment(attributes.getValue(ATTRIBUTE_PRODUCT_HQ_ID),
                    Boolean.parseBoolean(attributes.getValue(ATTRIBUTE_STORETYPE)),
                    Integer.parseInt(attributes.getValue(ATTRIBUTE_ORDER)));
        }
        else if (ELEMENT_IMAGES.equals(localName)) {
            // images pushes a code that depends on whether it sits in a segment or a product, so
            // the image end is attached to the right owner; under any other parent nothing is
            // pushed.
            if (currentTreeRoot.peek() == TREE_SEGMENT) {
                currentTreeRoot.push(TREE_SEGMENTIMG);
            }
            else if (currentTreeRoot.peek() == TREE_PRODUCT) {
                currentTreeRoot.push(TREE_PRODUCTIMG);
            }
        }

        // This is a separate if chain, so image is checked no matter which branch above ran; the
        // start only builds the ImageInfo, and it is attached when the element ends.
        if (ELEMENT_IMAGE.equals(localName)) {
            doStartImage(attributes.getValue(ATTRIBUTE_IMAGE_URL),
                    Integer.parseInt(attributes.getValue(ATTRIBUTE_IMAGE_WIDTH)),
                    Integer.parseInt(attributes.getValue(ATTRIBUTE_IMAGE_HEIGHT)));
        }
        else if (ELEMENT_DISCOUNTDESC.equals(localName)) {
            currentTreeRoot.push(TREE_DISCOUNTDESC);
        }
        else if (ELEMENT_PRICING.equals(localName)) {
            currentTreeRoot.push(TREE_PRICING);
            doStartPricing();
        }
        else if (ELEMENT_PRODUCT.equals(localName)) {
            currentTreeRoot.push(TREE_PRODUCT);
            doStartProduct(attributes.getValue(ATTRIBUTE_PRODUCT_HQ_ID),
                    attributes.getValue(ATTRIBUTE_PRODUCT_ID));
        }
        else if (ELEMENT_PRODUCTS.equals(localName)) {
            currentTreeRoot.push(TREE_PRODUCTS);
        }
        else if (ELEMENT_DISCLAIMER.equals(localName)) {
            currentTreeRoot.push(TREE_PROMOTIONMODEL);
            doStartDisclaimer(Boolean.parseBoolean(attributes.getValue(ATTRIBUTE_STORETYPE)));
        }
    }

    /**
     * Posts the bonus notification while the container is still empty; it is posted again with the
     * filled container when bonus ends.
     */
    private void doStartBonus(int segmentCount) {
        bonusPromotionsContainer = new BonusPromotionsContainer();
        bonusPromotionsContainer.setSegmentCount(segmentCount);
        sendBonusParseListenerAction("bonus");
    }

    /**
     * JUnit's Assert throws AssertionFailedError here, so segments outside a bonus element stop
     * the parse.
     */
    private void doStartSegments() {
        Assert.assertNotNull(bonusPromotionsContainer);
        currentBonusPromotions = new BonusPromotions();
    }

    private void doSegments(String elementName, String elementText) {
        if (elementName.equals(ELEMENT_DATESTART)) {
            try {
                // The text is parsed twice, so the field and the promotions object get separate
                // Date objects; on a ParseException the trace is printed and both keep their
                // previous values.
                startDate = df.parse(elementText);
                currentBonusPromotions.setStartDate(df.parse(elementText));
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else if (elementName.equals(ELEMENT_DATEEND)) {
            try {
                endDate = df.parse(elementText);
                currentBonusPromotions.setEndDate(df.parse(elementText));
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * hqId comes from the segment's hq-id attribute; Long.parseLong throws if it is missing or not
     * numeric.
     */
    private void doStartSegment(String hqId, boolean xl, int order) {
        Assert.assertNotNull(bonusPromotionsContainer);
        Assert.assertNotNull(currentBonusPromotions);

        currentBonusPromotion = new BonusPromotion();
        currentBonusPromotion.setHqId(Long.parseLong(hqId));
        // Copies the dates of the enclosing segments block, which are known only if date-start and
        // date-end closed before this segment opened.
        currentBonusPromotion.setStartDate(startDate);
        currentBonusPromotion.setEndDate(endDate);
        // xl="true" marks an XL store promotion; anything else, including a missing attribute,
        // gives AH.
        currentBonusPromotion.setPromotionType(xl? StoreType.XL : StoreType.AH);
        currentBonusPromotion.setOrder(order);
    }

    private void doStartDisclaimer(boolean isStoreTypeXL) {
        Assert.assertNotNull(bonusPromotionsContainer);
        currentBonusDisclaimer = new BonusDisclaimer();
        currentBonusDisclaimer.setStoreTypeXL(isStoreTypeXL);
    }

    private void doSegment(String elementName, String elementText) {
        if (elementName.equals(ELEMENT_CATEGORY)) {
            currentBonusPromotion.setCategory(elementText);
        }
        else if (elementName.equals(ELEMENT_DESCRIPTION)) {
            currentBonusPromotion.setDescription(elementText);
        }
        else if (elementName.equals(ELEMENT_SUBDESCRIPTION)) {
            currentBonusPromotion.setSubDescription(elementText);
        }
        else if (elementName.equals(ELEMENT_EXAMPLETEXT)) {
            currentBonusPromotion.setExampleText(elementText);
        }
        else if (elementName.equals(ELEMENT_SALESUNITSIZE)) {
            currentBonusPromotion.setSalesUnitSize(elementText);
        }
        else if (elementName.equals(ELEMENT_PRICEPERUNITDESC)) {
            currentBonusPromotion.setPricePerUnitDescription(elementText);
        }
    }

    private void doStartImage(String url, int width, int height) {
        imageInfo = new ImageInfo(url, width, height);
    }

    private void doEndSegmentImage(String elementName, String elementText) {
        if (elementName.equals(ELEMENT_IMAGE)) {
            currentBonusPromotion.addImageInfo(imageInfo);
        }
        // Cleared on every element end inside the images section, so an ImageInfo is never
        // attached twice.
        imageInfo = null;
    }

    /**
     * Joins several description children with newlines: with "A" and then "B", the first sets "A"
     * because the value is still "", and the second gives "A\nB".
     */
    private void doDiscountDesc(String elementName, String elementText) {
        if (elementName.equals(ELEMENT_DESCRIPTION)) {
            if ("".equals(currentBonusPromotion.getDetailedDescription())) {
                currentBonusPromotion.setDetailedDescription(elementText);
            }
            else {
                currentBonusPromotion.setDetailedDescription(currentBonusPromotion
                        .getDetailedDescription() + "\n" + elementText);
            }
        }
    }

    private void doEndProductImage(String elementName, String elementText) {
        if (elementName.equals(ELEMENT_IMAGE)) {
            currentBonusProduct.addImageInfo(imageInfo);
        }
        imageInfo = null;
    }

    /**
     * Only checks that pricing sits inside a segment; the prices themselves are read in doPricing.
     */
    private void doStartPricing() {
        Assert.assertNotNull(bonusPromotionsContainer);
        Assert.assertNotNull(currentBonusPromotions);
        Assert.assertNotNull(currentBonusPromotion);
    }

    private void doPricing(String elementName, String elementText) {
        if (elementName.equals(ELEMENT_REGULARPRICE)) {
            // Double.parseDouble throws NumberFormatException on empty or non-numeric price text.
            currentBonusPromotion.setPrice(Double.parseDouble(elementText));
        }
        else if (elementName.equals(ELEMENT_OFFERPRICE)) {
            currentBonusPromotion.setOfferPrice(Double.parseDouble(elementText));
        }
        else if (elementName.equals(ELEMENT_DESCRIPTION)) {
            currentBonusPromotion.setPromotionDescription(elementText);
        }
    }

    /**
     * A product is only valid inside a segment; the product's own hq-id is parsed with
     * Integer.parseInt and throws when missing.
     */
    private void doStartProduct(String hqId, String pId) {
        Assert.assertNotNull(bonusPromotionsContainer);
        Assert.assertNotNull(currentBonusPromotions);
        Assert.assertNotNull(currentBonusPromotion);

        currentBonusProduct = new Product();
        currentBonusProduct.setHQID(Integer.parseInt(hqId));
        currentBonusProduct.setProductID(pId);
    }

    private void doProduct(String elementName, String elementText) {
        if (elementName.equals(ELEMENT_DESCRIPTION)) {
            currentBonusProduct.setTitle(elementText);
        }
        else if (elementName.equals(ELEMENT_SALESUNITSIZE)) {
            currentBonusProduct.setSalesUnitSize(elementText);
        }
    }

    private void doDisclaimer(String elementName, String elementText) {
        if (elementName.equals(ELEMENT_TITLE)) {
            currentBonusDisclaimer.setTitle(elementText);
        }
        else if (elementName.equals(ELEMENT_ITEM)) {
            currentBonusDisclaimer.addLine(elementText);
        }
    }

    @Override
    protected void
            endElement(String uri, String localName, String qName, String extractValue) {
        // Returns before peek, because this element can end while the stack is empty, and
        // Stack.peek would then throw EmptyStackException.
        if (ELEMENT_NOCHANGES_CHECKSUM.equals(localName)) {
            return;
        }

        // The dispatch happens before the pop below, so a section's own end tag also reaches its
        // handler; the handlers ignore names they do not know.
        switch (currentTreeRoot.peek()) {
            case TREE_SEGMENTS:
                doSegments(localName, extractValue);
                break;
            case TREE_SEGMENT:
                doSegment(localName, extractValue);
                break;
            case TREE_SEGMENTIMG:
                doEndSegmentImage(localName, extractValue);
                break;
            case TREE_PRODUCTIMG:
                doEndProductImage(localName, extractValue);
                break;
            case TREE_DISCOUNTDESC:
                doDiscountDesc(localName, extractValue);
                break;
            case TREE_PRICING:
                doPricing(localName, extractValue);
                break;
            case TREE_PRODUCT:
                doProduct(localName, extractValue);
                break;
            case TREE_PROMOTIONMODEL:
                doDisclaimer(localName, extractValue);
                break;
    		default:
    			break;
        }

        if (ELEMENT_CHECKSUM.equals(localName)) {
            // The checksum is stored on the container whatever section is open, so it needs a
            // bonus element to be open already.
            bonusPromotionsContainer.setChecksum(extractValue);
        }

        if (ELEMENT_BONUS.equals(localName)) {
            sendBonusParseListenerAction("bonus");
            // The container becomes the parse result only when bonus closes; a stream without a
            // bonus end leaves result null.
            result = bonusPromotionsContainer;
            currentTreeRoot.pop();
        }
        else if (ELEMENT_SEGMENTS.equals(localName)) {
            bonusPromotionsContainer.addPromotions(currentBonusPromotions);
            sendBonusParseListenerAction("segments");
            currentBonusPromotions = null;
            // The dates are cleared so the next segments block does not give its segments this
            // block's dates.
            startDate = null;
            endDate = null;
            currentTreeRoot.pop();
        }
        else if (ELEMENT_SEGMENT.equals(localName)) {
            // Promotions with an offer price of 0.0 are not added.
            if (!currentBonusPromotion.getOfferPrice().equals(0.0)) {
                currentBonusPromotions.addPromotion(currentBonusPromotion);
            }
            // The segment notification is posted even for a promotion that was left out because of
            // its zero offer price.
            sendBonusParseListenerAction("segment");
            currentBonusPromotion = null;
            currentTreeRoot.pop();
        }
        else if (ELEMENT_IMAGES.equals(localName)) {
            currentTreeRoot.pop();
        }
        else if (ELEMENT_DISCOUNTDESC.equals(localName)) {
            currentTreeRoot.pop();
        }
        else if (ELEMENT_PRICING.equals(localName)) {
            currentTreeRoot.pop();
        }
        else if (ELEMENT_PRODUCTS.equals(localName)) {
            currentTreeRoot.pop();
        }
        else if (ELEMENT_PRODUCT.equals(localName)) {
            // For zero-offer promotions the product is neither registered nor linked, but its
            // notification is still posted.
            if (!currentBonusPromotion.getOfferPrice().equals(0.0)) {
                // The factory's instance replaces the parsed one, so the promotion and the back
                // link both refer to the registered Product.
                currentBonusProduct = ProductFactory.getInstance().registerInstance(
                        currentBonusProduct);
                currentBonusPromotion.addBonusProduct(currentBonusProduct);
                currentBonusProduct.setBonusSource(currentBonusPromotion);
            }
            sendBonusParseListenerAction("product");
            currentBonusProduct = null;
            currentTreeRoot.pop();
        }
        else if (ELEMENT_DISCLAIMER.equals(localName)) {
            bonusPromotionsContainer.addDisclaimer(currentBonusDisclaimer);
            currentBonusDisclaimer = null;
            currentTreeRoot.pop();
        }
    }

    @Override
    protected BonusPromotionsContainer parsingEnded() {
        // Returns the stored container without clearing it, so the same object comes back until
        // another bonus element ends.
        return result;
    }

    /**
     * Maps an action key to its NotificationCenter post, with the object the matching field holds
     * at that moment; unknown keys post nothing.
     */
    private void sendBonusParseListenerAction(String elementAction) {
        // It locks on the parser, as postProgress does, so a progress post and an event post never
        // run at the same time.
        synchronized (this) {
            if(elementAction.equals("segment")) {
                NotificationCenter.defaultCenter().postReceivedBonusPromotionParsedNotification(this, currentBonusPromotion);
            }
            else if(elementAction.equals("bonus")) {
                NotificationCenter.defaultCenter().postReceivedBonusContainerParsedNotification(this, bonusPromotionsContainer);
            }
            else if(elementAction.equals("product")) {
                NotificationCenter.defaultCenter().postReceivedBonusProductParsedNotification(this, currentBonusProduct);
            }
            else if(elementAction.equals("segments")) {
                NotificationCenter.defaultCenter().postReceivedBonusPromotionsListParsedNotification(this, currentBonusPromotions);
            }
        }
    }

    /**
     * Posts a progress notification with the container as it stands, which is null before any
     * bonus element has started.
     */
    public void postProgress() {
        synchronized (this) {
            NotificationCenter.defaultCenter().postReceivedBonusParsedProductProgressNotification(this, bonusPromotionsContainer);
        }
    }
}
