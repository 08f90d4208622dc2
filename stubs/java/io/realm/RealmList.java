// Stand-in for io.realm.RealmList (Realm Java): an ordered list of model objects.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
