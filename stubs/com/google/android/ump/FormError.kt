/*
 * Stand-in for Google UMP consent (not served here): the error of a consent update or form.
 */
package com.google.android.ump

class FormError(val errorCode: Int, val message: String)
