/*
 * Getter and setter pairs for a stored search keyword and its java.util.Date time.
 */
package io.realm;

import java.util.Date;

public interface SearchResponseRealmRealmProxyInterface {
    public String realmGet$keyword();
    public void realmSet$keyword(String value);
    public Date realmGet$time();
    public void realmSet$time(Date value);
}
