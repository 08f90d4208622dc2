// Stand-in for io.realm.RealmObject (Realm Java): base of the stored models of the in-memory Realm.
package io.realm;

public abstract class RealmObject {

    /** Set when the object becomes a stored row; it stays set after the row is deleted. */
    transient boolean storedOnce;

    /** An object is managed while it is one of the rows held by the in-memory store. */
    public boolean isManaged() {
        return Realm.isStored(this);
    }

    /** Unmanaged objects are always valid; a managed one is valid until it is deleted. */
    public boolean isValid() {
        return !storedOnce || Realm.isStored(this);
    }

    public void deleteFromRealm() {
        if (!Realm.isStored(this)) {
            throw new IllegalStateException("Object is not managed by Realm, or was already deleted");
        }
        Realm.checkInTransaction();
        Realm.removeRow(this);
    }
}
