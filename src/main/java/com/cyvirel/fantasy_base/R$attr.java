/*
 * Empty resource class for attribute ids; it declares no members.
 */
package com.cyvirel.fantasy_base;

public final class R$attr {}
