/*
 * Feeds typed lines and ticks to a Server that loads the warp plug-in, then checks the text that
 * reached standard output. The constructor points System.out at a buffer before building the
 * Server, so the enable log and every message, teleport, particle and sound line is caught. Each
 * run call handles all its lines first and only then ticks, so a countdown starts after every move
 * in the same call.
 */
package com.dalroBex.copisWarpsPlugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import standin.Server;

class CopisWarpsPluginTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Server server;

    CopisWarpsPluginTest() throws Exception {
        // Has to come before new Server(), which enables the plug-in and logs the line that
        // enablingAndDisablingAreLogged expects.
        System.setOut(new PrintStream(out, true));
        server = new Server();
    }

    private void run(int ticks, String... lines) {
        for (String line : lines) {
            server.handle(line);
        }
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    private void assertShown(String... texts) {
        for (String text : texts) {
            // Searches everything written so far, so a text with newlines also proves that its
            // lines came out next to each other, in that order.
            assertTrue(out.toString().contains(text), out::toString);
        }
    }

    @Test
    void enablingAndDisablingAreLogged() {
        server.stop();
        assertShown("INFO: CopisWarps v1.0 enabled!\nINFO: CopisWarps disabled!");
    }

    @Test
    void setWarpThenWarpListShowsEachWarp() {
        run(0, "Al /warplist", "Al /setwarp spawn main hub", "Al /setwarp mine", "Al /warplist");
        assertShown("Al: No warps set.", "Al: spawn - main hub [Warp] (click: /warp spawn)",
                "Al: mine - No description [Warp] (click: /warp mine)");
    }

    @Test
    void warpTeleportsAfterFiveStillSeconds() {
        // The warp is set at the default spot 0.5 64 0.5, so that is where Al lands although he
        // then waits at 9 64 9; 99 ticks show the effects one block above him, but not yet the
        // teleport.
        run(99, "Al /setwarp spawn", "Al move 9 64 9", "Al /warp spawn");
        assertShown("10 PORTAL particles at 9.0 65.0 9.0\nsound BLOCK_BEACON_POWER_SELECT at 9.0 65.0 9.0");
        assertFalse(out.toString().contains("Teleported"));
        run(1);
        assertShown("Al is at 0.5 64.0 0.5\nAl: Teleported to warp spawn");
    }

    @Test
    void delWarpRemovesTheWarp() {
        run(0, "Al /setwarp spawn", "Al /delwarp spawn", "Al /delwarp spawn", "Al /warp spawn");
        assertShown("Al: Warp spawn deleted!\nAl: Warp not found!\nAl: Warp not found!");
    }

    @Test
    void countdownIsCancelledByAnotherBlockOrBeingInsideOne() {
        // Al moves within block 0 63 0, so his countdown to pool still ends in a teleport; Bo
        // leaves his block; Cy at y 62.5 stands inside stone.
        run(100, "Al /setwarp spawn", "Al move 0.5 63 0.5", "Al /setwarp pool", "Al /warp spawn", "Al /warp pool",
                "Al move 0.9 63.9 0.1", "Bo /warp spawn", "Bo move 1.5 64 0.5", "Cy move 0.5 62.5 0.5", "Cy /warp spawn");
        assertShown("Al: Teleported to warp pool", "Bo: Teleport cancelled because you moved!",
                "Cy: Teleport cancelled! You are inside a block.");
    }

    @Test
    void playerWhoQuitsIsDroppedWithoutAMessage() {
        run(0, "Al /setwarp spawn", "Al move 5 64 5", "Al /warp spawn", "Al quit");
        int written = out.size();
        run(100);
        // Nothing at all is written in the 100 ticks after the quit: neither the teleport nor a
        // cancel message.
        assertEquals(written, out.size());
    }

    @Test
    void usageForAMissingArgumentOrTheConsole() {
        run(0, "/warp spawn", "Al /setwarp", "Al /warp", "Al /delwarp");
        assertShown("console: /warp <name>", "Al: Usage: /setwarp <name> [description]\nAl: Usage: /warp <name>\nAl: Usage: /delwarp <name>");
    }

    @Test
    void namesIgnoreCase() {
        run(0, "Al /setwarp Spawn old", "Al /setwarp SPAWN new", "Al /warplist", "Al /delwarp sPaWn");
        assertShown("Al: Available Warps:\nAl: spawn - new [Warp] (click: /warp spawn)\nAl: Warp spawn deleted!");
    }
}
