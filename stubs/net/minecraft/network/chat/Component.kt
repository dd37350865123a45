// Stand-in for Minecraft's chat text, translated by the lang files
package net.minecraft.network.chat

import com.google.gson.JsonParser

class Component private constructor(private val text: String?, private val key: String, private val args: Array<out Any>) {
    fun tryCollapseToString() = text

    val string: String
        get() = text ?: translate()?.format(*args.map { (it as? Component)?.string ?: it }.toTypedArray()) ?: key

    private fun translate() = Component::class.java.getResource("/assets/${key.split('.')[1]}/lang/en_us.json")
        ?.readText()?.let { JsonParser.parseString(it).asJsonObject[key]?.asString }

    companion object {
        fun literal(text: String) = Component(text, "", arrayOf())
        fun translatable(key: String, vararg args: Any) = Component(null, key, args)
    }
}
