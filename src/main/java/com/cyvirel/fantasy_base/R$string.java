/*
 * Empty resource class for string ids; it declares no members.
 */
package com.cyvirel.fantasy_base;

public final class R$string {}
