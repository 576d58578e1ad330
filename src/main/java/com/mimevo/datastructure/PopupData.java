/*
 * Declares an empty class with no fields or methods.
 */
package com.mimevo.datastructure;

public class PopupData {
}
