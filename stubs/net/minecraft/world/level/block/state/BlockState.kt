// Stand-in for Minecraft's block states
package net.minecraft.world.level.block.state

import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block

data class BlockState(val block: Block, private val values: Map<String, Int> = mapOf()) {
    /**
     * An unset property reads 0; Minecraft throws for one the block lacks.
     */
    fun getValue(property: String) = values[property] ?: 0

    fun setValue(property: String, value: Int) = copy(values = values + (property to value))

    fun getSignal(level: Level, pos: BlockPos, direction: Direction) = block.signal
}
