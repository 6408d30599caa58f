package com.caltavio.steward.event;

/**
 * 员工信息改变后刷新员工列表
 */
public class StaffRefreshEvent {
}
