/*
 * The check-in dialog's callback in the home screen's startup chain: when the dialog is dismissed
 * it runs the next step.
 */
package checkin

import base.BaseDialog

class CheckInCallback(private val next: () -> Unit) : BaseDialog.Callback {
    override fun onNext() {
        next()
    }
}
