// Stand-in for Minecraft's positions, directions and item registry
package net.minecraft.core

import net.minecraft.world.item.Item

data class BlockPos(val x: Int, val y: Int, val z: Int)

enum class Direction { DOWN, UP, NORTH, SOUTH, WEST, EAST }

/**
 * A global map by id, unlike Minecraft's RegistryAccess interface.
 */
object RegistryAccess {
    val items = HashMap<String, Item>()
}
