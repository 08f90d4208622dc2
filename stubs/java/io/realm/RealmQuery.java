// Stand-in for io.realm.RealmQuery (Realm Java): filters the in-memory rows of one model class by field name.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Conditions are joined with AND; or() starts a new AND group, so equalTo(a).equalTo(b).or()
 * .equalTo(c) matches (a AND b) OR c. Field names are the model's Java field names, and a value
 * must suit the field's type (any integral number for an integral field).
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<List<Condition>> groups = new ArrayList<>();

    private static final class Condition {
        final Field field;
        final Object value;
        final boolean contains;

        Condition(Field field, Object value, boolean contains) {
            this.field = field;
            this.value = value;
            this.contains = contains;
        }

        boolean matches(Object row) {
            Object v = Realm.get(row, field);
            if (contains) {
                return v != null && ((String) v).contains((String) value);
            }
            if (v == null || value == null) {
                return v == value;
            }
            if (v instanceof Number && value instanceof Number && !(v instanceof Float || v instanceof Double)) {
                return ((Number) v).longValue() == ((Number) value).longValue();
            }
            if (v instanceof Number && value instanceof Number) {
                return ((Number) v).doubleValue() == ((Number) value).doubleValue();
            }
            return v.equals(value);
        }
    }

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(new ArrayList<Condition>());
    }

    /**
     * Only String, Integer, Long, Boolean and Date overloads exist here; Realm Java's RealmQuery
     * also has equalTo for Byte, Short, Float, Double and byte[] values, and String overloads that
     * take a Case argument.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, value, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, value, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, value, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, value, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return add(fieldName, value, false);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        if (value == null) {
            throw new IllegalArgumentException("Non-null 'value' required.");
        }
        return add(fieldName, value, true);
    }

    public RealmQuery<E> or() {
        if (groups.get(groups.size() - 1).isEmpty()) {
            throw new UnsupportedOperationException("Missing left-hand side of OR");
        }
        groups.add(new ArrayList<Condition>());
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this, null, Sort.ASCENDING);
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return findAllSorted(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        Realm.field(clazz, fieldName);
        return new RealmResults<>(realm, this, fieldName, sortOrder);
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return run().size();
    }

    Class<E> getModelClass() {
        return clazz;
    }

    /** The matching rows in insertion order. */
    @SuppressWarnings("unchecked")
    List<E> run() {
        if (groups.get(groups.size() - 1).isEmpty() && groups.size() > 1) {
            throw new UnsupportedOperationException("Missing right-hand side of OR");
        }
        // Unsorted matches come out in the order Realm.rows yields them, while Realm Java makes no
        // promise about the order of unsorted results.
        List<E> result = new ArrayList<>();
        for (RealmObject row : Realm.rows(clazz)) {
            for (List<Condition> group : groups) {
                boolean all = true;
                for (Condition c : group) {
                    if (!c.matches(row)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    result.add((E) row);
                    break;
                }
            }
        }
        return result;
    }

    private RealmQuery<E> add(String fieldName, Object value, boolean contains) {
        Field f = Realm.field(clazz, fieldName);
        Class<?> t = f.getType();
        boolean ok;
        if (contains || value instanceof String) {
            ok = t == String.class;
        } else if (value instanceof Number) {
            ok = t == int.class || t == long.class || t == short.class || t == byte.class || t == Integer.class
                    || t == Long.class || t == Short.class || t == Byte.class;
        } else if (value instanceof Boolean) {
            ok = t == boolean.class || t == Boolean.class;
        } else if (value instanceof Date) {
            ok = t == Date.class;
        } else {
            ok = !t.isPrimitive();
        }
        if (!ok) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + t.getSimpleName());
        }
        groups.get(groups.size() - 1).add(new Condition(f, value, contains));
        return this;
    }
}
