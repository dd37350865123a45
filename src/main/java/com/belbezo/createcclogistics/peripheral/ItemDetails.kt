/*
 * Describes an item stack as a string-keyed map, for both a plain ItemStack and Create's
 * BigItemStack.
 */
package com.belbezo.createcclogistics.peripheral

import com.simibubi.create.content.logistics.BigItemStack
import net.minecraft.core.RegistryAccess
import net.minecraft.world.item.ItemStack

fun itemDetails(itemStack: ItemStack, registryAccess: RegistryAccess): Map<String, Any> = buildMap {
    this["count"] = itemStack.count
    this["id"] = itemStack.item.toString()
    // displayName is omitted when the name does not collapse to a string.
    itemStack.displayName.tryCollapseToString()?.let { this["displayName"] = it }

    // Saved as an SNBT string, which String.reinterpret parses back into a stack.
    this["item"] = itemStack.save(registryAccess).asString
}

fun itemDetails(itemStack: BigItemStack, registryAccess: RegistryAccess): Map<String, Any> = buildMap {
    this["count"] = itemStack.count
    this["id"] = itemStack.stack.item.toString()
    itemStack.stack.displayName.tryCollapseToString()?.let { this["displayName"] = it }

    this["item"] = itemStack.stack.save(registryAccess).asString
}
