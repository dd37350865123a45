// Stand-in for Minecraft's chat text, translated by the lang files
package net.minecraft.network.chat

import com.google.gson.JsonObject
import com.google.gson.JsonParser

class Component private constructor(private val text: String?, private val key: String, private val args: Array<out Any>) {
    fun tryCollapseToString() = text

    val string: String
        get() = text ?: translate()?.format(*args.map { (it as? Component)?.string ?: it }.toTypedArray()) ?: key

    /**
     * Reads only en_us; a key with no dot throws here, where Minecraft would show the key itself.
     */
    private fun translate() = key.split('.')[1].let { namespace ->
        langs.getOrPut(namespace) {
            Component::class.java.getResource("/assets/$namespace/lang/en_us.json")?.readText()?.let { JsonParser.parseString(it).asJsonObject }
        }?.get(key)?.asString
    }

    companion object {
        private val langs = HashMap<String, JsonObject?>()

        fun literal(text: String) = Component(text, "", arrayOf())
        fun translatable(key: String, vararg args: Any) = Component(null, key, args)
    }
}
