package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/*
 * Stand-in for Realm (the library is served, but its native core does not load on the JVM).
 * Each Realm file (the files dir given to init plus the configured name) is an in-memory store,
 * held for the life of the process, so an app with a new files dir starts empty. A store keeps,
 * per model class, the objects themselves by their @PrimaryKey value in insertion order: what a
 * query finds is what is stored, so changing it changes the store. Transactions only guard
 * writes; nothing is rolled back.
 */
public class Realm {

    static File filesDir;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Map<Class<?>, LinkedHashMap<Object, Object>>> STORES =
            new HashMap<>();

    private final Map<Class<?>, LinkedHashMap<Object, Object>> store;
    private boolean inTransaction;

    private Realm(Map<Class<?>, LinkedHashMap<Object, Object>> store) {
        this.store = store;
    }

    /**
     * The first call for an app's files dir also sets the default configuration to
     * "default.realm" there.
     */
    public static synchronized void init(Context context) {
        File dir = context.getFilesDir();
        if (!dir.equals(filesDir)) {
            filesDir = dir;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(STORES.computeIfAbsent(configuration.path, path -> new HashMap<>()));
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException(
                    "Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(defaultConfiguration);
    }

    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
    }

    public void insertOrUpdate(RealmObject object) {
        if (!inTransaction) {
            throw new IllegalStateException(
                    "Cannot modify managed objects outside of a write transaction.");
        }
        Field key = primaryKey(object.getClass());
        Object id = key == null ? new Object() : read(key, object);
        store.computeIfAbsent(object.getClass(), c -> new LinkedHashMap<>()).put(id, object);
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects) {
            insertOrUpdate(object);
        }
    }

    /**
     * The store outlives the instance, so there is nothing to release.
     */
    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        Map<Object, Object> objects = store.getOrDefault(clazz, new LinkedHashMap<>());
        List<E> found = objects.values().stream().map(clazz::cast).collect(Collectors.toList());
        return new RealmQuery<>(clazz, found);
    }

    /**
     * The model's own (non-static) field of that name, or null.
     */
    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }
}
