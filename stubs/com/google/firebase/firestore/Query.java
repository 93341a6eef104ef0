package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for the Cloud Firestore query, which is not served here (the server can't be had).
 * The documents come from a JSON file read on every get(): the file named by the system property
 * firestore.data, else stubs/firestore.json, shaped
 * {"<collection>": {"<document id>": {"<field>": value, ...}, ...}, ...}.
 * Equality filters and one orderBy work as in Firestore: ordering by a field leaves out the
 * documents lacking it and breaks ties by document id; with no orderBy, documents come in
 * document id order. A file that can't be read or parsed makes the task fail.
 */
public class Query {

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    private final String collection;
    private final List<Object[]> filters;
    private final String orderField;
    private final Direction direction;

    Query(String collection, List<Object[]> filters, String orderField, Direction direction) {
        this.collection = collection;
        this.filters = filters;
        this.orderField = orderField;
        this.direction = direction;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[]{field, value});
        return new Query(collection, more, orderField, direction);
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(collection, filters, field, direction);
    }

    public Task<QuerySnapshot> get() {
        try {
            return Tasks.forResult(new QuerySnapshot(run()));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    private List<QueryDocumentSnapshot> run() throws Exception {
        String file = System.getProperty("firestore.data", "stubs/firestore.json");
        byte[] bytes = Files.readAllBytes(Paths.get(file));
        JSONObject root = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        JSONObject documents = root.optJSONObject(collection);
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        if (documents == null) {
            return result;
        }
        for (Iterator<String> ids = documents.keys(); ids.hasNext(); ) {
            String id = ids.next();
            JSONObject fields = documents.getJSONObject(id);
            Map<String, Object> data = new HashMap<>();
            for (Iterator<String> names = fields.keys(); names.hasNext(); ) {
                String name = names.next();
                Object value = fields.get(name);
                data.put(name, value == JSONObject.NULL ? null : value);
            }
            if (matches(data)) {
                result.add(new QueryDocumentSnapshot(id, data));
            }
        }
        Comparator<QueryDocumentSnapshot> order = (a, b) -> compareText(a.getId(), b.getId());
        if (orderField != null) {
            Comparator<QueryDocumentSnapshot> byField =
                    (a, b) -> compareValues(a.data.get(orderField), b.data.get(orderField));
            order = byField.thenComparing(order);
            if (direction == Direction.DESCENDING) {
                order = order.reversed();
            }
        }
        result.sort(order);
        return result;
    }

    private boolean matches(Map<String, Object> data) {
        if (orderField != null && !data.containsKey(orderField)) {
            return false;
        }
        for (Object[] filter : filters) {
            String field = (String) filter[0];
            if (!data.containsKey(field) || compareValues(data.get(field), filter[1]) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Firestore's order: null, then booleans, numbers, strings (by code point, as their UTF-8
     * bytes compare), arrays and maps; values of one kind compare by value (arrays and maps
     * only by their text).
     */
    private static int compareValues(Object a, Object b) {
        int kind = Integer.compare(kind(a), kind(b));
        if (kind != 0) {
            return kind;
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return compareText((String) a, (String) b);
        }
        return compareText(String.valueOf(a), String.valueOf(b));
    }

    private static int kind(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Number) {
            return 2;
        }
        if (value instanceof String) {
            return 3;
        }
        return value instanceof JSONArray ? 4 : 5;
    }

    private static int compareText(String a, String b) {
        return Arrays.compare(a.codePoints().toArray(), b.codePoints().toArray());
    }
}
