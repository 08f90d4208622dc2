// Stand-in for io.realm.RealmResults (Realm Java): the live result list of a query on the in-memory Realm.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Live: whenever the store has changed since the last read, the query runs again, so get and
 * size see inserts and deletes at once. An iterator walks a snapshot taken when it is created,
 * so rows can be deleted while iterating. Sorting puts null values first in ascending order.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private List<E> rows;
    private long version = -1;

    RealmResults(Realm realm, RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.realm = realm;
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Realm.field(query.getModelClass(), fieldName);
        return new RealmResults<>(realm, query, fieldName, sortOrder);
    }

    public void deleteFromRealm(int location) {
        Realm.checkInTransaction();
        Realm.removeRow(rows().get(location));
    }

    /** Returns true when at least one row was deleted. */
    public boolean deleteAllFromRealm() {
        Realm.checkInTransaction();
        List<E> current = new ArrayList<>(rows());
        for (E row : current) {
            Realm.removeRow(row);
        }
        return !current.isEmpty();
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.addListener(listener, this);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.removeListener(listener, this);
    }

    private synchronized List<E> rows() {
        long current = Realm.version();
        if (rows == null || current != version) {
            List<E> result = query.run();
            if (sortField != null) {
                final Field f = Realm.field(query.getModelClass(), sortField);
                final int sign = sortOrder == Sort.DESCENDING ? -1 : 1;
                Collections.sort(result, new Comparator<E>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public int compare(E a, E b) {
                        Comparable<Object> x = (Comparable<Object>) Realm.get(a, f);
                        Object y = Realm.get(b, f);
                        int c = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                        return sign * c;
                    }
                });
            }
            rows = result;
            version = current;
        }
        return rows;
    }
}
