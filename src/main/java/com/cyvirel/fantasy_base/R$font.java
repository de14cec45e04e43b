/*
 * Empty resource class for font ids; it declares no members.
 */
package com.cyvirel.fantasy_base;

public final class R$font {}
