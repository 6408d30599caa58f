/*
 * Empty marker; FuncLogic.getRoleFunction posts it after saving fetched RoleFunction rows.
 */
package com.caltavio.steward.event;

public class RoleFunctionSyncFinishEvent {
}
