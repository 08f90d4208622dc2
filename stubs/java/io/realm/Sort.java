// Stand-in for io.realm.Sort (Realm Java): sort direction of a query or results.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
