/*
 * Holds the ObjectBox metadata for RoleFunction: entity name, entity id, six properties, the id
 * property, the cursor factory and the id getter. RoleFunctionCursor reads each Property's .id to
 * label the strings it sends in put, so the ids set here decide where each field is stored. All
 * EntityInfo getters return the same static constants, shared through __INSTANCE.
 */
package com.caltavio.steward.table;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class RoleFunction_ implements EntityInfo<RoleFunction> {

  public static final Property id;
  public static final Property gid;
  public static final Property FK_role_gid;
  public static final Property FK_func_gid;
  public static final Property created_at;
  public static final Property updated_at;
  public static final Class<RoleFunction> __ENTITY_CLASS = RoleFunction.class;


  public static final String __ENTITY_NAME = "RoleFunction";
  public static final int __ENTITY_ID = 9;
  public static final String __DB_NAME = "RoleFunction";
  public static final CursorFactory<RoleFunction> __CURSOR_FACTORY = new RoleFunctionCursor.Factory();

  @Internal
  static final RoleFunctionIdGetter __ID_GETTER = new RoleFunctionIdGetter();

  static {
    // The arguments are ordinal, property id, type and name. Only id passes true as the id
    // property and is stored under the column name "_id". The five string fields take property ids
    // 2 to 6.
    id = new Property(0, 1, long.class, "id", true, "_id");
    gid = new Property(1, 2, String.class, "gid");
    FK_role_gid = new Property(2, 3, String.class, "FK_role_gid");
    FK_func_gid = new Property(3, 4, String.class, "FK_func_gid");
    created_at = new Property(4, 5, String.class, "created_at");
    updated_at = new Property(5, 6, String.class, "updated_at");
  }

  /**
   * This array must be declared below the static block, since static fields initialize in text
   * order and earlier placement would fill it with null. Its order follows each property's
   * ordinal.
   */
  public static final Property[] __ALL_PROPERTIES = new Property[]{
          id,
          gid,
          FK_role_gid,
          FK_func_gid,
          created_at,
          updated_at
  };

  public static final Property __ID_PROPERTY = id;

  public static final RoleFunction_ __INSTANCE = new RoleFunction_();

  @Internal
  static final class RoleFunctionIdGetter implements IdGetter<RoleFunction> {
    /**
     * Reads the field directly. RoleFunctionCursor.getId calls this through __ID_GETTER.
     */
    public long getId(RoleFunction object) {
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
  public CursorFactory<RoleFunction> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public Class<RoleFunction> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public Property[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public IdGetter<RoleFunction> getIdGetter() {
    return __ID_GETTER;
  }
}
