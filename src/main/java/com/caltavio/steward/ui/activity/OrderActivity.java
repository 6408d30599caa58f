/*
 * Reuses OrderCommitActivity's behaviour under another activity class, adding no members.
 */
package com.caltavio.steward.ui.activity;

public class OrderActivity extends OrderCommitActivity {

}
