package dev.mc3;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * MC³ settings, kept as JSON in {@code config/mc3.json} under the game directory (the working
 * directory). Fields absent from the file keep their defaults.
 */
public class Mc3Config {
    private static final Path FILE = Path.of("config", "mc3.json");

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Loaded once and shared: every screen edits this one object, and save writes it out whole.
     */
    private static Mc3Config instance;

    public int verticalViewDistance = -1;
    public int maxCubeUpdatesPerTick = 256;
    public int maxActiveLayerGenerations = 16;
    public int maxLayerGenerationStartsPerTick = 4;
    public String decorationStrategy = "halo";
    public boolean fastSaves = false;
    public String worldgenWorkerAffinity = "";
    public int worldgenBackgroundWorkers = 0;
    public boolean cubeStateOverlay = false;
    // Keyed by load state; an absent key is shown, in the state's default colour.
    public Map<String, Boolean> cubeStateOverlayShown = new HashMap<>();
    public Map<String, Integer> cubeStateOverlayColours = new HashMap<>();

    // Read from the file on the first call; a missing file gives the defaults.
    public static Mc3Config get() {
        if (instance == null) {
            try {
                // Gson builds through the no-argument constructor, so the initialisers above stay
                // for keys the file lacks; strings are kept exactly as written.
                instance = Files.exists(FILE) ? GSON.fromJson(Files.readString(FILE), Mc3Config.class)
                        : new Mc3Config();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    /**
     * Loads the config first if nothing has; an I/O failure escapes as UncheckedIOException.
     */
    public static void save() {
        try {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(get()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
