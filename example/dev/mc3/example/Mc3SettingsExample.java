/*
 * Runs the MC³ settings page as a console loop. It opens Mc3SettingsScreen on the shared Minecraft
 * instance, prints the open sub-page's title and its rows numbered from 1, then reads a line and
 * hands it to handle, which presses a widget, sets a slider or closes the page. The loop rereads
 * gui.screen on each round, so a press that opens another sub-page, or a back that returns to the
 * parent, changes what is printed next.
 */
package dev.mc3.example;

import dev.mc3.client.Mc3SettingsScreen;

import java.util.Scanner;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;

/** Plays the game's part: opens the MC³ settings page and passes the user's typed clicks to it. */
public final class Mc3SettingsExample {
    public static void main(String[] args) {
        Minecraft minecraft = Minecraft.getInstance();
        // Without this argument no level is set, so the page opens as it would on the title
        // screen.
        if (args.length > 0 && args[0].equals("remote")) {
            // A loaded level with no integrated server: joined to a remote server.
            minecraft.level = new ClientLevel();
        }
        minecraft.gui.setScreen(new Mc3SettingsScreen(null));
        Scanner in = new Scanner(System.in);
        // Closing the settings page leaves no screen open, which ends the example.
        while (minecraft.gui.screen instanceof OptionsSubScreen screen) {
            System.out.println("== " + screen.title.getString());
            for (int i = 0; i < screen.list.rows.size(); i++) {
                System.out.println((i + 1) + ". " + describe(screen.list.rows.get(i)));
            }
            // At end of input the method returns and leaves the page open.
            if (!in.hasNextLine()) {
                return;
            }
            handle(screen, in.nextLine().trim());
        }
    }

    private static String describe(Object row) {
        if (row instanceof Component header) {
            return "-- " + header.getString() + " --";
        }
        if (row instanceof OptionInstance<?> option) {
            return option.getMessage().getString();
        }
        AbstractWidget widget = (AbstractWidget) row;
        String text = widget.getMessage().getString();
        // A locked widget shows its tooltip text as the reason, so every inactive widget needs a
        // tooltip.
        return widget.active ? text : text + " [locked: " + widget.getTooltip().message().getString() + "]";
    }

    @SuppressWarnings("unchecked")
    private static void handle(OptionsSubScreen screen, String line) {
        if (line.equals("back")) {
            screen.onClose();
            return;
        }
        String[] parts = line.split("\\s+");
        try {
            // Rows print from 1 but the list counts from 0: "3 8" picks rows.get(2), and "0" gives
            // index -1, which is caught below.
            Object row = screen.list.rows.get(Integer.parseInt(parts[0]) - 1);
            // The part count chooses the action, so a header row, or the wrong count for the row,
            // gets the usage message.
            if (row instanceof AbstractWidget widget && parts.length == 1) {
                widget.onPress();
            } else if (row instanceof OptionInstance<?> && parts.length == 2) {
                ((OptionInstance<Integer>) row).set(Integer.parseInt(parts[1]));
            } else {
                System.out.println("Row " + parts[0] + " cannot take that: N presses a button, N V sets a slider");
            }
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            // This is caught ahead of its superclass IllegalArgumentException, so bad numbers get
            // this message and a slider's out-of-range refusal gets the one below.
            System.out.println("No such row or value: " + line);
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
        }
    }
}
