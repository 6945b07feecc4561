/*
 * Answers the app's REST routes and GraphQL root fields from the JSON files in data. Most are read
 * when the shop is built, some on first use or on each call. Every change a request makes
 * (shopping list, basket, chosen slot, sessions, stamps, consents and the like) lives only in
 * memory for the run and is never written back. One shared basket, list and slot serve every
 * session, signed in or anonymous, where the shop keeps them per member; member-only GraphQL
 * fields compare the session with the one member of member.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import backend.StandInBackend.Answer;
import backend.StandInBackend.Request;

/**
 * The stand-in backend's shop (see {@link StandInBackend}): its data (`data/*.json`: categories,
 * products with prices, the week's bonus offer groups, recipes, the test member, the shopping list,
 * the basket, delivery slots, orders, stores, web flows, remote configuration and experiments), what
 * the app's requests change in them (list and basket items, the chosen slot, the favourite store,
 * consents, sessions), and the answers, in the shapes of the app's DTOs and GraphQL documents.
 */
final class Shop {

    private final File dir;
    private final Supplier<String> baseUrl;
    private final JsonArray categories, products, bonusGroups, recipes, stores, orders, flows;
    private final JsonObject member, config, slotPlan, pages;
    // what the requests change
    private final JsonArray listItems;
    private final JsonObject basket;
    // the store receipts (data/receipts.json) and the ones their members deleted
    private final JsonArray receipts;
    private final JsonArray magazines; // the recipe magazine's editions, the latest first
    private final JsonArray ads; // the Adhese ads, each of one slot
    private final JsonArray themes; // the marketing themes' colours and background images
    private final JsonArray deliveryPromotions; // the delivery promotion groups, their products by id
    // the product page's texts (data/productdetails.json)
    private final JsonObject productDetails;
    private final java.util.Set<String> deletedReceipts = new java.util.HashSet<>();
    private JsonObject chosenSlot;
    private long nextId = 1000;
    private final Map<String, String> sessions = new HashMap<>(); // access or refresh token -> member id ("" anonymous)
    private final Map<String, String> codes = new HashMap<>(); // sign-in code -> member id

    Shop(File dir, Supplier<String> baseUrl) throws IOException {
        this.dir = dir;
        this.baseUrl = baseUrl;
        categories = read("categories.json").getAsJsonArray();
        products = read("products.json").getAsJsonArray();
        bonusGroups = read("bonus.json").getAsJsonArray();
        recipes = read("recipes.json").getAsJsonArray();
        stores = read("stores.json").getAsJsonArray();
        orders = read("orders.json").getAsJsonArray();
        flows = read("webflows.json").getAsJsonArray();
        member = read("member.json").getAsJsonObject();
        config = read("config.json").getAsJsonObject();
        slotPlan = read("slots.json").getAsJsonObject();
        pages = read("pages.json").getAsJsonObject();
        listItems = read("list.json").getAsJsonArray();
        basket = read("basket.json").getAsJsonObject();
        // the members' store receipts
        receipts = read("receipts.json").getAsJsonArray();
        magazines = read("magazines.json").getAsJsonArray();
        ads = read("ads.json").getAsJsonArray();
        themes = read("themes.json").getAsJsonArray();
        deliveryPromotions = read("deliverypromotions.json").getAsJsonArray();
        productDetails = read("productdetails.json").getAsJsonObject();
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8));
    }

    static String operationName(Request request) {
        try {
            JsonElement name = request.json().getAsJsonObject().get("operationName");
            return name == null || name.isJsonNull() ? "" : name.getAsString();
        } catch (RuntimeException e) {
            return "";
        }
    }

    void routes(StandInBackend b) {
        // sign-in (not rebuilt: a session for the test member) and the app's anonymous sessions
        b.route("POST", "v1/auth/token/anonymous", r -> Answer.json(session("")));
        b.route("POST", "v1/auth/token", this::exchangeCode);
        b.route("POST", "v1/auth/token/federate", this::exchangeCode);
        b.route("POST", "v1/auth/federate/code", this::ssoCode);
        b.route("POST", "v1/auth/token/refresh", this::refresh);
        b.route("POST", "v1/auth/token/logout", this::logout);
        b.route("GET", "login", this::loginPage);
        // a bank's payment page of an order paid with iDEAL (the app opens it in the browser)
        b.route("GET", "ideal/([^/]+)", this::idealPage);
        // start: remote configuration, version check, web flows, experiments, analytics
        b.route("GET", "config/v1/features/([^/]+)", r -> Answer.json(config.get("features")));
        b.route("GET", "versioncheck/v3/([^/]+)/([^/]+)/check", this::versionCheck);
        b.route("GET", "v2/webflow", this::webFlows);
        b.route("GET", "__ssobj/api", this::assignments);
        b.route("POST", "__ssobj/api", this::assignments);
        // Analytics and event posts get an empty answer and nothing of them is kept, where the
        // real endpoints take the events in.
        b.route("POST", "v1/analytics", r -> Answer.empty());
        b.route("POST", "v3/events", r -> Answer.empty());
        b.route("POST", "v2/events/zsp", r -> Answer.empty());
        // products
        b.route("GET", "v1/product-shelves/categories", r -> Answer.json(topCategories()));
        b.route("GET", "v1/product-shelves/categories/([^/]+)/sub-categories", this::subCategories);
        b.route("GET", "product/search/v2", this::search);
        b.route("GET", "product/search/v2/products", this::productsById);
        b.route("GET", "product/search/v2/suggestions", this::suggestions);
        b.route("GET", "product/search/v1/gtin/([^/]+)", this::byBarcode);
        // the previously bought products (PboViewModel)
        b.route("GET", "product/search/v2/purchases", this::purchases);
        // the product page (ProductDetailApi, RecommendationsApi.fetchCrossSells)
        b.route("GET", "product/detail/v4/fir/(\\d+)", this::productDetail);
        b.route("POST", "v2/recommendations/crosssells", this::crossSells);
        // a product's alternatives (RecommendationsApi.fetchProductAlternatives)
        b.route("GET", "v2/recommendations/products/(\\d+)", this::alternatives);
        // bonus
        b.route("GET", "bonuspage/v3/metadata", r -> Answer.json(bonusMetadata()));
        b.route("GET", "bonuspage/v2/section", this::bonusSection);
        b.route("GET", "bonuspage/v1/segment", r -> Answer.json(alvoVanOrNull(r.query("segmentId"))));
        b.route("GET", "bonuspage/v2/segment", r -> Answer.json(withRedemptions(alvoVanOrNull(r.query("segmentId")))));
        b.route("POST", "v2/recommendations/dontforgetlane", this::dontForget);
        // the personal offers (the week's PERSONAL groups) and their activation
        b.route("GET", "bonuspage/v2/choose-and-activate", this::chooseAndActivate);
        b.route("PATCH", "bonuspage/v1/activate/([^/]+)", this::activateOffer);
        // the member's scratch-card offers by state (or by segment id), page by page
        b.route("GET", "bonus/v1/cards", this::scratchCards);
        // the shopping list
        b.route("GET", "shoppinglist/v2/items", r -> Answer.json(listSummary(r)));
        b.route("POST", "shoppinglist/v2/items", this::updateList);
        b.route("PATCH", "shoppinglist/v2/items", this::updateList);
        // the basket (the open order), slots, orders
        b.route("GET", "order/v1/summaries/active", r -> openOrder() ? Answer.json(activeOrder()) : error(404, "no active order")); // an order has a slot
        b.route("POST", "order/v1", this::createOrder);
        b.route("PUT", "order/v1/items", this::putOrderItems);
        b.route("GET", "order/v1/summaries", r -> Answer.json(orderSummaries()));
        b.route("GET", "order/v1/summaries/latest", r -> Answer.json(latestOrder()));
        b.route("PUT", "order/v1/(\\d+)/slot", this::chooseSlot);
        // a delivered order's invoice (the cost overview's invoice button)
        b.route("GET", "order/v1/invoice/download", this::invoice);
        b.route("GET", "v1/slots", r -> Answer.json(slotDays()));
        // the checkout's first step
        b.route("GET", "order/v1/(\\d+)/checkout", this::checkout);
        b.route("GET", "order/v1/(\\d+)/mov", this::minimumOrderValue);
        b.route("POST", "order/v1/(\\d+)/sample", this::updateSample);
        // an order's status screen (its products by category) and its cancellation
        b.route("GET", "order/v1/(\\d+)/details-grouped-by-taxonomy", this::orderDetail);
        b.route("PUT", "order/v1/(\\d+)/state", this::orderState);
        // a delivery promotion group (its products by id)
        b.route("GET", "deliverypromotions/v1/groups/(\\d+)", this::deliveryPromotionGroup);
        // cooking
        b.route("GET", "recipes/v2/custom-lanes", r -> Answer.json(customLanes()));
        // a recipe's details and its shoppable ingredients (the ingredients sheet)
        b.route("GET", "recipes/v1/recipe/(\\d+)", this::recipeDetails);
        b.route("GET", "recipes/v2/recipe/(\\d+)/shoppable-ingredients", this::shoppableIngredients);
        // GraphQL
        b.route("POST", "graphql", this::graphQl);
        // the home's smart lanes and the current order's track & trace message
        b.route("GET", "discover/v2/promotions/solrovel/([^/]+)", this::smartLane);
        b.route("GET", "v1/elvelor/delivery-state-information", r -> Answer.json(deliveryState()));
        // the digital receipts (ReceiptApi): the signed-in member's store receipts, one
        // receipt's lines, deleting one
        b.route("GET", "v1/receipts", this::receiptList);
        b.route("GET", "v2/receipts/([^/]+)", this::receiptDetail);
        b.route("DELETE", "v1/receipts/([^/]+)", this::deleteReceipt);
        // a favourite list's items (FavoriteListsApi.getFavoriteListItems, the list
        // detail's read) and the member's lists as seen from one product (getListsContainingProduct)
        b.route("GET", "lists/v3/lists/([^/]+)/items", this::favoriteListItems);
        b.route("GET", "lists/v3/lists", this::favoriteListsOfProduct);
        // the address lookup (AddressApi.lookupAddress) of the address change forms
        b.route("GET", "v1/addresses/lookup", this::lookupAddress);
    }

    // ---- sign-in and sessions

    private synchronized JsonObject session(String memberId) {
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        sessions.put(access, memberId);
        sessions.put(refresh, memberId);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", access);
        token.addProperty("refresh_token", refresh);
        // expires_in reports about two hours, yet sessions keeps no time, so a token works until
        // logout or the end of the run; OAuth 2.0 gives expires_in as the access token's lifetime
        // in seconds.
        token.addProperty("expires_in", 7199);
        return token;
    }

    /** Ends the sessions of the member whose token the request names (`LogoutRequest`). */
    private synchronized Answer logout(Request r) {
        JsonObject request = r.json().getAsJsonObject();
        String memberId = sessions.get(string(request, "refresh_token"));
        if (memberId == null) memberId = sessions.get(string(request, "access_token"));
        if (memberId != null) sessions.values().removeIf(memberId::equals);
        return Answer.empty();
    }

    /** The member id of the request's session; empty for an anonymous one or none. */
    private synchronized String memberOf(Request r) {
        String bearer = r.bearer();
        String id = bearer == null ? null : sessions.get(bearer);
        return id == null ? "" : id;
    }

    private synchronized Answer exchangeCode(Request r) {
        String memberId = codes.remove(string(r.json().getAsJsonObject(), "code"));
        return memberId == null ? error(401, "unknown code") : Answer.json(session(memberId));
    }

    /** A code another app of the shop exchanges for the session's member (anonymous sessions get none). */
    private synchronized Answer ssoCode(Request r) {
        String memberId = memberOf(r);
        if (memberId.isEmpty()) return error(401, "no member session");
        String code = UUID.randomUUID().toString();
        codes.put(code, memberId);
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        return Answer.json(body);
    }

    private synchronized Answer refresh(Request r) {
        String memberId = sessions.remove(string(r.json().getAsJsonObject(), "refreshToken"));
        if (memberId == null) {
            JsonObject body = new JsonObject();
            body.addProperty("reason", "invalid_token");
            return new Answer(401, "application/json", body.toString());
        }
        return Answer.json(session(memberId));
    }

    synchronized String signInCode() {
        String code = UUID.randomUUID().toString();
        codes.put(code, member.get("id").getAsString());
        return code;
    }

    /** The sign-in page: a code for the test member, sent on to the exit URL the app gave (`redirect`), else the login flow's. */
    private synchronized Answer loginPage(Request r) {
        String code = signInCode();
        String exit = r.query("redirect");
        if (exit == null) for (JsonElement f : flows) if (string(f.getAsJsonObject(), "type").equals("login")) exit = string(f.getAsJsonObject(), "exitUrl");
        String target = exit + (exit.contains("?") ? "&" : "?") + "code=" + code;
        String html = "<html><head><meta http-equiv=\"refresh\" content=\"0; url=" + target + "\"></head><body>"
                + "<a href=\"" + target + "\">Sign in as " + string(member.getAsJsonObject("name"), "first") + "</a></body></html>";
        return new Answer(200, "text/html; charset=utf-8", html);
    }

    // ---- start

    private Answer versionCheck(Request r) {
        JsonObject body = new JsonObject();
        boolean supported = compareVersions(r.path(1), config.get("minimumVersion").getAsString()) >= 0;
        body.addProperty("supportLevel", supported ? "SUPPORTED" : "HARD_KILL");
        if (!supported) body.addProperty("title", "Update the app");
        return Answer.json(body);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+"), y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private Answer webFlows(Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : flows) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            // a path of the flow's own is served here (the sign-in page); the others stay the web site's
            if (f.get("entryUrl").getAsString().startsWith("/")) f.addProperty("entryUrl", baseUrl.get() + f.get("entryUrl").getAsString().substring(1));
            out.add(f);
        }
        JsonObject body = new JsonObject();
        body.add("flows", out);
        return Answer.json(body);
    }

    /** The experiments the device is in: each campaign with the variation group its visitor id (cookie SSID, a new one on the first call) falls in. */
    private Answer assignments(Request r) {
        String visitor = null;
        String sent = r.headers.getFirst("SSOC");
        if (sent != null) for (String cookie : sent.split(";")) {
            if (cookie.trim().startsWith("SSID=")) visitor = cookie.trim().substring(5);
        }
        if (visitor == null || visitor.isEmpty()) visitor = UUID.randomUUID().toString();
        JsonArray campaigns = new JsonArray();
        for (JsonElement e : config.getAsJsonArray("experiments")) {
            JsonObject experiment = e.getAsJsonObject();
            JsonArray groups = experiment.getAsJsonArray("groups");
            JsonObject group = groups.get(Math.floorMod((visitor + experiment.get("ID")).hashCode(), groups.size())).getAsJsonObject();
            JsonObject campaign = new JsonObject();
            campaign.add("ID", experiment.get("ID"));
            campaign.add("Name", experiment.get("Name"));
            campaign.add("VariationGroup", group);
            campaigns.add(campaign);
        }
        JsonObject cookies = new JsonObject();
        cookies.addProperty("SSID", visitor);
        cookies.addProperty("SSRT", String.valueOf(LocalDate.now().toEpochDay()));
        JsonObject body = new JsonObject();
        body.add("Campaigns", campaigns);
        body.add("cookies", cookies);
        return Answer.json(body);
    }

    // ---- products

    private JsonArray topCategories() {
        JsonArray out = new JsonArray();
        for (JsonElement c : categories) if (c.getAsJsonObject().get("parentId") == null) out.add(category(c.getAsJsonObject()));
        return out;
    }

    private static JsonObject category(JsonObject c) {
        JsonObject out = c.deepCopy();
        out.remove("parentId");
        if (!out.has("images")) out.add("images", new JsonArray());
        return out;
    }

    private Answer subCategories(Request r) {
        String key = r.path(0);
        JsonObject parent = null;
        for (JsonElement c : categories) {
            JsonObject o = c.getAsJsonObject();
            if (o.get("id").getAsString().equals(key) || key.equals(string(o, "slugifiedName"))) parent = o;
        }
        if (parent == null) return error(404, "no category " + key);
        JsonArray children = new JsonArray();
        for (JsonElement c : categories) {
            JsonObject o = c.getAsJsonObject();
            if (o.has("parentId") && o.get("parentId").getAsLong() == parent.get("id").getAsLong()) children.add(category(o));
        }
        JsonObject body = new JsonObject();
        body.add("children", children);
        body.add("parent", category(parent));
        return Answer.json(body);
    }

    /** The products whose title, brand or category holds every word of [term] (all for none), in [taxonomyId] and its sub-categories. */
    private List<JsonObject> find(String term, Long taxonomyId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            String text = (string(p, "title") + " " + string(p, "brand") + " " + categoryName(p)).toLowerCase(Locale.ROOT);
            boolean matches = true;
            if (term != null) for (String word : term.toLowerCase(Locale.ROOT).trim().split("\\s+")) matches &= text.contains(word);
            if (matches && (taxonomyId == null || inCategory(p.get("categoryId").getAsLong(), taxonomyId))) found.add(p);
        }
        return found;
    }

    private boolean inCategory(long categoryId, long ancestor) {
        JsonObject c = categoryById(categoryId);
        while (c != null) {
            if (c.get("id").getAsLong() == ancestor) return true;
            c = c.has("parentId") ? categoryById(c.get("parentId").getAsLong()) : null;
        }
        return false;
    }

    private JsonObject categoryById(long id) {
        for (JsonElement c : categories) if (c.getAsJsonObject().get("id").getAsLong() == id) return c.getAsJsonObject();
        return null;
    }

    /** The main category (department) of [p]'s category. */
    private long mainCategory(JsonObject p) {
        JsonObject c = categoryById(p.get("categoryId").getAsLong());
        while (c != null && c.has("parentId") && !c.get("parentId").isJsonNull()) c = categoryById(c.get("parentId").getAsLong());
        return c == null ? -1 : c.get("id").getAsLong();
    }

    private String categoryName(JsonObject p) {
        JsonObject c = categoryById(p.get("categoryId").getAsLong());
        return c == null ? "" : string(c, "name");
    }

    private JsonObject product(long id) {
        for (JsonElement e : products) if (e.getAsJsonObject().get("webshopId").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    private Answer search(Request r) {
        String taxonomy = r.query("taxonomyId");
        List<JsonObject> found = find(r.query("query"), taxonomy == null || taxonomy.isEmpty() ? null : Long.parseLong(taxonomy));
        JsonArray taxonomyNodes = taxonomyNodes(found);
        found.removeIf(p -> !inTaxonomyFilter(p, r.query("filters")));
        JsonArray filterGroups = brandFilterGroup(found, r.query("filters"));
        found.removeIf(p -> !inBrandFilter(p, r.query("filters")));
        // Only PRICE_ASC sorts; any other sortOn keeps the order of products.json, where the
        // search service orders by the option asked.
        if ("PRICE_ASC".equals(r.query("sortOn"))) found.sort((a, c) -> price(a).compareTo(price(c)));
        int size = r.query("size") == null ? 30 : Integer.parseInt(r.query("size"));
        int page = r.query("page") == null ? 0 : Integer.parseInt(r.query("page"));
        JsonArray cards = new JsonArray();
        for (int i = page * size; i < Math.min(found.size(), (page + 1) * size); i++) cards.add(productCard(found.get(i)));
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("number", page);
        pageInfo.addProperty("size", size);
        pageInfo.addProperty("totalElements", found.size());
        pageInfo.addProperty("totalPages", (found.size() + size - 1) / size);
        JsonObject body = new JsonObject();
        body.add("ads", new JsonArray());
        body.add("filters", filterGroups);
        body.add("page", pageInfo);
        body.add("products", cards);
        body.add("taxonomyNodes", taxonomyNodes);
        return Answer.json(body);
    }

    // the search's taxonomy nodes are the categories of the products found (before the
    // taxonomy filter), each once, in the order first met: the results' category chips.
    private JsonArray taxonomyNodes(List<JsonObject> found) {
        JsonArray nodes = new JsonArray();
        java.util.Set<Long> seen = new java.util.HashSet<>();
        for (JsonObject p : found) {
            JsonObject c = categoryById(p.get("categoryId").getAsLong());
            if (c == null || !seen.add(c.get("id").getAsLong())) continue;
            JsonObject node = new JsonObject();
            node.add("id", c.get("id"));
            node.addProperty("name", string(c, "name"));
            node.add("images", c.has("images") ? c.get("images") : new JsonArray());
            nodes.add(node);
        }
        return nodes;
    }

    // a shelf's product list searches with the filter `taxonomy=<id>,...` (the
    // `filters` parameter: groups `key=value,value` joined by `|`): a product passes when it is in one of
    // those categories or their sub-categories; other filter groups do not restrict here.
    // a brand page searches with the filter `brand=<brand>,...`: a product passes
    // when its brand is one of them (ignoring case).
    private boolean inBrandFilter(JsonObject p, String filters) {
        if (filters == null || filters.isEmpty()) return true;
        for (String group : filters.split("\\|")) {
            int eq = group.indexOf('=');
            if (eq < 0 || !group.substring(0, eq).equals("brand")) continue;
            for (String brand : group.substring(eq + 1).split(",")) {
                if (brand.trim().equalsIgnoreCase(String.valueOf(string(p, "brand")))) return true;
            }
            return false;
        }
        return true;
    }

    // the search answers one filter group, the brands of the products found (before
    // the brand filter), each with its number of products, in the order first met; none when nothing was found.
    private JsonArray brandFilterGroup(List<JsonObject> found, String filters) {
        java.util.Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (JsonObject p : found) counts.merge(String.valueOf(string(p, "brand")), 1, Integer::sum);
        JsonArray groups = new JsonArray();
        if (counts.isEmpty()) return groups;
        JsonArray options = new JsonArray();
        for (java.util.Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject option = new JsonObject();
            option.addProperty("id", e.getKey());
            option.addProperty("label", e.getKey());
            option.addProperty("count", e.getValue());
            option.addProperty("display", true);
            options.add(option);
        }
        JsonObject group = new JsonObject();
        group.addProperty("id", "brand");
        group.addProperty("label", "Merk");
        group.addProperty("type", "BRAND");
        group.add("options", options);
        groups.add(group);
        return groups;
    }

    private boolean inTaxonomyFilter(JsonObject p, String filters) {
        if (filters == null || filters.isEmpty()) return true;
        for (String group : filters.split("\\|")) {
            int eq = group.indexOf('=');
            if (eq < 0 || !group.substring(0, eq).equals("taxonomy")) continue;
            for (String id : group.substring(eq + 1).split(",")) {
                if (!id.trim().isEmpty() && inCategory(p.get("categoryId").getAsLong(), Long.parseLong(id.trim()))) return true;
            }
            return false;
        }
        return true;
    }

    // the member's purchases = the products of the orders (orders.json) and the
    // store receipts (receipts.json), each once, within the `filters` taxonomy; sortOn PURCHASE_DATE (the default:
    // the most recent purchase first), PURCHASE_FREQUENCY (the most items bought first), PURCHASE_DEPARTMENT (by
    // category) or NUTRISCORE (A first); paged as the search.
    private Answer purchases(Request r) {
        Map<Long, Integer> lastDaysAgo = new LinkedHashMap<>();
        Map<Long, Integer> bought = new HashMap<>();
        List<JsonElement> purchases = new ArrayList<>();
        orders.forEach(purchases::add);
        receipts.forEach(purchases::add);
        for (JsonElement e : purchases) {
            JsonObject o = e.getAsJsonObject();
            int daysAgo = o.get("daysAgo").getAsInt();
            for (JsonElement i : o.getAsJsonArray("items")) {
                long id = i.getAsJsonObject().get("productId").getAsLong();
                lastDaysAgo.merge(id, daysAgo, Math::min);
                bought.merge(id, i.getAsJsonObject().get("quantity").getAsInt(), Integer::sum);
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (long id : lastDaysAgo.keySet()) {
            JsonObject p = product(id);
            if (p != null && inTaxonomyFilter(p, r.query("filters"))) found.add(p);
        }
        String sortOn = r.query("sortOn") == null ? "PURCHASE_DATE" : r.query("sortOn");
        switch (sortOn) {
            case "PURCHASE_FREQUENCY": found.sort((a, c) -> bought.get(c.get("webshopId").getAsLong()) - bought.get(a.get("webshopId").getAsLong())); break;
            case "PURCHASE_DEPARTMENT": found.sort((a, c) -> Long.compare(a.get("categoryId").getAsLong(), c.get("categoryId").getAsLong())); break;
            case "NUTRISCORE": found.sort((a, c) -> String.valueOf(string(a, "nutriscore")).compareTo(String.valueOf(string(c, "nutriscore")))); break;
            default: found.sort((a, c) -> lastDaysAgo.get(a.get("webshopId").getAsLong()) - lastDaysAgo.get(c.get("webshopId").getAsLong()));
        }
        int size = r.query("size") == null ? 30 : Integer.parseInt(r.query("size"));
        int page = r.query("page") == null ? 0 : Integer.parseInt(r.query("page"));
        JsonArray cards = new JsonArray();
        for (int i = page * size; i < Math.min(found.size(), (page + 1) * size); i++) cards.add(productCard(found.get(i)));
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("number", page);
        pageInfo.addProperty("size", size);
        pageInfo.addProperty("totalElements", found.size());
        pageInfo.addProperty("totalPages", (found.size() + size - 1) / size);
        JsonObject body = new JsonObject();
        body.add("ads", new JsonArray());
        body.add("filters", new JsonArray());
        body.add("page", pageInfo);
        body.add("products", cards);
        body.add("taxonomyNodes", new JsonArray());
        return Answer.json(body);
    }

    private Answer productsById(Request r) {
        JsonArray out = new JsonArray();
        for (String ids : r.queryAll("ids")) for (String id : ids.split(",")) {
            JsonObject p = product(Long.parseLong(id.trim()));
            if (p != null) out.add(productCard(p));
        }
        return Answer.json(out);
    }

    private Answer deliveryPromotionGroup(Request r) {
        for (JsonElement e : deliveryPromotions) if (r.path(0).equals(e.getAsJsonObject().get("id").getAsString())) return Answer.json(e);
        return error(404, "no delivery promotion group " + r.path(0));
    }

    private Answer suggestions(Request r) {
        int amount = r.query("amount") == null ? 5 : Integer.parseInt(r.query("amount"));
        JsonArray suggestions = new JsonArray();
        for (JsonObject p : find(r.query("query"), null)) if (suggestions.size() < amount) suggestions.add(string(p, "title"));
        JsonObject body = new JsonObject();
        body.addProperty("id", UUID.nameUUIDFromBytes(String.valueOf(r.query("query")).getBytes(StandardCharsets.UTF_8)).toString());
        body.add("suggestions", suggestions);
        return Answer.json(body);
    }

    private Answer byBarcode(Request r) {
        for (JsonElement e : products) if (r.path(0).equals(string(e.getAsJsonObject(), "gtin"))) return Answer.json(productCard(e.getAsJsonObject()));
        return error(404, "no product with barcode " + r.path(0));
    }

    private static BigDecimal price(JsonObject p) {
        return p.get("priceBeforeBonus").getAsBigDecimal();
    }

    /** The bonus group of this week that holds product [id], if any. */
    private JsonObject bonusOf(long id) {
        for (JsonElement g : bonusGroups) {
            JsonObject group = g.getAsJsonObject();
            if (group.get("week").getAsInt() != 0) continue;
            for (JsonElement p : group.getAsJsonArray("productIds")) if (p.getAsLong() == id) return group;
        }
        return null;
    }

    /** The price of [p] with its group's discount applied. */
    private BigDecimal bonusPrice(JsonObject p, JsonObject group) {
        BigDecimal price = price(p);
        if (group == null) return price;
        int percentage = group.getAsJsonObject("discount").get("percentage").getAsInt();
        return price.multiply(BigDecimal.valueOf(100 - percentage)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    /** Product [p] as the REST product card (`ProductCard`). */
    private JsonObject productCard(JsonObject p) {
        JsonObject group = bonusOf(p.get("webshopId").getAsLong());
        JsonObject card = new JsonObject();
        for (String key : new String[]{"webshopId", "hqId", "title", "brand", "salesUnitSize", "unitPriceDescription", "images", "nutriscore", "descriptionHighlights", "priceBeforeBonus"}) {
            if (p.has(key)) card.add(key, p.get(key));
        }
        JsonObject category = categoryById(p.get("categoryId").getAsLong());
        card.addProperty("mainCategory", category == null ? null : category.has("parentId") ? string(categoryById(category.get("parentId").getAsLong()), "name") : string(category, "name"));
        card.addProperty("subCategory", categoryName(p));
        card.addProperty("isBonus", group != null);
        card.addProperty("isBonusPrice", group != null);
        card.addProperty("isStapelBonus", false);
        card.addProperty("isOrderable", p.get("stock").getAsInt() > 0);
        card.addProperty("availableOnline", p.get("stock").getAsInt() > 0);
        card.addProperty("orderAvailabilityStatus", p.get("stock").getAsInt() > 0 ? "IN_ASSORTMENT" : "OUT_OF_STOCK");
        card.addProperty("isInfiniteBonus", false);
        card.addProperty("isSample", false);
        card.addProperty("isSponsored", false);
        card.addProperty("isFenvoLor", false);
        card.addProperty("shopType", "AH");
        // currentPrice is the offer price (the app strikes priceBeforeBonus through beside it): bonus products only
        if (group != null) card.addProperty("currentPrice", bonusPrice(p, group));
        card.add("propertyIcons", new JsonArray());
        JsonArray labels = new JsonArray();
        if (group != null) {
            labels.add(discountLabel(group));
            card.addProperty("bonusSegmentId", group.get("segmentId").getAsLong());
            card.addProperty("bonusSegmentDescription", string(group, "title"));
            card.addProperty("bonusMechanism", string(group.getAsJsonObject("discount"), "description"));
            card.addProperty("bonusStartDate", weekStart(0).toString());
            card.addProperty("bonusEndDate", weekStart(0).plusDays(6).toString());
            card.addProperty("bonusPeriodDescription", periodDescription(0));
            card.addProperty("discountType", "AH_BONUS");
            card.addProperty("promotionType", string(group, "promotionType"));
            card.addProperty("segmentType", "AH");
        }
        card.add("discountLabels", labels);
        return card;
    }

    private static JsonObject discountLabel(JsonObject group) {
        JsonObject discount = group.getAsJsonObject("discount");
        JsonObject label = new JsonObject();
        label.addProperty("code", "DISCOUNT_PERCENTAGE");
        label.addProperty("defaultDescription", string(discount, "description"));
        label.addProperty("percentage", discount.get("percentage").getAsInt());
        return label;
    }

    // a product's page (`ProductDetailsBffApi`): its card, the disclaimer, its
    // Nutri-Score as the property `nutriscore`, and where data/productdetails.json has texts for it, the trade item's
    // marketing message and benefits (the description) and its ingredient statement.
    private Answer productDetail(Request r) {
        JsonObject p = product(Long.parseLong(r.path(0)));
        if (p == null) return error(404, "no product " + r.path(0));
        JsonObject body = new JsonObject();
        body.addProperty("productId", p.get("webshopId").getAsLong());
        body.add("productCard", productCard(p));
        body.addProperty("disclaimerText", string(productDetails, "disclaimerText"));
        JsonObject properties = new JsonObject();
        if (p.has("nutriscore")) {
            JsonArray grade = new JsonArray();
            grade.add(p.get("nutriscore"));
            properties.add("nutriscore", grade);
        }
        body.add("properties", properties);
        JsonObject texts = productDetails.getAsJsonObject("products").getAsJsonObject(r.path(0));
        if (texts != null) {
            JsonObject marketing = new JsonObject();
            marketing.add("tradeItemMarketingMessage", texts.get("marketingMessage"));
            marketing.add("tradeItemFeatureBenefit", texts.get("featureBenefits"));
            JsonObject tradeItem = new JsonObject();
            tradeItem.add("gtin", p.get("gtin"));
            tradeItem.add("marketingInformationModule", marketing);
            tradeItem.add("foodAndBeverageIngredientStatement", texts.get("ingredients"));
            body.add("tradeItem", tradeItem);
        }
        return Answer.json(body);
    }

    // a product's cross-sells (`CrossSellsRequestV2`): the products bought with it in
    // the orders and store receipts, the most often first, less it and those in the request's basket, at most `limit`.
    private Answer crossSells(Request r) {
        JsonObject request = r.json().getAsJsonObject();
        long id = request.get("productId").getAsLong();
        List<Long> inBasket = new ArrayList<>();
        if (request.has("basketItems") && request.get("basketItems").isJsonArray()) {
            for (JsonElement e : request.getAsJsonArray("basketItems")) inBasket.add(e.getAsJsonObject().get("productId").getAsLong());
        }
        List<JsonElement> purchases = new ArrayList<>();
        orders.forEach(purchases::add);
        receipts.forEach(purchases::add);
        Map<Long, Integer> together = new LinkedHashMap<>();
        for (JsonElement o : purchases) {
            List<Long> ids = new ArrayList<>();
            for (JsonElement i : o.getAsJsonObject().getAsJsonArray("items")) ids.add(i.getAsJsonObject().get("productId").getAsLong());
            if (!ids.contains(id)) continue;
            for (long other : ids) if (other != id && !inBasket.contains(other)) together.merge(other, 1, Integer::sum);
        }
        List<Long> ids = new ArrayList<>(together.keySet());
        ids.sort((a, c) -> together.get(c) - together.get(a));
        int limit = intArg(request, "limit", 10);
        JsonArray cards = new JsonArray();
        for (int i = 0; i < Math.min(ids.size(), limit); i++) if (product(ids.get(i)) != null) cards.add(productCard(product(ids.get(i))));
        JsonObject analytics = new JsonObject();
        analytics.addProperty("name", "cross-sell");
        analytics.addProperty("requestId", UUID.randomUUID().toString());
        analytics.addProperty("version", "1");
        JsonObject body = new JsonObject();
        body.add("productCards", cards);
        body.add("dataLakeModel", analytics);
        return Answer.json(body);
    }

    // a product's alternatives (`?model=ALTERNATIVES&size=`): the products in stock of
    // its shelf, then of the shelf's parent category, less the product itself, at most `size`.
    private Answer alternatives(Request r) {
        JsonObject p = product(Long.parseLong(r.path(0)));
        if (p == null) return error(404, "no product " + r.path(0));
        JsonObject shelf = categoryById(p.get("categoryId").getAsLong());
        Long parent = shelf != null && shelf.has("parentId") ? shelf.get("parentId").getAsLong() : null;
        List<JsonObject> found = new ArrayList<>();
        for (int pass = 0; pass < 2; pass++) for (JsonElement e : products) {
            JsonObject other = e.getAsJsonObject();
            JsonObject otherShelf = categoryById(other.get("categoryId").getAsLong());
            boolean sameShelf = other.get("categoryId").getAsLong() == p.get("categoryId").getAsLong();
            boolean sameParent = parent != null && otherShelf != null && otherShelf.has("parentId") && otherShelf.get("parentId").getAsLong() == parent;
            if ((pass == 0 ? sameShelf : !sameShelf && sameParent) && other != p && other.get("stock").getAsInt() > 0) found.add(other);
        }
        int size = r.query("size") == null ? 30 : Integer.parseInt(r.query("size"));
        JsonArray cards = new JsonArray();
        for (int i = 0; i < Math.min(found.size(), size); i++) cards.add(productCard(found.get(i)));
        JsonObject analytics = new JsonObject();
        analytics.addProperty("name", "alternatives");
        analytics.addProperty("requestId", UUID.randomUUID().toString());
        analytics.addProperty("version", "1");
        JsonObject body = new JsonObject();
        body.add("productCards", cards);
        body.add("dataLakeModel", analytics);
        return Answer.json(body);
    }

    /** The "don't forget" lane: the products of the member's orders, most often ordered first, less those in the request's basket. */
    private Answer dontForget(Request r) {
        JsonObject request = r.json().getAsJsonObject();
        List<Long> inBasket = new ArrayList<>();
        if (request.has("basketItems") && request.get("basketItems").isJsonArray()) {
            for (JsonElement e : request.getAsJsonArray("basketItems")) inBasket.add(e.getAsJsonObject().get("productId").getAsLong());
        }
        Map<Long, Integer> ordered = new java.util.LinkedHashMap<>();
        for (JsonElement o : orders) for (JsonElement i : o.getAsJsonObject().getAsJsonArray("items")) {
            JsonObject item = i.getAsJsonObject();
            if (!inBasket.contains(item.get("productId").getAsLong())) ordered.merge(item.get("productId").getAsLong(), item.get("quantity").getAsInt(), Integer::sum);
        }
        List<Long> ids = new ArrayList<>(ordered.keySet());
        ids.sort((a, c) -> ordered.get(c) - ordered.get(a));
        int offset = intArg(request, "offset", 0), limit = intArg(request, "limit", 10);
        JsonArray cards = new JsonArray();
        for (int i = offset; i < Math.min(ids.size(), offset + limit); i++) cards.add(productCard(product(ids.get(i))));
        JsonObject analytics = new JsonObject();
        analytics.addProperty("name", "dont-forget");
        analytics.addProperty("requestId", UUID.randomUUID().toString());
        analytics.addProperty("version", "1");
        JsonObject body = new JsonObject();
        body.add("productCards", cards);
        body.add("dataLakeModel", analytics);
        return Answer.json(body);
    }

    // ---- bonus

    /** The first day (Monday) of the bonus week [offset] weeks from this one, in Amsterdam time as the app dates its requests. */
    private static LocalDate weekStart(int offset) {
        return LocalDate.now(java.time.ZoneId.of("Europe/Amsterdam")).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusWeeks(offset);
    }

    private static String periodDescription(int week) {
        LocalDate start = weekStart(week);
        return "ma " + start.getDayOfMonth() + " t/m zo " + start.plusDays(6).getDayOfMonth();
    }

    private JsonObject bonusMetadata() {
        JsonArray periods = new JsonArray();
        for (int week = 0; week < 2; week++) {
            JsonObject period = new JsonObject();
            period.addProperty("bonusStartDate", weekStart(week).toString());
            period.addProperty("bonusEndDate", weekStart(week).plusDays(6).toString());
            Map<String, Integer> counts = new java.util.LinkedHashMap<>();
            for (JsonElement g : bonusGroups) {
                JsonObject group = g.getAsJsonObject();
                if (group.get("week").getAsInt() == week) counts.merge(string(group, "category"), 1, Integer::sum);
            }
            JsonArray urls = new JsonArray();
            for (Map.Entry<String, Integer> c : counts.entrySet()) {
                JsonObject url = new JsonObject();
                url.addProperty("url", baseUrl.get() + "bonuspage/v2/section?date=" + weekStart(week) + "&category=" + c.getKey().replace(" ", "%20"));
                url.addProperty("count", c.getValue());
                url.add("images", new JsonArray());
                url.addProperty("description", c.getKey());
                urls.add(url);
            }
            JsonObject tab = new JsonObject();
            tab.addProperty("description", "Alle bonus");
            tab.add("urlMetadataList", urls);
            JsonArray tabs = new JsonArray();
            tabs.add(tab);
            period.add("tabs", tabs);
            period.add("adheseSlots", new JsonArray());
            periods.add(period);
        }
        JsonObject body = new JsonObject();
        body.add("periods", periods);
        return body;
    }

    private Answer bonusSection(Request r) {
        int week = r.query("date") == null || LocalDate.parse(r.query("date")).isBefore(weekStart(1)) ? 0 : 1;
        JsonArray items = new JsonArray();
        for (JsonElement g : bonusGroups) {
            JsonObject group = g.getAsJsonObject();
            if (group.get("week").getAsInt() != week || !string(group, "category").equals(r.query("category"))) continue;
            JsonObject item = new JsonObject();
            item.add("alvoVan", alvoVan(group));
            items.add(item);
        }
        JsonObject body = new JsonObject();
        body.addProperty("sectionType", "REGULAR");
        body.addProperty("sectionDescription", r.query("category"));
        body.add("alvoVanOrProducts", items);
        return Answer.json(body);
    }

    private JsonElement alvoVanOrNull(String segmentId) {
        for (JsonElement g : bonusGroups) if (g.getAsJsonObject().get("segmentId").getAsString().equals(segmentId)) return alvoVan(g.getAsJsonObject());
        return JsonNull.INSTANCE;
    }

    /** Bonus group [group] as the REST offer group (`AlvoVan`, its products `BonusProductCard`s). */
    private JsonObject alvoVan(JsonObject group) {
        int week = group.get("week").getAsInt();
        JsonObject validity = new JsonObject();
        validity.addProperty("start", weekStart(week).toString());
        validity.addProperty("end", weekStart(week).plusDays(6).toString());
        validity.addProperty("description", periodDescription(week));
        JsonObject o = new JsonObject();
        o.add("validityPeriod", validity);
        o.addProperty("future", week > 0);
        JsonArray labels = new JsonArray();
        labels.add(discountLabel(group));
        o.add("discountLabels", labels);
        o.addProperty("id", group.get("segmentId").getAsString());
        o.addProperty("segmentId", group.get("segmentId").getAsLong());
        o.addProperty("segmentDescription", string(group, "title"));
        o.addProperty("bonusStartDate", weekStart(week).toString());
        o.addProperty("bonusEndDate", weekStart(week).plusDays(6).toString());
        o.addProperty("promotionType", string(group, "promotionType"));
        o.addProperty("segmentType", "AH");
        o.addProperty("discountDescription", string(group.getAsJsonObject("discount"), "description"));
        o.addProperty("category", string(group, "category"));
        o.addProperty("bonusPeriodDescription", periodDescription(week));
        JsonArray cards = new JsonArray();
        JsonArray images = new JsonArray();
        BigDecimal from = null, to = null;
        for (JsonElement id : group.getAsJsonArray("productIds")) {
            JsonObject p = product(id.getAsLong());
            if (p == null) continue;
            JsonObject card = productCard(p);
            card.addProperty("segmentId", group.get("segmentId").getAsString());
            card.addProperty("bonusSegmentId", group.get("segmentId").getAsLong());
            cards.add(card);
            if (images.size() == 0 && p.has("images")) images = p.getAsJsonArray("images");
            if (from == null) {
                from = price(p);
                to = price(p).multiply(BigDecimal.valueOf(100 - group.getAsJsonObject("discount").get("percentage").getAsInt())).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
            }
        }
        o.add("images", images);
        o.add("products", cards);
        if (from != null) {
            o.addProperty("exampleFromPrice", from);
            o.addProperty("exampleForPrice", to);
        }
        return o;
    }

    /** a bonus group won on a scratch card carries its redemption count (campaigns.json scratchCards). */
    private JsonElement withRedemptions(JsonElement group) {
        if (group.isJsonNull()) return group;
        try {
            for (JsonElement e : wonScratchCards()) {
                JsonObject w = e.getAsJsonObject();
                if (w.has("segmentId") && w.get("segmentId").getAsString().equals(group.getAsJsonObject().get("id").getAsString())) {
                    group.getAsJsonObject().add("redemptionCount", w.get("redemptionCount"));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return group;
    }

    /**
     * the offers the member won on scratch cards (campaigns.json "scratchCards": a bonus
     * group's segment or a product, its state REDEEMABLE or REDEEMED, its redemption count), those of the asked state
     * (or the asked segment id), one page of pageSize from pageNumber.
     */
    private Answer scratchCards(Request r) {
        JsonArray won;
        try {
            won = wonScratchCards();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonArray matching = new JsonArray();
        for (JsonElement e : won) {
            JsonObject w = e.getAsJsonObject();
            String segmentId = w.has("segmentId") ? w.get("segmentId").getAsString() : null;
            if (r.query("id") != null ? !r.query("id").equals(segmentId) : !string(w, "state").equals(r.query("state"))) continue;
            JsonObject item = new JsonObject();
            if (segmentId != null) {
                JsonElement group = alvoVanOrNull(segmentId);
                if (group.isJsonNull()) continue;
                JsonObject o = group.getAsJsonObject();
                o.add("activationStatus", w.get("state"));
                o.add("redemptionCount", w.get("redemptionCount"));
                item.add("alvoVan", o);
            } else {
                JsonObject p = product(w.get("productId").getAsLong());
                if (p == null) continue;
                JsonObject card = productCard(p);
                card.add("activationStatus", w.get("state"));
                card.add("redemptionCount", w.get("redemptionCount"));
                item.add("product", card);
            }
            matching.add(item);
        }
        int size = r.query("pageSize") == null ? 10 : Integer.parseInt(r.query("pageSize"));
        int page = r.query("pageNumber") == null ? 0 : Integer.parseInt(r.query("pageNumber"));
        JsonArray items = new JsonArray();
        for (int i = page * size; i < Math.min(matching.size(), (page + 1) * size); i++) items.add(matching.get(i));
        JsonObject pagination = new JsonObject();
        pagination.addProperty("pageNumber", page);
        pagination.addProperty("pageSize", size);
        pagination.addProperty("totalPages", Math.max(1, (matching.size() + size - 1) / size));
        JsonObject body = new JsonObject();
        body.add("alvoVanOrProducts", items);
        body.add("pagination", pagination);
        return Answer.json(body);
    }

    // ---- scratching a digital scratch card

    /** The offers won on scratch cards (campaigns.json "scratchCards"), with those won while the stand-in runs. */
    private JsonArray wonScratchCards;

    private synchronized JsonArray wonScratchCards() throws IOException {
        if (wonScratchCards == null) wonScratchCards = read("campaigns.json").getAsJsonObject().getAsJsonArray("scratchCards");
        return wonScratchCards;
    }

    /** The campaign [programId] of campaigns.json as the stand-in keeps it (its prizes won so far), null if none. */
    private JsonObject scratchCampaign(int programId) {
        if (campaigns == null) {
            try {
                campaigns = read("campaigns.json").getAsJsonObject().getAsJsonArray("campaigns");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        for (JsonElement e : campaigns) {
            if (e.getAsJsonObject().get("id").getAsInt() == programId) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * targetedOfferAllocate: a scratch card of [args]' program scratched by [memberId]. It spends one card of the
     * member's balance (gifts.json balances) and wins the campaign's next prize (its "prizes", bonus group segment ids,
     * in turn), which joins the member's won offers; a card asked with a quiz answer wins only with the right answer.
     * No card left or no prize left: NO_OFFER_AVAILABLE; no member or no scratch campaign: a general error (no reason).
     */
    private JsonObject allocateScratchOffer(JsonObject args, String memberId) {
        int programId = args.get("programId").getAsInt();
        JsonObject campaign = scratchCampaign(programId);
        JsonObject answer = new JsonObject();
        answer.add("errorMessage", JsonNull.INSTANCE);
        answer.add("errorReason", JsonNull.INSTANCE);
        answer.add("targetedOffer", JsonNull.INSTANCE);
        if (memberId == null || campaign == null || !campaign.has("prizes")) {
            answer.addProperty("errorMessage", "no scratch card campaign " + programId + " for this session");
            return answer;
        }
        JsonObject challenge = campaign.getAsJsonObject("challenge");
        if (args.has("challengeId") && !args.get("challengeId").isJsonNull() && challenge != null
                && (!args.has("selectedAnswerId") || args.get("selectedAnswerId").isJsonNull()
                || args.get("selectedAnswerId").getAsInt() != challenge.get("correctAnswerId").getAsInt())) {
            answer.addProperty("errorReason", "WRONG_CHALLENGE_ANSWER");
            return answer;
        }
        JsonObject balance = stampBalance(memberId, programId, false);
        JsonArray prizes = campaign.getAsJsonArray("prizes");
        int used = campaign.has("prizesWon") ? campaign.get("prizesWon").getAsInt() : 0;
        if (balance == null || balance.get("balance").getAsInt() <= 0 || used >= prizes.size()) {
            answer.addProperty("errorReason", "NO_OFFER_AVAILABLE");
            return answer;
        }
        balance.addProperty("balance", balance.get("balance").getAsInt() - 1);
        String segmentId = prizes.get(used).getAsString();
        campaign.addProperty("prizesWon", used + 1);
        JsonObject won = new JsonObject();
        won.addProperty("segmentId", segmentId);
        won.addProperty("state", "REDEEMABLE");
        won.addProperty("redemptionCount", 1);
        try {
            wonScratchCards().add(won);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject ids = new JsonObject();
        ids.addProperty("offerId", UUID.randomUUID().toString());
        ids.addProperty("programId", programId);
        ids.addProperty("hqId", segmentId);
        JsonObject offer = new JsonObject();
        offer.add("externalIds", ids);
        answer.add("targetedOffer", offer);
        return answer;
    }

    /** targetedOfferChallenge: the campaign's quiz question (campaigns.json "challenge", without its right answer). */
    private JsonElement scratchChallenge(int programId) {
        JsonObject campaign = scratchCampaign(programId);
        if (campaign == null || !campaign.has("challenge")) return JsonNull.INSTANCE;
        JsonObject challenge = campaign.getAsJsonObject("challenge").deepCopy();
        challenge.remove("correctAnswerId");
        return challenge;
    }

    // ---- personal offers

    /** Offers activated by the member (offer ids), kept while the stand-in runs. */
    private final java.util.Set<Long> activatedOffers = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The member may activate as many offers as half the week's personal groups, at least one. */
    private int maxActivations(int week) {
        int count = 0;
        for (JsonElement g : bonusGroups) if (isPersonal(g.getAsJsonObject(), week)) count++;
        return Math.max(1, (count + 1) / 2);
    }

    private static boolean isPersonal(JsonObject group, int week) {
        return group.get("week").getAsInt() == week && "PERSONAL".equals(string(group, "promotionType"));
    }

    /** The group as a personal offer: its segment id is the offer id, its status ACTIVATED once activated. */
    private JsonObject personalOffer(JsonObject group) {
        JsonObject o = alvoVan(group);
        long offerId = group.get("segmentId").getAsLong();
        o.addProperty("offerId", offerId);
        o.addProperty("offerStartDate", weekStart(group.get("week").getAsInt()).toString());
        o.addProperty("activationStatus", activatedOffers.contains(offerId) ? "ACTIVATED" : "ACTIVATABLE");
        JsonObject item = new JsonObject();
        item.add("alvoVan", o);
        return item;
    }

    /** The personal offers of the week that holds bonusStartDate (this week when absent). */
    private Answer chooseAndActivate(Request r) {
        int week = r.query("bonusStartDate") == null || LocalDate.parse(r.query("bonusStartDate")).isBefore(weekStart(1)) ? 0 : 1;
        JsonArray items = new JsonArray();
        for (JsonElement g : bonusGroups) if (isPersonal(g.getAsJsonObject(), week)) items.add(personalOffer(g.getAsJsonObject()));
        JsonObject body = new JsonObject();
        body.addProperty("sectionType", "CHOOSE_AND_ACTIVATE");
        body.addProperty("sectionDescription", "Persoonlijke bonus");
        body.add("alvoVanOrProducts", items);
        body.addProperty("maxActivations", maxActivations(week));
        return Answer.json(body);
    }

    /** Activates a personal offer of the week while activations remain; an unknown offer is 404, a full week 400. */
    private Answer activateOffer(Request r) {
        long offerId = Long.parseLong(r.path(0));
        for (JsonElement g : bonusGroups) {
            JsonObject group = g.getAsJsonObject();
            int week = group.get("week").getAsInt();
            if (group.get("segmentId").getAsLong() != offerId || !isPersonal(group, week)) continue;
            int active = 0;
            for (JsonElement other : bonusGroups) {
                if (isPersonal(other.getAsJsonObject(), week) && activatedOffers.contains(other.getAsJsonObject().get("segmentId").getAsLong())) active++;
            }
            if (!activatedOffers.contains(offerId) && active >= maxActivations(week)) return error(400, "Maximum number of activations reached");
            activatedOffers.add(offerId);
            return Answer.json(personalOffer(group));
        }
        return error(404, "Unknown offer " + offerId);
    }

    // ---- the shopping list

    // `orderBy=store&orderByParam=<store>` sorts the items by that store's department
    // order (stores.json `departmentOrder`, main categories; items of other departments last), as the list is answered.
    // `orderBy=department` sorts them by the main categories' order (categories.json),
    // `orderBy=userInput` keeps the list's own order; answered with the sorting the app reads for each (D, E; S for a store).
    private synchronized JsonObject listSummary(Request r) {
        JsonArray items = new JsonArray();
        int position = 0;
        List<JsonElement> ordered = new ArrayList<>();
        listItems.forEach(ordered::add);
        String orderBy = r.query("orderBy");
        JsonElement store = "store".equals(orderBy) ? storeById(Long.parseLong(r.query("orderByParam")), null, null) : JsonNull.INSTANCE;
        List<Long> departments = new ArrayList<>();
        if (store.isJsonObject() && store.getAsJsonObject().has("departmentOrder")) {
            store.getAsJsonObject().getAsJsonArray("departmentOrder").forEach(d -> departments.add(d.getAsLong()));
        } else if ("department".equals(orderBy)) {
            for (JsonElement c : categories) if (!c.getAsJsonObject().has("parentId")) departments.add(c.getAsJsonObject().get("id").getAsLong());
        }
        if (!departments.isEmpty()) {
            ordered.sort(java.util.Comparator.comparingInt(e -> {
                int rank = e.getAsJsonObject().has("productId") ? departments.indexOf(mainCategory(product(e.getAsJsonObject().get("productId").getAsLong()))) : -1;
                return rank < 0 ? departments.size() : rank;
            }));
        }
        for (JsonElement e : ordered) {
            JsonObject stored = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("listItemId", stored.get("listItemId").getAsLong());
            item.addProperty("strikedthrough", stored.get("strikethrough").getAsBoolean());
            item.addProperty("quantity", stored.get("quantity").getAsInt());
            item.addProperty("type", string(stored, "type"));
            item.addProperty("originCode", string(stored, "originCode"));
            item.addProperty("position", position);
            JsonObject sorting = new JsonObject();
            sorting.addProperty("position", position++);
            if (stored.has("productId")) {
                JsonObject p = product(stored.get("productId").getAsLong());
                item.addProperty("description", string(p, "title"));
                item.addProperty("linePrice", bonusPrice(p, bonusOf(p.get("webshopId").getAsLong())).multiply(BigDecimal.valueOf(stored.get("quantity").getAsInt())));
                sorting.addProperty("categoryLabel", categoryName(p));
                JsonObject details = new JsonObject();
                details.addProperty("missingBonusOffersQuantity", 0);
                details.add("product", productCard(p));
                item.add("productDetails", details);
            } else {
                item.addProperty("description", string(stored, "description"));
                sorting.addProperty("categoryLabel", "Overig");
            }
            item.add("sorting", sorting);
            items.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("items", items);
        body.addProperty("dateLastSynced", LocalDateTime.now().withNano(0).toString());
        body.addProperty("dateLastSyncedMillis", System.currentTimeMillis());
        body.addProperty("activeSorting", store.isJsonObject() ? "S" : "department".equals(orderBy) ? "D" : "userInput".equals(orderBy) ? "E" : "CATEGORY");
        body.addProperty("storeNumber", store.isJsonObject() ? store.getAsJsonObject().get("id").getAsInt() : member.getAsJsonObject("favouriteStore").get("id").getAsInt());
        return body;
    }

    /** Applies the list update commands (`UpdateItem`s): an item of the same product or text is changed, quantity 0 removes it, others are added. */
    private synchronized Answer updateList(Request r) {
        for (JsonElement e : r.json().getAsJsonObject().getAsJsonArray("items")) {
            JsonObject u = e.getAsJsonObject();
            JsonObject existing = null;
            for (JsonElement i : listItems) {
                JsonObject item = i.getAsJsonObject();
                boolean same = u.has("productId") && !u.get("productId").isJsonNull()
                        ? item.has("productId") && item.get("productId").getAsLong() == u.get("productId").getAsLong()
                        : !item.has("productId") && string(item, "description").equalsIgnoreCase(string(u, "description"));
                if (same) existing = item;
            }
            int quantity = u.get("quantity").getAsInt();
            if (quantity <= 0) {
                if (existing != null) listItems.remove(existing);
                continue;
            }
            if (existing == null) {
                existing = new JsonObject();
                existing.addProperty("listItemId", nextId++);
                existing.addProperty("type", string(u, "type"));
                existing.addProperty("originCode", string(u, "originCode"));
                if (u.has("productId") && !u.get("productId").isJsonNull()) existing.addProperty("productId", u.get("productId").getAsLong());
                else existing.addProperty("description", string(u, "description"));
                listItems.add(existing);
            }
            existing.addProperty("quantity", quantity);
            existing.addProperty("strikethrough", u.has("strikeThrough") && u.get("strikeThrough").getAsBoolean());
        }
        return Answer.json(listSummary(r));
    }

    // ---- the basket, slots and orders

    private JsonArray orderedProducts(JsonArray items) {
        JsonArray out = new JsonArray();
        int position = 0;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = product(item.get("productId").getAsLong());
            if (p == null) continue;
            JsonObject line = new JsonObject();
            line.addProperty("amount", item.get("quantity").getAsInt());
            line.addProperty("quantity", item.get("quantity").getAsInt());
            line.addProperty("allocatedQuantity", Math.min(item.get("quantity").getAsInt(), p.get("stock").getAsInt()));
            line.add("product", productCard(p));
            line.addProperty("position", position++);
            out.add(line);
        }
        return out;
    }

    private JsonObject totalPrice(JsonArray items) {
        BigDecimal before = BigDecimal.ZERO, after = BigDecimal.ZERO;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = product(item.get("productId").getAsLong());
            if (p == null) continue;
            BigDecimal quantity = BigDecimal.valueOf(item.get("quantity").getAsInt());
            before = before.add(price(p).multiply(quantity));
            after = after.add(bonusPrice(p, bonusOf(p.get("webshopId").getAsLong())).multiply(quantity));
        }
        JsonObject total = new JsonObject();
        total.addProperty("priceBeforeDiscount", before);
        total.addProperty("priceAfterDiscount", after);
        total.addProperty("priceDiscount", before.subtract(after));
        total.addProperty("priceTotalPayable", after);
        return total;
    }

    private synchronized JsonObject activeOrder() {
        JsonObject o = new JsonObject();
        o.addProperty("id", basket.get("id").getAsLong());
        o.addProperty("shoppingType", string(basket, "shoppingType"));
        o.add("filteredShoppingListItems", new JsonArray());
        o.addProperty("state", chosenSlot == null ? "UNCONFIRMED" : "REOPENED");
        o.add("totalPrice", totalPrice(basket.getAsJsonArray("items")));
        if (chosenSlot != null) o.add("deliveryInformation", deliveryInformation(chosenSlot));
        o.add("orderedProducts", orderedProducts(basket.getAsJsonArray("items")));
        o.addProperty("lastChangedOrderTime", LocalDateTime.now().withNano(0).toString());
        return o;
    }

    /**
     * Whether the member has an active order (open for changes): the basket with a chosen slot until it is submitted,
     * and again once the submitted order is reopened.
     */
    private synchronized boolean openOrder() {
        long id = basket.get("id").getAsLong();
        return chosenSlot != null && (!submittedOrders.contains(id) || "REOPENED".equals(orderStates.get(id)));
    }

    /** Sets the basket's quantities (`PutItemV1`s); quantity 0 removes a product. */
    private synchronized Answer putOrderItems(Request r) {
        JsonArray items = basket.getAsJsonArray("items");
        for (JsonElement e : r.json().getAsJsonObject().getAsJsonArray("items")) {
            JsonObject put = e.getAsJsonObject();
            if (!put.has("productId") || put.get("productId").isJsonNull()) continue;
            long id = put.get("productId").getAsLong();
            JsonObject existing = null;
            for (JsonElement i : items) if (i.getAsJsonObject().get("productId").getAsLong() == id) existing = i.getAsJsonObject();
            int quantity = put.get("quantity").getAsInt();
            if (quantity <= 0) {
                if (existing != null) items.remove(existing);
            } else {
                if (existing == null) {
                    existing = new JsonObject();
                    existing.addProperty("productId", id);
                    items.add(existing);
                }
                existing.addProperty("quantity", quantity);
            }
        }
        return Answer.json(activeOrder());
    }

    /** `order/v1/{id}/mov`: the open order's minimum order value (the basket's `minimumOrderValue`), a bare number. */
    private synchronized Answer minimumOrderValue(Request r) {
        if (Long.parseLong(r.path(0)) != basket.get("id").getAsLong()) return error(404, "no such order");
        return Answer.json(basket.get("minimumOrderValue"));
    }

    /** Opens the basket as the member's order in the slot of the request (`CreateOrderRequest`): a slot chosen for it. */
    private synchronized Answer createOrder(Request r) {
        JsonObject request = r.json().getAsJsonObject(), slot = new JsonObject();
        slot.add("date", request.get("deliveryDate"));
        slot.add("shiftCode", request.get("deliveryShiftCode"));
        slot.add("deliveryLocationId", request.get("deliveryLocationId"));
        Answer chosen = chooseSlot(slot);
        // the order is delivered at the request's address
        if (chosen.status == 200 && request.has("address")) chosenSlot.add("address", request.get("address"));
        return chosen.status != 200 ? chosen : Answer.json(activeOrder());
    }

    /** Keeps the slot chosen for the basket (`UpdateOrderSlotRequest`), if the plan has it. */
    private synchronized Answer chooseSlot(Request r) {
        return chooseSlot(r.json().getAsJsonObject());
    }

    private synchronized Answer chooseSlot(JsonObject request) {
        LocalDate date = LocalDate.parse(string(request, "date"));
        JsonObject slot = slotOf(string(request, "shiftCode"));
        // a full slot of the plan is refused with 410, which the app's order API reads as a full slot
        if (slot != null && !date.isBefore(LocalDate.now()) && closed(date, slot)) return error(410, "slot full");
        if (slot == null || date.isBefore(LocalDate.now()) || closed(date, slot)) return error(400, "no such slot");
        JsonElement address = chosenSlot == null ? null : chosenSlot.get("address"); // a new slot keeps the order's address
        chosenSlot = new JsonObject();
        if (address != null) chosenSlot.add("address", address);
        chosenSlot.addProperty("date", date.toString());
        chosenSlot.addProperty("shiftCode", string(request, "shiftCode"));
        chosenSlot.addProperty("deliveryLocationId", request.has("deliveryLocationId") ? request.get("deliveryLocationId").getAsLong() : 0L);
        return Answer.json(new JsonObject());
    }

    private JsonObject slotOf(String shiftCode) {
        for (JsonElement s : slotPlan.getAsJsonArray("slots")) if (string(s.getAsJsonObject(), "shiftCode").equals(shiftCode)) return s.getAsJsonObject();
        return null;
    }

    private static boolean closed(LocalDate date, JsonObject slot) {
        for (JsonElement d : slot.getAsJsonArray("fullOn")) if (date.getDayOfWeek().getValue() == d.getAsInt()) return true;
        return false;
    }

    private JsonObject deliveryInformation(JsonObject chosen) {
        JsonObject slot = slotOf(string(chosen, "shiftCode"));
        LocalDate date = LocalDate.parse(string(chosen, "date"));
        JsonObject d = new JsonObject();
        d.addProperty("deliveryShiftCode", string(chosen, "shiftCode"));
        d.addProperty("deliveryDate", date.toString());
        d.addProperty("deliveryStartTime", string(slot, "start"));
        d.addProperty("deliveryEndTime", string(slot, "end"));
        d.addProperty("deliveryUtcStartTime", LocalDateTime.of(date, LocalTime.parse(string(slot, "start"))).toString());
        d.addProperty("deliveryUtcEndTime", LocalDateTime.of(date, LocalTime.parse(string(slot, "end"))).toString());
        d.addProperty("locationId", chosen.get("deliveryLocationId").getAsLong());
        d.add("address", chosen.has("address") ? chosen.get("address") : memberDeliveryAddress());
        return d;
    }

    /** The member's address (member.json) as an order's delivery address (`Address`: the postal code's digits and letters apart). */
    private JsonObject memberDeliveryAddress() {
        JsonObject m = member.getAsJsonObject("address"), a = new JsonObject();
        String postalCode = string(m, "postalCode");
        a.addProperty("street", string(m, "street"));
        a.add("houseNumber", m.get("houseNumber"));
        a.add("houseNumberExtra", m.get("houseNumberExtra"));
        a.addProperty("zipCode", Integer.parseInt(postalCode.substring(0, 4)));
        a.addProperty("zipCodeExtra", postalCode.substring(4).trim());
        a.addProperty("city", string(m, "city"));
        a.addProperty("countryCode", string(m, "countryCode"));
        return a;
    }

    // ---- checkout: the first step's completion of the basket (`CheckOutV1`)

    /** Sample choices the member made (`UpdateSampleRequest`): product id to rejected. */
    private final Map<Long, Boolean> rejectedSamples = new java.util.HashMap<>();

    /**
     * The basket's checkout: its products that can't be delivered (out of stock), its offers of the "Ne ..." kind
     * (e.g. "2e halve prijs") whose quantity is not a whole number of offers, the products of earlier orders that
     * are not in it (most ordered first, at most 5) and the basket's samples with the member's choice.
     */
    private synchronized Answer checkout(Request r) {
        if (Long.parseLong(r.path(0)) != basket.get("id").getAsLong()) return error(404, "no such order");
        List<Long> inBasket = new ArrayList<>();
        JsonArray nonDeliverables = new JsonArray(), missingBonus = new JsonArray();
        for (JsonElement e : basket.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            long id = item.get("productId").getAsLong();
            inBasket.add(id);
            JsonObject p = product(id);
            if (p == null) continue;
            if (p.get("stock").getAsInt() <= 0) {
                JsonObject n = new JsonObject();
                n.addProperty("productId", id);
                n.add("product", productCard(p));
                nonDeliverables.add(n);
                continue;
            }
            JsonObject group = bonusOf(id);
            java.util.regex.Matcher m = group == null ? null : java.util.regex.Pattern.compile("^(\\d+)e ").matcher(group.getAsJsonObject("discount").get("description").getAsString());
            int quantity = item.get("quantity").getAsInt();
            if (m != null && m.find() && quantity % Integer.parseInt(m.group(1)) != 0) {
                JsonObject missing = new JsonObject();
                missing.addProperty("discountUnitType", "PIECE");
                missing.addProperty("missingBonusOfferQuantity", Integer.parseInt(m.group(1)));
                missing.addProperty("productCount", quantity);
                missing.add("product", productCard(p));
                missingBonus.add(missing);
            }
        }
        Map<Long, Integer> ordered = new java.util.LinkedHashMap<>();
        for (JsonElement o : orders) for (JsonElement i : o.getAsJsonObject().getAsJsonArray("items")) {
            JsonObject item = i.getAsJsonObject();
            long id = item.get("productId").getAsLong();
            JsonObject p = product(id);
            if (!inBasket.contains(id) && p != null && p.get("stock").getAsInt() > 0) ordered.merge(id, item.get("quantity").getAsInt(), Integer::sum);
        }
        List<Long> ids = new ArrayList<>(ordered.keySet());
        ids.sort((a, c) -> ordered.get(c) - ordered.get(a));
        JsonArray recommended = new JsonArray();
        for (long id : ids.subList(0, Math.min(5, ids.size()))) {
            JsonObject rec = new JsonObject();
            rec.addProperty("productId", id);
            rec.add("product", productCard(product(id)));
            recommended.add(rec);
        }
        JsonArray samples = new JsonArray();
        if (basket.has("samples")) for (JsonElement e : basket.getAsJsonArray("samples")) {
            JsonObject sample = e.getAsJsonObject();
            long id = sample.get("productId").getAsLong();
            JsonObject card = productCard(product(id));
            card.addProperty("isSample", true);
            JsonObject out = new JsonObject();
            out.addProperty("isPremium", sample.has("premium") && sample.get("premium").getAsBoolean());
            out.addProperty("isRejectable", sample.get("rejectable").getAsBoolean());
            out.addProperty("isRejected", rejectedSamples.getOrDefault(id, false));
            out.add("product", card);
            samples.add(out);
        }
        JsonObject body = new JsonObject();
        body.add("missingBonus", missingBonus);
        body.add("nonDeliverables", nonDeliverables);
        body.add("recommendedProducts", recommended);
        body.add("samples", samples);
        return Answer.json(body);
    }

    /** Keeps the member's choice of one of the basket's samples. */
    private synchronized Answer updateSample(Request r) {
        JsonObject request = r.json().getAsJsonObject();
        long id = request.get("sampleId").getAsLong();
        boolean known = false;
        if (basket.has("samples")) for (JsonElement e : basket.getAsJsonArray("samples")) known |= e.getAsJsonObject().get("productId").getAsLong() == id;
        if (!known) return error(404, "no such sample");
        boolean rejected = request.has("isRejected") && request.get("isRejected").getAsBoolean();
        rejectedSamples.put(id, rejected);
        JsonObject body = new JsonObject();
        body.addProperty("message", "");
        body.addProperty("orderId", Long.parseLong(r.path(0)));
        body.addProperty("rejected", rejected);
        body.addProperty("sampleId", id);
        return Answer.json(body);
    }

    /** The delivery days from tomorrow on, each with the plan's slots: the chosen one SELECTED, a full one FULL. */
    private synchronized JsonArray slotDays() {
        JsonArray days = new JsonArray();
        for (int i = 1; i <= slotPlan.get("days").getAsInt(); i++) {
            LocalDate date = LocalDate.now().plusDays(i);
            JsonArray slots = new JsonArray();
            for (JsonElement e : slotPlan.getAsJsonArray("slots")) {
                JsonObject plan = e.getAsJsonObject();
                JsonObject slot = new JsonObject();
                slot.addProperty("shiftCode", string(plan, "shiftCode"));
                slot.addProperty("startTime", LocalDateTime.of(date, LocalTime.parse(string(plan, "start"))).toString());
                slot.addProperty("endTime", LocalDateTime.of(date, LocalTime.parse(string(plan, "end"))).toString());
                slot.add("serviceCharge", plan.get("charge"));
                slot.add("defaultServiceCharge", plan.get("charge"));
                slot.addProperty("deliveryLocationId", slotPlan.get("deliveryLocationId").getAsLong());
                slot.addProperty("discountType", "NORMAL");
                slot.addProperty("eco", plan.has("eco") && plan.get("eco").getAsBoolean());
                slot.addProperty("productionRunCode", "PO");
                boolean chosen = chosenSlot != null && string(chosenSlot, "date").equals(date.toString()) && string(chosenSlot, "shiftCode").equals(string(plan, "shiftCode"));
                slot.addProperty("status", chosen ? "SELECTED" : closed(date, plan) ? "FULL" : "OPEN");
                slots.add(slot);
            }
            JsonObject day = new JsonObject();
            day.addProperty("date", date.toString());
            day.addProperty("freeDelivery", false);
            day.add("slots", slots);
            days.add(day);
        }
        return days;
    }

    private JsonArray orderSummaries() {
        JsonArray out = new JsonArray();
        for (JsonElement e : orders) {
            JsonObject order = e.getAsJsonObject();
            LocalDate date = LocalDate.now().minusDays(order.get("daysAgo").getAsInt());
            JsonObject slot = slotOf(string(order, "shiftCode"));
            JsonObject s = new JsonObject();
            s.addProperty("orderId", order.get("orderId").getAsLong());
            s.addProperty("closingTime", date.minusDays(1).atTime(23, 59).toString());
            JsonObject state = new JsonObject();
            state.addProperty("state", string(order, "state"));
            s.add("elveLorInfo", state);
            s.addProperty("deliveryDate", date.toString());
            s.addProperty("state", string(order, "state"));
            s.add("orderedProducts", orderedProducts(order.getAsJsonArray("items")));
            s.addProperty("orderedProductsTotalAmount", order.getAsJsonArray("items").size());
            JsonObject slotInfo = new JsonObject();
            slotInfo.addProperty("date", date.toString());
            slotInfo.addProperty("shiftCode", string(order, "shiftCode"));
            slotInfo.addProperty("startTime", string(slot, "start"));
            slotInfo.addProperty("endTime", string(slot, "end"));
            slotInfo.addProperty("startTimeUtc", LocalDateTime.of(date, LocalTime.parse(string(slot, "start"))).toString());
            slotInfo.addProperty("endTimeUtc", LocalDateTime.of(date, LocalTime.parse(string(slot, "end"))).toString());
            s.add("slotInfo", slotInfo);
            s.add("orderTotalPrice", totalPrice(order.getAsJsonArray("items")));
            s.addProperty("isReopenable", false);
            out.add(s);
        }
        return out;
    }

    private JsonElement latestOrder() {
        JsonObject latest = null;
        for (JsonElement e : orders) if (latest == null || e.getAsJsonObject().get("daysAgo").getAsInt() < latest.get("daysAgo").getAsInt()) latest = e.getAsJsonObject();
        if (latest == null) return JsonNull.INSTANCE;
        JsonObject o = new JsonObject();
        o.addProperty("orderId", latest.get("orderId").getAsLong());
        o.addProperty("orderType", string(latest, "shoppingType"));
        o.addProperty("state", string(latest, "state"));
        return o;
    }

    // ---- cooking

    // recipes.json's recipe as RecipeDetails (recipes/v1/recipe/{id}): its title,
    // images, tags, servings (1 to 4 times the recipe's, a step of 1), ingredients and steps; unknown ids are a 404.
    private JsonObject recipeById(String id) {
        for (JsonElement e : recipes) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    private Answer recipeDetails(Request r) {
        JsonObject recipe = recipeById(r.path(0));
        if (recipe == null) return error(404, "no recipe " + r.path(0));
        JsonObject d = new JsonObject();
        d.addProperty("id", recipe.get("id").getAsLong());
        d.addProperty("title", string(recipe, "title"));
        d.addProperty("favourite", false);
        d.addProperty("hasVariants", false);
        d.addProperty("shoppable", true);
        int servings = recipe.get("servings").getAsInt();
        d.addProperty("servingType", "personen");
        d.addProperty("servingsNumber", servings);
        d.addProperty("minServingsNumber", 1);
        d.addProperty("maxServingsNumber", servings * 4);
        d.addProperty("scaleServingsNumber", 1);
        d.add("recipeImage", recipe.has("images") ? recipe.get("images") : new JsonArray());
        // its tags' values as the tag cloud (the recipe page's tag buttons search them)
        JsonArray tagCloud = new JsonArray();
        if (recipe.has("tags")) for (JsonElement t : recipe.getAsJsonArray("tags")) tagCloud.add(string(t.getAsJsonObject(), "value"));
        d.add("tagCloud", tagCloud);
        // Its ingredients (each by its name, as the recipe lists it) and its preparation, a text a step.
        JsonArray ingredients = new JsonArray();
        JsonArray names = recipe.getAsJsonArray("ingredients");
        for (int i = 0; i < names.size(); i++) {
            JsonObject noun = new JsonObject();
            noun.add("noun", names.get(i));
            noun.add("singular", names.get(i));
            noun.add("plural", names.get(i));
            JsonObject ingredient = new JsonObject();
            ingredient.addProperty("id", recipe.get("id").getAsLong() * 100 + i + 1);
            ingredient.add("description", noun);
            ingredient.add("completeText", names.get(i));
            ingredient.addProperty("optional", false);
            ingredients.add(ingredient);
        }
        d.add("ingredients", ingredients);
        JsonArray steps = recipe.has("steps") ? recipe.getAsJsonArray("steps") : new JsonArray();
        JsonArray preparationSteps = new JsonArray();
        for (JsonElement step : steps) {
            JsonObject o = new JsonObject();
            o.add("text", step);
            preparationSteps.add(o);
        }
        d.add("preparationSummary", steps);
        d.add("preparationSteps", preparationSteps);
        return Answer.json(d);
    }

    // the recipe's ingredients (recipes.json) as IngredientMappings: each ingredient's
    // suggestion is the first product whose title, brand or shelf holds the ingredient's name (a title before a shelf, the
    // asked productIdOverride first when it matches), its quantity the recipe's amount scaled to the asked servings (one a recipe's servings,
    // rounded up); the other matches are the alternatives. An ingredient without a match has no suggestion.
    private Answer shoppableIngredients(Request r) {
        JsonObject recipe = recipeById(r.path(0));
        if (recipe == null) return error(404, "no recipe " + r.path(0));
        int base = recipe.get("servings").getAsInt();
        int servings = r.query("servings") == null ? base : Integer.parseInt(r.query("servings"));
        String boosted = r.query("productIdOverride");
        JsonArray out = new JsonArray();
        JsonArray ingredients = recipe.getAsJsonArray("ingredients");
        for (int i = 0; i < ingredients.size(); i++) {
            String name = ingredients.get(i).getAsString();
            List<JsonObject> found = find(name, null);
            // A product named after the ingredient before one that only stands on its shelf.
            found.sort((a, c) -> Boolean.compare(!string(a, "title").toLowerCase(Locale.ROOT).contains(name), !string(c, "title").toLowerCase(Locale.ROOT).contains(name)));
            if (boosted != null) found.sort((a, c) -> Boolean.compare(!boosted.equals(a.get("webshopId").getAsString()), !boosted.equals(c.get("webshopId").getAsString())));
            JsonObject ingredient = new JsonObject();
            ingredient.addProperty("id", recipe.get("id").getAsLong() * 100 + i + 1);
            ingredient.addProperty("completeText", name);
            JsonObject mapping = new JsonObject();
            mapping.add("ingredient", ingredient);
            mapping.addProperty("optional", false);
            JsonArray alternatives = new JsonArray();
            int quantity = Math.max(1, (servings + base - 1) / base);
            if (found.size() > 1) {
                JsonObject section = new JsonObject();
                section.addProperty("title", name);
                section.addProperty("description", "");
                JsonArray others = new JsonArray();
                for (JsonObject p : found.subList(1, found.size())) others.add(suggestion(p, quantity));
                section.add("telteLio", others);
                alternatives.add(section);
            }
            mapping.add("alternativeSections", alternatives);
            if (!found.isEmpty()) mapping.add("productSuggestion", suggestion(found.get(0), quantity));
            out.add(mapping);
        }
        return Answer.json(out);
    }

    private JsonObject suggestion(JsonObject product, int quantity) {
        JsonObject s = new JsonObject();
        s.add("product", productCard(product));
        s.addProperty("quantity", quantity);
        s.addProperty("proposer", "stand-in");
        return s;
    }

    private JsonArray customLanes() {
        Map<String, JsonArray> lanes = new java.util.LinkedHashMap<>();
        for (JsonElement e : recipes) {
            JsonObject recipe = e.getAsJsonObject();
            for (JsonElement lane : recipe.getAsJsonArray("lanes")) {
                JsonObject summary = new JsonObject();
                summary.addProperty("id", recipe.get("id").getAsLong());
                summary.addProperty("title", string(recipe, "title"));
                summary.addProperty("cookTime", recipe.get("cookTime").getAsInt());
                summary.addProperty("nutriScore", string(recipe, "nutriScore"));
                summary.add("recipeImage", recipe.get("images"));
                lanes.computeIfAbsent(lane.getAsString(), k -> new JsonArray()).add(summary);
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> lane : lanes.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", lane.getKey().toLowerCase(Locale.ROOT).replace(' ', '-'));
            o.addProperty("name", lane.getKey());
            o.add("recipes", lane.getValue());
            out.add(o);
        }
        return out;
    }

    /** Recipe [r] in the GraphQL recipe shape (`recipe { id title time { cook } images author nutriScore tags flags }`). */
    private static JsonObject recipeGql(JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("__typename", "Recipe");
        o.add("id", r.get("id"));
        o.add("title", r.get("title"));
        JsonObject time = new JsonObject();
        time.add("cook", r.get("cookTime"));
        o.add("time", time);
        o.add("images", r.get("images"));
        JsonObject origin = new JsonObject();
        origin.addProperty("hostName", "stand-in");
        origin.addProperty("type", "OBLAVIK"); // a RecipeOriginType value, or the detail page has no loader
        origin.add("url", JsonNull.INSTANCE);
        JsonObject author = new JsonObject();
        author.add("brand", JsonNull.INSTANCE);
        author.add("origin", origin);
        o.add("author", author);
        o.add("nutriScore", r.get("nutriScore"));
        o.add("tags", r.get("tags"));
        o.add("flags", new JsonArray());
        o.add("servings", r.get("servings"));
        return o;
    }

    // the recipes that use a product (recipeSuggestionsForProductId): those with an
    // ingredient that is a word of the product's title (recipes.json, products.json), in their order, at most `limit`.
    private JsonArray recipeSuggestions(JsonObject args) {
        JsonArray out = new JsonArray();
        JsonObject p = product(args.get("productId").getAsLong());
        if (p == null) return out;
        List<String> words = java.util.Arrays.asList(string(p, "title").toLowerCase(Locale.ROOT).split(" "));
        int limit = intArg(args, "limit", 10);
        for (JsonElement e : recipes) {
            JsonObject recipe = e.getAsJsonObject();
            boolean uses = false;
            for (JsonElement i : recipe.getAsJsonArray("ingredients")) uses |= words.contains(i.getAsString().toLowerCase(Locale.ROOT));
            if (uses && out.size() < limit) out.add(recipeGql(recipe));
        }
        return out;
    }

    // the bubbles' story collections (recipeStories): one recipe collection per
    // recipe lane of recipes.json, each recipe of the lane a story page, active for a week from the asked date (today
    // without one).
    // the member's recipe categories (collections: MyRecipeCategoriesOverview), from
    // member.json's recipeCollections: each category's recipe ids (list) and its recipes' images (recipes.json).
    private JsonArray shoppedRecipes() {
        JsonArray out = new JsonArray();
        if (!member.has("shoppedRecipes")) return out;
        for (JsonElement e : member.getAsJsonArray("shoppedRecipes")) {
            JsonObject shopped = e.getAsJsonObject();
            for (JsonElement r : recipes) {
                if (r.getAsJsonObject().get("id").getAsLong() != shopped.get("id").getAsLong()) continue;
                JsonObject o = new JsonObject();
                o.add("lastShoppedAt", shopped.get("lastShoppedAt"));
                o.add("recipe", recipeGql(r.getAsJsonObject()));
                out.add(o);
            }
        }
        return out;
    }

    private JsonArray recipeCollections() {
        JsonArray collections = new JsonArray();
        if (!member.has("recipeCollections")) return collections;
        for (JsonElement e : member.getAsJsonArray("recipeCollections")) {
            JsonObject category = e.getAsJsonObject();
            JsonObject collection = new JsonObject();
            collection.addProperty("__typename", "RecipeCollection");
            collection.add("id", category.get("id"));
            collection.add("name", category.get("name"));
            collection.add("isDefault", category.get("isDefault"));
            JsonArray list = new JsonArray();
            JsonArray previews = new JsonArray();
            for (JsonElement id : category.getAsJsonArray("recipes")) {
                JsonObject item = new JsonObject();
                item.add("id", id);
                list.add(item);
                for (JsonElement r : recipes) {
                    JsonObject recipe = r.getAsJsonObject();
                    if (recipe.get("id").getAsLong() != id.getAsLong()) continue;
                    JsonObject preview = new JsonObject();
                    preview.add("images", recipe.has("images") ? recipe.get("images") : new JsonArray());
                    previews.add(preview);
                }
            }
            collection.add("list", list);
            collection.add("recipes", previews);
            collections.add(collection);
        }
        return collections;
    }

    private JsonArray recipeStories(JsonObject args) {
        LocalDate from = args.has("date") && !args.get("date").isJsonNull() ? LocalDate.parse(args.get("date").getAsString()) : LocalDate.now();
        Map<String, JsonArray> lanes = new LinkedHashMap<>();
        for (JsonElement e : recipes) {
            JsonObject recipe = e.getAsJsonObject();
            if (!recipe.has("lanes")) continue;
            for (JsonElement lane : recipe.getAsJsonArray("lanes")) {
                JsonObject story = new JsonObject();
                story.addProperty("__typename", "RecipeStoryRecipeStoryItem");
                story.addProperty("type", "RECIPE");
                JsonObject data = new JsonObject();
                data.add("id", recipe.get("id"));
                data.add("video", JsonNull.INSTANCE);
                JsonObject storyRecipe = recipeGql(recipe);
                JsonObject rating = new JsonObject();
                rating.add("average", JsonNull.INSTANCE);
                rating.addProperty("count", 0);
                storyRecipe.add("rating", rating);
                data.add("recipe", storyRecipe);
                story.add("data", data);
                lanes.computeIfAbsent(lane.getAsString(), k -> new JsonArray()).add(story);
            }
        }
        JsonArray stories = new JsonArray();
        int id = 1;
        for (Map.Entry<String, JsonArray> lane : lanes.entrySet()) {
            JsonObject collection = new JsonObject();
            collection.addProperty("id", id++);
            collection.addProperty("title", lane.getKey());
            collection.addProperty("type", "RECIPE");
            collection.addProperty("theme", "DEFAULT");
            JsonObject active = new JsonObject();
            active.addProperty("from", from.toString());
            active.addProperty("to", from.plusDays(6).toString());
            collection.add("active", active);
            collection.add("storyItems", lane.getValue());
            JsonArray images = lane.getValue().get(0).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("recipe").getAsJsonArray("images");
            collection.add("coverImage", images == null || images.isEmpty() ? JsonNull.INSTANCE : images.get(0));
            stories.add(collection);
        }
        return stories;
    }

    private JsonObject recipeSearch(JsonObject args) {
        String text = args.has("searchText") && !args.get("searchText").isJsonNull() ? args.get("searchText").getAsString().toLowerCase(Locale.ROOT) : "";
        List<Long> ids = new ArrayList<>();
        if (args.has("recipeIds") && args.get("recipeIds").isJsonArray()) for (JsonElement id : args.getAsJsonArray("recipeIds")) ids.add(id.getAsLong());
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : recipes) {
            JsonObject r = e.getAsJsonObject();
            String haystack = (string(r, "title") + " " + r.get("ingredients")).toLowerCase(Locale.ROOT);
            if (haystack.contains(text) && (ids.isEmpty() || ids.contains(r.get("id").getAsLong())) && inRecipeFilters(r, args.get("filters"))) found.add(r);
        }
        int start = intArg(args, "start", 0), size = intArg(args, "size", 20);
        JsonArray result = new JsonArray();
        for (int i = start; i < Math.min(found.size(), start + size); i++) result.add(recipeGql(found.get(i)));
        JsonObject page = new JsonObject();
        page.addProperty("total", found.size());
        page.addProperty("hasNextPage", start + size < found.size());
        JsonObject o = new JsonObject();
        o.add("result", result);
        o.add("filters", new JsonArray());
        o.add("page", page);
        return o;
    }

    // the search's `filters` ([{group, values}]): a recipe passes when, for every
    // group, one of its tags has that key and one of the values (the cooking overview's new recipes lane asks
    // for veel-gebruikt = nu-in-het-magazine).
    private boolean inRecipeFilters(JsonObject recipe, JsonElement filters) {
        if (filters == null || !filters.isJsonArray()) return true;
        for (JsonElement f : filters.getAsJsonArray()) {
            JsonObject filter = f.getAsJsonObject();
            String group = string(filter, "group");
            JsonElement values = filter.get("values");
            boolean passes = false;
            if (recipe.has("tags")) for (JsonElement t : recipe.getAsJsonArray("tags")) {
                JsonObject tag = t.getAsJsonObject();
                if (group.equals(string(tag, "key")) && values != null && values.isJsonArray() && values.getAsJsonArray().contains(tag.get("value"))) passes = true;
            }
            if (!passes) return false;
        }
        return true;
    }

    // the highlighted themes: one theme per recipe lane of recipes.json (its first
    // recipe as header, its second as highlighted recipe, a search for the lane's recipes first).
    private JsonObject recipeThemes() {
        Map<String, List<JsonObject>> lanes = new java.util.LinkedHashMap<>();
        for (JsonElement e : recipes) for (JsonElement lane : e.getAsJsonObject().getAsJsonArray("lanes"))
            lanes.computeIfAbsent(lane.getAsString(), k -> new ArrayList<>()).add(e.getAsJsonObject());
        JsonArray themes = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> lane : lanes.entrySet()) {
            JsonObject theme = new JsonObject();
            theme.addProperty("title", lane.getKey());
            theme.add("headerRecipe", recipeGql(lane.getValue().get(0)));
            theme.add("highlightedRecipe", lane.getValue().size() > 1 ? recipeGql(lane.getValue().get(1)) : JsonNull.INSTANCE);
            JsonObject params = new JsonObject();
            params.addProperty("searchText", "");
            params.addProperty("sortBy", "MOST_RELEVANT");
            params.add("filters", new JsonArray());
            JsonArray ids = new JsonArray();
            for (JsonObject r : lane.getValue()) ids.add(r.get("id"));
            params.add("priorityRecipeIds", ids);
            theme.add("themeSearchParams", params);
            themes.add(theme);
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", "Thema's");
        o.add("themes", themes);
        return o;
    }

    private JsonObject recipeLane() {
        JsonArray recommendations = new JsonArray();
        for (JsonElement e : recipes) {
            JsonObject item = new JsonObject();
            item.add("id", e.getAsJsonObject().get("id"));
            item.add("recipe", recipeGql(e.getAsJsonObject()));
            recommendations.add(item);
        }
        JsonObject week = new JsonObject();
        week.addProperty("startDate", weekStart(0).toString());
        week.addProperty("endDate", weekStart(0).plusDays(6).toString());
        JsonArray weeks = new JsonArray();
        weeks.add(week);
        JsonObject o = new JsonObject();
        // the week menu's preference options (config.json `weekMenuPreferences`), shown
        // behind the lane's log-in prompt
        o.add("memberPreferencePreviewOptions", config.getAsJsonArray("weekMenuPreferences"));
        o.add("recipeRecommendations", recommendations);
        o.add("selectedNutritionAndAllergyPreferences", new JsonArray());
        o.addProperty("servingSize", 4);
        o.add("availableWeeks", weeks);
        o.add("bonusRecipes", new JsonArray());
        return o;
    }

    // ---- the member

    /** `ahMemberUpdate(entities, personalDetails)`: adds and removes the member's memberships and contact subscriptions, sets the personal details given. */
    private JsonObject updateMember(JsonObject args) {
        JsonElement entities = args.get("entities");
        if (entities != null && entities.isJsonObject()) for (String list : new String[]{"memberships", "contactSubscriptions"}) {
            JsonElement patches = entities.getAsJsonObject().get(list);
            if (patches == null || !patches.isJsonArray()) continue;
            JsonArray items = member.getAsJsonArray(list);
            for (JsonElement p : patches.getAsJsonArray()) {
                JsonObject patch = p.getAsJsonObject();
                if (patch.has("remove") && patch.get("remove").isJsonArray()) for (JsonElement i : patch.getAsJsonArray("remove")) items.remove(i);
                if (patch.has("add") && patch.get("add").isJsonArray()) for (JsonElement i : patch.getAsJsonArray("add")) if (!items.contains(i)) items.add(i);
            }
        }
        JsonElement personal = args.get("personalDetails");
        if (personal != null && personal.isJsonObject()) for (Map.Entry<String, JsonElement> e : personal.getAsJsonObject().entrySet()) {
            if (!e.getValue().isJsonNull() && member.has(e.getKey())) member.add(e.getKey(), e.getValue());
        }
        JsonObject o = status(true);
        o.add("result", member);
        o.add("validationErrors", new JsonArray());
        return o;
    }

    private JsonObject subscriptionSummary(String type) {
        JsonObject o = new JsonObject();
        String membership = type.equals("OMNI") ? "PREMIUM" : "DELIVERY_BUNDLE";
        o.addProperty("hasHadSubscription", member.getAsJsonArray("memberships").contains(new JsonPrimitive(membership)));
        return o;
    }

    /** The communication topics of [channel] (`config.json`), important ones apart, each with whether the member is subscribed. */
    private JsonObject communicationTopics(String channel) {
        JsonArray subscribed = member.getAsJsonObject("communicationConsents").getAsJsonArray(channel);
        JsonObject important = new JsonObject(), additional = new JsonObject();
        important.add("topics", new JsonArray());
        important.add("groups", new JsonArray());
        additional.add("topics", new JsonArray());
        additional.add("groups", new JsonArray());
        for (JsonElement e : config.getAsJsonArray("communicationTopics")) {
            JsonObject t = e.getAsJsonObject();
            if (!string(t, "channel").equals(channel)) continue;
            JsonObject description = new JsonObject();
            description.add("displayName", t.get("displayName"));
            description.add("displayText", t.get("displayText"));
            JsonObject topic = new JsonObject();
            topic.addProperty("__typename", "CommunicationTopicDescription");
            topic.add("name", t.get("name"));
            topic.add("description", description);
            topic.add("loyaltyDescription", JsonNull.INSTANCE);
            topic.addProperty("userInteractionEnabled", !t.get("important").getAsBoolean());
            topic.addProperty("isMemberSubscribed", subscribed != null && subscribed.contains(t.get("name")));
            (t.get("important").getAsBoolean() ? important : additional).getAsJsonArray("topics").add(topic);
        }
        important.addProperty("__typename", "CommunicationCategory");
        additional.addProperty("__typename", "CommunicationCategory");
        JsonObject categories = new JsonObject();
        categories.add("importantInformation", important);
        categories.add("additionalInformation", additional);
        JsonObject o = new JsonObject();
        o.add("categories", categories);
        return o;
    }

    /** Subscribes the member to ([add]) or from the input's topics on its channel. */
    private JsonObject changeConsent(JsonObject input, boolean add) {
        JsonObject consents = member.getAsJsonObject("communicationConsents");
        String channel = input.get("channel").getAsString();
        if (!consents.has(channel)) consents.add(channel, new JsonArray());
        JsonArray subscribed = consents.getAsJsonArray(channel);
        for (JsonElement topic : input.getAsJsonArray("topics")) {
            if (add && !subscribed.contains(topic)) subscribed.add(topic);
            if (!add) subscribed.remove(topic);
        }
        return status(true);
    }

    // ---- messages

    /** `messageCenterGetUnreadMessagesInfo`: counts of the member's messages (data `member.json` `messages`) not read yet. */
    private JsonObject unreadMessages() {
        int unread = 0, urgent = 0;
        for (JsonElement e : member.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("read").getAsBoolean()) continue;
            unread++;
            if (m.has("urgent") && m.get("urgent").getAsBoolean()) urgent++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("unreadMessagesAmount", unread);
        o.addProperty("urgentUnreadMessagesAmount", urgent);
        o.addProperty("showProfileIcon", unread > 0);
        return o;
    }

    /** `messageCenterGetMessages`: the member's messages (data `member.json` `messages`), in the data's order, with the read marks kept. */
    private JsonArray messageList() {
        JsonArray list = new JsonArray();
        for (JsonElement e : member.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject content = new JsonObject();
            content.add("category", m.get("category"));
            content.add("deeplink", m.get("deeplink"));
            content.add("icons", m.has("icons") ? m.get("icons") : new JsonArray());
            content.add("title", m.get("title"));
            JsonObject period = new JsonObject();
            period.add("endDate", m.get("endDate"));
            period.add("section", m.get("section"));
            period.add("startDate", m.get("startDate"));
            JsonObject optional = new JsonObject();
            optional.add("campaignId", m.has("campaignId") ? m.get("campaignId") : JsonNull.INSTANCE);
            optional.add("trackingCode", m.has("trackingCode") ? m.get("trackingCode") : JsonNull.INSTANCE);
            JsonObject o = new JsonObject();
            o.add("content", content);
            o.add("id", m.get("id"));
            o.add("isRead", m.get("read"));
            o.addProperty("isUrgent", m.has("urgent") && m.get("urgent").getAsBoolean());
            o.add("period", period);
            o.add("optionalAttributes", optional);
            list.add(o);
        }
        return list;
    }

    /** `messageCenterMarkMessage`: marks the member's message [id] read (kept, read back by the list and the counts). */
    private JsonObject markMessageRead(String id) {
        for (JsonElement e : member.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!m.get("id").getAsString().equals(id)) continue;
            m.addProperty("read", true);
            return status(true);
        }
        return status(false);
    }

    // ---- content pages

    /**
     * the flex page [documentId] (`ZalbeBexContent`, the cooking overview's
     * "koken-home"): its components in order, each a hard-coded lane of the app (`hardcoded`: the lane's id) or
     * a recipe lane (`recipeLane`: the recipes of recipes.json in that lane).
     */
    private JsonElement flexPage(String documentId) {
        JsonObject page = pages.getAsJsonObject(documentId);
        if (page == null || !page.has("components")) return JsonNull.INSTANCE;
        JsonArray components = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("components")) {
            JsonObject spec = e.getAsJsonObject();
            // a rich content lane
            if (spec.has("richContent")) { components.add(richContentComponent(spec.getAsJsonObject("richContent"))); continue; }
            JsonObject c = new JsonObject();
            if (spec.has("hardcoded")) {
                c.addProperty("__typename", "ContentFPHardcodedComponent");
                c.addProperty("type", "HARDCODED_COMPONENT");
                c.add("hardcodedComponentId", spec.get("hardcoded"));
                c.addProperty("hardcodedComponentType", "oblavik-home-lane");
            } else {
                String lane = string(spec, "recipeLane");
                JsonArray items = new JsonArray();
                for (JsonElement r : recipes) {
                    for (JsonElement l : r.getAsJsonObject().getAsJsonArray("lanes")) {
                        if (!l.getAsString().equals(lane)) continue;
                        JsonObject item = recipeGql(r.getAsJsonObject());
                        item.getAsJsonObject("author").getAsJsonObject("origin").addProperty("type", "OBLAVIK");
                        items.add(item);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("items", items);
                data.add("recipeQuery", JsonNull.INSTANCE);
                data.addProperty("title", lane);
                data.add("link", JsonNull.INSTANCE);
                c.addProperty("__typename", "ContentFPQueryableRecipeLane");
                c.addProperty("type", "QUERYABLE_RECIPE_LANE");
                c.add("data", data);
            }
            components.add(c);
        }
        JsonObject meta = new JsonObject();
        meta.add("targetedHeaders", JsonNull.INSTANCE);
        JsonObject o = new JsonObject();
        o.add("header", JsonNull.INSTANCE);
        o.add("components", components);
        o.add("meta", meta);
        return o;
    }

    // ---- rich content

    /**
     * A rich content lane of a flex page (`richContent`: its id, title, body, card image, link and the products
     * it shows, by webshop id, kept where products.json has them): one object for both readers, the flex page's
     * lane card (ZalbeBexRichContent: id, title, documentUUID, cardImage) and the rich content sheet's detail
     * (ZalbeBexRichContentDetail: the page's n-th rich content: title, body, products, link; no media).
     */
    private JsonObject richContentComponent(JsonObject spec) {
        JsonObject data = new JsonObject();
        data.add("title", spec.get("title"));
        data.addProperty("documentUUID", string(spec, "id"));
        if (spec.has("image")) {
            JsonObject image = spec.getAsJsonObject("image");
            JsonObject variant = new JsonObject();
            variant.add("url", image.get("url"));
            variant.add("width", image.get("width"));
            variant.add("height", image.get("height"));
            variant.add("description", spec.get("title"));
            JsonArray variants = new JsonArray();
            variants.add(variant);
            JsonObject cardImage = new JsonObject();
            cardImage.add("variants", variants);
            cardImage.add("description", spec.get("title"));
            data.add("cardImage", cardImage);
        } else {
            data.add("cardImage", JsonNull.INSTANCE);
        }
        JsonArray shown = new JsonArray();
        for (JsonElement id : spec.getAsJsonArray("products")) {
            if (product(id.getAsLong()) == null) continue;
            JsonObject p = new JsonObject();
            p.addProperty("id", id.getAsLong());
            shown.add(p);
        }
        data.add("products", shown);
        data.add("link", spec.has("link") ? spec.get("link") : JsonNull.INSTANCE);
        data.add("body", spec.get("body"));
        data.add("media", JsonNull.INSTANCE);
        JsonObject c = new JsonObject();
        c.addProperty("__typename", "ContentFPRichContent");
        c.addProperty("type", "RICH_CONTENT");
        c.add("id", spec.get("id"));
        c.add("data", data);
        return c;
    }

    /** The page template [documentId] (the home screen's): its lanes in order. */
    private JsonElement pageTemplate(String documentId) {
        JsonObject page = pages.getAsJsonObject(documentId);
        if (page == null || !page.has("lanes")) return JsonNull.INSTANCE;
        JsonObject meta = new JsonObject();
        meta.addProperty("targetedHeaders", (String) null);
        JsonObject o = new JsonObject();
        o.add("meta", meta);
        o.addProperty("id", documentId);
        o.add("type", page.get("type"));
        o.addProperty("documentUUID", UUID.nameUUIDFromBytes(documentId.getBytes(StandardCharsets.UTF_8)).toString());
        o.add("lanes", page.get("lanes"));
        return o;
    }

    /**
     * The entry points of the lane [laneCode] (`FetchLaneEntryPoints`): each entry of the lane's page in
     * its content variant (typed by its variantType), with its link as the target and its group.
     */
    private JsonElement laneEntryPoints(String laneCode) {
        JsonObject page = pages.getAsJsonObject(laneCode);
        if (page == null || !page.has("entryPoints")) return JsonNull.INSTANCE;
        JsonArray entryPoints = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("entryPoints")) {
            JsonObject content = e.getAsJsonObject().deepCopy();
            StringBuilder typename = new StringBuilder("EntryPoint");
            for (String part : string(content, "variantType").toLowerCase(Locale.ROOT).split("_")) {
                typename.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            content.addProperty("__typename", typename.append("Content").toString());
            JsonObject target = new JsonObject();
            target.addProperty("__typename", "EntryPointTarget");
            target.addProperty("type", string(content, "link").startsWith("http") ? "WEBLINK" : "DEEPLINK");
            target.add("uri", content.remove("link"));
            content.add("target", target);
            JsonObject metadata = new JsonObject();
            // an entry point may name its own group (the member's overview groups its
            // entry points under their titles); else the page's group
            metadata.add("group", content.has("group") ? content.remove("group") : page.get("group"));
            JsonObject entryPoint = new JsonObject();
            entryPoint.add("contentVariant", content);
            entryPoint.add("metadata", metadata);
            entryPoints.add(entryPoint);
        }
        JsonObject o = new JsonObject();
        o.add("entryPoints", entryPoints);
        return o;
    }

    /** The content page [documentId] as its page entries (`ContentMobilePageEntries`). */
    private JsonElement pageEntries(String documentId) {
        JsonObject page = pages.getAsJsonObject(documentId);
        if (page == null || !page.has("entries")) return JsonNull.INSTANCE;
        JsonArray entries = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("entries")) {
            JsonObject entry = e.getAsJsonObject().deepCopy();
            entry.addProperty("__typename", "ContentMobilePageEntry");
            entry.addProperty("isExternalLink", !string(entry, "linkType").equals("DEEPLINK"));
            entry.add("titleAnalytics", entry.get("title"));
            entry.add("subtitleAnalytics", entry.get("subtitle"));
            for (JsonElement image : entry.getAsJsonArray("images")) image.getAsJsonObject().addProperty("__typename", "ContentMobileImageSet");
            entry.add("stickerImages", new JsonArray());
            entry.addProperty("campaignTag", (String) null);
            entry.addProperty("documentUUID", UUID.nameUUIDFromBytes((documentId + string(entry, "title")).getBytes(StandardCharsets.UTF_8)).toString());
            entries.add(entry);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("targetedHeaders", (String) null);
        JsonObject o = new JsonObject();
        o.addProperty("__typename", "ContentMobilePageEntries");
        o.addProperty("id", documentId);
        o.add("type", page.get("type"));
        o.add("title", page.get("title"));
        o.add("renderType", page.get("renderType"));
        o.add("pageEntries", entries);
        o.add("meta", meta);
        return o;
    }

    // ---- GraphQL

    private Answer graphQl(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        JsonObject variables = body.has("variables") && body.get("variables").isJsonObject() ? body.getAsJsonObject("variables") : new JsonObject();
        String memberId = memberOf(r);
        JsonObject answer = new JsonObject();
        try {
            JsonElement query = body.get("query");
            if (query == null || !query.isJsonPrimitive()) throw new IllegalArgumentException("the request holds no query document");
            answer.add("data", GraphQl.execute(query.getAsString(), variables, (field, args, vars) -> resolve(field, args, memberId)));
        } catch (IllegalArgumentException e) {
            JsonObject error = new JsonObject();
            error.addProperty("message", e.getMessage());
            JsonArray errors = new JsonArray();
            errors.add(error);
            answer.add("errors", errors);
        }
        return Answer.json(answer);
    }

    private static JsonObject status(boolean success) {
        JsonObject o = new JsonObject();
        o.addProperty("status", success ? "SUCCESS" : "FAILED");
        o.add("errorMessage", success ? JsonNull.INSTANCE : new JsonPrimitive("not found"));
        return o;
    }

    /** A GraphQL root field's value for the session of [memberId] (empty: anonymous). */
    private synchronized JsonElement resolve(String field, JsonObject args, String memberId) {
        boolean signedIn = memberId.equals(member.get("id").getAsString());
        switch (field) {
            case "member":
                return signedIn ? member : JsonNull.INSTANCE;
            case "ahMemberUpdate":
                return signedIn ? updateMember(args) : status(false);
            case "communicationConsentCommunicationTopicsDescription":
                return signedIn ? communicationTopics(args.get("channel").getAsString()) : JsonNull.INSTANCE;
            case "communicationConsentAdd":
            case "communicationConsentDelete":
                return signedIn ? changeConsent(args.getAsJsonObject("communicationConsent"), field.endsWith("Add")) : status(false);
            case "contentOptIn":
                return config.get("optIn");
            case "contentResourceBundle": // the help pages' texts
                return resourceBundle(args.get("documentId").getAsString());
            case "communicationConsentCookieConsentUpdate":
                member.add("cookieConsent", args.get("cookieConsent"));
                return status(true);
            case "communicationConsentDeviceNotificationSettingsUpdate":
                member.add("deviceNotificationSettings", args.get("deviceNotificationSettings"));
                return status(true);
            case "pushNotificationsTokenUpdate":
                // The push token itself is not kept: any call with parameters answers success,
                // where the backend stores the token to push to the device.
                return status(args.has("tokenUpdateParameters"));
            case "storesFavouriteStore":
                if (!signedIn) return JsonNull.INSTANCE;
                return storeById(member.getAsJsonObject("favouriteStore").get("id").getAsLong(), null, null);
            case "storesSetFavouriteStore": {
                if (!signedIn) return status(false);
                long id = args.get("id").getAsLong();
                if (storeById(id, null, null).isJsonNull()) return status(false);
                member.getAsJsonObject("favouriteStore").addProperty("id", id);
                return status(true);
            }
            case "storesInformation":
                return storeById(args.get("storeId").getAsLong(), null, null);
            case "storesSearch":
                return storesSearch(args);
            case "favoriteListAddV2": // the favourite lists overview's new list
                return signedIn ? addFavoriteList(args.get("description").getAsString()) : status(false);
            case "groceryListAdd": // My List's share keeps a shared copy of the list
                return addGroceryList(args);
            case "favoriteListDeleteV2": // the favourite list's delete
                return status(signedIn && deleteFavoriteList(args.get("id").getAsString()));
            case "recipeSaveMemberRecipe": // the recipe builder's save of an own recipe
                return signedIn ? saveMemberRecipe(args.getAsJsonObject("memberRecipe")) : status(false);
            case "searchProductsExperimental":
                return searchProducts(args.getAsJsonObject("input"));
            case "product": {
                JsonObject p = product(args.get("id").getAsLong());
                return p == null ? JsonNull.INSTANCE : productGql(p);
            }
            case "bonusSegments":
                return bonusSegments(args);
            case "recipeSearchV2":
                return recipeSearch(args);
            case "recipeSuggestionsForProductId": // the product page's recipes lane
                return recipeSuggestions(args);
            case "recipeRecommendationLane":
                return recipeLane();
            // the Adhese ads of the asked slots (the cooking overview's advertisement lane)
            case "advertisementNonPersonalized":
            case "advertisementPersonalized": {
                JsonArray found = new JsonArray();
                JsonArray slots = args.has("slots") && args.get("slots").isJsonArray() ? args.getAsJsonArray("slots") : new JsonArray();
                for (JsonElement ad : ads) if (slots.contains(ad.getAsJsonObject().get("slot"))) found.add(ad);
                return found;
            }
            // the magazine's editions, the latest first (the we-give-up lane's cover)
            case "recipeOblavikMagazines": {
                JsonArray editions = new JsonArray();
                int limit = args.has("limit") ? args.get("limit").getAsInt() : magazines.size();
                for (int i = 0; i < magazines.size() && i < limit; i++) editions.add(magazines.get(i));
                return editions;
            }
            // the cooking overview's theme pages lane
            case "recipeHighlightedThemes":
                return recipeThemes();
            // the bubbles' story collections
            case "recipeStories":
                return recipeStories(args);
            // the signed-in member's recipe categories (the cookbook page)
            case "collections":
                return signedIn ? recipeCollections() : new JsonArray();
            // the cookbook's recently shopped recipes, member.json's shoppedRecipes
            case "recipeShoppedRecipes":
                return signedIn ? shoppedRecipes() : new JsonArray();
            case "orderFulfillments":
                return fulfillments(args);
            // an order's cost overview (ZalveLia) and the member's debit type
            case "orderFulfillment":
                return signedIn ? costOverview(args.get("orderId").getAsLong()) : JsonNull.INSTANCE;
            // an order's track & trace (the order status screen's card)
            case "order":
                {
                JsonObject tracking = signedIn ? orderTracking(args.get("id").getAsLong()) : null;
                if (tracking != null) tracking.addProperty("state", submitState(args.get("id").getAsLong()));
                return tracking == null ? JsonNull.INSTANCE : tracking;
            }
            case "customer": {
                if (!signedIn) return JsonNull.INSTANCE;
                JsonObject customer = new JsonObject();
                customer.add("debitType", member.has("debitType") ? member.get("debitType") : new JsonPrimitive("NONE")); // non-null in the schema: none arranged
                return customer;
            }
            case "contentCMSMobileComponent":
                return pageEntries(args.get("documentId").getAsString());
            // the cooking overview's flex page
            case "contentCMSZalbeBex":
                return flexPage(args.get("documentId").getAsString());
            case "contentCMSMobilePageTemplate":
                return pageTemplate(args.get("documentId").getAsString());
            // the home's next-best-action card (data/nba.json), the same for every member
            case "contentCMSMobileBriteTixCard":
                return nextBestAction();
            // the shopping list's total (My List's price bar): the products' prices and their bonus
            // discounts in the week of the date asked
            case "totalPrice":
                return listTotal(args.getAsJsonArray("products"), args.has("date") && !args.get("date").isJsonNull()
                        ? LocalDate.parse(args.get("date").getAsString()) : LocalDate.now());
            // the marketing themes (data/themes.json) that the next-best-action card and the
            // marketing pages take their colours from, by the theme they name
            case "contentThemesConfiguration": {
                JsonObject o = new JsonObject();
                o.add("themesConfiguration", themes);
                return o;
            }
            case "entryPointComponent":
                return laneEntryPoints(args.get("laneCode").getAsString());
            case "messageCenterGetUnreadMessagesInfo":
                return signedIn ? unreadMessages() : JsonNull.INSTANCE;
            // the message center's list and marking a message read
            case "messageCenterGetMessages":
                return signedIn ? messageList() : JsonNull.INSTANCE;
            case "messageCenterMarkMessage":
                return signedIn ? markMessageRead(args.getAsJsonObject("markMessageParameters").get("messageId").getAsString()) : status(false);
            case "favoriteListV2":
                return signedIn ? favoriteLists(args.getAsJsonArray("ids")) : JsonNull.INSTANCE;
            // the purchase stamps overview (data/stamps.json): balance, saving goal, transactions
            case "purchaseStampBalance":
                return signedIn ? purchaseStampBalance() : JsonNull.INSTANCE;
            case "purchaseStampSavingGoal":
                return signedIn ? purchaseStampSavingGoal() : JsonNull.INSTANCE;
            case "purchaseStampTransactions":
                return signedIn ? purchaseStampTransactions(args) : JsonNull.INSTANCE;
            // the redeem code's TOTP secret per app install (client id), and its check
            case "purchaseStampCreateSecret":
                return signedIn ? purchaseStampCreateSecret(args.get("id").getAsString()) : JsonNull.INSTANCE;
            case "purchaseStampCheckSecretState":
                return signedIn ? purchaseStampCheckSecretState(args.get("id").getAsString(), args.get("otp").getAsInt()) : JsonNull.INSTANCE;
            case "purchaseStampServerTime":
                return new JsonPrimitive(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).toString());
            case "settlementsTotal":
                return signedIn ? settlementsTotal() : JsonNull.INSTANCE;
            case "paymentsGetDCTCards":
                return signedIn ? debitCards(args.get("statuses")) : JsonNull.INSTANCE;
            case "paymentsUpdateCard": // a connected card made the default or renamed
                return signedIn ? updateDebitCard(args) : JsonNull.INSTANCE;
            case "paymentsOnboardDCTToken": // a bank's push account receipts enroll a card
                return signedIn ? onboardDebitCard(args.getAsJsonObject("token")) : JsonNull.INSTANCE;
            case "paymentsGetGiftCards":
                return signedIn ? giftCards() : JsonNull.INSTANCE;
            case "paymentsOptions": // the checkout's payment options
                return signedIn ? paymentOptions() : JsonNull.INSTANCE;
            // the checkout's order submit
            case "checkoutConfirmOrder":
                return signedIn ? confirmOrder(args.get("orderId").getAsLong(), args.getAsJsonObject("orderInfo")) : JsonNull.INSTANCE;
            case "paymentsAuthorizeTransaction": // a card payment's challenge result
                return signedIn ? authorizeCardPayment(args.getAsJsonObject("authorizeRequest")) : JsonNull.INSTANCE;
            case "paymentsAuthorizationStatus": // an iDEAL payment's result
                return signedIn ? idealStatus(args.get("paymentId").getAsString()) : JsonNull.INSTANCE;
            case "contentDeliveryGrid": // the delivery methods of check-in, per channel
                return deliveryGrid(args.getAsJsonObject("options"));
            // the stamp programs, the member's stamp balances and received gift links (data/gifts.json)
            case "loyaltyProgram":
                return loyaltyProgram(args.get("programId").getAsInt());
            case "loyaltyPointsBalances":
                return loyaltyPointsBalances(args.getAsJsonArray("programIds"), signedIn ? memberId : null);
            // the member's transactions in a stamp program (data/gifts.json), paged
            case "loyaltyPointsTransactions":
                return signedIn ? loyaltyPointsTransactions(args, memberId) : JsonNull.INSTANCE;
            case "gartaTecGiftTransfer":
                return giftTransfer(args.get("shareableId").getAsString(), signedIn ? memberId : null);
            // a received stamp request link's check and the stamps sent for it
            case "gartaTecRequestValidate":
                return requestValidate(args.get("shareableId").getAsString(), signedIn ? memberId : null);
            case "gartaTecRequestTransfer":
                return requestTransfer(args.get("shareableId").getAsString(), args.get("numberOfStamps").getAsInt(), signedIn ? memberId : null);
            // the stamp transfer sheet's request link and new gift links (data/gifts.json),
            // the signed-in member's
            case "gartaTecRequestLink":
                return signedIn ? requestLink(args.get("programId").getAsInt(), memberId) : JsonNull.INSTANCE;
            case "gartaTecGiftLinkCreate":
                return signedIn ? createGiftLink(args.get("programId").getAsInt(), args.get("numberOfStamps").getAsInt(), memberId)
                        : JsonNull.INSTANCE;
            // the pickup points of check-in's pickup point selection (data/pickups.json)
            case "pickupLocations":
                return pickupLocations(args.get("filters"));
            case "pickupLocation":
                return pickupLocation(args.get("id").getAsInt());
            // a digital scratch card: the offer it wins (a card of the member's
            // balance spent) and the quiz question asked before it outside the Netherlands (data/campaigns.json)
            case "targetedOfferAllocate":
                return allocateScratchOffer(args, signedIn ? memberId : null);
            case "targetedOfferChallenge":
                return scratchChallenge(args.get("programId").getAsInt());
            // whether the member has had a subscription of the type (the delivery
            // bundle's BEZORG and B2B, premium's OMNI): the member holds its membership
            case "subscriptionSummary":
                return subscriptionSummary(string(args, "type"));
            // A root field with no case here answers null, where a GraphQL server rejects a
            // document that asks for a field its schema lacks.
            default:
                return JsonNull.INSTANCE;
        }
    }

    /** `totalPrice(products, date)`: the lines' (`PriceLineItem`: product id, quantity) price and the bonus discount of [date]'s week. */
    private JsonObject listTotal(JsonArray lines, LocalDate date) {
        int week = (int) java.time.temporal.ChronoUnit.WEEKS.between(weekStart(0), date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)));
        BigDecimal before = BigDecimal.ZERO, after = BigDecimal.ZERO;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = product(line.get("id").getAsLong());
            if (p == null) continue;
            JsonObject group = null;
            for (JsonElement g : bonusGroups) {
                if (g.getAsJsonObject().get("week").getAsInt() != week) continue;
                for (JsonElement id : g.getAsJsonObject().getAsJsonArray("productIds")) if (id.getAsLong() == line.get("id").getAsLong()) group = g.getAsJsonObject();
            }
            BigDecimal quantity = BigDecimal.valueOf(line.get("quantity").getAsInt());
            before = before.add(price(p).multiply(quantity));
            after = after.add(bonusPrice(p, group).multiply(quantity));
        }
        JsonObject o = new JsonObject();
        o.add("withoutDiscount", money(before));
        o.add("discount", money(before.subtract(after)));
        return o;
    }

    // the next-best-action card; without the file, no card
    private JsonElement nextBestAction() {
        try {
            return new File(dir, "nba.json").exists() ? read("nba.json") : JsonNull.INSTANCE;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // stamp programs, members' stamp balances and gift links (data/gifts.json); a received
    // gift moves its stamps from the sender's balance to the receiver's
    private JsonObject gifts;

    private JsonObject gifts() {
        if (gifts == null) {
            try {
                gifts = read("gifts.json").getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return gifts;
    }

    private JsonElement loyaltyProgram(int programId) {
        for (JsonElement p : gifts().getAsJsonArray("programs")) {
            if (p.getAsJsonObject().get("id").getAsInt() == programId) return p.deepCopy();
        }
        return campaign(programId); // else a savings campaign
    }

    // the savings campaigns (data/campaigns.json) as the loyalty program query reads
    // them: periods as days from today, the status from where today stands in them, the campaign's products from
    // products.json with their price on the campaign (pricePercent of the shelf price) and the stamps they cost
    private JsonArray campaigns;

    private JsonElement campaign(int programId) {
        if (campaigns == null) {
            try {
                campaigns = read("campaigns.json").getAsJsonObject().getAsJsonArray("campaigns");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        for (JsonElement e : campaigns) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsInt() != programId) continue;
            java.time.LocalDate today = java.time.LocalDate.now();
            JsonObject program = new JsonObject();
            program.addProperty("id", programId);
            program.add("name", c.get("name"));
            program.add("type", c.get("type"));
            JsonArray saving = c.getAsJsonArray("savingDays"), redeem = c.getAsJsonArray("redeemDays");
            program.add("savingPeriod", period(today, saving));
            program.add("redeemPeriod", period(today, redeem));
            boolean saves = saving.get(0).getAsInt() <= 0 && saving.get(1).getAsInt() >= 0;
            boolean redeems = redeem.get(0).getAsInt() <= 0 && redeem.get(1).getAsInt() >= 0;
            program.addProperty("status", saving.get(0).getAsInt() > 0 ? "FUTURE"
                    : saves ? (redeems ? "ACTIVE_AND_REDEEMABLE" : "ACTIVE")
                    : redeems ? "FINISHED_AND_REDEEMABLE"
                    : redeem.get(0).getAsInt() > 0 ? "FINISHED_AND_FUTURE_REDEEMABLE" : "FINISHED");
            program.add("content", c.get("content").deepCopy());
            JsonArray products = new JsonArray();
            for (JsonElement pe : c.getAsJsonArray("products")) {
                JsonObject entry = pe.getAsJsonObject();
                JsonObject p = product(entry.get("productId").getAsLong());
                if (p == null) continue;
                BigDecimal shelf = price(p);
                BigDecimal onCampaign = shelf.multiply(entry.get("pricePercent").getAsBigDecimal())
                        .divide(BigDecimal.valueOf(100), 2, java.math.RoundingMode.HALF_UP);
                JsonObject overrides = new JsonObject();
                overrides.add("basePrice", campaignMoney(shelf));
                overrides.add("discountedPrice", campaignMoney(onCampaign));
                JsonObject item = new JsonObject();
                item.addProperty("id", p.get("webshopId").getAsInt());
                item.add("title", p.get("title"));
                item.add("brand", p.get("brand"));
                item.addProperty("category", categoryName(p));
                JsonObject now = new JsonObject();
                now.add("now", campaignMoney(shelf));
                item.add("price", now);
                item.add("images", p.get("images"));
                item.add("variants", new JsonArray());
                JsonObject row = new JsonObject();
                row.add("points", entry.get("points"));
                row.add("overrides", overrides);
                row.add("product", item);
                products.add(row);
            }
            program.add("products", products);
            return program;
        }
        return JsonNull.INSTANCE;
    }

    private static JsonObject period(java.time.LocalDate today, JsonArray days) {
        JsonObject o = new JsonObject();
        o.addProperty("start", today.plusDays(days.get(0).getAsInt()).toString());
        o.addProperty("end", today.plusDays(days.get(1).getAsInt()).toString());
        return o;
    }

    private static JsonObject campaignMoney(BigDecimal amount) {
        JsonObject o = new JsonObject();
        o.addProperty("amount", amount);
        o.addProperty("formatted", "€ " + amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString().replace('.', ','));
        return o;
    }

    /** The balance entry of [memberId] in [programId], made (empty) when [create]. */
    private JsonObject stampBalance(String memberId, int programId, boolean create) {
        JsonArray balances = gifts().getAsJsonArray("balances");
        for (JsonElement b : balances) {
            JsonObject o = b.getAsJsonObject();
            if (o.get("memberId").getAsString().equals(memberId) && o.get("programId").getAsInt() == programId) return o;
        }
        if (!create) return null;
        JsonObject o = new JsonObject();
        o.addProperty("memberId", memberId);
        o.addProperty("programId", programId);
        o.addProperty("balance", 0);
        balances.add(o);
        return o;
    }

    /**
     * One page (pagination offset/limit) of [memberId]'s transactions in the program (data/gifts.json `transactions`,
     * newest first), with the listing's key (non-null in the schema): a page shorter than limit is the last.
     */
    private JsonObject loyaltyPointsTransactions(JsonObject args, String memberId) {
        int programId = args.get("programId").getAsInt();
        JsonObject pagination = args.has("pagination") ? args.getAsJsonObject("pagination") : new JsonObject();
        int offset = pagination.has("offset") ? pagination.get("offset").getAsInt() : 0;
        int limit = pagination.has("limit") ? pagination.get("limit").getAsInt() : 10;
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : gifts().getAsJsonArray("transactions")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("memberId").getAsString().equals(memberId) && t.get("programId").getAsInt() == programId) all.add(t);
        }
        JsonArray page = new JsonArray();
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).withNano(0);
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) {
            JsonObject row = new JsonObject();
            row.addProperty("amount", all.get(i).get("amount").getAsInt());
            row.addProperty("dateTime", now.minusDays(all.get(i).get("daysAgo").getAsLong()).toString());
            row.addProperty("type", string(all.get(i), "type"));
            page.add(row);
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("key", args.has("key") && !args.get("key").isJsonNull() ? args.get("key").getAsString() : "program-" + programId);
        paging.addProperty("limit", limit);
        paging.addProperty("offset", offset);
        JsonObject o = new JsonObject();
        o.add("pagination", paging);
        o.add("transactions", page);
        return o;
    }

    /** The member's balance in each asked program he saves in; none for a session without a member. */
    private JsonArray loyaltyPointsBalances(JsonArray programIds, String memberId) {
        JsonArray answer = new JsonArray();
        if (memberId == null || programIds == null) return answer;
        for (JsonElement id : programIds) {
            JsonObject balance = stampBalance(memberId, id.getAsInt(), false);
            if (balance == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("programId", id.getAsInt());
            o.add("balance", balance.get("balance"));
            answer.add(o);
        }
        return answer;
    }

    /**
     * Receives the gift link [shareableId] for [memberId]: the link's own state first (unknown, used, expired), then the
     * receiver (a member, not the sender) and the sender's stamps; a received gift's balance change is the receiver's.
     */
    private JsonObject giftTransfer(String shareableId, String memberId) {
        JsonObject gift = null;
        for (JsonElement g : gifts().getAsJsonArray("gifts")) {
            if (g.getAsJsonObject().get("shareableId").getAsString().equals(shareableId)) gift = g.getAsJsonObject();
        }
        String reason = null;
        if (gift == null) reason = "LINK_NOT_FOUND";
        else if (gift.get("consumed").getAsBoolean()) reason = "LINK_CONSUMED";
        else if (gift.get("expiresInHours").getAsInt() <= 0) reason = "LINK_EXPIRED";
        else if (memberId == null) reason = "UNKNOWN";
        else if (gift.get("sender").getAsString().equals(memberId)) reason = "CANNOT_SELF_SHARE";
        JsonObject answer = new JsonObject();
        int programId = gift == null ? 0 : gift.get("programId").getAsInt();
        int amount = gift == null ? 0 : gift.get("amount").getAsInt();
        JsonObject from = reason == null ? stampBalance(gift.get("sender").getAsString(), programId, false) : null;
        if (reason == null && (from == null || from.get("balance").getAsInt() < amount)) reason = "NOT_ENOUGH_STAMPS";
        if (reason != null) {
            answer.add("result", JsonNull.INSTANCE);
            answer.addProperty("status", "FAILED");
            answer.addProperty("errorReason", reason);
            answer.addProperty("errorMessage", memberId == null && "UNKNOWN".equals(reason) ? "sign in to receive stamps" : reason.toLowerCase());
            return answer;
        }
        JsonObject to = stampBalance(memberId, programId, true);
        int old = to.get("balance").getAsInt();
        from.addProperty("balance", from.get("balance").getAsInt() - amount);
        to.addProperty("balance", old + amount);
        gift.addProperty("consumed", true);
        JsonObject change = new JsonObject();
        change.addProperty("old", old);
        change.addProperty("new", old + amount);
        change.addProperty("change", amount);
        JsonObject result = new JsonObject();
        result.add("balanceChange", change);
        answer.add("result", result);
        answer.addProperty("status", "SUCCESS");
        answer.add("errorReason", JsonNull.INSTANCE);
        answer.add("errorMessage", JsonNull.INSTANCE);
        return answer;
    }

    // a request link (gifts.json `requests`) is answered by another member's stamps.

    /** Why [memberId] cannot answer the request link [shareableId] (null: he can). */
    private String requestRefusal(JsonObject request, String memberId) {
        if (request == null) return "LINK_NOT_FOUND";
        if (memberId == null) return "UNKNOWN";
        if (request.get("memberId").getAsString().equals(memberId)) return "CANNOT_SELF_SHARE";
        return null;
    }

    private JsonObject stampRequest(String shareableId) {
        if (!gifts().has("requests")) return null;
        for (JsonElement r : gifts().getAsJsonArray("requests")) {
            if (r.getAsJsonObject().get("shareableId").getAsString().equals(shareableId)) return r.getAsJsonObject();
        }
        return null;
    }

    private JsonObject requestValidate(String shareableId, String memberId) {
        String reason = requestRefusal(stampRequest(shareableId), memberId);
        JsonObject answer = new JsonObject();
        answer.addProperty("valid", reason == null);
        if (reason == null) answer.add("invalidReason", JsonNull.INSTANCE); else answer.addProperty("invalidReason", reason);
        return answer;
    }

    /** Sends [numberOfStamps] of [memberId]'s stamps to the requester of [shareableId]; the balance change is the sender's. */
    private JsonObject requestTransfer(String shareableId, int numberOfStamps, String memberId) {
        JsonObject request = stampRequest(shareableId);
        String reason = requestRefusal(request, memberId);
        int programId = request == null ? 0 : request.get("programId").getAsInt();
        JsonObject from = reason == null ? stampBalance(memberId, programId, false) : null;
        if (reason == null && (numberOfStamps < 1 || from == null || from.get("balance").getAsInt() < numberOfStamps)) reason = "NOT_ENOUGH_STAMPS";
        JsonObject answer = new JsonObject();
        if (reason != null) {
            answer.add("result", JsonNull.INSTANCE);
            answer.addProperty("status", "FAILED");
            answer.addProperty("errorReason", reason);
            answer.addProperty("errorMessage", reason.toLowerCase());
            return answer;
        }
        int old = from.get("balance").getAsInt();
        from.addProperty("balance", old - numberOfStamps);
        JsonObject to = stampBalance(request.get("memberId").getAsString(), programId, true);
        to.addProperty("balance", to.get("balance").getAsInt() + numberOfStamps);
        JsonObject change = new JsonObject();
        change.addProperty("old", old);
        change.addProperty("new", old - numberOfStamps);
        change.addProperty("change", -numberOfStamps);
        JsonObject result = new JsonObject();
        result.add("balanceChange", change);
        answer.add("result", result);
        answer.addProperty("status", "SUCCESS");
        answer.add("errorReason", JsonNull.INSTANCE);
        answer.add("errorMessage", JsonNull.INSTANCE);
        return answer;
    }

    // the stamp transfer sheet (CreateGartaTecRequestLink, CreateGartaTecGiftLink). A
    // member's request link is one per program (kept in gifts.json's `requests` for this run); a new gift link joins the
    // `gifts` that gartaTecGiftTransfer receives, valid for the program's `giftLinkHours`.

    /** The share link of [kind] ("verzoek" or "cadeau") [shareableId], on the stand-in's own address. */
    private String stampShareLink(String kind, String shareableId) {
        return baseUrl.get() + "zegels-delen/" + kind + "/" + shareableId;
    }

    /** The member's request link of [programId] (made once); null for a program the data lacks. */
    private JsonElement requestLink(int programId, String memberId) {
        JsonElement program = loyaltyProgram(programId);
        if (program.isJsonNull()) return JsonNull.INSTANCE;
        if (!gifts().has("requests")) gifts().add("requests", new JsonArray());
        JsonObject request = null;
        for (JsonElement r : gifts().getAsJsonArray("requests")) {
            JsonObject o = r.getAsJsonObject();
            if (o.get("memberId").getAsString().equals(memberId) && o.get("programId").getAsInt() == programId) request = o;
        }
        if (request == null) {
            request = new JsonObject();
            request.addProperty("shareableId", "request-" + programId + "-" + UUID.randomUUID());
            request.addProperty("programId", programId);
            request.addProperty("memberId", memberId);
            gifts().getAsJsonArray("requests").add(request);
        }
        JsonObject links = new JsonObject();
        links.addProperty("href", stampShareLink("verzoek", request.get("shareableId").getAsString()));
        JsonObject answer = new JsonObject();
        answer.add("links", links);
        return answer;
    }

    /**
     * A gift link of [numberOfStamps] stamps of [programId] from [memberId]: refused without a member, for another program,
     * a count under one or over the member's balance; else the link (expiring after the program's giftLinkHours).
     */
    private JsonObject createGiftLink(int programId, int numberOfStamps, String memberId) {
        JsonElement program = loyaltyProgram(programId);
        JsonObject balance = memberId == null ? null : stampBalance(memberId, programId, false);
        String error = null;
        if (memberId == null) error = "sign in to gift stamps";
        else if (program.isJsonNull()) error = "unknown program";
        else if (numberOfStamps < 1) error = "no stamps to gift";
        else if (balance == null || balance.get("balance").getAsInt() < numberOfStamps) error = "not enough stamps";
        JsonObject answer = new JsonObject();
        if (error != null) {
            answer.addProperty("status", "FAILED");
            answer.add("result", JsonNull.INSTANCE);
            answer.addProperty("errorMessage", error);
            return answer;
        }
        int hours = program.getAsJsonObject().has("giftLinkHours") ? program.getAsJsonObject().get("giftLinkHours").getAsInt() : 48;
        JsonObject gift = new JsonObject();
        gift.addProperty("shareableId", "gift-" + programId + "-" + UUID.randomUUID());
        gift.addProperty("programId", programId);
        gift.addProperty("sender", memberId);
        gift.addProperty("amount", numberOfStamps);
        // expiresInHours is stored as a fixed count that nothing lowers, so giftTransfer never
        // finds a link made during the run expired, though expiresAt tells the app when it ends;
        // only a data entry at zero or below reads as expired.
        gift.addProperty("expiresInHours", hours);
        gift.addProperty("consumed", false);
        gifts().getAsJsonArray("gifts").add(gift);
        JsonObject links = new JsonObject();
        links.addProperty("href", stampShareLink("cadeau", gift.get("shareableId").getAsString()));
        JsonObject result = new JsonObject();
        result.add("shareableId", gift.get("shareableId"));
        result.addProperty("programId", programId);
        result.addProperty("expiresAt", LocalDateTime.now().plusHours(hours).withNano(0).format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        result.add("links", links);
        answer.addProperty("status", "SUCCESS");
        answer.add("result", result);
        answer.add("errorMessage", JsonNull.INSTANCE);
        return answer;
    }

    /**
     * the content delivery grid of the options' channel (`config.json` contentDeliveryGrid:
     * the delivery methods check-in offers, and the slot screens' communications); null for an unknown channel.
     */
    private JsonElement deliveryGrid(JsonObject options) {
        JsonElement channel = options == null ? null : options.get("channel");
        JsonObject grid = config.getAsJsonObject("contentDeliveryGrid")
                .getAsJsonObject(channel == null || channel.isJsonNull() ? "ah-nl-core" : channel.getAsString());
        return grid == null ? JsonNull.INSTANCE : grid.deepCopy();
    }

    /**
     * the CMS resource bundle [documentId] (`contentResourceBundle`, data/pages.json, type
     * RESOURCE_BUNDLE): its labels as key/value pairs, in the data's order, and its locale; null for another document.
     */
    private JsonElement resourceBundle(String documentId) {
        JsonObject page = pages.getAsJsonObject(documentId);
        if (page == null || !string(page, "type").equals("RESOURCE_BUNDLE")) return JsonNull.INSTANCE;
        JsonArray labels = new JsonArray();
        for (Map.Entry<String, JsonElement> e : page.getAsJsonObject("labels").entrySet()) {
            JsonObject label = new JsonObject();
            label.addProperty("__typename", "ContentResourceBundleLabel");
            label.addProperty("key", e.getKey());
            label.add("value", e.getValue());
            labels.add(label);
        }
        JsonObject o = new JsonObject();
        o.addProperty("__typename", "ContentResourceBundle");
        o.add("labels", labels);
        o.add("locale", page.get("locale"));
        return o;
    }

    /** removes the member's favourite list of that id; false where there is none. */
    private boolean deleteFavoriteList(String id) {
        if (!member.has("favoriteLists")) return false;
        JsonArray lists = member.getAsJsonArray("favoriteLists");
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                lists.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * a new, empty favourite list of the member (`favoriteListAddV2`), kept with the others
     * in the member's data (`favoriteLists`: id, description, product ids) for the calls that follow; the list as the
     * app's list fragment reads it (its size 0, no image). A blank name is refused.
     */
    /**
     * a shared copy of a list (`groceryListAdd`: title, type, the products and notes as
     * sent), kept for the session under the next id `gl-<n>`; the answer holds the new list.
     */
    private final JsonArray groceryLists = new JsonArray();

    private JsonObject addGroceryList(JsonObject args) {
        JsonObject list = new JsonObject();
        list.addProperty("id", "gl-" + (groceryLists.size() + 1));
        for (String key : new String[] {"title", "type", "groceryItems", "notes"}) if (args.has(key)) list.add(key, args.get(key));
        groceryLists.add(list);
        JsonObject o = new JsonObject();
        o.add("groceryList", list);
        return o;
    }

    // a member's own recipe (MemberRecipeInput) kept on the member as ownRecipes: an input with
    // a known id replaces that recipe, one without gets the next id; a blank title is not saved.
    private JsonObject saveMemberRecipe(JsonObject input) {
        if (input == null || !input.has("title") || input.get("title").getAsString().isBlank()) return status(false);
        if (!member.has("ownRecipes")) member.add("ownRecipes", new JsonArray());
        JsonArray recipes = member.getAsJsonArray("ownRecipes");
        JsonObject recipe = input.deepCopy();
        int index = -1, next = 1;
        for (int i = 0; i < recipes.size(); i++) {
            int id = recipes.get(i).getAsJsonObject().get("id").getAsInt();
            next = Math.max(next, id + 1);
            if (input.has("id") && !input.get("id").isJsonNull() && input.get("id").getAsInt() == id) index = i;
        }
        if (input.has("id") && !input.get("id").isJsonNull() && index < 0) return status(false);
        if (index >= 0) recipes.set(index, recipe); else { recipe.addProperty("id", next); recipes.add(recipe); }
        JsonObject result = new JsonObject();
        result.add("id", recipe.get("id"));
        JsonObject o = status(true);
        o.add("result", result);
        return o;
    }

    private JsonObject addFavoriteList(String description) {
        if (description.isBlank()) return status(false);
        if (!member.has("favoriteLists")) member.add("favoriteLists", new JsonArray());
        JsonArray lists = member.getAsJsonArray("favoriteLists");
        int next = lists.size() + 1;
        for (JsonElement e : lists) {
            String id = e.getAsJsonObject().get("id").getAsString();
            if (id.startsWith("fl-")) {
                try { next = Math.max(next, Integer.parseInt(id.substring(3)) + 1); } catch (NumberFormatException ignored) { }
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("id", "fl-" + next);
        list.addProperty("description", description.trim());
        list.add("productIds", new JsonArray());
        lists.add(list);
        JsonObject result = new JsonObject();
        result.addProperty("__typename", "FavoriteListV2");
        result.add("id", list.get("id"));
        result.add("description", list.get("description"));
        result.addProperty("totalSize", 0);
        result.add("imageUrl", JsonNull.INSTANCE);
        JsonObject o = status(true);
        o.add("result", result);
        return o;
    }

    private JsonElement storeById(long id, Double latitude, Double longitude) {
        for (JsonElement e : stores) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("id").getAsLong() != id) continue;
            JsonObject store = s.deepCopy();
            store.addProperty("__typename", "Stores");
            JsonArray days = new JsonArray();
            for (int i = 0; i < 7; i++) {
                LocalDate date = LocalDate.now().plusDays(i);
                JsonObject hours = new JsonObject();
                boolean sunday = date.getDayOfWeek() == DayOfWeek.SUNDAY;
                // a day the store is closed has no hours
                String from = string(s, sunday ? "sundayOpen" : "open"), until = string(s, sunday ? "sundayClose" : "close");
                hours.addProperty("openFrom", from.isEmpty() ? null : from);
                hours.addProperty("openUntil", until.isEmpty() ? null : until);
                JsonObject day = new JsonObject();
                day.addProperty("date", date.toString());
                day.add("openingHour", hours);
                JsonArray entries = new JsonArray(); // the schema's openingDays is a list of each day's entries
                entries.add(day);
                days.add(entries);
            }
            store.add("openingDays", days);
            if (latitude != null) {
                JsonObject geo = s.getAsJsonObject("geoLocation");
                store.addProperty("distance", Math.round(distance(latitude, longitude, geo.get("latitude").getAsDouble(), geo.get("longitude").getAsDouble())));
            }
            return store;
        }
        return JsonNull.INSTANCE;
    }

    /** Metres between two points (haversine). */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonObject storesSearch(JsonObject args) {
        JsonObject location = args.getAsJsonObject("filter").getAsJsonObject("location");
        double lat = location.get("latitude").getAsDouble(), lon = location.get("longitude").getAsDouble();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : stores) {
            if (matchesStoreFilter(e.getAsJsonObject(), args.getAsJsonObject("filter"))) {
                found.add(storeById(e.getAsJsonObject().get("id").getAsLong(), lat, lon).getAsJsonObject());
            }
        }
        found.sort((a, b) -> Long.compare(a.get("distance").getAsLong(), b.get("distance").getAsLong()));
        JsonArray result = new JsonArray();
        for (int i = 0; i < Math.min(found.size(), intArg(args, "limit", 10)); i++) result.add(found.get(i));
        JsonObject o = new JsonObject();
        o.add("result", result);
        return o;
    }

    // the store search's filters (opening hours, services)
    /**
     * Whether store [s] passes the search filter's opening hours (NOW: open at this moment, Amsterdam time;
     * EVENING: open until 21:00 or later today; SUNDAY: open on Sundays) and services (it offers every code asked for).
     */
    private static boolean matchesStoreFilter(JsonObject s, JsonObject filter) {
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now(java.time.ZoneId.of("Europe/Amsterdam"));
        boolean sunday = now.getDayOfWeek() == DayOfWeek.SUNDAY;
        String open = string(s, sunday ? "sundayOpen" : "open"), close = string(s, sunday ? "sundayClose" : "close");
        JsonElement hours = filter.get("openingHours");
        if (hours != null && hours.isJsonArray()) {
            for (JsonElement h : hours.getAsJsonArray()) {
                switch (h.getAsString()) {
                    case "NOW":
                        if (open.isEmpty() || close.isEmpty()) return false;
                        LocalTime time = now.toLocalTime();
                        if (time.isBefore(LocalTime.parse(open)) || time.isAfter(LocalTime.parse(close))) return false;
                        break;
                    case "EVENING":
                        if (close.isEmpty() || LocalTime.parse(close).isBefore(LocalTime.of(21, 0))) return false;
                        break;
                    case "SUNDAY":
                        if (string(s, "sundayOpen").isEmpty()) return false;
                        break;
                    default:
                        break;
                }
            }
        }
        JsonElement services = filter.get("services");
        if (services != null && services.isJsonArray()) {
            List<String> offered = new ArrayList<>();
            for (JsonElement o : s.getAsJsonArray("services")) offered.add(string(o.getAsJsonObject(), "code"));
            for (JsonElement code : services.getAsJsonArray()) if (!offered.contains(code.getAsString())) return false;
        }
        return true;
    }

    // the member's purchase stamps (data/stamps.json), newest transaction first
    private JsonObject stamps;

    private JsonObject stamps() {
        if (stamps == null) {
            try {
                stamps = read("stamps.json").getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return stamps;
    }

    // the stamps member's TOTP secrets, per client id (the app's install), kept per run
    private final Map<String, String> stampSecrets = new HashMap<>();

    /** A new secret for the client: the SHA-512 of the stamps member and the client id (64 bytes, Base64, as the app reads it). */
    private JsonObject purchaseStampCreateSecret(String clientId) {
        String secret;
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-512")
                    .digest((string(stamps(), "memberId") + ":" + clientId).getBytes(StandardCharsets.UTF_8));
            secret = java.util.Base64.getEncoder().encodeToString(digest);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        stampSecrets.put(clientId, secret);
        JsonObject inner = new JsonObject();
        inner.addProperty("secret", secret);
        JsonObject payload = new JsonObject();
        payload.add("secret", inner);
        return payload;
    }

    /** Valid when the client has a secret and the password is its code of this or the previous 60-second step (RFC 6238, HMAC-SHA512, 6 digits). */
    private JsonObject purchaseStampCheckSecretState(String clientId, int otp) {
        String secret = stampSecrets.get(clientId);
        long step = System.currentTimeMillis() / 60_000L;
        boolean valid = secret != null && (totp(secret, step) == otp || totp(secret, step - 1) == otp);
        JsonObject state = new JsonObject();
        state.addProperty("valid", valid);
        return state;
    }

    private static int totp(String base64Secret, long step) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA512");
            mac.init(new javax.crypto.spec.SecretKeySpec(java.util.Base64.getDecoder().decode(base64Secret), "HmacSHA512"));
            byte[] hash = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(step).array());
            int offset = hash[hash.length - 1] & 0xF;
            int binary = ((hash[offset] & 0x7F) << 24) | ((hash[offset + 1] & 0xFF) << 16)
                    | ((hash[offset + 2] & 0xFF) << 8) | (hash[offset + 3] & 0xFF);
            return binary % 1_000_000;
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The balance: the stamps collected (sum of the transactions), full booklets, their cost and interest. */
    private JsonObject purchaseStampBalance() {
        JsonObject data = stamps();
        int total = 0;
        for (JsonElement e : data.getAsJsonArray("transactions")) total += e.getAsJsonObject().get("amount").getAsInt();
        JsonObject full = data.getAsJsonObject("fullBookletTarget");
        int perBooklet = full.get("points").getAsInt();
        int fullBooklets = total / perBooklet;
        BigDecimal price = new BigDecimal(string(data, "price"));
        BigDecimal invested = price.multiply(BigDecimal.valueOf(total));
        BigDecimal interest = new BigDecimal(string(full, "interest")).multiply(BigDecimal.valueOf(fullBooklets));
        JsonObject points = new JsonObject();
        points.addProperty("totalPoints", total);
        points.addProperty("currentBookletPoints", total % perBooklet);
        points.addProperty("fullBooklets", fullBooklets);
        JsonObject money = new JsonObject();
        money.add("invested", money(invested));
        money.add("interest", money(interest));
        money.add("payout", money(invested.add(interest)));
        JsonObject constants = new JsonObject();
        constants.add("price", money(price));
        constants.add("partialBookletTarget", bookletTarget(data.getAsJsonObject("partialBookletTarget")));
        constants.add("fullBookletTarget", bookletTarget(full));
        JsonObject o = new JsonObject();
        o.add("points", points);
        o.add("money", money);
        o.add("constants", constants);
        return o;
    }

    private static JsonObject bookletTarget(JsonObject target) {
        JsonObject o = new JsonObject();
        o.addProperty("points", target.get("points").getAsInt());
        o.add("interest", money(new BigDecimal(string(target, "interest"))));
        return o;
    }

    private JsonElement purchaseStampSavingGoal() {
        JsonElement goal = stamps().get("savingGoal");
        if (goal == null || goal.isJsonNull()) return JsonNull.INSTANCE;
        JsonObject amount = new JsonObject();
        amount.addProperty("amount", goal.getAsJsonObject().get("amount").getAsBigDecimal());
        JsonObject o = new JsonObject();
        o.add("amount", amount);
        o.addProperty("name", string(goal.getAsJsonObject(), "name"));
        return o;
    }

    /**
     * One page (pagination offset/limit) of the transactions, with the listing's key (the schema's key is a non-null
     * String: the app's adapter fails on null): a page shorter than limit is the last.
     */
    private JsonObject purchaseStampTransactions(JsonObject args) {
        JsonObject pagination = args.has("pagination") ? args.getAsJsonObject("pagination") : new JsonObject();
        int offset = pagination.has("offset") ? pagination.get("offset").getAsInt() : 0;
        int limit = pagination.has("limit") ? pagination.get("limit").getAsInt() : 10;
        JsonArray all = stamps().getAsJsonArray("transactions");
        JsonArray page = new JsonArray();
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).withNano(0);
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) {
            JsonObject t = all.get(i).getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("amount", t.get("amount").getAsInt());
            row.addProperty("dateTime", now.minusDays(t.get("daysAgo").getAsLong()).toString());
            row.addProperty("type", string(t, "type"));
            page.add(row);
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("key", args.has("key") && !args.get("key").isJsonNull() ? args.get("key").getAsString() : "transactions");
        paging.addProperty("limit", limit);
        paging.addProperty("offset", offset);
        JsonObject o = new JsonObject();
        o.add("pagination", paging);
        o.add("transactions", page);
        return o;
    }

    /** the member's connected debit cards (data/member.json `debitCards`) of [statuses] (one or a list; all without). */
    private JsonArray debitCards(JsonElement statuses) {
        List<String> wanted = new ArrayList<>();
        if (statuses != null && statuses.isJsonArray()) for (JsonElement e : statuses.getAsJsonArray()) wanted.add(e.getAsString());
        else if (statuses != null && statuses.isJsonPrimitive()) wanted.add(statuses.getAsString());
        JsonArray cards = new JsonArray();
        if (member.has("debitCards")) for (JsonElement e : member.getAsJsonArray("debitCards")) {
            if (wanted.isEmpty() || wanted.contains(string(e.getAsJsonObject(), "status"))) cards.add(e);
        }
        return cards;
    }

    /**
     * `paymentsUpdateCard` on the member's card `cardId` (data/member.json `debitCards`,
     * `giftCards` for `type: GIFT_CARD`): `default: true` makes it the only default card, `cardAlias` renames it,
     * `status: DELETED` removes it; an unknown card fails.
     */
    private JsonObject updateDebitCard(JsonObject args) {
        String cardId = args.get("cardId").getAsString();
        String list = "GIFT_CARD".equals(string(args, "type")) ? "giftCards" : "debitCards";
        boolean found = false;
        if (member.has(list)) for (JsonElement e : member.getAsJsonArray(list)) {
            JsonObject card = e.getAsJsonObject();
            boolean match = cardId.equals(string(card, "cardId"));
            found |= match;
            if (args.has("default") && args.get("default").getAsBoolean()) card.addProperty("default", match);
            if (match && args.has("cardAlias")) card.addProperty("cardAlias", args.get("cardAlias").getAsString());
        }
        // `status: DELETED` removes the card
        if (found && "DELETED".equals(string(args, "status")))
            for (java.util.Iterator<JsonElement> i = member.getAsJsonArray(list).iterator(); i.hasNext(); )
                if (cardId.equals(string(i.next().getAsJsonObject(), "cardId"))) i.remove();
        JsonObject o = new JsonObject();
        o.add("errorMessage", found ? JsonNull.INSTANCE : new JsonPrimitive("unknown card"));
        o.addProperty("status", found ? "SUCCESS" : "FAILED");
        return o;
    }

    /**
     * `paymentsOnboardDCTToken`: the bank's push account receipts (`token.pushAccountReceipts`)
     * enroll a new active card (data/member.json `debitCards`, named `token.cardAlias`), answered APPROVED with the card; a
     * receipt already enrolled answers ALREADY_CONNECTED, no receipt DECLINED, both without a card.
     */
    private JsonObject onboardDebitCard(JsonObject token) {
        JsonArray receipts = token.has("pushAccountReceipts") ? token.getAsJsonArray("pushAccountReceipts") : new JsonArray();
        String receipt = receipts.size() > 0 ? receipts.get(0).getAsString() : null;
        if (!member.has("debitCards")) member.add("debitCards", new JsonArray());
        JsonArray cards = member.getAsJsonArray("debitCards");
        String code = receipt == null ? "DECLINED" : "APPROVED";
        for (JsonElement e : cards) if (receipt != null && receipt.equals(string(e.getAsJsonObject(), "pushAccountReceipt"))) code = "ALREADY_CONNECTED";
        JsonObject card = null;
        if (code.equals("APPROVED")) {
            card = new JsonObject();
            card.addProperty("cardId", "dct-" + (cards.size() + 1));
            card.addProperty("cardAlias", token.has("cardAlias") && !token.get("cardAlias").isJsonNull() ? token.get("cardAlias").getAsString() : "Betaalpas");
            card.addProperty("cardArtId", "ING_BANK");
            card.addProperty("issuerId", "ING");
            card.addProperty("default", false);
            card.addProperty("createdDate", java.time.LocalDateTime.now().withNano(0).toString());
            card.addProperty("status", "ACTIVE");
            card.addProperty("pushAccountReceipt", receipt);
            cards.add(card);
        }
        JsonObject result = new JsonObject();
        result.addProperty("responseCode", code);
        result.addProperty("externalTokenReference", card != null ? "ext-" + string(card, "cardId") : null);
        result.addProperty("pushAccountReceipt", receipt != null ? receipt : "");
        JsonObject o = new JsonObject();
        o.add("card", card != null ? card : JsonNull.INSTANCE);
        o.add("onboardingResult", result);
        o.addProperty("status", card != null ? "SUCCESS" : "FAILED");
        return o;
    }

    /**
     * the checkout's payment options (`paymentsOptions`): the debit card payment with the
     * member's cards as its tokens (data/member.json `debitCards`; the option is disabled while no card is active) and its
     * banks, iDEAL with its banks, and pay at delivery.
     */
    private JsonArray paymentOptions() {
        JsonArray tokens = new JsonArray();
        boolean anyActive = false;
        for (JsonElement e : debitCards(null)) {
            JsonObject c = e.getAsJsonObject();
            JsonObject t = new JsonObject();
            t.add("id", c.get("cardId"));
            t.add("issuerId", c.get("issuerId"));
            t.add("cardArtId", c.get("cardArtId"));
            t.add("cardAlias", c.get("cardAlias"));
            t.add("default", c.get("default"));
            t.add("createdDate", c.get("createdDate"));
            t.add("status", c.get("status"));
            anyActive |= "ACTIVE".equals(string(c, "status"));
            tokens.add(t);
        }
        JsonArray options = new JsonArray();
        JsonObject dct = paymentOption("DCT", anyActive ? "ACTIVE" : "ENROLLMENT_DISABLED", tokens);
        // the banks a debit card is connected through, each with its enrollment page
        // (data/config.json `dctIssuers`; the app drops a bank without one)
        if (config.has("dctIssuers")) dct.add("issuers", config.getAsJsonArray("dctIssuers").deepCopy());
        options.add(dct);
        JsonObject ideal = paymentOption("IDEAL", "ACTIVE", new JsonArray());
        // the iDEAL banks (data/config.json `idealIssuers`)
        if (config.has("idealIssuers")) ideal.add("issuers", config.getAsJsonArray("idealIssuers").deepCopy());
        options.add(ideal);
        options.add(paymentOption("PAY_AT_DELIVERY", "ACTIVE", new JsonArray()));
        return options;
    }

    private static JsonObject paymentOption(String option, String status, JsonArray tokens) {
        JsonObject o = new JsonObject();
        o.add("issuers", new JsonArray());
        o.addProperty("option", option);
        o.addProperty("status", status);
        o.add("tokens", tokens);
        return o;
    }

    /** the member's gift cards (data/member.json `giftCards`), each balance as money in its currency. */
    private JsonArray giftCards() {
        JsonArray cards = new JsonArray();
        if (member.has("giftCards")) for (JsonElement e : member.getAsJsonArray("giftCards")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            JsonObject balance = new JsonObject();
            balance.add("amount", money(c.remove("amount").getAsBigDecimal()));
            balance.add("currency", c.remove("currency"));
            c.add("balance", balance);
            cards.add(c);
        }
        return cards;
    }

    /** the sum of the member's settlements (data/member.json `settlements`), `settlementsTotal`. */
    private JsonObject settlementsTotal() {
        BigDecimal sum = BigDecimal.ZERO;
        if (member.has("settlements")) {
            for (JsonElement e : member.getAsJsonArray("settlements")) sum = sum.add(e.getAsJsonObject().get("amount").getAsBigDecimal());
        }
        JsonObject total = new JsonObject();
        total.add("totalAmount", money(sum));
        return total;
    }

    private static JsonObject money(BigDecimal amount) {
        JsonObject m = new JsonObject();
        m.addProperty("__typename", "Money");
        m.addProperty("amount", amount);
        m.addProperty("formatted", "€ " + amount.setScale(2, RoundingMode.HALF_UP).toPlainString().replace('.', ','));
        m.addProperty("formattedV2", m.get("formatted").getAsString());
        return m;
    }

    /** Product [p] in the GraphQL product shape (the fields the app's product fragments select). */
    private JsonObject productGql(JsonObject p) {
        JsonObject group = bonusOf(p.get("webshopId").getAsLong());
        boolean inStock = p.get("stock").getAsInt() > 0;
        JsonObject o = new JsonObject();
        o.addProperty("__typename", "Product");
        o.add("id", p.get("webshopId"));
        o.add("hqId", p.get("hqId"));
        o.add("title", p.get("title"));
        o.add("brand", p.get("brand"));
        o.addProperty("category", categoryName(p));
        o.add("salesUnitSize", p.get("salesUnitSize"));
        o.addProperty("shopType", "AH");
        o.addProperty("webPath", "/producten/product/wi" + p.get("webshopId").getAsLong());
        o.addProperty("ageCheck", false);
        o.addProperty("hasListPrice", false);
        o.addProperty("isSample", false);
        o.addProperty("isSponsored", false);
        o.add("icons", new JsonArray());
        o.add("highlights", new JsonArray());
        o.add("properties", new JsonArray());
        o.add("fenvoLorProducts", new JsonArray());
        o.add("virtualBundles", new JsonArray());
        JsonObject online = new JsonObject();
        online.addProperty("status", inStock ? "IN_ASSORTMENT" : "OUT_OF_STOCK");
        JsonObject availability = new JsonObject();
        availability.add("productId", p.get("webshopId"));
        availability.addProperty("isOrderable", inStock);
        availability.addProperty("isVisible", true);
        availability.add("online", online);
        availability.add("offline", online);
        availability.add("availabilityLabel", inStock ? JsonNull.INSTANCE : new JsonPrimitive("Uitverkocht"));
        o.add("availability", availability);
        JsonArray pack = new JsonArray();
        if (p.has("images")) for (JsonElement image : p.getAsJsonArray("images")) {
            JsonObject rendition = image.getAsJsonObject().deepCopy();
            rendition.addProperty("__typename", "ProductImageRendition");
            JsonObject angle = new JsonObject();
            angle.addProperty("angle", pack.size() == 0 ? "HERO" : "ANGLE_2D1");
            angle.add("small", rendition);
            angle.add("medium", rendition);
            angle.add("large", rendition);
            pack.add(angle);
        }
        o.add("imagePack", pack);
        JsonObject price = new JsonObject();
        price.add("now", money(bonusPrice(p, group)));
        price.add("was", group == null ? JsonNull.INSTANCE : money(price(p)));
        JsonObject unitInfo = new JsonObject();
        unitInfo.add("description", p.get("unitPriceDescription"));
        price.add("unitInfo", unitInfo);
        if (group != null) {
            JsonObject discount = new JsonObject();
            discount.add("segmentId", group.get("segmentId"));
            discount.add("description", group.getAsJsonObject("discount").get("description"));
            discount.addProperty("type", "AH_BONUS");
            discount.add("promotionType", group.get("promotionType"));
            discount.addProperty("segmentType", "AH");
            discount.add("tieredOffer", new JsonArray());
            discount.addProperty("wasPriceVisible", true);
            discount.addProperty("multipleItemPromotion", false);
            discount.add("productCount", new JsonPrimitive(group.getAsJsonArray("productIds").size()));
            JsonObject period = new JsonObject();
            period.addProperty("startDate", weekStart(0).toString());
            period.addProperty("endDate", weekStart(0).plusDays(6).toString());
            period.addProperty("description", periodDescription(0));
            discount.add("availability", period);
            price.add("discount", discount);
        } else {
            price.add("discount", JsonNull.INSTANCE);
        }
        o.add("priceV2", price);
        return o;
    }

    /** `searchProductsExperimental(input: { query, searchInput: { page: { number, size } } })`: the products matching the term. */
    private JsonObject searchProducts(JsonObject input) {
        List<JsonObject> found = find(input.has("query") ? input.get("query").getAsString() : null, null);
        int number = 0, size = 30;
        if (input.has("searchInput") && input.get("searchInput").isJsonObject()) {
            JsonElement page = input.getAsJsonObject("searchInput").get("page");
            if (page != null && page.isJsonObject()) {
                number = intArg(page.getAsJsonObject(), "number", 0);
                size = intArg(page.getAsJsonObject(), "size", 30);
            }
        }
        JsonArray result = new JsonArray();
        for (int i = number * size; i < Math.min(found.size(), (number + 1) * size); i++) {
            JsonObject card = productGql(found.get(i));
            card.addProperty("__typename", "SearchProductCard");
            result.add(card);
        }
        JsonObject facets = new JsonObject();
        facets.add("facets", new JsonArray());
        facets.add("quickFilters", new JsonArray());
        JsonObject o = new JsonObject();
        o.add("facets", facets);
        o.add("products", result);
        o.add("sponsoring", JsonNull.INSTANCE);
        o.addProperty("totalFound", found.size());
        return o;
    }

    /** `bonusSegments(segmentId, promotionType, periodStart, periodEnd)`: the offer groups of the period (this week when none or blank). */
    private JsonArray bonusSegments(JsonObject args) {
        String segmentId = args.has("segmentId") && !args.get("segmentId").isJsonNull() ? args.get("segmentId").getAsString() : null;
        int week = args.has("periodStart") && !args.get("periodStart").isJsonNull() && !args.get("periodStart").getAsString().isEmpty() && !LocalDate.parse(args.get("periodStart").getAsString()).isBefore(weekStart(1)) ? 1 : 0;
        JsonArray out = new JsonArray();
        for (JsonElement g : bonusGroups) {
            JsonObject group = g.getAsJsonObject();
            if (segmentId != null ? !group.get("segmentId").getAsString().equals(segmentId) : group.get("week").getAsInt() != week) continue;
            JsonObject o = new JsonObject();
            o.add("id", group.get("segmentId"));
            o.add("title", group.get("title"));
            o.add("description", group.getAsJsonObject("discount").get("description"));
            o.add("category", group.get("category"));
            o.add("promotionType", group.get("promotionType"));
            o.addProperty("activationStatus", "ACTIVATED");
            o.addProperty("storeOnly", false);
            JsonArray ids = group.getAsJsonArray("productIds");
            o.add("productIds", ids);
            o.addProperty("productCount", ids.size());
            JsonObject first = ids.size() == 0 ? null : product(ids.get(0).getAsLong());
            o.add("images", first == null ? new JsonArray() : first.get("images"));
            o.add("salesUnitSize", first == null ? JsonNull.INSTANCE : first.get("salesUnitSize"));
            o.add("product", first == null ? JsonNull.INSTANCE : productGql(first));
            JsonObject price = new JsonObject();
            if (first != null) {
                price.add("now", money(bonusPrice(first, group)));
                price.add("was", money(price(first)));
            }
            price.add("label", group.getAsJsonObject("discount").get("description"));
            o.add("price", price);
            JsonObject discount = new JsonObject();
            discount.add("description", group.getAsJsonObject("discount").get("description"));
            discount.add("title", group.get("title"));
            discount.add("extraDescriptions", new JsonArray());
            o.add("discount", discount);
            JsonArray labels = new JsonArray();
            labels.add(discountLabel(group));
            o.add("discountLabels", labels);
            JsonObject availability = new JsonObject();
            availability.addProperty("startDate", weekStart(group.get("week").getAsInt()).toString());
            availability.addProperty("endDate", weekStart(group.get("week").getAsInt()).plusDays(6).toString());
            availability.addProperty("description", periodDescription(group.get("week").getAsInt()));
            o.add("availability", availability);
            out.add(o);
        }
        return out;
    }

    /** `orderFulfillments(status, size)`: the open order (the basket, once a slot is chosen) or the closed ones. */
    private JsonObject fulfillments(JsonObject args) {
        String status = args.has("status") && !args.get("status").isJsonNull() ? args.get("status").getAsString() : null;
        JsonArray result = new JsonArray();
        if (!"CLOSED".equals(status) && chosenSlot != null) {
            result.add(fulfillment(basket.get("id").getAsLong(), string(chosenSlot, "date"), "OPEN", totalPrice(basket.getAsJsonArray("items")), true));
        }
        if (!"OPEN".equals(status)) for (JsonElement e : orders) {
            JsonObject order = e.getAsJsonObject();
            String date = LocalDate.now().minusDays(order.get("daysAgo").getAsInt()).toString();
            JsonObject closed = fulfillment(order.get("orderId").getAsLong(), date, "CLOSED", totalPrice(order.getAsJsonArray("items")), false);
            // the order's payment method, iDEAL unless the order names another (as its cost overview)
            JsonObject zalveLia = new JsonObject();
            zalveLia.addProperty("primaryPaymentMethod", order.has("paymentMethod") ? string(order, "paymentMethod") : "IDEAL");
            closed.add("zalveLia", zalveLia);
            result.add(closed);
        }
        int size = intArg(args, "size", 10);
        while (result.size() > size) result.remove(result.size() - 1);
        JsonObject o = new JsonObject();
        o.add("result", result);
        return o;
    }

    private static JsonObject fulfillment(long orderId, String date, String status, JsonObject total, boolean reopenable) {
        JsonObject slot = new JsonObject();
        slot.addProperty("date", date);
        JsonObject delivery = new JsonObject();
        delivery.add("deliveryMessage", JsonNull.INSTANCE);
        delivery.addProperty("method", "HOME_DELIVERY");
        delivery.add("slot", slot);
        delivery.addProperty("status", status.equals("OPEN") ? "PLANNED" : "DELIVERED");
        JsonObject amount = new JsonObject();
        amount.add("amount", total.get("priceTotalPayable"));
        JsonObject totalPrice = new JsonObject();
        totalPrice.add("totalPrice", amount);
        JsonObject o = new JsonObject();
        o.addProperty("__typename", "Fulfillment");
        o.addProperty("orderId", orderId);
        o.add("delivery", delivery);
        o.addProperty("reopenable", reopenable);
        o.addProperty("isSubscriptionOrder", false);
        o.add("totalPrice", totalPrice);
        return o;
    }

    // ---- an order's cost overview

    /**
     * `orderFulfillment(orderId)` with its `zalveLia` costs, from the order's lines: the groceries (their count, list
     * price, bonus discount and price after it), the delivery charge of the order's slot as its one additional item,
     * the totals; a delivered order has an invoice and was paid by its payment method (iDEAL unless the order names
     * another), an open one has the total still to pay. An order that is not in the data is null.
     */
    private JsonElement costOverview(long orderId) {
        for (JsonElement e : orders) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("orderId").getAsLong() != orderId) continue;
            boolean delivered = "DELIVERED".equals(string(order, "state"));
            JsonObject prices = totalPrice(order.getAsJsonArray("items"));
            BigDecimal before = prices.get("priceBeforeDiscount").getAsBigDecimal(), after = prices.get("priceAfterDiscount").getAsBigDecimal();
            int quantity = 0;
            for (JsonElement item : order.getAsJsonArray("items")) quantity += item.getAsJsonObject().get("quantity").getAsInt();
            JsonObject slot = slotOf(string(order, "shiftCode"));
            BigDecimal charge = slot == null ? BigDecimal.ZERO : slot.get("charge").getAsBigDecimal();
            BigDecimal total = after.add(charge);
            String method = order.has("paymentMethod") ? string(order, "paymentMethod") : "IDEAL";

            JsonObject z = new JsonObject();
            z.add("invoiceId", delivered ? new JsonPrimitive("INV-" + orderId) : JsonNull.INSTANCE);
            z.addProperty("primaryPaymentMethod", method);
            JsonObject payment = new JsonObject();
            payment.addProperty("title", method.equals("IDEAL") ? "iDEAL" : method);
            payment.addProperty("method", method);
            payment.add("amount", money(total));
            JsonObject payments = new JsonObject();
            JsonArray alreadyPaid = new JsonArray();
            if (delivered) alreadyPaid.add(payment);
            payments.add("alreadyPaid", alreadyPaid);
            payments.add("aggregatedAlreadyPaidTotal", money(delivered ? total : BigDecimal.ZERO));
            payments.add("toBePaid", delivered ? JsonNull.INSTANCE : payment);
            z.add("payments", payments);
            z.addProperty("groceriesQuantity", quantity);
            z.add("groceryNetPrice", money(before));
            z.add("aggregatedSubtotalPrice", money(after));
            z.add("aggregatedTotalBonusDiscount", money(after.subtract(before)));
            z.add("aggregatedTotalAdditionalItems", money(charge));
            z.add("aggregatedTotalPriceSettlement", JsonNull.INSTANCE);
            z.add("aggregatedTotalPriceBeforeDelivery", money(total));
            z.add("aggregatedTotalPriceAfterDelivery", money(total));
            JsonArray additional = new JsonArray();
            if (slot != null) {
                JsonObject delivery = new JsonObject();
                delivery.addProperty("title", "Bezorgkosten");
                delivery.addProperty("type", "ITEM");
                delivery.addProperty("amount", 1);
                delivery.add("price", money(charge));
                delivery.add("items", new JsonArray());
                additional.add(delivery);
            }
            z.add("additionalItems", additional);
            z.add("settlements", JsonNull.INSTANCE);
            z.add("refundAmount", JsonNull.INSTANCE);

            JsonObject o = fulfillment(orderId, LocalDate.now().minusDays(order.get("daysAgo").getAsInt()).toString(),
                    delivered ? "CLOSED" : "OPEN", prices, false);
            o.getAsJsonObject("delivery").addProperty("method", "PICKUP".equals(string(order, "shoppingType")) ? "PICKUP" : "HOME_DELIVERY");
            o.add("zalveLia", z);
            return o;
        }
        return JsonNull.INSTANCE;
    }

    // the order status screen. The member's orders are orders.json's (delivered
    // [daysAgo] days ago) and the basket once a slot is chosen (submitted, not yet prepared); a cancellation is kept here.
    private final Map<Long, String> orderStates = new HashMap<>();

    /** The order [orderId] as {order, date, state, open}, or null when the member has no such order. */
    private JsonObject memberOrder(long orderId) {
        for (JsonElement e : orders) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("orderId").getAsLong() != orderId) continue;
            JsonObject o = new JsonObject();
            o.add("order", order);
            o.addProperty("date", LocalDate.now().minusDays(order.get("daysAgo").getAsInt()).toString());
            o.addProperty("state", orderStates.getOrDefault(orderId, string(order, "state")));
            return o;
        }
        if (chosenSlot != null && basket.get("id").getAsLong() == orderId) {
            JsonObject o = new JsonObject();
            JsonObject order = basket.deepCopy();
            order.addProperty("orderId", orderId);
            order.addProperty("shiftCode", string(chosenSlot, "shiftCode"));
            o.add("order", order);
            o.addProperty("date", string(chosenSlot, "date"));
            o.addProperty("state", orderStates.getOrDefault(orderId, "CONFIRMED"));
            return o;
        }
        return null;
    }

    // the checkout's submit (GraphQL checkoutConfirmOrder). The basket with a chosen slot
    // and at least one product becomes a submitted order; until then the order's state (GraphQL order { state }) reads
    // ENTERED, afterwards SUBMITTED. A card payment (orderInfo.dct) is one payment, taken at once (the test card CHALLENGE_CARD: after its challenge).
    private final java.util.Set<Long> submittedOrders = new java.util.HashSet<>();

    private synchronized JsonObject confirmOrder(long orderId, JsonObject orderInfo) {
        JsonObject answer = new JsonObject();
        boolean basketOrder = basket.get("id").getAsLong() == orderId;
        String code = !basketOrder ? "ORDER_NOT_FOUND" : chosenSlot == null ? "DELIVERY_NOT_FOUND"
                : basket.getAsJsonArray("items").size() == 0 ? "ORDER_MINIMUM_AMOUNT_TYPE" : null;
        if (code != null) {
            JsonObject error = new JsonObject();
            error.addProperty("__typename", "CheckoutErrorResponse");
            error.addProperty("code", code);
            error.addProperty("message", !basketOrder ? "no such order" : chosenSlot == null ? "no delivery moment chosen" : "the basket is empty");
            error.add("data", JsonNull.INSTANCE);
            JsonArray errors = new JsonArray();
            errors.add(error);
            answer.add("data", JsonNull.INSTANCE);
            answer.add("errors", errors);
            answer.addProperty("status", "FAILED");
            return answer;
        }
        submittedOrders.add(orderId);
        orderStates.remove(orderId);
        JsonObject order = new JsonObject();
        order.addProperty("closingDateTime", LocalDate.parse(string(chosenSlot, "date")).minusDays(1).atTime(23, 59).toString());
        order.addProperty("orderMethod", 0); // the data has no order method code
        order.addProperty("reopened", 0);
        JsonArray payments = new JsonArray();
        JsonElement dct = orderInfo == null ? null : orderInfo.get("dct");
        if (dct != null && dct.isJsonObject()) {
            String paymentId = "pay-" + orderId + "-" + submittedOrders.size();
            JsonObject mutation = new JsonObject();
            mutation.addProperty("__typename", "PaymentMutation");
            mutation.addProperty("mutationId", UUID.randomUUID().toString());
            mutation.addProperty("status", "SUCCESS");
            mutation.add("operations", new JsonArray());
            JsonObject transaction = new JsonObject();
            transaction.addProperty("__typename", "CheckoutPaymentTransaction");
            transaction.addProperty("id", paymentId + "-" + string(dct.getAsJsonObject(), "cardId"));
            transaction.addProperty("paymentMethod", "DCT");
            JsonArray transactions = new JsonArray();
            transactions.add(transaction);
            JsonObject payment = new JsonObject();
            payment.addProperty("paymentId", paymentId);
            payment.add("action", JsonNull.INSTANCE);
            payment.add("mutation", mutation);
            payment.add("transactions", transactions);
            payments.add(payment);
            if (CHALLENGE_CARD.equals(string(dct.getAsJsonObject(), "cardId"))) challenge(orderId, payment);
        }
        // an iDEAL payment (orderInfo.idealIssuerId) waits on the bank's page; the order is
        // placed once the member has paid there (GET ideal/{paymentId})
        JsonElement issuer = orderInfo == null ? null : orderInfo.get("idealIssuerId");
        if (issuer != null && !issuer.isJsonNull()) {
            submittedOrders.remove(orderId);
            String paymentId = "pay-" + orderId + "-ideal-" + (idealPayments.size() + 1);
            idealPayments.put(paymentId, new Object[] {orderId, UUID.randomUUID().toString(), "IN_PROGRESS"});
            JsonObject action = new JsonObject();
            action.addProperty("__typename", "CheckoutRedirectAction");
            action.addProperty("transactionId", paymentId + "-" + issuer.getAsString());
            action.addProperty("uri", baseUrl.get() + "ideal/" + paymentId);
            JsonObject payment = idealPayment(paymentId);
            payment.add("action", action);
            payments.add(payment);
        }
        JsonObject data = new JsonObject();
        data.add("order", order);
        data.add("payments", payments);
        answer.add("data", data);
        answer.add("errors", new JsonArray());
        answer.addProperty("status", "SUCCESS");
        return answer;
    }

    // a card payment with the test card CHALLENGE_CARD asks for its 3-D Secure challenge (a
    // DeviceChallengeAction whose data is the payment service's action, Base64); the order is placed once the challenge's
    // result (GraphQL paymentsAuthorizeTransaction) says the card's bank authenticated the shopper (details.transStatus Y),
    // else the payment is refused. payment id -> {order id, authorization id}
    static final String CHALLENGE_CARD = "dct-3ds";
    private final Map<String, Object[]> cardChallenges = new HashMap<>();

    private void challenge(long orderId, JsonObject payment) {
        submittedOrders.remove(orderId);
        String paymentId = payment.get("paymentId").getAsString();
        String authorizationId = UUID.randomUUID().toString();
        cardChallenges.put(paymentId, new Object[] {orderId, authorizationId});
        payment.getAsJsonObject("mutation").addProperty("status", "IN_PROGRESS");
        JsonObject threeDs = new JsonObject();
        threeDs.addProperty("type", "threeDS2");
        threeDs.addProperty("subtype", "challengeToken");
        threeDs.addProperty("paymentData", paymentId);
        threeDs.addProperty("token", authorizationId);
        JsonObject action = new JsonObject();
        action.addProperty("__typename", "DeviceChallengeAction");
        action.addProperty("authorizationId", authorizationId);
        action.addProperty("data", java.util.Base64.getEncoder().encodeToString(threeDs.toString().getBytes(StandardCharsets.UTF_8)));
        payment.add("action", action);
    }

    /** GraphQL paymentsAuthorizeTransaction: the challenge's result (Base64 of the component's JSON) pays or refuses. */
    private synchronized JsonObject authorizeCardPayment(JsonObject request) {
        String paymentId = string(request, "paymentId");
        Object[] c = cardChallenges.remove(paymentId);
        JsonObject answer = new JsonObject();
        if (c == null || !c[1].equals(string(request, "authorizationId"))) {
            answer.add("action", JsonNull.INSTANCE);
            answer.addProperty("errorMessage", "no such challenge");
            answer.addProperty("status", "FAILED");
            return answer;
        }
        JsonObject result = JsonParser.parseString(new String(java.util.Base64.getDecoder().decode(
                request.getAsJsonObject("challengeResult").get("data").getAsString()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonElement details = result.get("details");
        boolean authenticated = details != null && details.isJsonObject() && "Y".equals(string(details.getAsJsonObject(), "transStatus"));
        if (authenticated) submittedOrders.add((Long) c[0]);
        JsonObject mutation = new JsonObject();
        mutation.addProperty("__typename", "PaymentMutation");
        mutation.addProperty("mutationId", UUID.randomUUID().toString());
        mutation.addProperty("status", authenticated ? "SUCCESS" : "FAILED");
        JsonArray operations = new JsonArray();
        if (!authenticated) {
            JsonObject error = new JsonObject();
            error.addProperty("errorCode", "REFUSED");
            JsonObject operation = new JsonObject();
            operation.addProperty("__typename", "PaymentMutationOperation");
            operation.addProperty("transactionId", paymentId);
            operation.addProperty("operationId", UUID.randomUUID().toString());
            operation.add("error", error);
            operations.add(operation);
        }
        mutation.add("operations", operations);
        JsonObject transaction = new JsonObject();
        transaction.addProperty("__typename", "CheckoutPaymentTransaction");
        transaction.addProperty("id", paymentId);
        transaction.addProperty("paymentMethod", "DCT");
        JsonArray transactions = new JsonArray();
        transactions.add(transaction);
        JsonObject payment = new JsonObject();
        payment.addProperty("paymentId", paymentId);
        payment.add("transactions", transactions);
        payment.add("mutation", mutation);
        payment.add("action", JsonNull.INSTANCE);
        answer.add("action", payment);
        answer.add("errorMessage", JsonNull.INSTANCE);
        answer.addProperty("status", "SUCCESS");
        return answer;
    }

    // the iDEAL payments: payment id -> {order id, mutation id, status}
    private final Map<String, Object[]> idealPayments = new HashMap<>();

    /** An iDEAL payment as the checkout's payments answer it: its mutation's status, no action. */
    private JsonObject idealPayment(String paymentId) {
        Object[] p = idealPayments.get(paymentId);
        JsonObject mutation = new JsonObject();
        mutation.addProperty("__typename", "PaymentMutation");
        mutation.addProperty("mutationId", (String) p[1]);
        mutation.addProperty("status", (String) p[2]);
        mutation.add("operations", new JsonArray());
        JsonObject transaction = new JsonObject();
        transaction.addProperty("__typename", "CheckoutPaymentTransaction");
        transaction.addProperty("id", paymentId);
        transaction.addProperty("paymentMethod", "IDEAL");
        JsonArray transactions = new JsonArray();
        transactions.add(transaction);
        JsonObject payment = new JsonObject();
        payment.addProperty("paymentId", paymentId);
        payment.add("action", JsonNull.INSTANCE);
        payment.add("mutation", mutation);
        payment.add("transactions", transactions);
        return payment;
    }

    /** GraphQL paymentsAuthorizationStatus: the iDEAL payment's state (IN_PROGRESS until paid at the bank's page). */
    private synchronized JsonElement idealStatus(String paymentId) {
        return idealPayments.containsKey(paymentId) ? idealPayment(paymentId) : JsonNull.INSTANCE;
    }

    /**
     * The bank's page of an iDEAL payment: visiting it pays (SUCCESS, the order is submitted), `?cancel` refuses the
     * payment (FAILED).
     */
    private synchronized Answer idealPage(Request r) {
        Object[] p = idealPayments.get(r.path(0));
        if (p == null) return error(404, "no such payment");
        boolean cancel = r.query("cancel") != null;
        p[2] = cancel ? "FAILED" : "SUCCESS";
        if (!cancel) submittedOrders.add((Long) p[0]);
        return new Answer(200, "text/html; charset=utf-8", "<html><body>" + (cancel ? "Payment cancelled" : "Paid") + "</body></html>");
    }

    /** The backend's state of order [orderId] (OrderState): the basket is ENTERED until submitted. */
    private String submitState(long orderId) {
        JsonObject found = memberOrder(orderId);
        String state = found == null ? null : string(found, "state");
        if (basket.get("id").getAsLong() == orderId && !orderStates.containsKey(orderId)) return submittedOrders.contains(orderId) ? "SUBMITTED" : "ENTERED";
        return "CONFIRMED".equals(state) ? "SUBMITTED" : state;
    }

    /** `order/v1/{id}/details-grouped-by-taxonomy`: the order's state, slot and products, grouped by main category. */
    private synchronized Answer orderDetail(Request r) {
        JsonObject found = memberOf(r).equals(member.get("id").getAsString()) ? memberOrder(Long.parseLong(r.path(0))) : null;
        if (found == null) return error(404, "no such order");
        JsonObject order = found.getAsJsonObject("order");
        LocalDate date = LocalDate.parse(string(found, "date"));
        String state = string(found, "state");
        JsonObject d = new JsonObject();
        d.addProperty("orderId", order.get("orderId").getAsLong());
        d.addProperty("closingTime", date.minusDays(1).atTime(23, 59).toString());
        d.addProperty("deliveryDate", date.toString());
        d.addProperty("orderState", state);
        d.addProperty("deliveryType", "DELIVERY".equals(string(order, "shoppingType")) ? "HOME" : "PICKUP_POINT");
        JsonObject slot = slotOf(string(order, "shiftCode"));
        if (slot != null) {
            JsonObject period = new JsonObject();
            String start = LocalDateTime.of(date, LocalTime.parse(string(slot, "start"))).toString();
            String end = LocalDateTime.of(date, LocalTime.parse(string(slot, "end"))).toString();
            period.addProperty("startTimeUtc", start);
            period.addProperty("endTimeUtc", end);
            period.addProperty("startDateTime", start);
            period.addProperty("endDateTime", end);
            d.add("deliveryTimePeriod", period);
        }
        if ("DELIVERED".equals(state)) d.addProperty("invoiceId", "INV-" + order.get("orderId").getAsLong());
        boolean open = "CONFIRMED".equals(state) || "REOPENED".equals(state);
        d.addProperty("cancellable", open);
        d.addProperty("reopenable", open);
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement line : orderedProducts(order.getAsJsonArray("items"))) {
            String category = string(line.getAsJsonObject().getAsJsonObject("product"), "mainCategory");
            groups.computeIfAbsent(category == null ? "" : category, k -> new JsonArray()).add(line);
        }
        JsonArray grouped = new JsonArray();
        groups.forEach((name, lines) -> {
            JsonObject g = new JsonObject();
            g.addProperty("taxonomyName", name);
            g.add("orderedProducts", lines);
            grouped.add(g);
        });
        d.add("groupedProductsInTaxonomy", grouped);
        return Answer.json(d);
    }

    /** GraphQL `order(id) { delivery { elveLor } }`: the track & trace state of the order's delivery or pick-up. */
    private JsonObject orderTracking(long orderId) {
        JsonObject found = memberOrder(orderId);
        if (found == null) return null;
        String state = string(found, "state");
        boolean delivery = "DELIVERY".equals(string(found.getAsJsonObject("order"), "shoppingType"));
        JsonObject t = new JsonObject();
        t.addProperty("orderId", orderId);
        t.addProperty("state", "CONFIRMED".equals(state) ? "ORDERED" : "DELIVERED".equals(state) && !delivery ? "PICKED_UP" : state);
        t.addProperty("orderType", delivery ? "DELIVERY" : "PICKUP");
        t.addProperty("deliveryMessage", ""); // the schema's deliveryMessage is a non-null String
        t.addProperty("messageContainsDeliveryEta", false);
        t.add("startEstimatedTimeArrival", JsonNull.INSTANCE);
        t.add("endEstimatedTimeArrival", JsonNull.INSTANCE);
        JsonObject deliveryObject = new JsonObject();
        deliveryObject.add("elveLor", t);
        JsonObject o = new JsonObject();
        o.add("delivery", deliveryObject);
        return o;
    }

    /** `PUT order/v1/{id}/state` ("CANCELLED", ...): an order not yet delivered takes the new state. */
    private synchronized Answer orderState(Request r) {
        long orderId = Long.parseLong(r.path(0));
        JsonObject found = memberOf(r).equals(member.get("id").getAsString()) ? memberOrder(orderId) : null;
        if (found == null) return error(404, "no such order");
        if ("DELIVERED".equals(string(found, "state")) || "CANCELLED".equals(string(found, "state"))) return error(409, "the order can no longer change");
        orderStates.put(orderId, r.json().getAsString());
        return Answer.json(activeOrder());
    }

    /** `order/v1/invoice/download?invoiceId=INV-<order>`: a one-page PDF with the delivered order's number, date and total. */
    private Answer invoice(Request r) {
        String invoiceId = r.query("invoiceId");
        for (JsonElement e : orders) {
            JsonObject order = e.getAsJsonObject();
            if (!"DELIVERED".equals(string(order, "state")) || !("INV-" + order.get("orderId").getAsLong()).equals(invoiceId)) continue;
            JsonObject slot = slotOf(string(order, "shiftCode"));
            BigDecimal total = totalPrice(order.getAsJsonArray("items")).get("priceAfterDiscount").getAsBigDecimal()
                    .add(slot == null ? BigDecimal.ZERO : slot.get("charge").getAsBigDecimal());
            String text = "Factuur " + invoiceId + "  bestelling " + order.get("orderId").getAsLong() + "  "
                    + LocalDate.now().minusDays(order.get("daysAgo").getAsInt()) + "  totaal EUR " + total.setScale(2, RoundingMode.HALF_UP);
            String stream = "BT /F1 12 Tf 40 800 Td (" + text + ") Tj ET";
            String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            };
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
            for (int i = 0; i < objects.length; i++) {
                xref.append(String.format("%010d 00000 n \n", pdf.length()));
                pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
            }
            int start = pdf.length();
            pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
            return new Answer(200, "application/pdf", pdf.toString());
        }
        return error(404, "no invoice " + invoiceId);
    }

    // ---- smart lanes, favourite lists, track & trace

    /**
     * The smart lane [id] (`GET discover/v2/promotions/solrovel/{id}`, data/pages.json): the bonus products of the
     * week that holds `bonusStartDate`, those the member ordered before ("products": "ORDERED", most often ordered
     * first) or the others ("NOT_ORDERED"), as product cards.
     */
    private Answer smartLane(Request r) {
        JsonObject lane = pages.getAsJsonObject(r.path(0));
        if (lane == null || !string(lane, "type").equals("SMART_LANE")) return error(404, "no smart lane " + r.path(0));
        String date = r.query("bonusStartDate");
        int week = date != null && !LocalDate.parse(date).isBefore(weekStart(1)) ? 1 : 0;
        Map<Long, Integer> ordered = new java.util.LinkedHashMap<>();
        for (JsonElement o : orders) for (JsonElement i : o.getAsJsonObject().getAsJsonArray("items")) {
            ordered.merge(i.getAsJsonObject().get("productId").getAsLong(), i.getAsJsonObject().get("quantity").getAsInt(), Integer::sum);
        }
        boolean wantOrdered = string(lane, "products").equals("ORDERED");
        List<Long> ids = new ArrayList<>();
        for (JsonElement g : bonusGroups) {
            if (g.getAsJsonObject().get("week").getAsInt() != week) continue;
            for (JsonElement id : g.getAsJsonObject().getAsJsonArray("productIds")) {
                if (ordered.containsKey(id.getAsLong()) == wantOrdered && !ids.contains(id.getAsLong())) ids.add(id.getAsLong());
            }
        }
        if (wantOrdered) ids.sort((a, c) -> ordered.get(c) - ordered.get(a));
        JsonArray items = new JsonArray();
        for (long id : ids) {
            JsonObject p = product(id);
            if (p == null) continue;
            JsonObject item = new JsonObject();
            item.add("product", productCard(p));
            items.add(item);
        }
        JsonObject promotions = new JsonObject();
        promotions.add("promotionType", lane.get("promotionType"));
        promotions.add("productOrAlvoVan", items);
        JsonObject o = new JsonObject();
        o.add("type", lane.get("type"));
        o.addProperty("id", r.path(0));
        o.add("fieldType", lane.get("fieldType"));
        o.add("title", lane.get("title"));
        o.add("subTitle", lane.get("subTitle"));
        o.add("promotions", promotions);
        return Answer.json(o);
    }

    /** The member's favourite lists (`favoriteListV2`; no ids: all of them): their size and the first product's image. */
    private JsonElement favoriteLists(JsonArray ids) {
        JsonArray out = new JsonArray();
        if (!member.has("favoriteLists")) return out;
        for (JsonElement e : member.getAsJsonArray("favoriteLists")) {
            JsonObject list = e.getAsJsonObject();
            if (ids != null && ids.size() > 0 && !ids.contains(list.get("id"))) continue;
            JsonArray productIds = list.getAsJsonArray("productIds");
            JsonObject first = productIds.size() == 0 ? null : product(productIds.get(0).getAsLong());
            JsonArray images = first == null ? null : first.getAsJsonArray("images");
            JsonObject o = new JsonObject();
            o.addProperty("__typename", "FavoriteListV2");
            o.add("id", list.get("id"));
            o.add("description", list.get("description"));
            o.addProperty("totalSize", productIds.size());
            o.addProperty("imageUrl", images == null || images.size() == 0 ? null : string(images.get(0).getAsJsonObject(), "url"));
            out.add(o);
        }
        return out;
    }

    /**
     * The track & trace message of the member's current order (the latest one not yet delivered or cancelled,
     * data/orders.json), with its delivery window; `data` null when there is none.
     */
    private JsonObject deliveryState() {
        JsonObject current = null;
        for (JsonElement e : orders) {
            JsonObject order = e.getAsJsonObject();
            String state = string(order, "state");
            if (state.equals("DELIVERED") || state.equals("CANCELLED")) continue;
            if (current == null || order.get("daysAgo").getAsInt() < current.get("daysAgo").getAsInt()) current = order;
        }
        JsonObject body = new JsonObject();
        if (current == null) {
            body.add("data", JsonNull.INSTANCE);
            return body;
        }
        LocalDate date = LocalDate.now().minusDays(current.get("daysAgo").getAsInt());
        JsonObject slot = slotOf(string(current, "shiftCode"));
        JsonObject data = new JsonObject();
        data.addProperty("orderId", current.get("orderId").getAsLong());
        data.add("deliveryType", current.get("shoppingType"));
        data.add("state", current.get("state"));
        data.addProperty("message", "Je bestelling komt " + date + " tussen " + string(slot, "start") + " en " + string(slot, "end"));
        data.addProperty("messageContainsDeliveryEta", true);
        data.addProperty("startEstimatedTimeArrival", LocalDateTime.of(date, LocalTime.parse(string(slot, "start"))).toString());
        data.addProperty("endEstimatedTimeArrival", LocalDateTime.of(date, LocalTime.parse(string(slot, "end"))).toString());
        body.add("data", data);
        return body;
    }

    // ---- helpers

    private static String string(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int intArg(JsonObject o, String key, int fallback) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() ? e.getAsInt() : fallback;
    }

    // the address lookup over data/addresses.json (deliverable streets: postal code,
    // city, street, a house number range, whether it is delivered to). A postal code alone answers its cities
    // (cityOptions), with a city its streets (streetOptions); with a house number the one address it names (available
    // as the street is delivered to), or the cities/streets it could be when it names several; nothing known is 404.
    private Answer lookupAddress(Request r) {
        String postalCode = String.valueOf(r.query("postalCode")).replace(" ", "").toUpperCase(java.util.Locale.ROOT);
        String city = r.query("city"), street = r.query("street"), number = r.query("houseNumber");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : addresses()) {
            JsonObject a = e.getAsJsonObject();
            if (!string(a, "postalCode").equals(postalCode)) continue;
            if (city != null && !string(a, "city").equalsIgnoreCase(city.trim())) continue;
            if (street != null && !string(a, "street").equalsIgnoreCase(street.trim())) continue;
            if (number != null) {
                int n = Integer.parseInt(number);
                JsonArray range = a.getAsJsonArray("houseNumbers");
                if (n < range.get(0).getAsInt() || n > range.get(1).getAsInt()) continue;
            }
            found.add(a);
        }
        if (found.isEmpty()) return error(404, "no address " + postalCode);
        java.util.Set<String> cities = new java.util.TreeSet<>(), streets = new java.util.TreeSet<>();
        for (JsonObject a : found) {
            cities.add(string(a, "city"));
            streets.add(string(a, "street"));
        }
        JsonObject first = found.get(0);
        JsonObject answer = new JsonObject();
        answer.addProperty("postalCode", string(first, "postalCode"));
        answer.addProperty("countryCode", string(first, "countryCode"));
        boolean one = number != null && found.size() == 1;
        answer.addProperty("available", one && first.get("available").getAsBoolean());
        if (one) {
            answer.addProperty("street", string(first, "street"));
            answer.addProperty("houseNumber", Integer.parseInt(number));
            answer.addProperty("houseNumberExtra", r.query("houseNumberExtra"));
            answer.addProperty("city", string(first, "city"));
        } else {
            if (city == null && (number == null || cities.size() > 1)) answer.add("cityOptions", GSON_TREE.toJsonTree(cities));
            if (city != null && (number == null || streets.size() > 1)) answer.add("streetOptions", GSON_TREE.toJsonTree(streets));
        }
        return Answer.json(answer);
    }

    private static final com.google.gson.Gson GSON_TREE = new com.google.gson.Gson();

    private JsonArray addresses() {
        try {
            return read("addresses.json").getAsJsonArray();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static Answer error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return new Answer(status, "application/json; charset=utf-8", body.toString());
    }

    // the favourite lists (the member's `favoriteLists` in data/member.json: id,
    // description, product ids) over REST, in the shapes of FavoriteListResponse and FavoriteProductListDetails. A list's
    // item is one of its products (quantity 1; the data keep no quantity), its id "<list id>-<product id>". A request
    // without a member session (as for the receipts) is the data's member's, another member has no lists.

    private synchronized JsonArray favoriteListsOf(Request r) {
        String memberId = memberOf(r);
        boolean own = memberId.isEmpty() || memberId.equals(member.get("id").getAsString());
        return own && member.has("favoriteLists") ? member.getAsJsonArray("favoriteLists") : new JsonArray();
    }

    private static String favoriteItemId(JsonObject list, long productId) {
        return string(list, "id") + "-" + productId;
    }

    private synchronized Answer favoriteListItems(Request r) {
        for (JsonElement e : favoriteListsOf(r)) {
            JsonObject list = e.getAsJsonObject();
            if (!string(list, "id").equals(r.path(0))) continue;
            JsonArray items = new JsonArray();
            int bonus = 0;
            for (JsonElement id : list.getAsJsonArray("productIds")) {
                JsonObject p = product(id.getAsLong());
                if (p == null) continue;
                JsonObject card = productCard(p);
                if (card.get("isBonus").getAsBoolean()) bonus++;
                JsonObject item = new JsonObject();
                item.addProperty("id", favoriteItemId(list, id.getAsLong()));
                item.add("product", card);
                item.addProperty("quantity", 1);
                items.add(item);
            }
            JsonObject body = new JsonObject();
            body.add("id", list.get("id"));
            body.add("description", list.get("description"));
            body.addProperty("itemCount", items.size());
            body.addProperty("bonusItemCount", bonus);
            body.add("items", items);
            return Answer.json(body);
        }
        return error(404, "no favourite list " + r.path(0));
    }

    private synchronized Answer favoriteListsOfProduct(Request r) {
        String productId = r.query("productId");
        if (productId == null || productId.isBlank()) return error(400, "productId missing");
        long wanted = Long.parseLong(productId.trim());
        JsonArray out = new JsonArray();
        for (JsonElement e : favoriteListsOf(r)) {
            JsonObject list = e.getAsJsonObject();
            JsonArray productIds = list.getAsJsonArray("productIds");
            JsonArray images = new JsonArray();
            boolean has = false;
            for (JsonElement id : productIds) {
                if (id.getAsLong() == wanted) has = true;
                JsonObject p = product(id.getAsLong());
                images.add(p != null && p.has("images") ? p.getAsJsonArray("images") : new JsonArray());
            }
            JsonObject o = new JsonObject();
            o.add("id", list.get("id"));
            o.add("description", list.get("description"));
            o.addProperty("itemCount", productIds.size());
            o.addProperty("hasFavoriteProduct", has);
            o.add("productImages", images);
            if (has) o.addProperty("listItemIdOfFavoriteProduct", favoriteItemId(list, wanted));
            out.add(o);
        }
        return Answer.json(out);
    }

    // the digital receipts, computed from data/receipts.json (store, lane, the
    // products bought and their quantities), the products' prices with this week's bonus, and the stores

    /**
     * The receipts of the request's member that are not deleted; a request without a member session (as for the
     * orders) is the data's member's.
     */
    private synchronized List<JsonObject> receiptsOf(Request r) {
        String memberId = memberOf(r);
        if (memberId.isEmpty()) memberId = member.get("id").getAsString();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : receipts) {
            JsonObject receipt = e.getAsJsonObject();
            if (string(receipt, "memberId").equals(memberId) && !deletedReceipts.contains(string(receipt, "transactionId"))) out.add(receipt);
        }
        return out;
    }

    private static LocalDateTime receiptMoment(JsonObject receipt) {
        return LocalDate.now().minusDays(receipt.get("daysAgo").getAsInt()).atTime(LocalTime.parse(string(receipt, "time")));
    }

    private static JsonObject receiptMoney(BigDecimal amount) {
        JsonObject money = new JsonObject();
        money.addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP));
        money.addProperty("currency", "EUR");
        return money;
    }

    /** Sums a receipt's lines: [0] what was paid (bonus prices), [1] the bonus discount. */
    private BigDecimal[] receiptTotals(JsonObject receipt) {
        BigDecimal paid = BigDecimal.ZERO, discount = BigDecimal.ZERO;
        for (JsonElement e : receipt.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = product(item.get("productId").getAsLong());
            BigDecimal quantity = BigDecimal.valueOf(item.get("quantity").getAsInt());
            BigDecimal bonus = bonusPrice(p, bonusOf(item.get("productId").getAsLong()));
            paid = paid.add(bonus.multiply(quantity));
            discount = discount.add(price(p).subtract(bonus).multiply(quantity));
        }
        return new BigDecimal[] {paid, discount};
    }

    /** `GET v1/receipts`: the member's receipts, newest first (`ReceiptListItem`). */
    private Answer receiptList(Request r) {
        List<JsonObject> own = receiptsOf(r);
        own.sort((a, c) -> receiptMoment(c).compareTo(receiptMoment(a)));
        JsonArray out = new JsonArray();
        for (JsonObject receipt : own) {
            BigDecimal[] totals = receiptTotals(receipt);
            JsonObject item = new JsonObject();
            item.addProperty("transactionId", string(receipt, "transactionId"));
            item.addProperty("transactionMoment", receiptMoment(receipt).toString());
            JsonObject total = new JsonObject();
            total.add("amount", receiptMoney(totals[0]));
            item.add("total", total);
            item.add("totalDiscount", receiptMoney(totals[1]));
            JsonObject store = storeOf(receipt.get("storeId").getAsLong());
            if (store != null) {
                JsonObject address = store.getAsJsonObject("address");
                JsonObject storeAddress = new JsonObject();
                storeAddress.addProperty("street", string(address, "street"));
                storeAddress.addProperty("houseNumber", string(address, "houseNumber"));
                storeAddress.addProperty("postalCode", string(address, "postalCode"));
                storeAddress.addProperty("city", string(address, "city"));
                storeAddress.addProperty("countryCode", string(address, "countryCode"));
                item.add("storeAddress", storeAddress);
            }
            out.add(item);
        }
        return Answer.json(out);
    }

    private JsonObject storeOf(long id) {
        for (JsonElement e : stores) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject receiptLine(String type) {
        JsonObject line = new JsonObject();
        line.addProperty("type", type);
        return line;
    }

    /** `GET v2/receipts/{id}`: one of the member's receipts, line by line (`ReceiptDetail`, its lines by "type"). */
    private Answer receiptDetail(Request r) {
        List<JsonObject> own = receiptsOf(r);
        String id = r.pathParameters.get(0);
        JsonObject receipt = null;
        for (JsonObject o : own) if (string(o, "transactionId").equals(id)) receipt = o;
        if (receipt == null) return error(404, "no receipt " + id);
        JsonArray lines = new JsonArray();
        JsonObject logo = receiptLine("ah-logo");
        logo.addProperty("style", "AH");
        lines.add(logo);
        lines.add(receiptLine("products-header"));
        int count = 0;
        for (JsonElement e : receipt.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = product(item.get("productId").getAsLong());
            int quantity = item.get("quantity").getAsInt();
            BigDecimal bonus = bonusPrice(p, bonusOf(item.get("productId").getAsLong()));
            JsonObject line = receiptLine("product");
            line.addProperty("quantity", String.valueOf(quantity));
            line.addProperty("description", string(p, "title"));
            line.addProperty("price", bonus.setScale(2, RoundingMode.HALF_UP).toPlainString());
            line.addProperty("amount", bonus.multiply(BigDecimal.valueOf(quantity)).setScale(2, RoundingMode.HALF_UP).toPlainString());
            if (bonus.compareTo(price(p)) < 0) line.addProperty("indicator", "B");
            lines.add(line);
            count += quantity;
        }
        BigDecimal[] totals = receiptTotals(receipt);
        JsonObject subTotal = receiptLine("subtotal");
        subTotal.addProperty("quantity", String.valueOf(count));
        subTotal.addProperty("text", "SUBTOTAAL");
        subTotal.addProperty("amount", totals[0].setScale(2, RoundingMode.HALF_UP).toPlainString());
        lines.add(subTotal);
        lines.add(receiptLine("divider"));
        JsonObject total = receiptLine("total");
        total.addProperty("label", "TOTAAL");
        total.addProperty("price", totals[0].setScale(2, RoundingMode.HALF_UP).toPlainString());
        lines.add(total);
        JsonObject techInfo = receiptLine("tech-info");
        techInfo.addProperty("store", receipt.get("storeId").getAsInt());
        techInfo.addProperty("lane", receipt.get("lane").getAsInt());
        techInfo.addProperty("transaction", receipt.get("transaction").getAsInt());
        techInfo.addProperty("operator", receipt.get("operator").getAsInt());
        techInfo.addProperty("dateTime", receiptMoment(receipt).toString());
        lines.add(techInfo);
        JsonObject detail = new JsonObject();
        detail.add("receiptUiItems", lines);
        detail.addProperty("storeId", receipt.get("storeId").getAsInt());
        detail.addProperty("transactionMoment", receiptMoment(receipt).toString());
        return Answer.json(detail);
    }

    /** `DELETE v1/receipts/{id}`: the member no longer sees that receipt. */
    private synchronized Answer deleteReceipt(Request r) {
        List<JsonObject> own = receiptsOf(r);
        String id = r.pathParameters.get(0);
        for (JsonObject o : own) {
            if (string(o, "transactionId").equals(id)) {
                deletedReceipts.add(id);
                return Answer.empty();
            }
        }
        return error(404, "no receipt " + id);
    }

    // the pickup points (data/pickups.json: id, type code, description, address, position and
    // each weekday's opening blocks, Monday first). The list keeps the points of the filter's type codes (all without a
    // filter); a point's opening hours are the next seven days from today, dated, each with its weekday's blocks.
    private JsonArray pickups;

    private JsonArray pickups() {
        if (pickups == null) {
            try {
                pickups = read("pickups.json").getAsJsonArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return pickups;
    }

    private JsonArray pickupLocations(JsonElement filters) {
        JsonElement typeCodes = filters != null && filters.isJsonObject() ? filters.getAsJsonObject().get("typeCodes") : null;
        JsonArray out = new JsonArray();
        for (JsonElement p : pickups()) {
            if (typeCodes == null || typeCodes.isJsonNull() || typeCodes.getAsJsonArray().contains(p.getAsJsonObject().get("typeCode"))) {
                out.add(p);
            }
        }
        return out;
    }

    private JsonElement pickupLocation(int id) {
        for (JsonElement p : pickups()) {
            JsonObject point = p.getAsJsonObject();
            if (point.get("id").getAsInt() != id) continue;
            JsonArray week = point.getAsJsonArray("week");
            JsonArray days = new JsonArray();
            LocalDate today = LocalDate.now();
            for (int i = 0; i < 7; i++) {
                LocalDate date = today.plusDays(i);
                JsonObject day = new JsonObject();
                day.addProperty("date", date.toString());
                day.add("blocks", week.get(date.getDayOfWeek().getValue() - 1).deepCopy());
                days.add(day);
            }
            JsonObject location = point.deepCopy();
            location.add("openingHours", days);
            return location;
        }
        return JsonNull.INSTANCE;
    }
}
