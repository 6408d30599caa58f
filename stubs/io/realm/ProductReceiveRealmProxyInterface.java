// Stand-in for the Realm-generated accessor interface of model.ProductReceive.
package io.realm;

/**
 * Nothing in the in-memory Realm calls these.
 */
public interface ProductReceiveRealmProxyInterface {
    String realmGet$FK_product_gid();

    double realmGet$qty_receive();

    double realmGet$qty_rejected();

    String realmGet$receive_order_gids();

    void realmSet$FK_product_gid(String value);

    void realmSet$qty_receive(double value);

    void realmSet$qty_rejected(double value);

    void realmSet$receive_order_gids(String value);
}
