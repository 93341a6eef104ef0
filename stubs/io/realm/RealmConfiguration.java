package io.realm;

import java.io.File;

/*
 * Stand-in for Realm's configuration (Realm's native core does not load on the JVM): it names the
 * Realm file, inside the files dir given to Realm.init, whose in-memory store Realm opens.
 */
public class RealmConfiguration {

    final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    public static class Builder {

        private String name = "default.realm";

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * The store lives in memory and never needs a migration.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        /**
         * The version is ignored here; Realm would check it against the file's schema.
         */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(Realm.filesDir, name).getPath());
        }
    }
}
