// Stand-in for NeoForge's mark of a mod's start class
package net.neoforged.fml.common

annotation class Mod(val value: String)
