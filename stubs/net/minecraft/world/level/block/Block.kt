// Stand-in for Minecraft's blocks
package net.minecraft.world.level.block

import net.minecraft.world.level.block.state.BlockState

open class Block(val signal: Int = 0) {
    fun defaultBlockState() = BlockState(this)
}

class PoweredBlock : Block(15)

/**
 * Its signal stays 0 whatever its power, unlike Minecraft's dust.
 */
class RedStoneWireBlock : Block() {
    companion object { const val POWER = "power" }
}
