/*
 * Empty marker; FuncLogic.getFunction posts it after saving fetched Function rows.
 */
package com.caltavio.steward.event;

public class FunctionSyncFinishEvent {
}
