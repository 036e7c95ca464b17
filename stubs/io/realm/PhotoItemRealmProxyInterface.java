/*
 * Stand-in for the PhotoItemRealmProxyInterface that Realm's annotation processor generates
 * (io.realm): the accessors of PhotoItem's stored fields.
 */
package io.realm;

public interface PhotoItemRealmProxyInterface {
    boolean realmGet$checked();

    long realmGet$date();

    String realmGet$dateStr();

    String realmGet$imageUri();

    boolean realmGet$uploaded();

    void realmSet$checked(boolean checked);

    void realmSet$date(long date);

    void realmSet$dateStr(String dateStr);

    void realmSet$imageUri(String imageUri);

    void realmSet$uploaded(boolean uploaded);
}
