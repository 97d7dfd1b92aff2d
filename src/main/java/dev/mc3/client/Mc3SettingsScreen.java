/*
 * Builds the MC³ options page from the current Mc3Config. addOptions reads the config once and
 * wraps each setting in a slider or cycle button whose callback writes the field and calls
 * Mc3Config.save straight away. It then adds them to the list in display order. Three buttons
 * (decoration strategy, fast saves and worker affinity) are disabled and show a server tooltip
 * when a level is loaded without an integrated server. The decoration choice maps config strings
 * through a nested enum, and a last button opens the overlay sub-page with this screen as its
 * parent.
 */
package dev.mc3.client;

import dev.mc3.Mc3Config;
import dev.mc3.WorldgenWorkerAffinity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.Component;

/**
 * MC³ settings sub-page exposing the {@link Mc3Config} knobs. Every change is
 * written to the config and saved immediately.
 */
public class Mc3SettingsScreen extends OptionsSubScreen {
    private static final Component HEADER = Component.literal("MC³");

    private static final Component DECORATION_STRATEGY = Component.literal("Decoration Strategy");

    /**
     * Appended to every DecorationChoice tooltip so each strategy states when a change takes
     * effect.
     */
    private static final String APPLY_TIMING_TEXT = "Applies to newly generated terrain; full effect next world load";

    /**
     * Replaces the normal tooltip on the server-gated buttons, for every value, whenever they are
     * disabled.
     */
    private static final Component SERVER_MANAGED_TOOLTIP = Component.literal("Managed by the server");

    private static final Component VERTICAL_VIEW_DISTANCE_TOOLTIP = Component.literal(
            "Vertical cube-streaming radius. -1 follows the horizontal render distance (recommended); "
                    + "higher streams more world above and below you at a heavier load.");

    private static final Component CUBE_UPDATES_PER_TICK_TOOLTIP = Component.literal(
            "Network budget of cube updates sent to each player per tick. Lower keeps server ticks "
                    + "smoother but delivers cubes more slowly.");

    private static final Component ACTIVE_GENERATION_JOBS_TOOLTIP = Component.literal(
            "How many layer generation jobs run at once per level. Higher generates the world faster "
                    + "but competes harder for CPU.");

    private static final Component GENERATION_STARTS_PER_TICK_TOOLTIP = Component.literal(
            "How many new generation jobs may start each tick. Lower spreads the work out for gentler spikes.");

    private static final Component CUBE_STATE_OVERLAY_ENTRY = Component.literal("MC³ Cube Load-State Overlay…");

    private static final Component CUBE_STATE_OVERLAY_ENTRY_TOOLTIP = Component.literal(
            "Debug: translucent per-cube highlights of each cube's load state. Master toggle plus "
                    + "per-state show and colour rows.");

    private static final Component FAST_SAVES_TOOLTIP = Component.literal(
            "In-play cube saves defer the authoritative write to the next save barrier (autosave or quit). "
                    + "A crash rolls the world back to the last barrier instead of the last save tick. "
                    + "Applies to new saves immediately.");

    private static final Component WORKER_AFFINITY_TOOLTIP = Component.literal(
            "Keeps MC³'s worldgen worker threads off the reserved CPU cores so render and server threads "
                    + "keep them. Smooths flight (hop p99 −17/−20% measured) at some generation speed cost. "
                    + "New worker threads pick it up (next world load); running workers keep their "
                    + "placement until restart.");

    private static final Component WORKER_COUNT_TOOLTIP = Component.literal(
            "Width of the background worldgen pool. Lower smooths flight at generation throughput cost "
                    + "(N=8 measured: hop p99 −21/−23%, fill −13.5%). Applies at the next world load.");

    /**
     * Label for the empty affinity mask, which is the stored form of "no affinity".
     */
    private static final Component AFFINITY_OFF = Component.literal("Off");

    public Mc3SettingsScreen(Screen lastScreen) {
        super(lastScreen, Minecraft.getInstance().options, Component.literal("MC³ Settings"));
    }

    // Server-side settings are shown read-only while connected to a remote server.
    @Override
    protected void addOptions() {
        Mc3Config config = Mc3Config.get();
        // True only while a level is loaded and there is no integrated server; on the title screen
        // (level null) and in singleplayer everything stays editable. Only the decoration,
        // fast-saves and affinity buttons read this flag.
        boolean remoteServer = Minecraft.getInstance().level != null
                && Minecraft.getInstance().getSingleplayerServer() == null;
        this.list.addHeader(HEADER);
        this.list.addBig(decorationStrategyButton(config, remoteServer));
        // -1 is a sentinel inside the range, so the slider's leftmost position reads "Auto
        // (follows horizontal)" and any other value n reads "n cubes".
        OptionInstance<Integer> verticalView = new OptionInstance<>(
                "MC³ Vertical View Distance",
                OptionInstance.cachedConstantTooltip(VERTICAL_VIEW_DISTANCE_TOOLTIP),
                (caption, raw) -> labeledValue(caption, raw == -1 ? "Auto (follows horizontal)" : raw + " cubes"),
                new OptionInstance.IntRange(-1, 12),
                config.verticalViewDistance,
                raw -> { config.verticalViewDistance = raw; Mc3Config.save(); });
        // Slider bounds are 16 to 4096 updates per player per tick; the label appends " / tick" to
        // the raw number.
        OptionInstance<Integer> updatesPerTick = new OptionInstance<>(
                "MC³ Max Cube Updates / Tick",
                OptionInstance.cachedConstantTooltip(CUBE_UPDATES_PER_TICK_TOOLTIP),
                (caption, raw) -> labeledValue(caption, raw + " / tick"),
                new OptionInstance.IntRange(16, 4096),
                config.maxCubeUpdatesPerTick,
                raw -> { config.maxCubeUpdatesPerTick = raw; Mc3Config.save(); });
        OptionInstance<Integer> activeGenerations = new OptionInstance<>(
                "MC³ Active Generation Jobs",
                OptionInstance.cachedConstantTooltip(ACTIVE_GENERATION_JOBS_TOOLTIP),
                (caption, raw) -> labeledValue(caption, raw + " jobs"),
                new OptionInstance.IntRange(4, 64),
                config.maxActiveLayerGenerations,
                raw -> { config.maxActiveLayerGenerations = raw; Mc3Config.save(); });
        OptionInstance<Integer> generationStarts = new OptionInstance<>(
                "MC³ Generation Starts / Tick",
                OptionInstance.cachedConstantTooltip(GENERATION_STARTS_PER_TICK_TOOLTIP),
                (caption, raw) -> labeledValue(caption, raw + " / tick"),
                new OptionInstance.IntRange(1, 64),
                config.maxLayerGenerationStartsPerTick,
                raw -> { config.maxLayerGenerationStartsPerTick = raw; Mc3Config.save(); });
        // Creating an OptionInstance does not show it; the order of these addBig calls is the
        // on-screen order.
        this.list.addBig(verticalView);
        this.list.addBig(updatesPerTick);
        this.list.addBig(activeGenerations);
        this.list.addBig(generationStarts);
        this.list.addBig(fastSavesButton(config, remoteServer));
        this.list.addBig(workerAffinityButton(config, remoteServer));
        this.list.addBig(workerCountSlider(config));
        this.list.addBig(cubeStateOverlayEntryButton());
    }

    // Opens the cube load-state overlay settings as a nested sub-page.
    private Button cubeStateOverlayEntryButton() {
        // The new screen gets this screen as its parent, so leaving the overlay page returns here,
        // and it shares the same Options object.
        return Button.builder(CUBE_STATE_OVERLAY_ENTRY,
                        button -> this.minecraft.gui.setScreen(
                                new Mc3OverlaySettingsScreen(this, this.options)))
                .tooltip(Tooltip.create(CUBE_STATE_OVERLAY_ENTRY_TOOLTIP))
                .build();
    }

    // "<Name>: <value>" — the shape genericValueLabel renders for every option.
    private static Component labeledValue(Component caption, String value) {
        // For example, caption "MC³ Generation Starts / Tick" with value "8 / tick" renders as
        // "MC³ Generation Starts / Tick: 8 / tick".
        return Options.genericValueLabel(caption, Component.literal(value));
    }

    private CycleButton<DecorationChoice> decorationStrategyButton(Mc3Config config, boolean remoteServer) {
        // Resolves the stored string to an enum constant; a null or unknown string lands on HALO.
        DecorationChoice applied = DecorationChoice.ofConfig(config.decorationStrategy);
        // Cycles through all three constants in declaration order, starting from the resolved
        // choice; each value gets its own tooltip unless remoteServer forces the server message.
        CycleButton<DecorationChoice> button = CycleButton.<DecorationChoice>builder(DecorationChoice::label, applied)
                .withValues(DecorationChoice.values())
                .withTooltip(choice -> Tooltip.create(
                        remoteServer ? SERVER_MANAGED_TOOLTIP : choice.tooltip()))
                .create(DECORATION_STRATEGY, (widget, choice) -> {
                    // Persists the lowercase key such as "halo", not the enum name, so ofConfig
                    // can read it back.
                    config.decorationStrategy = choice.key();
                    Mc3Config.save();
                });
        // Pins the displayed value to the resolved choice, so an unrecognized saved key appears as
        // Halo until the user changes it.
        button.setValue(applied);
        // Inactive buttons ignore clicks, so the change callback cannot write a server-owned
        // setting while connected remotely.
        button.active = !remoteServer;
        return button;
    }

    private CycleButton<Boolean> fastSavesButton(Mc3Config config, boolean remoteServer) {
        // Seeded from the stored boolean; each toggle saves the new value at once.
        CycleButton<Boolean> button = CycleButton.onOffBuilder(config.fastSaves)
                .withTooltip(value -> Tooltip.create(
                        remoteServer ? SERVER_MANAGED_TOOLTIP : FAST_SAVES_TOOLTIP))
                .create(Component.literal("MC³ Fast Saves"), (widget, value) -> {
                    config.fastSaves = value;
                    Mc3Config.save();
                });
        button.active = !remoteServer;
        return button;
    }

    // OFF plus the preset menu. The live config value shows and persists even
    // when it is a hand-edited mask outside the menu.
    private CycleButton<String> workerAffinityButton(Mc3Config config, boolean remoteServer) {
        // A null mask is treated as Off, and trimming lets a saved " 0-3 " match a preset spelled
        // "0-3".
        String applied = config.worldgenWorkerAffinity == null ? ""
                : config.worldgenWorkerAffinity.trim();
        List<String> values = new ArrayList<>();
        // The empty string goes in first, so Off is always the first entry in the cycle.
        values.add("");
        // Presets depend on this machine's processor count; the contains check drops duplicates
        // while keeping the presets' order.
        for (String preset : WorldgenWorkerAffinity.menuPresets(Runtime.getRuntime().availableProcessors())) {
            if (!values.contains(preset)) {
                values.add(preset);
            }
        }
        // A hand-edited mask that is not a preset is appended last, so it stays displayable and
        // re-selectable; an empty value is skipped because "" is already present.
        if (!applied.isEmpty() && !values.contains(applied)) {
            values.add(applied);
        }
        // The label is the mask text itself, or "Off" for the empty string.
        CycleButton<String> button = CycleButton.<String>builder(
                        mask -> mask.isEmpty() ? AFFINITY_OFF : Component.literal(mask), applied)
                .withValues(values)
                .withTooltip(value -> Tooltip.create(
                        remoteServer ? SERVER_MANAGED_TOOLTIP : WORKER_AFFINITY_TOOLTIP))
                .create(Component.literal("MC³ Worker Affinity"), (widget, mask) -> {
                    // Choosing Off stores "", not null.
                    config.worldgenWorkerAffinity = mask;
                    Mc3Config.save();
                });
        button.setValue(applied);
        button.active = !remoteServer;
        return button;
    }

    private OptionInstance<Integer> workerCountSlider(Mc3Config config) {
        // Default pool width is twice the processor count plus eight, e.g. 8 processors gives 24.
        // The same number is the slider maximum, so the range here is 0 to 24.
        int autoWorkers = Runtime.getRuntime().availableProcessors() * 2 + 8;
        return new OptionInstance<>(
                "MC³ Worldgen Worker Count",
                OptionInstance.cachedConstantTooltip(WORKER_COUNT_TOOLTIP),
                (caption, raw) -> labeledValue(caption,
                        raw == 0 ? "Auto (" + autoWorkers + ")" : raw + " workers"),
                new OptionInstance.IntRange(0, autoWorkers),
                config.worldgenBackgroundWorkers,
                raw -> { config.worldgenBackgroundWorkers = raw; Mc3Config.save(); });
    }

    /**
     * Decoration strategies selectable on this page, bound to the config string
     * held in {@code Mc3Config.decorationStrategy}.
     */
    private enum DecorationChoice {
        /**
         * Each constant carries its persisted key, button label and tooltip; the keys are what
         * decorationStrategy stores.
         */
        HALO("halo", Component.literal("Halo"),
                Component.literal("Decorates each cube from a shared 3x3 tile pass and releases it independently (default). " + APPLY_TIMING_TEXT)),
        BATCH("batch", Component.literal("Batch"),
                Component.literal("Decorates 3x3x3 cube groups as a unit and releases all 27 members together. " + APPLY_TIMING_TEXT)),
        SPILL("spill", Component.literal("Spill"),
                Component.literal("Shares band-aligned decoration passes but assembles and releases every cube independently. " + APPLY_TIMING_TEXT));

        private final String key;
        private final Component label;
        private final Component tooltip;

        DecorationChoice(final String key, final Component label, final Component tooltip) {
            this.key = key;
            this.label = label;
            this.tooltip = tooltip;
        }

        String key() {
            return this.key;
        }

        Component label() {
            return this.label;
        }

        Component tooltip() {
            return this.tooltip;
        }

        // An unrecognized persisted value (config edited by hand, or a mode this
        // build doesn't know about) displays as the default instead of failing.
        static DecorationChoice ofConfig(String raw) {
            // Matching is exact and case-sensitive against the key; "Halo" or "HALO" in the file
            // would not match. A null raw also fails every equals check.
            for (DecorationChoice choice : values()) {
                if (choice.key.equals(raw)) {
                    return choice;
                }
            }
            // Fallback for any unmatched value; nothing is written back until the user cycles the
            // button.
            return HALO;
        }
    }
}
