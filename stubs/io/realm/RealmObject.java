/*
 * Stand-in for Realm's RealmObject (io.realm): the base class of stored records.
 */
package io.realm;

public abstract class RealmObject {
}
