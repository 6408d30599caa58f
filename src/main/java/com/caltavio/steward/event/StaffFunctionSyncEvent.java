package com.caltavio.steward.event;

/**
 * 获取员工权限完成的广播
 */
public class StaffFunctionSyncEvent {
}
