/*
 * Reads and writes a redstone signal level kept on an item stack.
 */
package com.belbezo.createcclogistics.item

import net.minecraft.world.item.ItemStack

interface RedstoneValueItem {
    fun getLevel(stack: ItemStack): Int
    fun setLevel(stack: ItemStack, level: Int)
}
