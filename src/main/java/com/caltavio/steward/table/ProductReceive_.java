/*
 * Holds the metadata ObjectBox uses for ProductReceive: entity name, entity id, the five
 * properties with their types and ids, the id property, the cursor factory and the id getter.
 * ProductReceiveCursor reads the .id of these Property constants to tag each value it writes, so
 * changing a property id here changes the slot put writes that field to. Every getter just returns
 * a shared static constant.
 */
package com.caltavio.steward.table;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ProductReceive_ implements EntityInfo<ProductReceive> {

  public static final Property id;
  public static final Property FK_product_gid;
  public static final Property receive_order_gids;
  public static final Property qty_receive;
  public static final Property qty_rejected;
  public static final Class<ProductReceive> __ENTITY_CLASS = ProductReceive.class;


  public static final String __ENTITY_NAME = "ProductReceive";
  public static final int __ENTITY_ID = 8;
  public static final String __DB_NAME = "ProductReceive";
  public static final CursorFactory<ProductReceive> __CURSOR_FACTORY = new ProductReceiveCursor.Factory();

  @Internal
  static final ProductReceiveIdGetter __ID_GETTER = new ProductReceiveIdGetter();

  static {
    // The arguments are ordinal, property id, type and name. Only id is flagged as the id
    // property, stored under "_id". The second argument (1 to 5) is the number the cursor tags
    // each field with.
    id = new Property(0, 1, long.class, "id", true, "_id");
    FK_product_gid = new Property(1, 2, String.class, "FK_product_gid");
    receive_order_gids = new Property(2, 3, String.class, "receive_order_gids");
    qty_receive = new Property(3, 4, double.class, "qty_receive");
    qty_rejected = new Property(4, 5, double.class, "qty_rejected");
  }

  /**
   * This must follow the static block because static initialization runs in text order; declared
   * earlier, it would hold nulls.
   */
  public static final Property[] __ALL_PROPERTIES = new Property[]{
      id,
      FK_product_gid,
      receive_order_gids,
      qty_receive,
      qty_rejected
  };

  public static final Property __ID_PROPERTY = id;

  public static final ProductReceive_ __INSTANCE = new ProductReceive_();

  @Internal
  static final class ProductReceiveIdGetter implements IdGetter<ProductReceive> {
    /**
     * Returns the raw field. ProductReceiveCursor.getId delegates to this method.
     */
    public long getId(ProductReceive object) {
      return object.id;
    }
  }


  @Override
  public Property getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public CursorFactory<ProductReceive> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public Class<ProductReceive> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public Property[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public IdGetter<ProductReceive> getIdGetter() {
    return __ID_GETTER;
  }
}
