// Stand-in for Brigadier's command syntax error
package com.mojang.brigadier.exceptions

/**
 * Takes a plain message, unlike Brigadier's exception type and message.
 */
class CommandSyntaxException(message: String?) : Exception(message)
