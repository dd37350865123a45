// Stand-in for Minecraft's data component types
package net.minecraft.core.component

import com.mojang.serialization.Codec

class DataComponentType<T> {
    class Builder<T> {
        /**
         * Ignores the codec, unlike Minecraft, which saves the value.
         */
        fun persistent(codec: Codec<T>) = this
    }
}
