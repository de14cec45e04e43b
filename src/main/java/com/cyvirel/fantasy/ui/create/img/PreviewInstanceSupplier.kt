package com.cyvirel.fantasy.ui.create.img

import app.imagegen.ui.ModelStyleItemBinder

/** Supplies a new [ModelStyleItemBinder] on each call. */
val PreviewInstanceSupplier = { ModelStyleItemBinder() }
