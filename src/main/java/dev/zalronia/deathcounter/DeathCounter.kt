/*
 * Serves death counts as JSON over an embedded HTTP server, records a count when a player dies,
 * and registers a chat command. The server is created in the SERVER_STARTED callback and stopped
 * in SERVER_STOPPING, and both callbacks share one local engine reference. The HTTP routes and the
 * death hook all go through DeathManager.
 */
package dev.zalronia.deathcounter

import com.mojang.logging.LogUtils

import dev.zalronia.deathcounter.command.DeathListCommand
import dev.zalronia.deathcounter.manager.DeathManager

import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.application.call
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.ApplicationEngine
import io.ktor.server.engine.embeddedServer
import io.ktor.server.engine.stop
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.plugins.cors.routing.CORS
import io.ktor.server.response.respond
import io.ktor.server.routing.get
import io.ktor.server.routing.routing

import java.util.concurrent.TimeUnit

import kotlinx.serialization.json.Json

import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.minecraft.class_3468

import org.slf4j.Logger

object DeathCounter : ModInitializer {
    val logger: Logger = LogUtils.getLogger()

    /**
     * The HTTP responses use this same instance, so they come out pretty-printed and include
     * default-valued fields.
     */
    val json = Json {
        encodeDefaults = true
        prettyPrint = true
        ignoreUnknownKeys = true
    }

    override fun onInitialize() {
        // This is assigned only when SERVER_STARTED fires, so SERVER_STOPPING must run after it,
        // or reading it throws.
        lateinit var webServer: ApplicationEngine
        logger.info("${this::class.java.simpleName} initialized")

        ServerLifecycleEvents.SERVER_STARTED.register { server ->
            webServer = embeddedServer(CIO, port = 1540, host = getServerIp(server.method_3819())) {
                install(CORS) { anyHost() }

                install(ContentNegotiation) { json(json) }

                routing {
                    get {
                        call.respond(DeathManager.deaths())
                    }
                    get("/{username}") {
                        // The route only matches when a username segment is present, so the
                        // parameter is non-null here.
                        call.respond(
                            DeathManager.getPlayerDeathCount(
                                username = call.parameters["username"]!!
                            )
                        )
                    }
                }
                logger.info("${DeathCounter::class.java.simpleName} WebServer started")
            }.start(false)
        }

        ServerLifecycleEvents.SERVER_STOPPING.register {
            // The server gets 1 second of grace for in-flight requests and is forced down after 5
            // seconds.
            webServer.stop(1L, 5L, TimeUnit.SECONDS)
            logger.info("${this::class.java.simpleName} WebServer stopped")
        }

        // The stored count is the looked-up stat plus one, so a stored 4 is written as 5.
        ServerPlayerEvents.ALLOW_DEATH.register { player, _, _ ->
            DeathManager.writeDeath(
                player.method_5820(),
                player.method_14248().method_15025(
                    class_3468.field_15419.method_14956(class_3468.field_15421)
                ) + 1
            )
            // Returning true lets the death proceed.
            true
        }

        CommandRegistrationCallback.EVENT.register { dispatcher, _, _ ->
            DeathListCommand.register(dispatcher)
        }
    }

    // A missing or blank server IP binds the web server to all interfaces
    private fun getServerIp(serverIp: String?): String = when (serverIp) {
        // Only null and the empty string are mapped here.
        null, "" -> "0.0.0.0"
        else -> serverIp
    }
}
