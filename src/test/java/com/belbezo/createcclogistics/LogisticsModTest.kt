/*
 * Tests drive the Redstone Key through the stub player and level: a block is placed at one
 * position, the held stack of three keys is used on it, and the stored level, the player's
 * messages, the tooltip and the conversions between Lua tables and stacks are checked. The
 * companion builds the mod when the class loads, so REDSTONE_KEY is filled before the key field
 * calls its get().
 */
package com.belbezo.createcclogistics

import com.belbezo.createcclogistics.component.ModDataComponents
import com.belbezo.createcclogistics.item.RedstoneKeyItem
import com.belbezo.createcclogistics.peripheral.*
import com.simibubi.create.content.logistics.BigItemStack
import dan200.computercraft.api.lua.LuaException
import net.minecraft.core.BlockPos
import net.minecraft.core.RegistryAccess
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.*
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.*
import net.neoforged.bus.api.IEventBus
import kotlin.test.*

class LogisticsModTest {
    companion object {
        const val ID = "createcclogistics:redstone_key"

        init {
            LogisticsMod(object : IEventBus {})
        }
    }

    private val level = Level(false)
    private val pos = BlockPos(0, 64, 0)
    private val key = ItemStack(LogisticsMod.REDSTONE_KEY.get(), 3)
    private val player = Player(key)

    // Sets the dust power property on any block, since the stub state accepts it, then uses the
    // key without sneaking.
    private fun useOn(block: Block, power: Int = 0) {
        level.setBlockAndUpdate(pos, block.defaultBlockState().setValue(RedStoneWireBlock.POWER, power))
        player.useItemOn(level, pos)
    }

    private fun sneakUse(on: Level = level) {
        player.isShiftKeyDown = true
        player.useItemOn(on, pos)
        player.isShiftKeyDown = false
    }

    // Null until the key stores a level, and again after an erase.
    private fun stored() = key.get(ModDataComponents.POWER_LEVEL)

    @Test
    fun `the mod registers the redstone key under its id`() {
        assertIs<RedstoneKeyItem>(ID.reinterpretAsID(RegistryAccess).item)
    }

    @Test
    fun `read stores the level of a redstone block, dust or plain block`() {
        useOn(PoweredBlock())
        assertEquals(15 to "Redstone level: 15", stored() to player.messages.last())
        // The stub gives dust a signal of 0, so storing 7 means its power property is read.
        useOn(RedStoneWireBlock(), 7)
        assertEquals(7, stored())
        useOn(Block())
        assertEquals(0, stored())
    }

    @Test
    fun `write sets dust power, erase clears the stored level once`() {
        useOn(PoweredBlock())
        sneakUse()
        useOn(RedStoneWireBlock())
        assertEquals(15, level.getBlockState(pos).getValue(RedStoneWireBlock.POWER))
        sneakUse()
        // With Erase selected, the first use clears the level and the second finds nothing.
        repeat(2) { player.useItemOn(level, pos) }
        assertNull(stored())
        assertEquals(listOf("Stored level erased", "Nothing to erase"), player.messages.takeLast(2))
    }

    @Test
    fun `sneak use cycles the modes, a client level changes nothing`() {
        // Three sneak uses lead back to Read, so there are three modes; the client-level uses add
        // no message.
        repeat(3) { sneakUse() }
        sneakUse(Level(true))
        player.useItemOn(Level(true), pos)
        assertEquals(listOf("Key mode: Write", "Key mode: Erase", "Key mode: Read"), player.messages)
        assertNull(stored())
    }

    @Test
    fun `tooltip shows the mode and the stored level or its default`() {
        fun tooltip() = mutableListOf<Component>()
            .also { key.item.appendHoverText(key, Item.TooltipContext.EMPTY, it, TooltipFlag.NORMAL) }.map { it.string }
        assertEquals(listOf("Mode: READ", "Stored level: none"), tooltip())
        (key.item as RedstoneKeyItem).setLevel(key, 9)
        assertEquals(listOf("Mode: READ", "Stored level: 9"), tooltip())
    }

    @Test
    fun `item tables turn into stacks and back`() {
        val details = itemDetails(key, RegistryAccess)
        // The item entry is left out here and fed back as a table's item field below.
        assertEquals(mapOf("count" to 3, "id" to ID, "displayName" to "Redstone Key"), details - "item")
        assertEquals(details + ("count" to 500), itemDetails(BigItemStack(key, 500), RegistryAccess))
        val stacks = listOf(details, mapOf("count" to 2.0, "id" to ID)).reinterpret(RegistryAccess)
        // A table with only an id and count 2 gives a big stack of 2 around one item.
        assertEquals(listOf("3 3 $ID", "2 1 $ID"), stacks.map { "${it.count} ${it.stack.count} ${it.stack.item}" })
        // Results follow slot order, not table order: slot 1 is empty, slots 2 and 3 hold the key.
        val craft = mapOf(3.0 to mapOf("id" to ID), 1.0 to "empty", 2.0 to mapOf("item" to details["item"]))
        assertEquals(listOf(ItemStack.EMPTY.item, key.item, key.item), craft.reinterpretAsCraft(RegistryAccess).map { it.stack.item })
    }

    @Test
    fun `malformed tables raise LuaException`() {
        // In order: no count, a non-string item, neither item nor id, unparsable text, text naming
        // an unknown id, an unknown id.
        listOf(mapOf("id" to ID), mapOf("count" to 1, "item" to 5), mapOf("count" to 1), mapOf("count" to 1, "item" to "{id:"),
            mapOf("count" to 1, "item" to "{count:1,id:\"a:b\"}"), mapOf("count" to 1, "id" to "a:b"))
            .forEach { assertFailsWith<LuaException> { listOf(it).reinterpret(RegistryAccess) } }
        assertFailsWith<LuaException> { mapOf(1.0 to 5).reinterpretAsCraft(RegistryAccess) }
        // String keys cannot form a list.
        assertFailsWith<LuaException> { mapOf("a" to "empty", "b" to "empty").coerceList<Any>() }
    }
}
