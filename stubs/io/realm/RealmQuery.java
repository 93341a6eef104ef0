package io.realm;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;

/*
 * Stand-in for Realm's query (Realm's native core does not load on the JVM): each condition keeps
 * the stored objects whose Java field of that name equals the value.
 */
public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final List<E> objects;

    RealmQuery(Class<E> clazz, List<E> objects) {
        this.clazz = clazz;
        this.objects = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return keep(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return keep(fieldName, value);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(objects);
    }

    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }

    /**
     * Filters at once on the copied list, so a query reads the store as it was at where(), while
     * Realm runs it at findAll or findFirst.
     */
    private RealmQuery<E> keep(String fieldName, Object value) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            objects.removeIf(object -> !Objects.equals(Realm.read(field, object), value));
            return this;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid query: no field '" + fieldName + "'", e);
        }
    }
}
