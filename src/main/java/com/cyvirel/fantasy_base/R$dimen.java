/*
 * Empty resource class for dimension ids; it declares no members.
 */
package com.cyvirel.fantasy_base;

public final class R$dimen {}
