/*
 * Empty resource class for mipmap ids; it declares no members.
 */
package com.cyvirel.fantasy_base;

public final class R$mipmap {}
