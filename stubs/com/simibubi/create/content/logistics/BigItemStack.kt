// Stand-in for Create's big item stack
package com.simibubi.create.content.logistics

import net.minecraft.world.item.ItemStack

class BigItemStack(val stack: ItemStack, val count: Int)
