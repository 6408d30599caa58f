/*
 * Declares one private name field and no accessors or other members.
 */
package com.caltavio.steward.model;

public class StoreSearchLog {
    private String name;
}
