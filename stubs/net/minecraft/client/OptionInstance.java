// Stands in for the game's option: holds a value in its range and reports each change.
package net.minecraft.client;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

public class OptionInstance<T> {
    private final Component caption;
    private final CaptionBasedToString<T> toString;
    private final ValueSet<T> values;
    private final Consumer<T> onValueUpdate;
    private T value;

    // The tooltip is not kept: the stand-in renders nothing.
    public OptionInstance(String caption, TooltipSupplier<T> tooltip, CaptionBasedToString<T> toString,
            ValueSet<T> values, T initial, Consumer<T> onValueUpdate) {
        this.caption = Component.literal(caption);
        this.toString = toString;
        this.values = values;
        this.value = initial;
        this.onValueUpdate = onValueUpdate;
    }

    public static <T> TooltipSupplier<T> cachedConstantTooltip(Component text) {
        Tooltip tooltip = Tooltip.create(text);
        return value -> tooltip;
    }

    // The slider drag; a value outside the range is refused.
    public void set(T value) {
        // An out-of-range value throws here; the game's OptionInstance instead logs it and falls
        // back to the initial value.
        if (!this.values.contains(value)) {
            throw new IllegalArgumentException(value + " is out of range");
        }
        this.value = value;
        this.onValueUpdate.accept(value);
    }

    public Component getMessage() {
        return this.toString.toString(this.caption, this.value);
    }

    public interface TooltipSupplier<T> {
        Tooltip apply(T value);
    }

    public interface CaptionBasedToString<T> {
        Component toString(Component caption, T value);
    }

    public interface ValueSet<T> {
        boolean contains(T value);
    }

    public record IntRange(int min, int max) implements ValueSet<Integer> {
        @Override
        public boolean contains(Integer value) {
            return value >= this.min && value <= this.max;
        }
    }
}
