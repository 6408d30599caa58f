/*
 * Declares an empty class with no fields or methods.
 */
package com.caltavio.steward.model;

public class StoreStock {
}
