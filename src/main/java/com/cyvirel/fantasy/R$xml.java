/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.cyvirel.fantasy;

public final class R$xml {}
