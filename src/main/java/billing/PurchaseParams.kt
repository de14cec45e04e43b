/*
 * Holds purchase parameters; tag is declared outside the constructor, so equals, hashCode,
 * toString and copy ignore it.
 */
package billing

data class PurchaseParams(
    var userId: String, var price: Float, var extra: String = ""
) {
    var tag: String = ""
}
