/*
 * Empty resource class for color ids; it declares no members.
 */
package com.cyvirel.fantasy_base;

public final class R$color {}
