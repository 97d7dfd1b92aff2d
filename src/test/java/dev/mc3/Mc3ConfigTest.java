/*
 * Writes config/mc3.json by hand, then checks that Mc3Config.get keeps each value as written and
 * gives defaults for absent fields, and that the settings page displays those values. The test
 * passes only if no earlier get() in the same JVM has cached a config, because get reads the file
 * once.
 */
package dev.mc3;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.mc3.client.Mc3SettingsScreen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import org.junit.jupiter.api.Test;

class Mc3ConfigTest {
    @Test
    void loadsTheFileAsItStandsWithDefaultsForTheRest() throws IOException {
        // createDirectories does nothing if the folder already exists.
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config", "mc3.json"),
                "{\"verticalViewDistance\": 5, \"decorationStrategy\": \"x\", \"worldgenWorkerAffinity\": \" 0-5 \"}");
        Mc3Config config = Mc3Config.get();
        assertEquals(5, config.verticalViewDistance);
        assertEquals("x", config.decorationStrategy);
        assertEquals(" 0-5 ", config.worldgenWorkerAffinity);
        assertEquals(256, config.maxCubeUpdatesPerTick);
        // The page shows an unknown strategy as Halo and keeps a hand-edited mask.
        Minecraft.getInstance().gui.setScreen(new Mc3SettingsScreen(null));
        var rows = ((OptionsSubScreen) Minecraft.getInstance().gui.screen).list.rows;
        // These are the same indices as in the screen test: row 1 is the strategy button and row 7
        // is the affinity button.
        assertEquals("Decoration Strategy: Halo", ((AbstractWidget) rows.get(1)).getMessage().getString());
        // The label shows the mask trimmed, while the field above still holds " 0-5 ".
        assertEquals("MC³ Worker Affinity: 0-5", ((AbstractWidget) rows.get(7)).getMessage().getString());
    }
}
