/*
 * Empty resource class for layout ids; it declares no members.
 */
package com.cyvirel.fantasy_base;

public final class R$layout {}
