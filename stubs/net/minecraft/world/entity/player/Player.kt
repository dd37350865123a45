// Stand-in for Minecraft's player, right-clicking blocks as the game does
package net.minecraft.world.entity.player

import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.network.chat.Component
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level

class Player(private val held: ItemStack) {
    var isShiftKeyDown = false
    val messages = mutableListOf<String>()

    fun getItemInHand(hand: InteractionHand) = held

    fun displayClientMessage(component: Component, overlay: Boolean) {
        messages += component.string.also(::println)
    }

    fun swing(hand: InteractionHand) {}

    /**
     * Unlike the game, the clicked block's own use never runs, only the item's two hooks.
     */
    fun useItemOn(level: Level, pos: BlockPos): InteractionResult {
        val context = UseOnContext(this, InteractionHand.MAIN_HAND, level, pos, Direction.UP, held)
        val result = held.item.onItemUseFirst(held, context)
        return if (result != InteractionResult.PASS) result else held.item.useOn(context)
    }
}
