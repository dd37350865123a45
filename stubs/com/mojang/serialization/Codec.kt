// Stand-in for DataFixerUpper's codecs
package com.mojang.serialization

interface Codec<T> {
    /**
     * Encodes nothing, unlike DataFixerUpper's Codec.INT.
     */
    companion object { val INT = object : Codec<Int> {} }
}
