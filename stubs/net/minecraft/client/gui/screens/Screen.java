// Stands in for the game's screen: a title, and the game once it is opened.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public final Component title;
    protected Minecraft minecraft;

    protected Screen(Component title) {
        this.title = title;
    }

    // Called by Gui.setScreen each time the screen opens.
    public void init() {
        this.minecraft = Minecraft.getInstance();
    }

    public void onClose() {
        this.minecraft.gui.setScreen(null);
    }
}
