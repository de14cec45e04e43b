/*
 * Models a requested view dimension as either undefined or a positive pixel count, with
 * value-based equality for pixel sizes.
 */
package view

/** A simple model class for a desired view dimension. */
internal sealed class Dimension {

    /** The dimension is undefined. */
    object Undefined : Dimension() {
        override fun toString() = "Dimension.Undefined"
    }

    /** A fixed pixel value dimension. */
    class Pixels(val value: Int) : Dimension() {

        init {
            // Zero or negative values throw IllegalArgumentException, so every Pixels holds at
            // least 1.
            require(value > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?): Boolean {
            return this === other || other is Pixels && value == other.value
        }

        /**
         * The hash is the value itself, which stays consistent with equals.
         */
        override fun hashCode(): Int = value

        override fun toString(): String = value.toString()
    }
}
