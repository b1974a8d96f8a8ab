// Stand-in for Minecraft: the classes the mod calls, and a server with a console.
package net.minecraft

import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.LiteralArgumentBuilder

import dev.zalronia.deathcounter.DeathCounter

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents

object class_3468 { // Stats
    val field_15419 = class_3448() // CUSTOM
    const val field_15421 = "deaths" // DEATHS
}

class class_3448 { // StatType
    fun method_14956(id: String) = id // getOrCreateStat; a stat is its id here
}

class class_3442 : HashMap<String, Int>() { // ServerStatHandler
    fun method_15025(stat: String) = get(stat) ?: 0 // getStat
}

class class_3222(private val name: String) { // ServerPlayerEntity
    private val statHandler = class_3442()
    fun method_5820() = name // getEntityName
    fun method_14248() = statHandler // getStatHandler
}

object class_2561 { // Text
    fun method_43470(text: String) = text // literal
}

class class_2168(val method_9226: (String, Boolean) -> Unit) // ServerCommandSource; sendFeedback

object class_2170 { // CommandManager
    fun method_9247(name: String) = LiteralArgumentBuilder<class_2168>(name) // literal
}

class MinecraftServer(private val serverIp: String?) {
    val commands = CommandDispatcher<class_2168>()
    private val players = HashMap<String, class_3222>()

    fun method_3819() = serverIp // getServerIp

    fun start() {
        DeathCounter.onInitialize()
        // Fabric hands listeners a registry access and an environment here, but this stub passes
        // null for both.
        CommandRegistrationCallback.EVENT.forEach { it(commands, null, null) }
        ServerLifecycleEvents.SERVER_STARTED.forEach { it(this) }
    }

    fun kill(name: String) {
        val player = players.getOrPut(name) { class_3222(name) }
        // Fabric gives ALLOW_DEATH the damage source and amount, but this stub passes null and 0.
        if (ServerPlayerEvents.ALLOW_DEATH.all { it(player, null, 0f) }) player.method_14248().merge("deaths", 1, Int::plus)
    }

    fun stop() = ServerLifecycleEvents.SERVER_STOPPING.forEach { it(this) }
}

fun main(args: Array<String>) {
    val server = MinecraftServer(args.firstOrNull())
    server.start()
    generateSequence(::readLine).takeWhile { it != "stop" }.forEach {
        if (it.startsWith("kill ")) server.kill(it.substring(5))
        else server.commands.execute(it, class_2168 { text, _ -> println(text) })
    }
    server.stop()
}
