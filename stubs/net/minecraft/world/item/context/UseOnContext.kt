// Stand-in for Minecraft's context of an item used on a block
package net.minecraft.world.item.context

import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

/**
 * Takes position and face, not Minecraft's BlockHitResult.
 */
class UseOnContext(val player: Player?, val hand: InteractionHand, val level: Level, val clickedPos: BlockPos, val clickedFace: Direction, val itemInHand: ItemStack)
