/*
 * Describes the Payment entity to ObjectBox: its name, its numeric entity id, eight typed
 * properties, which property is the id, a cursor factory and a getter that reads the id field. The
 * Property constants are built in the static block and then gathered into __ALL_PROPERTIES. Each
 * EntityInfo method just returns one of these shared static constants, so the single __INSTANCE
 * can be handed to every caller.
 */
package com.caltavio.steward.table;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Payment_ implements EntityInfo<Payment> {

  public static final Property id;
  public static final Property name;
  public static final Property amount;
  public static final Property gid;
  public static final Property created_at;
  public static final Property updated_at;
  public static final Property memo;
  public static final Property in_service;
  public static final Class<Payment> __ENTITY_CLASS = Payment.class;

  public static final String __DB_NAME = "Payment";

  public static final int __ENTITY_ID = 5;

  public static final String __ENTITY_NAME = "Payment";

  public static final CursorFactory<Payment> __CURSOR_FACTORY = new PaymentCursor.Factory();

  @Internal
  static final PaymentIdGetter __ID_GETTER = new PaymentIdGetter();

  static {
    // The arguments are position, property id, Java type and name. Only the id property passes
    // true and is stored under the column name "_id".
    id = new Property(0, 1, long.class, "id", true, "_id");
    name = new Property(1, 2, String.class, "name");
    amount = new Property(2, 3, float.class, "amount");
    gid = new Property(3, 4, String.class, "gid");
    created_at = new Property(4, 5, String.class, "created_at");
    updated_at = new Property(5, 6, String.class, "updated_at");
    memo = new Property(6, 7, String.class, "memo");
    in_service = new Property(7, 8, int.class, "in_service");
  }

  /**
   * This must stay below the static block because static initializers run in text order; placed
   * above it, the array would capture null Properties. Its order matches the first Property
   * argument.
   */
  public static final Property[] __ALL_PROPERTIES = new Property[]{
      id,
      name,
      amount,
      gid,
      created_at,
      updated_at,
      memo,
      in_service
  };

  public static final Property __ID_PROPERTY = id;

  public static final Payment_ __INSTANCE = new Payment_();

  @Internal
  static final class PaymentIdGetter implements IdGetter<Payment> {
    /**
     * Reads the id field directly rather than through a getter.
     */
    public long getId(Payment object) {
      return object.id;
    }
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Class<Payment> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public CursorFactory<Payment> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<Payment> getIdGetter() {
    return __ID_GETTER;
  }
}
