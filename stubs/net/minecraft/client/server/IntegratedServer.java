// Stands in for the game's singleplayer server; empty, as the screens only check that one runs.
package net.minecraft.client.server;

public class IntegratedServer {
}
