/*
 * Marker Gate implementation with no members, usable only on API level 31 or later.
 */
package app.gate;

import androidx.annotation.RequiresApi;

@RequiresApi(31)
public final class Api31Gate implements Gate {}
