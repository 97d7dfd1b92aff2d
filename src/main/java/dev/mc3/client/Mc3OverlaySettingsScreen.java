package dev.mc3.client;

import dev.mc3.Mc3Config;

import java.util.List;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.Component;

/**
 * Cube load-state overlay sub-page: a master toggle plus a show and colour row per load state.
 * Every change is written to the config and saved immediately.
 */
public class Mc3OverlaySettingsScreen extends OptionsSubScreen {
    private static final Component HEADER = Component.literal("MC³");

    private static final Component COLOUR = Component.literal("Colour");

    // The colours a colour button cycles through, as RGB.
    private static final List<Integer> PALETTE = List.of(
            0xFF5555, 0xFFAA00, 0xFFFF55, 0x55FF55, 0x55FFFF, 0x5555FF, 0xFF55FF, 0xFFFFFF);

    public Mc3OverlaySettingsScreen(Screen lastScreen, Options options) {
        super(lastScreen, options, Component.literal("MC³ Cube Load-State Overlay"));
    }

    // No remote-server guard: the overlay is a client-side debug view.
    @Override
    protected void addOptions() {
        // The handlers capture this shared config object, which is the one save writes out.
        Mc3Config config = Mc3Config.get();
        this.list.addHeader(HEADER);
        this.list.addBig(CycleButton.onOffBuilder(config.cubeStateOverlay)
                .create(Component.literal("Cube Load-State Overlay"), (widget, value) -> {
                    config.cubeStateOverlay = value;
                    Mc3Config.save();
                }));
        // Rows follow enum order after the header and master toggle: for GENERATING, show is row 4
        // and colour row 5.
        for (LoadState state : LoadState.values()) {
            this.list.addSmall(showButton(config, state), colourButton(config, state));
        }
    }

    private CycleButton<Boolean> showButton(Mc3Config config, LoadState state) {
        // An absent key is shown, so a fresh config highlights every state.
        return CycleButton.onOffBuilder(config.cubeStateOverlayShown.getOrDefault(state.key, true))
                .create(state.label, (widget, shown) -> {
                    // Every press stores the value, so turning a state back on keeps the key with
                    // true.
                    config.cubeStateOverlayShown.put(state.key, shown);
                    Mc3Config.save();
                });
    }

    private CycleButton<Integer> colourButton(Mc3Config config, LoadState state) {
        // A stored or default colour outside the palette is still shown; the next press moves to
        // the palette's first entry. Generating starts at #FFAA00, so one press gives #FFFF55.
        int applied = config.cubeStateOverlayColours.getOrDefault(state.key, state.defaultColour);
        // Six upper-case hex digits, so 0x55FF55 shows as #55FF55.
        return CycleButton.<Integer>builder(rgb -> Component.literal(String.format("#%06X", rgb)), applied)
                .withValues(PALETTE)
                .create(COLOUR, (widget, rgb) -> {
                    config.cubeStateOverlayColours.put(state.key, rgb);
                    Mc3Config.save();
                });
    }

    /** Cube load states, keyed in the config by their lower-case key. */
    private enum LoadState {
        QUEUED("queued", Component.literal("Queued"), 0x5555FF),
        GENERATING("generating", Component.literal("Generating"), 0xFFAA00),
        DECORATING("decorating", Component.literal("Decorating"), 0xFFFF55),
        LOADED("loaded", Component.literal("Loaded"), 0x55FF55);

        /**
         * The config map key; changing one loses the settings saved under the old key.
         */
        private final String key;
        private final Component label;
        private final int defaultColour;

        LoadState(final String key, final Component label, final int defaultColour) {
            this.key = key;
            this.label = label;
            this.defaultColour = defaultColour;
        }
    }
}
