/*
 * Exposes the MessageHelper constructor as a reusable function reference.
 */
package com.cyvirel.fantasy.ui.chat

import chat2.MessageHelper

val toLock  = kotlin.run {
    ::MessageHelper
}
