/*
 * A rewarded-ad slot: it counts each show of its ad where its kind keeps a count.
 */
package app.advertising

interface Advertisement {
    fun recordShow()
}
