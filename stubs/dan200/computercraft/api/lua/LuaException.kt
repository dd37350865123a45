// Stand-in for CC:Tweaked's error raised back to Lua
package dan200.computercraft.api.lua

class LuaException(message: String?) : Exception(message)
