// Stands in for the game's client: its options, GUI and the world it is joined to.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.server.IntegratedServer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options options = new Options();
    public final Gui gui = new Gui();
    // Null on the title screen.
    public ClientLevel level;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    // No integrated server runs here, so a set level means a remote server.
    public IntegratedServer getSingleplayerServer() {
        return null;
    }
}
