/*
 * Stand-in for Google UMP consent (not served here): the parameters of a consent info update,
 * built empty as the app builds them.
 */
package com.google.android.ump

class ConsentRequestParameters private constructor() {

    class Builder {
        fun build(): ConsentRequestParameters = ConsentRequestParameters()
    }
}
