/*
 * Empty resource class for array ids; it declares no members.
 */
package com.cyvirel.fantasy_base;

public final class R$array {}
