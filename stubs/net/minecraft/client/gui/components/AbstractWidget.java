// Stands in for the game's widget: holds its message and tooltip, renders nothing.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public boolean active = true;
    protected Component message;
    protected Tooltip tooltip;

    public Component getMessage() {
        return this.message;
    }

    public Tooltip getTooltip() {
        return this.tooltip;
    }

    // The user's click; an inactive widget ignores it, as in the game.
    public void onPress() {
        if (this.active) {
            this.press();
        }
    }

    protected abstract void press();
}
