package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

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
    private final Map<String, Object> filters;
    private final String orderField;
    private final Direction direction;

    Query(String collection, Map<String, Object> filters, String orderField, Direction direction) {
        this.collection = collection;
        this.filters = filters;
        this.orderField = orderField;
        this.direction = direction;
    }

    public Query whereEqualTo(String field, Object value) {
        Map<String, Object> more = new HashMap<>(filters);
        more.put(field, value);
        return new Query(collection, more, orderField, direction);
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(collection, filters, field, direction);
    }

    public Task<QuerySnapshot> get() {
        try {
            // The task comes back already complete, whereas Firestore completes it later from the
            // server or cache.
            return Tasks.forResult(new QuerySnapshot(run()));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    private List<QueryDocumentSnapshot> run() throws Exception {
        String file = System.getProperty("firestore.data", "stubs/firestore.json");
        JSONObject root = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        JSONObject documents = root.optJSONObject(collection);
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Iterator<String> ids = documents == null ? null : documents.keys(); ids != null && ids.hasNext(); ) {
            String id = ids.next();
            JSONObject fields = documents.getJSONObject(id);
            Map<String, Object> data = new HashMap<>();
            for (Iterator<String> names = fields.keys(); names.hasNext(); ) {
                String name = names.next();
                data.put(name, fields.isNull(name) ? null : fields.get(name));
            }
            boolean matches = orderField == null || data.containsKey(orderField);
            for (Map.Entry<String, Object> filter : filters.entrySet()) {
                // Objects.equals on parsed JSON values means an Integer 1 from the file matches
                // neither 1L nor 1.0, while Firestore matches numbers by value; a null filter also
                // matches documents lacking the field, which Firestore leaves out.
                matches &= Objects.equals(data.get(filter.getKey()), filter.getValue());
            }
            if (matches) {
                result.add(new QueryDocumentSnapshot(id, data));
            }
        }
        Comparator<QueryDocumentSnapshot> order = Comparator.comparing(QueryDocumentSnapshot::getId);
        if (orderField != null) {
            order = Comparator.<QueryDocumentSnapshot, Comparable<Object>>comparing(
                    snapshot -> comparable(snapshot.data.get(orderField)),
                    Comparator.nullsFirst(Comparator.naturalOrder())).thenComparing(order);
            if (direction == Direction.DESCENDING) {
                order = order.reversed();
            }
        }
        result.sort(order);
        return result;
    }

    /**
     * Strings compare by text, numbers and booleans by value.
     */
    @SuppressWarnings("unchecked")
    private static Comparable<Object> comparable(Object value) {
        return (Comparable<Object>) (value instanceof Number ? ((Number) value).doubleValue() : value);
    }
}
