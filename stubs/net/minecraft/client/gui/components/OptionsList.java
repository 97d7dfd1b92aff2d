// Stands in for the game's options list: keeps its rows in order, each a header, option or widget.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.OptionInstance;
import net.minecraft.network.chat.Component;

public class OptionsList {
    public final List<Object> rows = new ArrayList<>();

    public void addHeader(Component header) {
        this.rows.add(header);
    }

    public void addBig(OptionInstance<?> option) {
        this.rows.add(option);
    }

    public void addBig(AbstractWidget widget) {
        this.rows.add(widget);
    }

    // The pair shares a line in the game; here each keeps a row of its own.
    public void addSmall(AbstractWidget left, AbstractWidget right) {
        this.rows.add(left);
        this.rows.add(right);
    }
}
