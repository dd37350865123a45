/*
 * Implements a key item that copies redstone levels. In READ mode it records the signal of a
 * clicked block onto the stack, in WRITE mode it sets clicked redstone dust to that recorded
 * level, and in ERASE mode it clears the record. Both the mode and the level live in data
 * components on the stack. A sneaking use cycles the mode in onItemUseFirst and in useOn, and
 * either path changes the stack only on the server side. getLevel and setLevel expose the level to
 * other code through RedstoneValueItem.
 */
package com.belbezo.createcclogistics.item

import com.belbezo.createcclogistics.component.ModDataComponents
import net.minecraft.network.chat.Component
import net.minecraft.world.InteractionResult
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.block.PoweredBlock
import net.minecraft.world.level.block.RedStoneWireBlock

class RedstoneKeyItem(settings: Properties) : Item(settings), RedstoneValueItem {

    /**
     * The mode is stored as an ordinal, so the order of these entries fixes what existing stacks
     * mean.
     */
    enum class KeyMode(val translationKey: String) {
        READ("message.createcclogistics.read"),
        WRITE("message.createcclogistics.write"),
        ERASE("message.createcclogistics.erase");

        /**
         * Wraps around: ERASE has ordinal 2, and (2 + 1) % 3 = 0, which gives READ.
         */
        fun next(): KeyMode = entries[(this.ordinal + 1) % entries.size]
    }

    /**
     * Returns the mode of the key itemstack or the default if not present
     */
    fun getDefaultedMode(stack: ItemStack?): KeyMode {
        // A null stack or a missing MODE component returns READ early; otherwise the stored int
        // indexes entries.
        return (stack?.get(ModDataComponents.MODE) ?: return KeyMode.READ).let { KeyMode.entries[it] }
    }

    override fun onItemUseFirst(stack: ItemStack, context: UseOnContext): InteractionResult {
        val user = context.player ?: return super.onItemUseFirst(stack, context)
        val hand = context.hand
        val world = context.level
        val heldStack = user.getItemInHand(hand)
        val mode = getDefaultedMode(heldStack)
        if (user.isShiftKeyDown) {
            // Only the server changes the stack; on the client a sneaking use falls through to the
            // super call.
            if (!world.isClientSide) {
                // The message below reads the component again, so it names the newly stored mode.
                heldStack.set(ModDataComponents.MODE, getDefaultedMode(heldStack).next().ordinal)
                user.displayClientMessage(
                    Component.translatable(
                        "message.createcclogistics.key_mode_switched",
                        Component.translatable(getDefaultedMode(heldStack).translationKey)
                    ), false
                )
                return InteractionResult.SUCCESS
            }
        } else {
            // ERASE needs no target block; both of its outcomes message the player and return
            // SUCCESS.
            if (mode == KeyMode.ERASE && !world.isClientSide) {
                // A key that has never read a level has no component, and this is reported instead
                // of removed.
                if (heldStack.get(ModDataComponents.POWER_LEVEL) == null) {
                    user.displayClientMessage(
                        Component.translatable(
                            "message.createcclogistics.key_cannot_erase",
                        ), false
                    )
                    return InteractionResult.SUCCESS
                } else {
                    heldStack.remove(ModDataComponents.POWER_LEVEL)
                    user.displayClientMessage(Component.translatable("message.createcclogistics.key_can_erase"), false)
                    return InteractionResult.SUCCESS
                }
            }
        }
        return super.onItemUseFirst(stack, context)
    }

    override fun useOn(ctx: UseOnContext): InteractionResult {
        val user = ctx.player
        if (user != null && user.isShiftKeyDown) {
            if (!ctx.level.isClientSide) {
                ctx.itemInHand.set(ModDataComponents.MODE, this.getDefaultedMode(ctx.itemInHand).next().ordinal)
                ctx.player?.displayClientMessage(
                    Component.translatable(
                        "message.createcclogistics.key_mode_switched",
                        Component.translatable(this.getDefaultedMode(ctx.itemInHand).translationKey)
                    ), false
                )
            }
            // sidedSuccess gives SUCCESS on the client and CONSUME on the server.
            return InteractionResult.sidedSuccess(ctx.level.isClientSide)
        } else {
            val mode = this.getDefaultedMode(ctx.itemInHand)

            // All reading and writing happens on the server; the client returns the default
            // result.
            if (ctx.level.isClientSide) return super.useOn(ctx)
            if (mode == KeyMode.READ) {
                // find the output level of the block
                val state = ctx.level.getBlockState(ctx.clickedPos)
                val block = state.block
                // A PoweredBlock reports its signal toward the clicked face, and dust reports its
                // POWER property. Any other block reads as 0, and that 0 is still stored on the
                // key.
                val energy = if (block is PoweredBlock) {
                    state.getSignal(ctx.level, ctx.clickedPos, ctx.clickedFace)
                } else if (block is RedStoneWireBlock) {
                    state.getValue(RedStoneWireBlock.POWER)
                } else {
                    0
                }
                // notify player
                ctx.player?.displayClientMessage(
                    Component.translatable(
                        "message.createcclogistics.block_read",
                        energy
                    ), false
                )

                // set key level
                ctx.itemInHand.set(ModDataComponents.POWER_LEVEL, energy)
                ctx.player?.swing(ctx.hand)
                return InteractionResult.SUCCESS
            } else if (mode == KeyMode.WRITE) {
                // A key that has never read a level writes 0.
                val energy: Int = ctx.itemInHand.getOrDefault(ModDataComponents.POWER_LEVEL, 0)


                val state = ctx.level.getBlockState(ctx.clickedPos)
                val block = state.block


                // Write the stored level into redstone dust
                if (block is RedStoneWireBlock) {
                    ctx.level.setBlockAndUpdate(
                        ctx.clickedPos,
                        state.setValue(RedStoneWireBlock.POWER, energy)
                    )
                }

            }

        }
        // WRITE and any other case that has not returned earlier end with the default result.
        return super.useOn(ctx)
    }

    override fun appendHoverText(
        stack: ItemStack,
        context: TooltipContext,
        tooltipComponents: MutableList<Component>,
        tooltipFlag: TooltipFlag
    ) {
        // Marks whether a level line was added, so the default-level line appears only when
        // POWER_LEVEL is absent.
        var added = false

        // Shows the enum constant name, e.g. "Mode: WRITE", not a translated mode.
        tooltipComponents.add(Component.literal("Mode: ${getDefaultedMode(stack)}"))
        stack.get(ModDataComponents.POWER_LEVEL)?.let {
            tooltipComponents.add(
                Component.translatable(
                    "item.createcclogistics.redstone_key.tooltip",
                    "%d".format(it)
                )
            )
            added = true
        }
        if (!added) {
            tooltipComponents.add(
                Component.translatable(
                    "item.createcclogistics.redstone_key.tooltip",
                    Component.translatable("item.createcclogistics.redstone_key.level_default")
                )
            )
        }
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag)
    }

    override fun getLevel(stack: ItemStack): Int {
        // A missing level reads as 0, so an unset key and one that read 0 look the same here,
        // unlike in the tooltip.
        return stack.getOrDefault(ModDataComponents.POWER_LEVEL, 0)
    }

    override fun setLevel(stack: ItemStack, level: Int) {
        // Stores the given int as is, without clamping.
        stack.set(ModDataComponents.POWER_LEVEL, level)
    }
}
