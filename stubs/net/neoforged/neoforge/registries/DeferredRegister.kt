// Stand-in for NeoForge's deferred registers
package net.neoforged.neoforge.registries

import net.minecraft.core.RegistryAccess
import net.minecraft.core.component.DataComponentType
import net.minecraft.world.item.Item
import net.neoforged.bus.api.IEventBus
import java.util.function.Function
import java.util.function.Supplier
import java.util.function.UnaryOperator

class DeferredHolder<T>(private val create: () -> T) : Supplier<T> {
    private var value: T? = null
    fun register() { value = create() }
    override fun get() = value!!
}

open class DeferredRegister(val namespace: String) {
    private val entries = mutableListOf<DeferredHolder<*>>()

    /**
     * Fills every holder at once and ignores the bus; NeoForge only listens here and fills them
     * when the registry event fires.
     */
    fun register(bus: IEventBus) = entries.forEach { it.register() }

    protected fun <T> add(create: () -> T) = DeferredHolder(create).also { entries += it }

    class Items(namespace: String) : DeferredRegister(namespace) {
        fun <I : Item> registerItem(name: String, func: Function<Item.Properties, I>) = add {
            func.apply(Item.Properties()).also { it.id = "$namespace:$name"; RegistryAccess.items[it.id] = it }
        }
    }

    class DataComponents(namespace: String) : DeferredRegister(namespace) {
        fun <D> registerComponentType(name: String, builder: UnaryOperator<DataComponentType.Builder<D>>) = add {
            builder.apply(DataComponentType.Builder()); DataComponentType<D>()
        }
    }

    companion object {
        fun createItems(namespace: String) = Items(namespace)
        fun createDataComponents(namespace: String) = DataComponents(namespace)
    }
}
