package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/*
 * Stand-in for Realm's query (Realm's native core does not load on the JVM): each condition keeps
 * the stored objects whose Java field of that name equals the value.
 */
public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final List<E> objects;

    RealmQuery(Class<E> clazz, Collection<E> objects) {
        this.clazz = clazz;
        this.objects = new ArrayList<>(objects);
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

    private RealmQuery<E> keep(String fieldName, Object value) {
        Field field = Realm.field(clazz, fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName
                    + "' not found in class '" + clazz.getSimpleName() + "'");
        }
        objects.removeIf(object -> !Objects.equals(Realm.read(field, object), value));
        return this;
    }
}
