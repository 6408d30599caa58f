// Stand-in for Realm: moves stored data from an older schema version (the in-memory Realm starts
// empty, so it never calls this).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
