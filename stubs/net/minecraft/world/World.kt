// Stand-in for Minecraft's interaction results and hands
package net.minecraft.world

enum class InteractionResult {
    SUCCESS, CONSUME, PASS;

    companion object {
        fun sidedSuccess(isClientSide: Boolean) = if (isClientSide) SUCCESS else CONSUME
    }
}

/**
 * Only MAIN_HAND here, while Minecraft also has OFF_HAND.
 */
enum class InteractionHand { MAIN_HAND }
