// Stand-in for Realm: attributes of a field added by a migration.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
