// Stand-in for Realm: the type of every object Realm stores.
package io.realm;

public interface RealmModel {
}
