/*
 * Describes the UserAuth entity to ObjectBox: its names, entity id, cursor factory, id getter and
 * one Property per stored field, which queries use to name columns. All values are static
 * constants, and the single __INSTANCE answers each EntityInfo getter by returning the matching
 * constant, so the getters and the static fields always agree.
 */
package com.caltavio.steward.table;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox 自动生成的文件以便于查询
 */
public final class UserAuth_ implements EntityInfo<UserAuth> {

  // ObjectBox 的一些方法和字段，是生成常量和属性的模版。
  public static final String __DB_NAME = "UserAuth";

  /**
   * Entity id 3 and the property ids 1 to 18 identify this entity and its fields in the ObjectBox
   * model, apart from their Java names.
   */
  public static final int __ENTITY_ID = 3;

  public static final String __ENTITY_NAME = "UserAuth";

  public static final Class<UserAuth> __ENTITY_CLASS = UserAuth.class;

  public static final CursorFactory<UserAuth> __CURSOR_FACTORY = new UserAuthCursor.Factory();

  @Internal
  static final UserAuthIdGetter __ID_GETTER = new UserAuthIdGetter();

  /**
   * The first Property argument is the field's position in __ALL_PROPERTIES and the second is one
   * higher; the extra arguments mark id as the primary key, stored under the name _id.
   */
  public final static Property id = new Property(0, 1, long.class, "id", true, "_id");

  public final static Property gid = new Property(1, 2, String.class, "gid");

  public final static Property created_at = new Property(2, 3, String.class, "created_at");

  public final static Property updated_at = new Property(3, 4, String.class, "updated_at");

  public final static Property employment_date = new Property(4, 5, String.class, "employment_date");

  public final static Property name = new Property(5, 6, String.class, "name");

  /**
   * status and discount_rate are the only int properties besides the long id; every other field is
   * a String.
   */
  public final static Property status = new Property(6, 7, int.class, "status");

  public final static Property FK_store_gid = new Property(7, 8, String.class, "FK_store_gid");

  public final static Property FK_role_gid = new Property(8, 9, String.class, "FK_role_gid");

  public final static Property mobile = new Property(9, 10, String.class, "mobile");

  public final static Property discount_rate = new Property(10, 11, int.class, "discount_rate");

  public final static Property password = new Property(11, 12, String.class, "password");

  public final static Property salt = new Property(12, 13, String.class, "salt");

  public final static Property flag_super_grant = new Property(13, 14, String.class, "flag_super_grant");

  public final static Property store_name = new Property(14, 15, String.class, "store_name");

  public final static Property staff_number = new Property(15, 16, String.class, "staff_number");

  public final static Property memo = new Property(16, 17, String.class, "memo");

  public final static Property token = new Property(17, 18, String.class, "token");

  /**
   * Order matches the first Property argument, 0 for id through 17 for token, so index i holds the
   * property with ordinal i.
   */
  public final static Property[] __ALL_PROPERTIES = new Property[]{
      id,
      gid,
      created_at,
      updated_at,
      employment_date,
      name,
      status,
      FK_store_gid,
      FK_role_gid,
      mobile,
      discount_rate,
      password,
      salt,
      flag_super_grant,
      store_name,
      staff_number,
      memo,
      token
  };

  public final static Property __ID_PROPERTY = id;

  public final static UserAuth_ __INSTANCE = new UserAuth_();

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Class<UserAuth> getEntityClass() {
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
  public IdGetter<UserAuth> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<UserAuth> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Internal
  static final class UserAuthIdGetter implements IdGetter<UserAuth> {
    @Override
    public long getId(UserAuth object) {
      // Reads the primary key straight from the entity's getId; a null object throws
      // NullPointerException.
      return object.getId();
    }
  }

}
