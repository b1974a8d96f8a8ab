/*
 * Starts the stub server, kills Steve twice and Alex once, then checks the counts over HTTP on
 * port 1540, both as a whole JSON map and per name, and through the /deathlist feedback.
 */
package dev.zalronia.deathcounter

import java.net.URL

import kotlin.test.Test
import kotlin.test.assertEquals

import net.minecraft.MinecraftServer
import net.minecraft.class_2168

class DeathCounterTest {
    @Test
    fun recordsServesAndListsDeaths() {
        val server = MinecraftServer("127.0.0.1")
        server.start()
        listOf("Steve", "Steve", "Alex").forEach(server::kill)
        val get = { path: String -> URL("http://127.0.0.1:1540$path").readText() }
        assertEquals("{\n    \"Steve\": 2,\n    \"Alex\": 1\n}", get("/"))
        assertEquals("2", get("/Steve"))
        // A name with no deaths answers 0 rather than failing.
        assertEquals("0", get("/Nobody"))
        var feedback = ""
        server.commands.execute("deathlist", class_2168 { text, _ -> feedback = text })
        assertEquals("Steve: 2\nAlex: 1", feedback)
        server.stop()
    }
}
