// The loader's and the game's part: starts the mod, then plays a player and a computer
import com.belbezo.createcclogistics.LogisticsMod
import com.belbezo.createcclogistics.peripheral.*
import net.minecraft.core.BlockPos
import net.minecraft.core.RegistryAccess
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.*
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.*
import net.neoforged.bus.api.IEventBus
import net.neoforged.neoforge.registries.DeferredRegister

fun main() {
    val bus = object : IEventBus {}
    // Registers a plain stone item under the minecraft namespace so the stone stack below has an
    // id that can be looked up; this register must run before stone.get() is called.
    val vanilla = DeferredRegister.createItems("minecraft")
    val stone = vanilla.registerItem("stone", ::Item)
    vanilla.register(bus)
    // Building the mod registers the key item, which REDSTONE_KEY.get() needs below.
    LogisticsMod(bus)

    val level = Level(false)
    val block = BlockPos(0, 64, 0)
    val dust = BlockPos(1, 64, 0)
    level.setBlockAndUpdate(block, PoweredBlock().defaultBlockState())
    level.setBlockAndUpdate(dust, RedStoneWireBlock().defaultBlockState())
    val key = ItemStack(LogisticsMod.REDSTONE_KEY.get(), 1)
    val player = Player(key)
    // Holds shift for exactly one use, so only that use counts as sneaking.
    fun sneakUse() { player.isShiftKeyDown = true; player.useItemOn(level, dust); player.isShiftKeyDown = false }

    // The tests expect this plain use of the new key on the powered block to store 15, the next
    // sneak use to select Write, and the following plain use to set the dust's power.
    player.useItemOn(level, block)
    sneakUse()
    player.useItemOn(level, dust)
    println("Dust power: ${level.getBlockState(dust).getValue(RedStoneWireBlock.POWER)}")
    val tooltip = mutableListOf<Component>()
    key.item.appendHoverText(key, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL)
    println("Tooltip: ${tooltip.map { it.string }}")
    // A second sneak use selects Erase; of the two uses after it, the first clears the stored
    // level and the second finds nothing to erase.
    sneakUse()
    repeat(2) { player.useItemOn(level, dust) }

    val details = itemDetails(ItemStack(stone.get(), 3), RegistryAccess)
    println(details)
    // Lua numbers arrive as Double, hence 2.0; a table with only a count and an id also converts.
    val stacks = listOf(details, mapOf("count" to 2.0, "id" to LogisticsMod.REDSTONE_KEY.get().toString()))
    println(stacks.reinterpret(RegistryAccess).map { "${it.count} ${it.stack.item}" })
    val craft = mapOf(1.0 to "empty", 2.0 to mapOf("id" to "minecraft:stone"))
    println(craft.reinterpretAsCraft(RegistryAccess).map { it.stack.item })
}
