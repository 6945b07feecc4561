/*
 * Runs one GraphQL operation against plain JSON with no schema: the resolver answers each root
 * field, and its value is cut to the selected fields through aliases and fragments. Unlike a
 * GraphQL server it validates and coerces nothing, so a field the data lacks gives null rather
 * than a rejected document.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in backend's GraphQL part (see {@link StandInBackend}): reads the operation document the
 * app's Apollo client sends, asks the backend for each root field with its arguments (variables filled
 * in), and answers only the fields the document selects, in its order, through its fragments: the
 * shape the app's adapters read. A field the data lacks is null.
 */
final class GraphQl {

    /** A root field's answer: the field name, its arguments, the operation's variables. */
    interface Resolver {
        JsonElement resolve(String field, JsonObject arguments, JsonObject variables);
    }

    /** A field, fragment spread or inline fragment of a selection set. */
    private static final class Selection {
        String alias, name, fragment, typeCondition;
        Map<String, Object> arguments = new LinkedHashMap<>();
        List<Selection> selections;
    }

    private static final class Variable {
        final String name;
        Variable(String name) { this.name = name; }
    }

    private final String source;
    private int at;
    private final Map<String, Selection> fragments = new HashMap<>();
    private final Map<String, Object> defaults = new HashMap<>();
    private List<Selection> operation;
    private String operationType = "query";

    private GraphQl(String source) {
        this.source = source;
    }

    /** The answer's `data` object for [document] with [variables]; the operation's root fields are resolved by [resolver]. */
    static JsonObject execute(String document, JsonObject variables, Resolver resolver) {
        GraphQl parsed = new GraphQl(document);
        parsed.parseDocument();
        JsonObject vars = variables == null ? new JsonObject() : variables.deepCopy();
        for (Map.Entry<String, Object> d : parsed.defaults.entrySet()) {
            if (!vars.has(d.getKey())) vars.add(d.getKey(), parsed.value(d.getValue(), new JsonObject()));
        }
        JsonObject data = new JsonObject();
        for (Selection s : parsed.flatten(parsed.operation, null)) {
            JsonObject args = new JsonObject();
            for (Map.Entry<String, Object> a : s.arguments.entrySet()) args.add(a.getKey(), parsed.value(a.getValue(), vars));
            JsonElement value = resolver.resolve(s.name, args, vars);
            parsed.put(data, s.alias != null ? s.alias : s.name, parsed.project(value, s.selections));
        }
        return data;
    }

    // ---- answering

    /** The fields of [selections] that apply to an object of [typename] (all when it has none), fragments expanded. */
    private List<Selection> flatten(List<Selection> selections, String typename) {
        List<Selection> out = new ArrayList<>();
        for (Selection s : selections) {
            if (s.name != null) out.add(s);
            else {
                Selection f = s.fragment != null ? fragments.get(s.fragment) : s;
                // The spread of an undefined fragment is skipped, where GraphQL validation rejects
                // the document.
                if (f == null) continue;
                // A fragment applies when its type condition equals the object's __typename or the
                // object has none; GraphQL also matches an interface or union the type belongs to.
                if (typename == null || f.typeCondition == null || f.typeCondition.equals(typename)) {
                    out.addAll(flatten(f.selections, typename));
                }
            }
        }
        return out;
    }

    private JsonElement project(JsonElement value, List<Selection> selections) {
        if (value == null || value.isJsonNull()) return JsonNull.INSTANCE;
        if (value.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : value.getAsJsonArray()) out.add(project(e, selections));
            return out;
        }
        if (selections == null) {
            // A money value selected as a scalar is its amount.
            if (value.isJsonObject() && value.getAsJsonObject().has("amount")) return value.getAsJsonObject().get("amount");
            return value;
        }
        if (!value.isJsonObject()) return JsonNull.INSTANCE;
        JsonObject object = value.getAsJsonObject();
        String typename = object.has("__typename") ? object.get("__typename").getAsString() : null;
        JsonObject out = new JsonObject();
        for (Selection s : flatten(selections, typename)) {
            String key = s.alias != null ? s.alias : s.name;
            JsonElement field;
            // Without a __typename in the data the answer is the fixed name Object, where a server
            // names the schema type.
            if (s.name.equals("__typename")) field = new JsonPrimitive(typename != null ? typename : "Object");
            else field = project(object.get(s.name), s.selections);
            put(out, key, field);
        }
        return out;
    }

    /** Adds [value] under [key]; an object selected twice (through two fragments) gets the fields of both. */
    private void put(JsonObject into, String key, JsonElement value) {
        JsonElement old = into.get(key);
        if (old != null && old.isJsonObject() && value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) put(old.getAsJsonObject(), e.getKey(), e.getValue());
        } else if (old != null && old.isJsonArray() && value.isJsonArray() && old.getAsJsonArray().size() == value.getAsJsonArray().size()) {
            for (int i = 0; i < value.getAsJsonArray().size(); i++) {
                JsonElement o = old.getAsJsonArray().get(i), n = value.getAsJsonArray().get(i);
                if (o.isJsonObject() && n.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : n.getAsJsonObject().entrySet()) put(o.getAsJsonObject(), e.getKey(), e.getValue());
                }
            }
        } else {
            into.add(key, value);
        }
    }

    /** An argument's parsed value as JSON, its variables filled in from [variables]. */
    @SuppressWarnings("unchecked")
    private JsonElement value(Object v, JsonObject variables) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof Variable) {
            JsonElement e = variables.get(((Variable) v).name);
            return e == null ? JsonNull.INSTANCE : e;
        }
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object o : (List<Object>) v) a.add(value(o, variables));
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) o.add(e.getKey(), value(e.getValue(), variables));
            return o;
        }
        return JsonNull.INSTANCE;
    }

    // ---- parsing (the executable part of the GraphQL grammar the app's documents use)

    private void parseDocument() {
        skip();
        while (at < source.length()) {
            if (peek('{')) {
                operation = selectionSet();
            } else {
                String keyword = name();
                if (keyword.equals("fragment")) {
                    String fragmentName = name();
                    name(); // on
                    Selection f = new Selection();
                    f.typeCondition = name();
                    directives();
                    f.selections = selectionSet();
                    fragments.put(fragmentName, f);
                } else {
                    operationType = keyword;
                    if (!peek('(') && !peek('{') && !peek('@')) name();
                    if (peek('(')) variableDefinitions();
                    directives();
                    List<Selection> set = selectionSet();
                    // Only the first operation runs; GraphQL picks the one named by the request's
                    // operationName when a document holds several.
                    if (operation == null) operation = set;
                }
            }
            skip();
        }
        if (operation == null) throw new IllegalArgumentException("no operation in the document");
    }

    /** The operation's type, `query` or `mutation`. */
    String operationType() {
        return operationType;
    }

    private void variableDefinitions() {
        expect('(');
        while (!peek(')')) {
            expect('$');
            String variable = name();
            expect(':');
            // The declared type is read and dropped: there is no coercion and no non-null check,
            // so a variable that is neither sent nor defaulted reads as null.
            type();
            if (peek('=')) {
                expect('=');
                defaults.put(variable, literal());
            }
            directives();
        }
        expect(')');
    }

    private void type() {
        if (peek('[')) {
            expect('[');
            type();
            expect(']');
        } else {
            name();
        }
        if (peek('!')) expect('!');
    }

    private void directives() {
        while (peek('@')) {
            expect('@');
            name();
            if (peek('(')) arguments(new LinkedHashMap<>());
        }
    }

    private List<Selection> selectionSet() {
        expect('{');
        List<Selection> list = new ArrayList<>();
        while (!peek('}')) {
            Selection s = new Selection();
            if (source.startsWith("...", at)) {
                at += 3;
                skip();
                if (peek('{') || peek('@')) {
                    directives();
                    s.selections = selectionSet();
                } else {
                    String n = name();
                    if (n.equals("on")) {
                        s.typeCondition = name();
                        directives();
                        s.selections = selectionSet();
                    } else {
                        s.fragment = n;
                        directives();
                    }
                }
            } else {
                String n = name();
                if (peek(':')) {
                    expect(':');
                    s.alias = n;
                    n = name();
                }
                s.name = n;
                if (peek('(')) arguments(s.arguments);
                directives();
                if (peek('{')) s.selections = selectionSet();
            }
            list.add(s);
        }
        expect('}');
        return list;
    }

    private void arguments(Map<String, Object> into) {
        expect('(');
        while (!peek(')')) {
            String n = name();
            expect(':');
            into.put(n, literal());
        }
        expect(')');
    }

    private Object literal() {
        skip();
        char c = source.charAt(at);
        if (c == '$') {
            at++;
            return new Variable(name());
        }
        if (c == '[') {
            expect('[');
            List<Object> list = new ArrayList<>();
            while (!peek(']')) list.add(literal());
            expect(']');
            return list;
        }
        if (c == '{') {
            expect('{');
            Map<String, Object> map = new LinkedHashMap<>();
            while (!peek('}')) {
                String n = name();
                expect(':');
                map.put(n, literal());
            }
            expect('}');
            return map;
        }
        if (c == '"') {
            StringBuilder sb = new StringBuilder();
            at++;
            while (source.charAt(at) != '"') {
                // An escape keeps the next character as written (an escaped n stays n, and unicode
                // escapes are not decoded), and triple-quoted block strings are not read as one,
                // unlike GraphQL strings.
                if (source.charAt(at) == '\\') at++;
                sb.append(source.charAt(at++));
            }
            at++;
            skip();
            return new JsonPrimitive(sb.toString());
        }
        if (c == '-' || Character.isDigit(c)) {
            int start = at;
            at++;
            while (at < source.length() && (Character.isDigit(source.charAt(at)) || ".eE+-".indexOf(source.charAt(at)) >= 0)) at++;
            String number = source.substring(start, at);
            skip();
            return number.contains(".") || number.contains("e") || number.contains("E")
                    ? new JsonPrimitive(Double.parseDouble(number)) : new JsonPrimitive(Long.parseLong(number));
        }
        String n = name();
        if (n.equals("true") || n.equals("false")) return new JsonPrimitive(Boolean.parseBoolean(n));
        if (n.equals("null")) return null;
        return new JsonPrimitive(n); // an enum value
    }

    private String name() {
        skip();
        int start = at;
        while (at < source.length() && (Character.isLetterOrDigit(source.charAt(at)) || source.charAt(at) == '_')) at++;
        if (start == at) throw new IllegalArgumentException("name expected at " + at + " in: " + source);
        String n = source.substring(start, at);
        skip();
        return n;
    }

    private boolean peek(char c) {
        skip();
        return at < source.length() && source.charAt(at) == c;
    }

    private void expect(char c) {
        if (!peek(c)) throw new IllegalArgumentException("'" + c + "' expected at " + at + " in: " + source);
        at++;
        skip();
    }

    /** Skips white space, commas and comments, which GraphQL ignores. */
    private void skip() {
        while (at < source.length()) {
            char c = source.charAt(at);
            if (c == '#') {
                while (at < source.length() && source.charAt(at) != '\n') at++;
            } else if (Character.isWhitespace(c) || c == ',' || c == '\uFEFF') {
                at++;
            } else {
                break;
            }
        }
    }
}
