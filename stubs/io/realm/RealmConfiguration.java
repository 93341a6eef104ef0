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

        private final File directory;
        private String name = "default.realm";

        public Builder() {
            if (Realm.filesDir == null) {
                throw new IllegalStateException(
                        "Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            directory = Realm.filesDir;
        }

        public Builder name(String name) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = name;
            return this;
        }

        /**
         * The store lives in memory and never needs a migration.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException(
                        "Realm schema version numbers must be 0 (zero) or higher. Yours was: "
                                + schemaVersion);
            }
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, name).getPath());
        }
    }
}
