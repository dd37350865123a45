// Stand-in for a Minecraft world
package net.minecraft.world.level

import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockState

class Level(val isClientSide: Boolean) {
    private val blocks = HashMap<BlockPos, BlockState>()

    /**
     * Unset positions give a plain block, not air.
     */
    fun getBlockState(pos: BlockPos) = blocks[pos] ?: Block().defaultBlockState()

    fun setBlockAndUpdate(pos: BlockPos, state: BlockState) { blocks[pos] = state }
}
