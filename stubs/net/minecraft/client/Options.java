// Stands in for the game's options: only the label shape that every option shares.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

public class Options {
    public static Component genericValueLabel(Component caption, Component value) {
        return Component.literal(caption.getString() + ": " + value.getString());
    }
}
