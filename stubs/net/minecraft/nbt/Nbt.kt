// Stand-in for Minecraft's NBT, handed on to adventure-nbt
package net.minecraft.nbt

import com.mojang.brigadier.exceptions.CommandSyntaxException
import net.kyori.adventure.nbt.CompoundBinaryTag
import net.kyori.adventure.nbt.TagStringIO

interface Tag {
    val asString: String
}

/**
 * Holds only int and string entries, unlike Minecraft's CompoundTag.
 */
class CompoundTag(private var tag: CompoundBinaryTag = CompoundBinaryTag.empty()) : Tag {
    fun putInt(key: String, value: Int) { tag = tag.putInt(key, value) }
    fun putString(key: String, value: String) { tag = tag.putString(key, value) }
    fun getInt(key: String) = tag.getInt(key)
    fun getString(key: String) = tag.getString(key)

    override val asString: String get() = TagStringIO.get().asString(tag)
}

object TagParser {
    fun parseTag(text: String) = try {
        CompoundTag(TagStringIO.get().asCompound(text))
    } catch (e: Exception) {
        throw CommandSyntaxException(e.message)
    }
}
