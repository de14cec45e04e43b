/*
 * Holds the module's only non-empty resource entries: one int array of attribute ids per
 * styleable, each listed in ascending order. A value's position in its array is what identifies
 * that attribute within the styleable.
 */
package com.cyvirel.fantasy_base;

// Attribute id arrays of the module's styleables, named after the offset of their first attribute.
public final class R$styleable {
    /**
     * Four ids in ascending order with gaps between them, unlike the longer arrays below, which
     * run without gaps.
     */
    public static final int[] attrsFrom003a = {2130968634, 2130969693, 2130969997, 2130970016};
    /**
     * Nineteen consecutive ids, so each entry is one more than the one before it.
     */
    public static final int[] attrsFrom041d = {2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634,
            2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643,
            2130969644, 2130969645, 2130969646, 2130969647};
    public static final int[] attrsFrom044c = {2130969676};
    public static final int[] attrsFrom05d2 = {2130970066};
    public static final int[] attrsFrom061f = {2130970143, 2130970144, 2130970145, 2130970146, 2130970147, 2130970148,
            2130970149, 2130970150, 2130970151, 2130970152, 2130970153, 2130970154, 2130970155, 2130970156, 2130970157,
            2130970158, 2130970159, 2130970160, 2130970161, 2130970162};
}
