/*
 * Converts Lua-supplied values into item stacks: SNBT strings are parsed as a tag, bare IDs are
 * wrapped in a new tag, and lists of tables become BigItemStacks carrying their own counts.
 * Crafting input is a number-keyed table, sorted into a list whose slots are "empty" or a table
 * naming an item. Rejected input raises LuaException.
 */
package com.belbezo.createcclogistics.peripheral

import com.mojang.brigadier.exceptions.CommandSyntaxException
import com.simibubi.create.content.logistics.BigItemStack
import dan200.computercraft.api.lua.LuaException
import net.minecraft.core.RegistryAccess
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.TagParser
import net.minecraft.world.item.ItemStack

val expectedFormat = "Expected table format: {count = [int], item = [string]} or {count = [int], id = [string]}"
val expectedCraftingFormat = "Expected crafting format: {item = [string]} or {id = [string]} or \"empty\""

fun String.reinterpret(registryAccess: RegistryAccess): ItemStack {
    val tag: CompoundTag
    try {
        tag = TagParser.parseTag(this)
    } catch (e: CommandSyntaxException) {
        // Parse errors are rethrown as LuaException so the caller sees the syntax message.
        throw LuaException(e.message)
    }

    // The Optional is empty when the tag does not describe a usable item, which is reported below.
    val itemStack = ItemStack.parse(registryAccess, tag)
    if (itemStack.isPresent) {
        return itemStack.get()
    } else {
        throw LuaException("Item not parseable from \"${this}\" or non-existent")
    }
}

fun String.reinterpretAsID(registryAccess: RegistryAccess): ItemStack {
    val tag = CompoundTag()
    // Count is fixed at 1 here; table callers carry their real count in the BigItemStack.
    tag.putInt("count", 1)
    tag.putString("id", this)

    val itemStack = ItemStack.parse(registryAccess, tag)
    if (itemStack.isPresent) {
        return itemStack.get()
    } else {
        throw LuaException("Item not parseable from \"${this}\" or non-existent")
    }
}

fun List<Map<*, *>>.reinterpret(registryAccess: RegistryAccess) = map { dict ->
    val count = (dict["count"] as? Int) ?: (dict["count"] as? Double)?.toInt()
    ?: throw LuaException(expectedFormat)

    when {
        // item is checked before id, so a table holding both is read as an SNBT string.
        dict["item"] != null -> {
            val itemStackTag = dict["item"] as? String ?: throw LuaException(expectedFormat)
            BigItemStack(itemStackTag.reinterpret(registryAccess), count)
        }
        dict["id"] != null -> {
            val itemId = dict["id"] as? String ?: throw LuaException(expectedFormat)
            BigItemStack(itemId.reinterpretAsID(registryAccess), count)
        }
        else -> throw LuaException(expectedFormat)
    }
}

fun Map<*, *>.reinterpretAsCraft(registryAccess: RegistryAccess): List<BigItemStack> {
    val list = this.coerceList<Any>()

    // One empty ingredient with count 1 is shared by every "empty" slot.
    val emptyIngredient = BigItemStack(ItemStack.EMPTY, 1)

    return list.map { item ->
        if (item == "empty") {
            emptyIngredient
        } else if (item is Map<*, *>) {
            parseCraftDict(registryAccess, item)
        } else {
            throw LuaException("$expectedCraftingFormat, got $item")
        }
    }
}

/**
 * Coerce Map<Double, T> into List<T>, ordered by key
 */
@Suppress("UNCHECKED_CAST")
fun <T> Map<*, *>.coerceList(): List<T> {
    // Keys are expected as Double, e.g. {[2.0]=b, [1.0]=a} yields [a, b]; a non-Double key throws
    // ClassCastException, rethrown as LuaException.
    try {
        return this.entries
            .sortedBy { it.key as Double }
            .map { entry-> entry.value } as List<T>
    } catch (e: ClassCastException) {
        throw LuaException(e.message)
    }

}

private fun parseCraftDict(registryAccess: RegistryAccess, dict: Map<*, *>): BigItemStack {
    return when {
        dict["item"] != null -> {
            val itemStackTag = dict["item"] as? String ?: throw LuaException(expectedCraftingFormat)
            BigItemStack(itemStackTag.reinterpret(registryAccess), 1)
        }
        dict["id"] != null -> {
            val itemId = dict["id"] as? String ?: throw LuaException(expectedCraftingFormat)
            BigItemStack(itemId.reinterpretAsID(registryAccess), 1)
        }
        else -> throw LuaException(expectedCraftingFormat)
    }
}
