// Stand-in for io.realm.RealmChangeListener (Realm Java): called on the registering thread after a commit.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
