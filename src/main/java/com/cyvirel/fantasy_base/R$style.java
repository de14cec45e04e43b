/*
 * Empty resource class for style ids; it declares no members.
 */
package com.cyvirel.fantasy_base;

public final class R$style {}
