package com.belbezo.createcclogistics.component

import com.belbezo.createcclogistics.LogisticsMod
import com.mojang.serialization.Codec
import net.neoforged.neoforge.registries.DeferredRegister

object ModDataComponents {
    /**
     * LogisticsMod registers this on its mod bus, and MODE and POWER_LEVEL can be read only after
     * that.
     */
    val DATA_COMPONENTS: DeferredRegister.DataComponents = DeferredRegister.createDataComponents(LogisticsMod.ID)

    // the KeyMode ordinal of a Redstone Key
    val MODE = DATA_COMPONENTS.registerComponentType<Int>("mode") { it.persistent(Codec.INT) }

    // the redstone level stored in a Redstone Key
    val POWER_LEVEL = DATA_COMPONENTS.registerComponentType<Int>("power_level") { it.persistent(Codec.INT) }
}
