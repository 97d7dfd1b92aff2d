/*
 * Drives Mc3SettingsScreen through the Gui stub by 0-based row index, pressing buttons and setting
 * sliders. For each change it checks the field both in the cached Mc3Config and in a fresh parse
 * of config/mc3.json, so a change that was not saved fails. All tests share the static Minecraft
 * instance and the cached config, so each test starts from whatever earlier tests left behind.
 */
package dev.mc3.client;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import dev.mc3.Mc3Config;
import dev.mc3.WorldgenWorkerAffinity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class Mc3SettingsScreenTest {
    private static final Minecraft MINECRAFT = Minecraft.getInstance();

    @BeforeAll
    static void freshConfig() throws IOException {
        // Runs once per class: if get() has already cached a config in this JVM, the cached values
        // outlive this delete.
        Files.deleteIfExists(Path.of("config", "mc3.json"));
    }

    private static List<Object> rows() {
        // The cast assumes an options page is open.
        return ((OptionsSubScreen) MINECRAFT.gui.screen).list.rows;
    }

    private static void press(int row) {
        ((AbstractWidget) rows().get(row)).onPress();
    }

    @SuppressWarnings("unchecked")
    private static void set(int row, int value) {
        ((OptionInstance<Integer>) rows().get(row)).set(value);
    }

    // The field as the page left it, and as the saved file holds it.
    private static void check(Object expected, Function<Mc3Config, Object> field) throws IOException {
        assertEquals(expected, field.apply(Mc3Config.get()));
        String saved = Files.readString(Path.of("config", "mc3.json"));
        // A new Gson parse bypasses the cached instance, so it sees only what save wrote.
        assertEquals(expected, field.apply(new Gson().fromJson(saved, Mc3Config.class)));
    }

    @Test
    void everyControlWritesAndSavesTheConfig() throws IOException {
        MINECRAFT.gui.setScreen(new Mc3SettingsScreen(null));
        // From the default strategy, one press gives "batch".
        press(1);
        check("batch", c -> c.decorationStrategy);
        set(2, 8);
        check(8, c -> c.verticalViewDistance);
        set(3, 1024);
        check(1024, c -> c.maxCubeUpdatesPerTick);
        set(4, 32);
        check(32, c -> c.maxActiveLayerGenerations);
        set(5, 8);
        check(8, c -> c.maxLayerGenerationStartsPerTick);
        press(6);
        check(true, c -> c.fastSaves);
        // The first preset for this machine's core count is expected, so the test needs at least
        // two cores, since menuPresets(1) is empty.
        press(7);
        int cores = Runtime.getRuntime().availableProcessors();
        check(WorldgenWorkerAffinity.menuPresets(cores).get(0), c -> c.worldgenWorkerAffinity);
        set(8, 3);
        check(3, c -> c.worldgenBackgroundWorkers);
    }

    @Test
    void remoteServerLocksOnlyTheServerManagedControls() throws IOException {
        // The level is set only while setScreen runs init; the locks asserted below are still in
        // place after it is cleared, so they are fixed at init, and clearing it keeps later tests
        // out of the remote case.
        MINECRAFT.level = new ClientLevel();
        MINECRAFT.gui.setScreen(new Mc3SettingsScreen(null));
        MINECRAFT.level = null;
        // The strategy, fast-saves and affinity rows are locked, while the slider at row 2 still
        // writes.
        for (int row : new int[] {1, 6, 7}) {
            assertFalse(((AbstractWidget) rows().get(row)).active);
        }
        set(2, 12);
        check(12, c -> c.verticalViewDistance);
    }

    @Test
    void overlayPageWritesAndSavesThenReturns() throws IOException {
        MINECRAFT.gui.setScreen(new Mc3SettingsScreen(null));
        // On the overlay page, row 0 is the header and row 1 the master toggle; each load state
        // then adds a show row and a colour row, so Generating's rows are 4 and 5.
        press(9);
        assertEquals("MC³ Cube Load-State Overlay", MINECRAFT.gui.screen.title.getString());
        press(1);
        check(true, c -> c.cubeStateOverlay);
        // An absent key reads as shown, so one press turns Generating off.
        press(4);
        check(false, c -> c.cubeStateOverlayShown.get("generating"));
        // Generating's default 0xFFAA00 is at palette index 1, so one press moves it to index 2,
        // 0xFFFF55.
        press(5);
        check(0xFFFF55, c -> c.cubeStateOverlayColours.get("generating"));
        // onClose sets lastScreen again, whose init rebuilds its rows.
        MINECRAFT.gui.screen.onClose();
        assertEquals("MC³ Settings", MINECRAFT.gui.screen.title.getString());
    }
}
