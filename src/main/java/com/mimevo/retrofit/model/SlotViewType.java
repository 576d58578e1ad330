/*
 * Names the two kinds of row the delivery slot list draws.
 */
package com.mimevo.retrofit.model;

/**
 * How a slot row is drawn in the delivery slot list: a day header or a time slot.
 */
public enum SlotViewType {
    HEADER,
    SLOT_TIME
}
