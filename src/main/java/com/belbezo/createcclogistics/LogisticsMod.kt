/*
 * Entry class of the mod: building it with the mod bus registers the item register, which holds
 * the Redstone Key, and the data component register, then loads Setup.
 */
package com.belbezo.createcclogistics

import com.belbezo.createcclogistics.component.ModDataComponents
import com.belbezo.createcclogistics.item.RedstoneKeyItem
import net.neoforged.bus.api.IEventBus
import net.neoforged.fml.common.Mod
import net.neoforged.neoforge.registries.DeferredRegister
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@Mod(LogisticsMod.ID)
class LogisticsMod(modBus: IEventBus) {

    companion object {
        const val ID = "createcclogistics"
        val LOGGER: Logger = LoggerFactory.getLogger(ID)

        val ITEMS: DeferredRegister.Items = DeferredRegister.createItems(ID)
        val REDSTONE_KEY = ITEMS.registerItem("redstone_key", ::RedstoneKeyItem)
    }

    init {
        ITEMS.register(modBus)
        ModDataComponents.DATA_COMPONENTS.register(modBus)
        // A bare reference loads the object and runs its initializer.
        Setup
    }
}
