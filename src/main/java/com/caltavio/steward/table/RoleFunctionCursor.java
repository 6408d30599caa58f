/*
 * Writes RoleFunction objects into an ObjectBox store. put reads five nullable strings and splits
 * them over two collect calls. The final call's returned id is written back into the entity.
 * Property ids come from RoleFunction_ once, at class initialization. The nested Factory lets
 * RoleFunction_ supply ObjectBox with a way to build this cursor for a given transaction and
 * handle.
 */
package com.caltavio.steward.table;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class RoleFunctionCursor extends Cursor<RoleFunction> {
  private static final RoleFunction_.RoleFunctionIdGetter ID_GETTER = RoleFunction_.__ID_GETTER;


  private static final int __ID_gid = RoleFunction_.gid.id;
  private static final int __ID_FK_role_gid = RoleFunction_.FK_role_gid.id;
  private static final int __ID_FK_func_gid = RoleFunction_.FK_func_gid.id;
  private static final int __ID_created_at = RoleFunction_.created_at.id;
  private static final int __ID_updated_at = RoleFunction_.updated_at.id;

  public RoleFunctionCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, RoleFunction_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(RoleFunction entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box in this Cursor's database.
   *
   * @return The ID of the object within its box. If it was a new object, a new ID is assigned and
   * put in the object (otherwise object.id is already the right ID).
   */
  @Override
  public final long put(RoleFunction entity) {
    String gid = entity.getGid();
    // A null value is paired with id 0, so that slot is skipped rather than written; for example,
    // gid == null gives __id1 = 0.
    int __id1 = gid != null ? __ID_gid : 0;
    String FK_role_gid = entity.getFK_role_gid();
    int __id2 = FK_role_gid != null ? __ID_FK_role_gid : 0;
    String FK_func_gid = entity.getFK_func_gid();
    int __id3 = FK_func_gid != null ? __ID_FK_func_gid : 0;
    String created_at = entity.getCreated_at();
    int __id4 = created_at != null ? __ID_created_at : 0;

    // collect400000 takes exactly four strings. This first call (key 0, flag 1) therefore carries
    // gid, both FK fields and created_at, and updated_at moves to the next call.
    collect400000(cursor, 0, 1,
            __id1, gid, __id2,  FK_role_gid,__id3, FK_func_gid,__id4,created_at);

    String updated_at = entity.getUpdated_at();
    int __id5 = updated_at != null ? __ID_updated_at : 0;
    // Flag 2 completes the put, keyed by entity.id. updated_at fills the single used string slot
    // and every other slot has id 0. The call returns the stored id.
    long id = collect313311(cursor, entity.id, 2,
            __id5, updated_at,
            0, null,
            0, null,
            0, null,
            0, 0,
            0, 0,
            0, 0,
            0, 0,
            0, 0,
            0, 0,
            0, 0, 0, 0);

    // Without this write-back, the entity would keep its old id after being stored.
    entity.id = id;
    return id;
  }

  @Internal
  static final class Factory implements CursorFactory<RoleFunction> {
    @Override
    public Cursor<RoleFunction> createCursor(Transaction tx, long cursorHandle,
                                                     BoxStore boxStoreForEntities) {
      return new RoleFunctionCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
