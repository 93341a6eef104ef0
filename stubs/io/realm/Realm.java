package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/*
 * Stand-in for Realm (the library is served, but its native core does not load on the JVM).
 * Each Realm file (the files dir given to init plus the configured name) is an in-memory store,
 * held for the life of the process, so an app with a new files dir starts empty. A store keeps,
 * per model class, the objects themselves by their @PrimaryKey value in insertion order: what a
 * query finds is what is stored, so changing it changes the store. Nothing is rolled back.
 */
public class Realm {

    static File filesDir;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Map<Class<?>, Map<Object, RealmObject>>> STORES = new HashMap<>();

    private final Map<Class<?>, Map<Object, RealmObject>> store;

    private Realm(Map<Class<?>, Map<Object, RealmObject>> store) {
        this.store = store;
    }

    /**
     * The first call for an app's files dir also sets the default configuration to
     * "default.realm" there.
     */
    public static synchronized void init(Context context) {
        if (!context.getFilesDir().equals(filesDir)) {
            filesDir = context.getFilesDir();
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        return new Realm(STORES.computeIfAbsent(configuration.path, path -> new HashMap<>()));
    }

    public static Realm getDefaultInstance() {
        return getInstance(getDefaultConfiguration());
    }

    /**
     * Transactions do nothing here, so writes outside one succeed, whereas Realm throws on a write
     * outside a write transaction.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void insertOrUpdate(RealmObject object) {
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                store.computeIfAbsent(object.getClass(), c -> new LinkedHashMap<>()).put(read(field, object), object);
            }
        }
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects) {
            insertOrUpdate(object);
        }
    }

    public void close() {
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, new ArrayList<>((Collection<E>) store.getOrDefault(clazz, new HashMap<>()).values()));
    }

    static Object read(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
