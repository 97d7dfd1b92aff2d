// Stands in for the game's button: a press runs its OnPress.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(new Button(message, onPress));
    }

    @Override
    protected void press() {
        this.onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Button button;

        Builder(Button button) {
            this.button = button;
        }

        public Builder tooltip(Tooltip tooltip) {
            this.button.tooltip = tooltip;
            return this;
        }

        /**
         * Every build returns the one button made in builder; the game's builder makes a new
         * Button on each build.
         */
        public Button build() {
            return this.button;
        }
    }
}
