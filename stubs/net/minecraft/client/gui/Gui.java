// Stands in for the game's GUI: holds the open screen.
package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.Screen;

public class Gui {
    public Screen screen;

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Null leaves no screen here; the game opens its title screen when no level is loaded.
        if (screen != null) {
            screen.init();
        }
    }
}
