// Stands in for the game's client world; empty, as the screens only check that one is loaded.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
