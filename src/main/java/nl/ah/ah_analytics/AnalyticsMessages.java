/*
 * Defines typed analytics messages sent over a Flutter message channel, plus the codec that
 * serializes them. Each event class converts to and from a string-keyed map, and nested events
 * travel as plain maps inside their parent's map. Enums travel as their integer index and are
 * rebuilt with values()[index], so each enum's declared order must match its index.
 * AnalyticsMessageCodec writes a type byte before each top-level message and then writes the
 * message's map through StandardMessageCodec. On read it dispatches on that byte to the matching
 * decoder, which throws IllegalStateException on the first missing required field.
 */
package nl.ah.ah_analytics;

import io.flutter.plugin.common.StandardMessageCodec;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Container for the message types, enums and codec; it holds no state of its own.
 */
final public class AnalyticsMessages {

    /**
     * Promotion data. Decoding requires id, name, position, listPositionOnPage and positionInList;
     * the other fields stay null when absent.
     */
    public static final class PromotionEvent {
        public String creativeId;
        public String creativeURL;
        @NonNull
        public String id;
        @NonNull
        public Long listPositionOnPage;
        public String listName;
        public String listType;
        public String lineItemId;
        @NonNull
        public String name;
        @NonNull
        public String position;
        @NonNull
        public Long positionInList;
        public String type;

        /**
         * Reads each key and casts it to the field's type, so a value of the wrong type throws
         * ClassCastException. Required fields are checked as they are read, in the order id, name,
         * position, listPositionOnPage, positionInList, so the exception names the first missing
         * one.
         */
        @NonNull
        public static PromotionEvent fromMap(@NonNull Map<String, Object> map) {
            PromotionEvent promotionEvent = new PromotionEvent();
            promotionEvent.id = (String) map.get("id");
            String str = promotionEvent.id;
            if (str == null) {
                throw new IllegalStateException("Nonnull field \"id\" is null.");
            }
            promotionEvent.name = (String) map.get("name");
            String str2 = promotionEvent.name;
            if (str2 == null) {
                throw new IllegalStateException("Nonnull field \"name\" is null.");
            }
            promotionEvent.position = (String) map.get("position");
            String str3 = promotionEvent.position;
            if (str3 == null) {
                throw new IllegalStateException("Nonnull field \"position\" is null.");
            }
            promotionEvent.creativeId = (String) map.get("creativeId");
            promotionEvent.creativeURL = (String) map.get("creativeURL");
            Object obj = map.get("listPositionOnPage");
            // A whole number can arrive as Integer or Long, so an Integer is widened (Integer 3
            // becomes 3L) and a Long is cast directly; null is kept so the check below can reject
            // it.
            promotionEvent.listPositionOnPage = obj == null ? null : obj instanceof Integer ? Long.valueOf((long) ((Integer) obj).intValue()) : (Long) obj;
            Long l = promotionEvent.listPositionOnPage;
            if (l == null) {
                throw new IllegalStateException("Nonnull field \"listPositionOnPage\" is null.");
            }
            Object obj2 = map.get("positionInList");
            promotionEvent.positionInList = obj2 == null ? null : obj2 instanceof Integer ? Long.valueOf((long) ((Integer) obj2).intValue()) : (Long) obj2;
            Long l2 = promotionEvent.positionInList;
            if (l2 == null) {
                throw new IllegalStateException("Nonnull field \"positionInList\" is null.");
            }
            promotionEvent.listName = (String) map.get("listName");
            promotionEvent.listType = (String) map.get("listType");
            promotionEvent.lineItemId = (String) map.get("lineItemId");
            promotionEvent.type = (String) map.get("type");
            return promotionEvent;
        }

        /**
         * Writes every field under the key fromMap reads, with unset fields as null, so a map from
         * a fully set event decodes back to the same values.
         */
        @NonNull
        public final HashMap toMap() {
            HashMap hashMap = new HashMap();
            hashMap.put("id", this.id);
            hashMap.put("name", this.name);
            hashMap.put("position", this.position);
            hashMap.put("creativeId", this.creativeId);
            hashMap.put("creativeURL", this.creativeURL);
            hashMap.put("listPositionOnPage", this.listPositionOnPage);
            hashMap.put("positionInList", this.positionInList);
            hashMap.put("listName", this.listName);
            hashMap.put("listType", this.listType);
            hashMap.put("lineItemId", this.lineItemId);
            hashMap.put("type", this.type);
            return hashMap;
        }
    }

    /**
     * Product data with no map conversion of its own; the codec builds and reads its map inline
     * under tag 130. Decoding requires id, name, quantity, price, type, inStock, features and
     * propertyIcons.
     */
    public static final class ProductEvent {
        @NonNull
        public Double price;
        @NonNull
        public Long quantity;
        public String mainCategory;
        public String subCategory;
        public String unitSize;
        public String brand;
        public String discountType;
        public String discountName;
        public String listName;
        public String label;
        public String nutriScore;
        @NonNull
        public String id;
        @NonNull
        public String name;
        @NonNull
        public ProductType type;
        public Double discount;
        public Long listPositionOnPage;
        public Long positionInList;
        @NonNull
        public Boolean inStock;
        @NonNull
        public List<String> features;
        @NonNull
        public List<String> propertyIcons;
    }

    /**
     * Component interaction data. Decoding requires action, type and title; the six other strings
     * are optional.
     */
    public static final class ComponentEvent {
        @NonNull
        public String action;
        public String additional;
        public String innerText;
        public String section;
        public String subTitle;
        public String subType;
        public String targetUrl;
        @NonNull
        public String title;
        @NonNull
        public String type;

        /**
         * Checks action, type and title in that order and throws for the first one that is
         * missing; absent optional keys leave their fields null.
         */
        @NonNull
        public static ComponentEvent fromMap(@NonNull Map<String, Object> map) {
            ComponentEvent componentEvent = new ComponentEvent();
            componentEvent.action = (String) map.get("action");
            String str = componentEvent.action;
            if (str == null) {
                throw new IllegalStateException("Nonnull field \"action\" is null.");
            }
            componentEvent.type = (String) map.get("type");
            String str2 = componentEvent.type;
            if (str2 == null) {
                throw new IllegalStateException("Nonnull field \"type\" is null.");
            }
            componentEvent.title = (String) map.get("title");
            String str3 = componentEvent.title;
            if (str3 == null) {
                throw new IllegalStateException("Nonnull field \"title\" is null.");
            }
            componentEvent.subType = (String) map.get("subType");
            componentEvent.subTitle = (String) map.get("subTitle");
            componentEvent.innerText = (String) map.get("innerText");
            componentEvent.targetUrl = (String) map.get("targetUrl");
            componentEvent.section = (String) map.get("section");
            componentEvent.additional = (String) map.get("additional");
            return componentEvent;
        }

        /**
         * Emits all nine keys, with null for unset fields, using the same names fromMap reads.
         */
        @NonNull
        public final HashMap toMap() {
            HashMap hashMap = new HashMap();
            hashMap.put("action", this.action);
            hashMap.put("type", this.type);
            hashMap.put("title", this.title);
            hashMap.put("subType", this.subType);
            hashMap.put("subTitle", this.subTitle);
            hashMap.put("innerText", this.innerText);
            hashMap.put("targetUrl", this.targetUrl);
            hashMap.put("section", this.section);
            hashMap.put("additional", this.additional);
            return hashMap;
        }
    }

    /**
     * Each constant's index equals its declaration position, and decoders rely on this by looking
     * constants up with values()[index]. Reordering or inserting constants would break that
     * mapping.
     */
    public enum ProductType {
        promotion(0),
        product(1);

        final private int index;

        ProductType(int i) {
            this.index = i;
        }

        /**
         * Returns the wire index. Callers test for null first, because a null argument throws
         * NullPointerException.
         */
        public static int getIndex(ProductType productType) {
            return productType.index;
        }
    }

    /**
     * Required action of a SearchEvent, sent as index 0 to 6.
     */
    public enum SearchAction {
        search(0),
        taxonomy(1),
        filter(2),
        suggestion(3),
        previous(4),
        sort(5),
        popular(6);

        final private int index;

        SearchAction(int i) {
            this.index = i;
        }

        public static int getIndex(SearchAction searchAction) {
            return searchAction.index;
        }
    }

    /**
     * Required result type of a search, sent as index 0 to 2; an index outside that range fails
     * decoding with ArrayIndexOutOfBoundsException.
     */
    public enum SearchResultType {
        products(0),
        recipes(1),
        stores(2);

        final private int index;

        SearchResultType(int i) {
            this.index = i;
        }

        public static int getIndex(SearchResultType searchResultType) {
            return searchResultType.index;
        }
    }

    /**
     * Optional sort order of a search, sent as index 0 to 11 in declaration order.
     */
    public enum SearchSorting {
        relevance(0),
        priceFromHighToLow(1),
        priceFromLowToHigh(2),
        nutriScore(3),
        newest(4),
        ratings(5),
        totalTime(6),
        popular(7),
        trending(8),
        department(9),
        purchaseDate(10),
        purchaseFrequency(11);

        final private int index;

        SearchSorting(int i) {
            this.index = i;
        }

        public static int getIndex(SearchSorting searchSorting) {
            return searchSorting.index;
        }
    }

    /**
     * Optional promotionAction of an AnalyticsEvent: index 0 is view and 1 is click.
     */
    public enum PromotionAction {
        view(0),
        click(1);

        final private int index;

        PromotionAction(int i) {
            this.index = i;
        }

        public static int getIndex(PromotionAction promotionAction) {
            return promotionAction.index;
        }
    }

    /**
     * Required origin of a search, sent as index 0 to 11. Its recipes and products constants are
     * separate from the same-named SearchResultType constants and have different indices.
     */
    public enum SearchOrigin {
        discover(0),
        recipes(1),
        favoriteRecipes(2),
        myList(3),
        bonus(4),
        marketing(5),
        deeplink(6),
        fallbackBrandpage(7),
        products(8),
        previouslyBought(9),
        stores(10),
        leftovers(11);

        final private int index;

        SearchOrigin(int i) {
            this.index = i;
        }

        public static int getIndex(SearchOrigin searchOrigin) {
            return searchOrigin.index;
        }
    }

    /**
     * Search data. query, resultCount, type, origin and action are required; filters, suggestions,
     * taxonomyNodes and sorting may be null.
     */
    public static final class SearchEvent {
        @NonNull
        public String query;
        @NonNull
        public Long resultCount;
        @NonNull
        public SearchResultType type;
        @NonNull
        public SearchOrigin origin;
        @NonNull
        public SearchAction action;
        /**
         * The collection fields hold whatever the codec decoded, cast without converting their
         * elements.
         */
        public Map<String, List<String>> filters;
        public List<String> suggestions;
        public Map<Long, String> taxonomyNodes;
        public SearchSorting sorting;

        /**
         * Checks query and resultCount before the three required enums. sorting is the only enum
         * allowed to be absent.
         */
        @NonNull
        public static SearchEvent fromMap(@NonNull Map<String, Object> map) {
            SearchEvent searchEvent = new SearchEvent();
            searchEvent.query = (String) map.get("query");
            String str = searchEvent.query;
            if (str == null) {
                throw new IllegalStateException("Nonnull field \"query\" is null.");
            }
            Object obj = map.get("resultCount");
            searchEvent.resultCount = obj == null ? null : obj instanceof Integer ? Long.valueOf((long) ((Integer) obj).intValue()) : (Long) obj;
            Long l = searchEvent.resultCount;
            if (l == null) {
                throw new IllegalStateException("Nonnull field \"resultCount\" is null.");
            }
            searchEvent.taxonomyNodes = (Map) map.get("taxonomyNodes");
            Object obj2 = map.get("type");
            // The enum arrives as an Integer index: 1 maps to values()[1], which is recipes. A
            // Long here throws ClassCastException, and an index of 3 or more throws
            // ArrayIndexOutOfBoundsException.
            searchEvent.type = obj2 == null ? null : SearchResultType.values()[((Integer) obj2).intValue()];
            SearchResultType searchResultType = searchEvent.type;
            if (searchResultType == null) {
                throw new IllegalStateException("Nonnull field \"type\" is null.");
            }
            Object obj3 = map.get("origin");
            searchEvent.origin = obj3 == null ? null : SearchOrigin.values()[((Integer) obj3).intValue()];
            SearchOrigin searchOrigin = searchEvent.origin;
            if (searchOrigin == null) {
                throw new IllegalStateException("Nonnull field \"origin\" is null.");
            }
            Object obj4 = map.get("action");
            searchEvent.action = obj4 == null ? null : SearchAction.values()[((Integer) obj4).intValue()];
            SearchAction searchAction = searchEvent.action;
            if (searchAction == null) {
                throw new IllegalStateException("Nonnull field \"action\" is null.");
            }
            searchEvent.filters = (Map) map.get("filters");
            searchEvent.suggestions = (List) map.get("suggestions");
            Object obj5 = map.get("sorting");
            searchEvent.sorting = obj5 == null ? null : SearchSorting.values()[((Integer) obj5).intValue()];
            return searchEvent;
        }

        /**
         * Mirrors fromMap: enums go out as Integer indices through getIndex, unset fields as null,
         * and collections unchanged. For example, origin myList is written as 3.
         */
        @NonNull
        public final HashMap toMap() {
            HashMap hashMap = new HashMap();
            hashMap.put("query", this.query);
            hashMap.put("resultCount", this.resultCount);
            hashMap.put("taxonomyNodes", this.taxonomyNodes);
            SearchResultType searchResultType = this.type;
            hashMap.put("type", searchResultType == null ? null : Integer.valueOf(SearchResultType.getIndex(searchResultType)));
            SearchOrigin searchOrigin = this.origin;
            hashMap.put("origin", searchOrigin == null ? null : Integer.valueOf(SearchOrigin.getIndex(searchOrigin)));
            SearchAction searchAction = this.action;
            hashMap.put("action", searchAction == null ? null : Integer.valueOf(SearchAction.getIndex(searchAction)));
            hashMap.put("filters", this.filters);
            hashMap.put("suggestions", this.suggestions);
            SearchSorting searchSorting = this.sorting;
            hashMap.put("sorting", searchSorting != null ? Integer.valueOf(SearchSorting.getIndex(searchSorting)) : null);
            return hashMap;
        }
    }

    /**
     * Top-level request holding a string map and an optional AnalyticsEvent. The codec writes it
     * under tag 128 and nests serverV3 as an untagged map.
     */
    public static final class FirebaseRequest {
        public Map<String, String> firebase;
        public AnalyticsEvent serverV3;
    }

    /** Codec for the message classes above; each is tagged with a type byte from 128 to 133. */
    public final static class AnalyticsMessageCodec extends StandardMessageCodec {

        /**
         * Shared instance; the codec declares no instance fields, so one object can serve every
         * channel.
         */
        public static final AnalyticsMessageCodec INSTANCE = new AnalyticsMessageCodec();

        /**
         * Tests the known message classes in turn. For a match it writes the tag byte, then
         * recursively calls writeValue on the message's map, which StandardMessageCodec encodes as
         * a map. That recursion passes back through this override, so a message object inside a
         * map or list still gets its own tag, for example a ProductEvent inside
         * AnalyticsEvent.products.
         */
        @Override
        public final void writeValue(ByteArrayOutputStream byteArrayOutputStream, Object obj) {
            if (obj instanceof FirebaseRequest) {
                byteArrayOutputStream.write(128);
                FirebaseRequest firebaseRequest = (FirebaseRequest) obj;
                firebaseRequest.getClass();
                HashMap hashMap = new HashMap();
                hashMap.put("firebase", firebaseRequest.firebase);
                AnalyticsEvent analyticsEvent = firebaseRequest.serverV3;
                // serverV3 is flattened here to a plain map rather than tagged 133, so the tag 128
                // decoder must rebuild it with AnalyticsEvent.fromMap.
                hashMap.put("serverV3", analyticsEvent == null ? null : analyticsEvent.toMap());
                writeValue(byteArrayOutputStream, hashMap);
            } else if (obj instanceof ComponentEvent) {
                byteArrayOutputStream.write(129);
                writeValue(byteArrayOutputStream, ((ComponentEvent) obj).toMap());
            } else if (obj instanceof ProductEvent) {
                byteArrayOutputStream.write(130);
                ProductEvent productEvent = (ProductEvent) obj;
                productEvent.getClass();
                // ProductEvent has no toMap, so its map is built here; the keys must stay in step
                // with the tag 130 branch of readValueOfType.
                HashMap hashMap2 = new HashMap();
                hashMap2.put("id", productEvent.id);
                hashMap2.put("name", productEvent.name);
                hashMap2.put("quantity", productEvent.quantity);
                hashMap2.put("price", productEvent.price);
                ProductType productType = productEvent.type;
                hashMap2.put("type", productType != null ? Integer.valueOf(ProductType.getIndex(productType)) : null);
                hashMap2.put("mainCategory", productEvent.mainCategory);
                hashMap2.put("subCategory", productEvent.subCategory);
                hashMap2.put("unitSize", productEvent.unitSize);
                hashMap2.put("brand", productEvent.brand);
                hashMap2.put("discount", productEvent.discount);
                hashMap2.put("discountName", productEvent.discountName);
                hashMap2.put("discountType", productEvent.discountType);
                hashMap2.put("listPositionOnPage", productEvent.listPositionOnPage);
                hashMap2.put("positionInList", productEvent.positionInList);
                hashMap2.put("listName", productEvent.listName);
                hashMap2.put("inStock", productEvent.inStock);
                hashMap2.put("features", productEvent.features);
                hashMap2.put("label", productEvent.label);
                hashMap2.put("propertyIcons", productEvent.propertyIcons);
                hashMap2.put("nutriScore", productEvent.nutriScore);
                writeValue(byteArrayOutputStream, hashMap2);
            } else if (obj instanceof PromotionEvent) {
                byteArrayOutputStream.write(131);
                writeValue(byteArrayOutputStream, ((PromotionEvent) obj).toMap());
            } else if (obj instanceof SearchEvent) {
                byteArrayOutputStream.write(132);
                writeValue(byteArrayOutputStream, ((SearchEvent) obj).toMap());
            } else if (!(obj instanceof AnalyticsEvent)) {
                super.writeValue(byteArrayOutputStream, obj);
            } else {
                byteArrayOutputStream.write(133);
                // toMap flattens component, promotion and search into untagged maps. The products
                // list keeps its ProductEvent objects, so the recursive write tags each one 130.
                HashMap map = ((AnalyticsEvent) obj).toMap();
                try {
                    writeValue(byteArrayOutputStream, map);
                } finally {

                }
            }
        }

        /**
         * StandardMessageCodec calls this with each type byte it reads, passed as a signed Java
         * byte. Tag 128 therefore arrives as -128 (128 - 256), and tag 133 as -123. Each case
         * reads the next value, which must be a map, and converts it; any other byte goes to the
         * standard decoder.
         */
        @Override
        public final Object readValueOfType(byte b, ByteBuffer byteBuffer) {
            // Temporary value for the optional positionInList in the -126 case; it starts as null,
            // so an absent key leaves the field null.
            Long l = null;
            switch (b) {
                // FirebaseRequest: firebase is taken as decoded. serverV3 is rebuilt only when
                // present, so a missing key gives null instead of an exception.
                case -128:
                    Map map = (Map) readValue(byteBuffer);
                    FirebaseRequest firebaseRequest = new FirebaseRequest();
                    firebaseRequest.firebase = (Map) map.get("firebase");
                    Object obj = map.get("serverV3");
                    firebaseRequest.serverV3 = obj == null ? null : AnalyticsEvent.fromMap((Map) obj);
                    return firebaseRequest;
                case -127:
                    Object readValue = readValue(byteBuffer);
                    return ComponentEvent.fromMap((Map) readValue);
                // ProductEvent, decoded inline under tag 130. Required fields are checked as they
                // are read, so the exception names the first one missing.
                case -126:
                    Map map2 = (Map) readValue(byteBuffer);
                    ProductEvent productEvent = new ProductEvent();
                    productEvent.id = (String) map2.get("id");
                    String str = productEvent.id;
                    if (str == null) {
                        throw new IllegalStateException("Nonnull field \"id\" is null.");
                    }
                    productEvent.name = (String) map2.get("name");
                    String str2 = productEvent.name;
                    if (str2 == null) {
                        throw new IllegalStateException("Nonnull field \"name\" is null.");
                    }
                    Object obj2 = map2.get("quantity");
                    // Widened like the counts in PromotionEvent: a quantity of 2 decoded as
                    // Integer becomes 2L.
                    productEvent.quantity = obj2 == null ? null : obj2 instanceof Integer ? Long.valueOf((long) ((Integer) obj2).intValue()) : (Long) obj2;
                    Long l2 = productEvent.quantity;
                    if (l2 == null) {
                        throw new IllegalStateException("Nonnull field \"quantity\" is null.");
                    }
                    // price must arrive as a Double; it is cast without the Integer widening used
                    // for the counts.
                    productEvent.price = (Double) map2.get("price");
                    Double d = productEvent.price;
                    if (d == null) {
                        throw new IllegalStateException("Nonnull field \"price\" is null.");
                    }
                    Object obj3 = map2.get("type");
                    // An index of 0 gives promotion and 1 gives product.
                    productEvent.type = obj3 == null ? null : ProductType.values()[((Integer) obj3).intValue()];
                    ProductType productType = productEvent.type;
                    if (productType == null) {
                        throw new IllegalStateException("Nonnull field \"type\" is null.");
                    }
                    productEvent.mainCategory = (String) map2.get("mainCategory");
                    productEvent.subCategory = (String) map2.get("subCategory");
                    productEvent.unitSize = (String) map2.get("unitSize");
                    productEvent.brand = (String) map2.get("brand");
                    productEvent.discount = (Double) map2.get("discount");
                    productEvent.discountName = (String) map2.get("discountName");
                    productEvent.discountType = (String) map2.get("discountType");
                    Object obj4 = map2.get("listPositionOnPage");
                    productEvent.listPositionOnPage = obj4 == null ? null : obj4 instanceof Integer ? Long.valueOf((long) ((Integer) obj4).intValue()) : (Long) obj4;
                    Object obj5 = map2.get("positionInList");
                    if (obj5 != null) {
                        l = obj5 instanceof Integer ? Long.valueOf((long) ((Integer) obj5).intValue()) : (Long) obj5;
                    }
                    productEvent.positionInList = l;
                    productEvent.listName = (String) map2.get("listName");
                    productEvent.inStock = (Boolean) map2.get("inStock");
                    Boolean bool = productEvent.inStock;
                    if (bool == null) {
                        throw new IllegalStateException("Nonnull field \"inStock\" is null.");
                    }
                    // features and propertyIcons must be present, but an empty list passes; only a
                    // missing list throws.
                    productEvent.features = (List) map2.get("features");
                    List<String> list = productEvent.features;
                    if (list == null) {
                        throw new IllegalStateException("Nonnull field \"features\" is null.");
                    }
                    productEvent.label = (String) map2.get("label");
                    productEvent.propertyIcons = (List) map2.get("propertyIcons");
                    List<String> list2 = productEvent.propertyIcons;
                    if (list2 == null) {
                        throw new IllegalStateException("Nonnull field \"propertyIcons\" is null.");
                    }
                    productEvent.nutriScore = (String) map2.get("nutriScore");
                    return productEvent;
                case -125:
                    Object readValue2 = readValue(byteBuffer);
                    return PromotionEvent.fromMap((Map) readValue2);
                case -124:
                    Object readValue3 = readValue(byteBuffer);
                    return SearchEvent.fromMap((Map) readValue3);
                case -123:
                    Object readValue4 = readValue(byteBuffer);
                    return AnalyticsEvent.fromMap((Map) readValue4);
                // Every other byte, including the standard type bytes, is decoded by
                // StandardMessageCodec.
                default:
                    return super.readValueOfType(b, byteBuffer);
            }
        }
    }

    /**
     * Envelope for one analytics event: eventType is required, while the nested component,
     * promotion, search and product list are optional.
     */
    public static final class AnalyticsEvent {
        public ComponentEvent component;
        public PromotionEvent promotion;
        public SearchEvent search;
        /**
         * Holds ProductEvent objects; they come back as such because each one is written under tag
         * 130 and decoded by readValueOfType, not by fromMap.
         */
        public List<ProductEvent> products;
        public String screenName;
        public Boolean isNonInteraction;
        public Boolean containsValidDataStructure;
        public EcommerceAction ecommerceAction;
        public PromotionAction promotionAction;
        @NonNull
        public EventType eventType;

        /**
         * Checks only eventType here. The nested component, promotion and search maps go through
         * their own fromMap, which throws if they lack required keys; products is cast as decoded.
         */
        @NonNull
        public static AnalyticsEvent fromMap(@NonNull Map<String, Object> map) {
            AnalyticsEvent analyticsEvents = new AnalyticsEvent();
            Object obj = map.get("eventType");
            // An Integer 1 gives EventType.ecommerce; a missing key throws before any other field
            // is read.
            analyticsEvents.eventType = obj == null ? null : EventType.values()[((Integer) obj).intValue()];
            EventType eventType2 = analyticsEvents.eventType;
            if (eventType2 == null) {
                throw new IllegalStateException("Nonnull field \"eventType\" is null.");
            }
            Object obj2 = map.get("ecommerceAction");
            analyticsEvents.ecommerceAction = obj2 == null ? null : EcommerceAction.values()[((Integer) obj2).intValue()];
            Object obj3 = map.get("promotionAction");
            analyticsEvents.promotionAction = obj3 == null ? null : PromotionAction.values()[((Integer) obj3).intValue()];
            analyticsEvents.screenName = (String) map.get("screenName");
            Object obj4 = map.get("component");
            analyticsEvents.component = obj4 == null ? null : ComponentEvent.fromMap((Map) obj4);
            analyticsEvents.products = (List) map.get("products");
            Object obj5 = map.get("promotion");
            analyticsEvents.promotion = obj5 == null ? null : PromotionEvent.fromMap((Map) obj5);
            Object obj6 = map.get("search");
            analyticsEvents.search = obj6 == null ? null : SearchEvent.fromMap((Map) obj6);
            analyticsEvents.isNonInteraction = (Boolean) map.get("isNonInteraction");
            analyticsEvents.containsValidDataStructure = (Boolean) map.get("containsValidDataStructure");
            return analyticsEvents;
        }

        /**
         * Writes eventType, ecommerceAction and promotionAction as indices and nested events as
         * untagged maps, using the keys fromMap reads. An unset eventType is written as null,
         * which fromMap would reject.
         */
        @NonNull
        public final HashMap toMap() {
            HashMap hashMap = new HashMap();
            EventType eventType2 = this.eventType;
            hashMap.put("eventType", eventType2 == null ? null : Integer.valueOf(EventType.getIndex(eventType2)));
            EcommerceAction ecommerceAction2 = this.ecommerceAction;
            hashMap.put("ecommerceAction", ecommerceAction2 == null ? null : Integer.valueOf(EcommerceAction.getIndex(ecommerceAction2)));
            PromotionAction promotionAction2 = this.promotionAction;
            hashMap.put("promotionAction", promotionAction2 == null ? null : Integer.valueOf(PromotionAction.getIndex(promotionAction2)));
            hashMap.put("screenName", this.screenName);
            ComponentEvent componentEvent = this.component;
            hashMap.put("component", componentEvent == null ? null : componentEvent.toMap());
            hashMap.put("products", this.products);
            PromotionEvent promotionEvents = this.promotion;
            hashMap.put("promotion", promotionEvents == null ? null : promotionEvents.toMap());
            SearchEvent searchEvents = this.search;
            hashMap.put("search", searchEvents != null ? searchEvents.toMap() : null);
            hashMap.put("isNonInteraction", this.isNonInteraction);
            hashMap.put("containsValidDataStructure", this.containsValidDataStructure);
            return hashMap;
        }
    }

    /**
     * Builds an error reply map. message is the throwable's toString and code is its simple class
     * name, so a failed decode reports code IllegalStateException.
     */
    public static HashMap toErrorMap(Throwable th) {
        HashMap hashMap = new HashMap();
        hashMap.put("message", th.toString());
        hashMap.put("code", th.getClass().getSimpleName());
        // Joins the cause, which string concatenation prints as null when there is none, with the
        // full stack trace text from Log.getStackTraceString.
        hashMap.put("details", "Cause: " + th.getCause() + ", Stacktrace: " + Log.getStackTraceString(th));
        return hashMap;
    }

    /**
     * Callback that answers a FirebaseRequest with an AnalyticsResult.
     */
    public interface ResponseHandler {
        void respond(@NonNull FirebaseRequest message, AnalyticsResult result);
    }

    /**
     * Optional ecommerce step of an AnalyticsEvent, sent as index 0 to 9 in declaration order.
     */
    public enum EcommerceAction {
        viewItemList(0),
        viewItem(1),
        selectItem(2),
        addToCart(3),
        removeFromCart(4),
        activate(5),
        purchase(6),
        addToFavorite(7),
        removeFromFavorite(8),
        viewCart(9);

        final private int index;

        EcommerceAction(int index) {
            this.index = index;
        }

        public static int getIndex(EcommerceAction ecommerceAction) {
            return ecommerceAction.index;
        }
    }

    /**
     * Required kind of an AnalyticsEvent, sent as index 0 to 6; fromMap rejects an event that
     * lacks it.
     */
    public enum EventType {
        screenView(0),
        ecommerce(1),
        offer(2),
        component(3),
        video(4),
        recipe(5),
        search(6);

        final private int index;

        EventType(int i) {
            this.index = i;
        }

        public static int getIndex(EventType eventType) {
            return eventType.index;
        }
    }

    /**
     * Generic marker with no methods; AnalyticsResult implements it with Boolean.
     */
    public interface ResultType<T> {}
}
