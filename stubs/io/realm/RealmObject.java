// Stand-in for Realm: base class of the stored model classes.
package io.realm;

/**
 * Empty here, unlike Realm's RealmObject, which offers isValid and deleteFromRealm.
 */
public abstract class RealmObject implements RealmModel {
}
