/*
 * Empty resource class for view ids; it declares no members.
 */
package com.cyvirel.fantasy_base;

public final class R$id {}
