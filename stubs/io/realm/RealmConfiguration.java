// Stand-in for Realm: schema version and migration of the default Realm (kept, not needed by the
// in-memory store).
package io.realm;

public class RealmConfiguration {
    final long schemaVersion;
    final RealmMigration migration;

    RealmConfiguration(long schemaVersion, RealmMigration migration) {
        this.schemaVersion = schemaVersion;
        this.migration = migration;
    }

    public static class Builder {
        private long schemaVersion;
        private RealmMigration migration;

        /**
         * A negative version is kept here, unlike Realm, which throws IllegalArgumentException.
         */
        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(schemaVersion, migration);
        }
    }
}
