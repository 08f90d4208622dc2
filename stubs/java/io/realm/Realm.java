// Stand-in for io.realm.Realm (Realm Java, whose librealm-jni cannot load on a JVM): an in-memory store with write transactions.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One store per process, shared by every instance: rows are kept per model class, and objects
 * read back are the stored rows themselves, so a change made through a setter is seen by all.
 * getDefaultInstance hands out one reference-counted instance per thread. Only one thread at a
 * time can be in a write transaction; cancelling one restores the rows and their field values.
 * The models have no primary key, so copyToRealmOrUpdate inserts an unmanaged object and leaves
 * a managed one as it is.
 */
public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Stored rows are plain objects, so a setter called on one outside a transaction changes it
     * here; the library throws IllegalStateException for such a write.
     */
    private static final Map<Class<?>, List<RealmObject>> STORE = new HashMap<>();
    private static final Set<RealmObject> ROWS = Collections.newSetFromMap(new IdentityHashMap<RealmObject, Boolean>());
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    private static final ThreadLocal<Realm> CURRENT = new ThreadLocal<>();
    private static final List<Realm> OPEN = new ArrayList<>();
    private static long version;

    private int refCount;
    private boolean inTransaction;
    private Map<Class<?>, List<RealmObject>> undoLists;
    private Map<RealmObject, Object[]> undoValues;
    private final List<Registration> listeners = new ArrayList<>();

    private static final class Registration {
        final RealmChangeListener listener;
        final Object target;
        final Handler handler;

        Registration(RealmChangeListener listener, Object target) {
            this.listener = listener;
            this.target = target;
            Looper looper = Looper.myLooper();
            this.handler = looper == null ? null : new Handler(looper);
        }
    }

    private Realm() {
    }

    /** Nothing to load or open: the store lives in memory and starts empty in each process. */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
    }

    /**
     * Works without a prior init call, unlike the library, which throws IllegalStateException when
     * no default configuration has been set.
     */
    public static Realm getDefaultInstance() {
        Realm realm = CURRENT.get();
        if (realm == null) {
            realm = new Realm();
            CURRENT.set(realm);
            synchronized (OPEN) {
                OPEN.add(realm);
            }
        }
        realm.refCount++;
        return realm;
    }

    public void close() {
        if (CURRENT.get() != this) {
            throw new IllegalStateException("Realm access from a thread other than the one that opened it");
        }
        if (refCount == 0) {
            return;
        }
        if (--refCount == 0) {
            if (inTransaction) {
                cancelTransaction();
            }
            CURRENT.remove();
            synchronized (OPEN) {
                OPEN.remove(this);
            }
            synchronized (listeners) {
                listeners.clear();
            }
        }
    }

    public boolean isClosed() {
        return refCount == 0;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        WRITE_LOCK.lock();
        inTransaction = true;
        synchronized (STORE) {
            undoLists = new HashMap<>();
            undoValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> e : STORE.entrySet()) {
                undoLists.put(e.getKey(), new ArrayList<>(e.getValue()));
                for (RealmObject row : e.getValue()) {
                    // Each field value is saved by reference, so changes inside a list held in a
                    // field are not restored by cancelTransaction; the library rolls back every
                    // change of the transaction.
                    undoValues.put(row, readValues(row));
                }
            }
        }
    }

    public void commitTransaction() {
        endTransaction();
        synchronized (STORE) {
            version++;
        }
        notifyListeners();
    }

    public void cancelTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("The Realm is not in a write transaction");
        }
        synchronized (STORE) {
            STORE.clear();
            ROWS.clear();
            for (Map.Entry<Class<?>, List<RealmObject>> e : undoLists.entrySet()) {
                STORE.put(e.getKey(), e.getValue());
                ROWS.addAll(e.getValue());
            }
            for (Map.Entry<RealmObject, Object[]> e : undoValues.entrySet()) {
                writeValues(e.getKey(), e.getValue());
            }
            version++;
        }
        endTransaction();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** Runs the block in a write transaction; if it throws, the transaction is cancelled. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
        commitTransaction();
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (isStored(object)) {
            return object;
        }
        E copy = newInstance(object.getClass());
        // Fields are copied shallowly: a linked model object or list in a field is shared, not
        // stored, whereas the library copies the whole object graph into the Realm.
        writeValues(copy, readValues(object));
        synchronized (STORE) {
            List<RealmObject> rows = STORE.get(copy.getClass());
            if (rows == null) {
                rows = new ArrayList<>();
                STORE.put(copy.getClass(), rows);
            }
            rows.add(copy);
            ROWS.add(copy);
            copy.storedOnce = true;
            version++;
        }
        return copy;
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // The library throws IllegalArgumentException here for a class without a primary key; this
        // stub copies it in instead.
        return copyToRealm(object);
    }

    /** Unmanaged copies of the given rows, which stay readable after this instance is closed. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        // Any object is copied, managed or not; the library throws IllegalArgumentException for
        // unmanaged or deleted objects and copies linked objects too.
        for (E object : objects) {
            E copy = newInstance(object.getClass());
            writeValues(copy, readValues(object));
            copies.add(copy);
        }
        return copies;
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        synchronized (STORE) {
            List<RealmObject> rows = STORE.remove(clazz);
            if (rows != null) {
                ROWS.removeAll(rows);
                version++;
            }
        }
    }

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        addListener(listener, this);
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        removeListener(listener, this);
    }

    // ---- used by RealmObject, RealmQuery and RealmResults ----

    void addListener(RealmChangeListener listener, Object target) {
        checkOpen();
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        synchronized (listeners) {
            listeners.add(new Registration(listener, target));
        }
    }

    void removeListener(RealmChangeListener listener, Object target) {
        checkOpen();
        synchronized (listeners) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                Registration r = listeners.get(i);
                if (r.listener == listener && r.target == target) {
                    listeners.remove(i);
                }
            }
        }
    }

    static long version() {
        synchronized (STORE) {
            return version;
        }
    }

    /** A snapshot of the rows of one class, in insertion order. */
    static List<RealmObject> rows(Class<?> clazz) {
        synchronized (STORE) {
            List<RealmObject> rows = STORE.get(clazz);
            return rows == null ? new ArrayList<RealmObject>() : new ArrayList<>(rows);
        }
    }

    static boolean isStored(RealmObject object) {
        synchronized (STORE) {
            return ROWS.contains(object);
        }
    }

    static void removeRow(RealmObject object) {
        synchronized (STORE) {
            if (ROWS.remove(object)) {
                List<RealmObject> rows = STORE.get(object.getClass());
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i) == object) {
                        rows.remove(i);
                        break;
                    }
                }
                version++;
            }
        }
    }

    /** Writes happen only while the current thread holds the write transaction. */
    static void checkInTransaction() {
        Realm realm = CURRENT.get();
        if (realm == null || !realm.inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** The persisted fields: every non-static, non-transient field declared below RealmObject. */
    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + clazz.getSimpleName());
    }

    static Object get(Object row, Field f) {
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            List<Field> list = FIELDS.get(clazz);
            if (list == null) {
                list = new ArrayList<>();
                for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        int m = f.getModifiers();
                        // Fields marked @Ignore are still persisted here; the library leaves them
                        // out of the schema.
                        if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                            f.setAccessible(true);
                            list.add(f);
                        }
                    }
                }
                FIELDS.put(clazz, list);
            }
            return list;
        }
    }

    private static Object[] readValues(RealmObject row) {
        List<Field> fs = fields(row.getClass());
        Object[] values = new Object[fs.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = get(row, fs.get(i));
        }
        return values;
    }

    private static void writeValues(RealmObject row, Object[] values) {
        List<Field> fs = fields(row.getClass());
        try {
            for (int i = 0; i < values.length; i++) {
                fs.get(i).set(row, values[i]);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E newInstance(Class<?> clazz) {
        try {
            Constructor<?> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return (E) c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a no-argument constructor", e);
        }
    }

    /**
     * Only closure is checked; the library also throws when an instance is used on a thread other
     * than the one that opened it.
     */
    private void checkOpen() {
        if (refCount == 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void endTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("The Realm is not in a write transaction");
        }
        inTransaction = false;
        undoLists = null;
        undoValues = null;
        WRITE_LOCK.unlock();
    }

    /** Each open instance's listeners run on the thread that registered them. */
    @SuppressWarnings("unchecked")
    private static void notifyListeners() {
        List<Realm> open;
        synchronized (OPEN) {
            open = new ArrayList<>(OPEN);
        }
        for (final Realm realm : open) {
            List<Registration> regs;
            synchronized (realm.listeners) {
                regs = new ArrayList<>(realm.listeners);
            }
            for (final Registration r : regs) {
                Runnable call = new Runnable() {
                    @Override
                    public void run() {
                        boolean active;
                        synchronized (realm.listeners) {
                            active = realm.listeners.contains(r);
                        }
                        if (active) {
                            r.listener.onChange(r.target);
                        }
                    }
                };
                // On a thread without a Looper the listener runs at once inside the commit; the
                // library refuses to register listeners on such threads.
                if (r.handler == null) {
                    call.run();
                } else {
                    r.handler.post(call);
                }
            }
        }
    }
}
