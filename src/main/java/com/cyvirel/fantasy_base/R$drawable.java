/*
 * Empty resource class for drawable ids; it declares no members.
 */
package com.cyvirel.fantasy_base;

public final class R$drawable {}
