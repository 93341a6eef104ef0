package io.realm;

/*
 * Stand-in for Realm's model base class (Realm's native core does not load on the JVM): the
 * in-memory store keeps the model objects themselves, so nothing is needed here.
 */
public abstract class RealmObject {
}
