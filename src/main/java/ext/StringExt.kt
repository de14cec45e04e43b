/*
 * String helpers: the file name that a download URL ends in (query dropped), as the download
 * folder names its files.
 */
package ext

fun String.getFileName(): String = substringBefore("?").substringAfterLast("/")
