package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/*
 * Stand-in for Realm's query results (Realm's native core does not load on the JVM): a snapshot
 * list of the stored objects that matched, in insertion order.
 */
public class RealmResults<E> extends ArrayList<E> {

    /**
     * Never updates after later writes, unlike Realm's live results.
     */
    RealmResults(Collection<E> objects) {
        super(objects);
    }
}
