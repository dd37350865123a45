// Stand-in for Minecraft's items and item stacks
package net.minecraft.world.item

import net.minecraft.core.RegistryAccess
import net.minecraft.core.component.DataComponentType
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.Tag
import net.minecraft.network.chat.Component
import net.minecraft.world.InteractionResult
import net.minecraft.world.item.context.UseOnContext
import java.util.Optional
import java.util.function.Supplier

open class Item(properties: Properties) {
    class Properties

    interface TooltipContext {
        companion object { val EMPTY = object : TooltipContext {} }
    }

    var id = "minecraft:air"

    open fun onItemUseFirst(stack: ItemStack, context: UseOnContext) = InteractionResult.PASS

    open fun useOn(context: UseOnContext) = InteractionResult.PASS

    open fun appendHoverText(stack: ItemStack, context: TooltipContext, tooltipComponents: MutableList<Component>, tooltipFlag: TooltipFlag) {}

    override fun toString() = id
}

interface TooltipFlag {
    companion object { val NORMAL = object : TooltipFlag {} }
}

@Suppress("UNCHECKED_CAST")
class ItemStack(val item: Item, val count: Int) {
    private val components = HashMap<DataComponentType<*>, Any>()

    fun <T> get(type: Supplier<DataComponentType<T>>) = components[type.get()] as T?
    fun <T : Any> set(type: Supplier<DataComponentType<T>>, value: T) { components[type.get()] = value }
    fun <T> remove(type: Supplier<DataComponentType<T>>) { components.remove(type.get()) }
    fun <T> getOrDefault(type: Supplier<DataComponentType<T>>, default: T) = get(type) ?: default

    /**
     * Gives the bare translated name, where Minecraft's getDisplayName wraps it in square
     * brackets.
     */
    val displayName get() = Component.literal(Component.translatable("item." + item.id.replace(':', '.')).string)

    /**
     * Writes only count and id, dropping the stack's components, which Minecraft's save also
     * writes.
     */
    fun save(registries: RegistryAccess): Tag = CompoundTag().apply { putInt("count", count); putString("id", item.id) }

    companion object {
        val EMPTY = ItemStack(Item(Item.Properties()), 0)

        fun parse(registries: RegistryAccess, tag: Tag): Optional<ItemStack> = (tag as CompoundTag).let {
            Optional.ofNullable(registries.items[it.getString("id")]).map { item -> ItemStack(item, it.getInt("count")) }
        }
    }
}
