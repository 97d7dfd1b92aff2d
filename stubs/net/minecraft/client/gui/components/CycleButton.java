// Stands in for the game's cycle button: a press moves to the next value and reports it.
package net.minecraft.client.gui.components;

import java.util.Collection;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Component caption;
    private final Builder<T> builder;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(Component caption, Builder<T> builder, OnValueChange<T> onValueChange) {
        this.caption = caption;
        this.builder = builder;
        this.onValueChange = onValueChange;
        this.setValue(builder.initial);
    }

    public static <T> Builder<T> builder(Function<T, Component> label, T initial) {
        return new Builder<>(label, initial);
    }

    public static Builder<Boolean> onOffBuilder(boolean initial) {
        return CycleButton.<Boolean>builder(on -> Component.literal(on ? "ON" : "OFF"), initial)
                .withValues(true, false);
    }

    // Shows the value without reporting it, as when the screen sets it.
    public void setValue(T value) {
        this.value = value;
        this.message = Options.genericValueLabel(this.caption, this.builder.label.apply(value));
        this.tooltip = this.builder.tooltip.apply(value);
    }

    // A value not in the list moves to the first, as indexOf gives -1.
    @Override
    protected void press() {
        List<T> values = this.builder.values;
        this.setValue(values.get((values.indexOf(this.value) + 1) % values.size()));
        this.onValueChange.onValueChange(this, this.value);
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> label;
        private final T initial;
        private List<T> values = List.of();
        private OptionInstance.TooltipSupplier<T> tooltip = value -> null;

        Builder(Function<T, Component> label, T initial) {
            this.label = label;
            this.initial = initial;
        }

        @SafeVarargs
        public final Builder<T> withValues(T... values) {
            return this.withValues(List.of(values));
        }

        public Builder<T> withValues(Collection<T> values) {
            this.values = List.copyOf(values);
            return this;
        }

        public Builder<T> withTooltip(OptionInstance.TooltipSupplier<T> tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        /**
         * No values are checked here; the game's create throws IllegalStateException for an empty
         * value list, while here a later press divides by zero.
         */
        public CycleButton<T> create(Component caption, OnValueChange<T> onValueChange) {
            return new CycleButton<>(caption, this, onValueChange);
        }
    }
}
