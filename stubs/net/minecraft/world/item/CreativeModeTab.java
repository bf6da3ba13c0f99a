// Stand-in for Minecraft's CreativeModeTab: a title and the items its generator lists.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final Component title;
    private final DisplayItemsGenerator generator;
    private final List<ItemStack> items = new ArrayList<>();

    private CreativeModeTab(Component title, DisplayItemsGenerator generator) {
        this.title = title;
        this.generator = generator;
    }

    public static Builder builder() { return new Builder(); }

    public Component getDisplayName() { return title; }

    /** Runs the tab's generator, as the host does when it fills the creative tabs. */
    public void buildContents() {
        items.clear();
        // The generator gets null display parameters, where vanilla passes real ones, so a
        // generator that reads them fails here.
        generator.accept(null, (Output) item -> items.add(new ItemStack(item)));
    }

    public List<ItemStack> getDisplayItems() { return items; }

    public interface Output {
        void accept(Item item);
    }

    public interface ItemDisplayParameters {
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private Component title = Component.literal("");
        private DisplayItemsGenerator generator = (p, o) -> {};

        public Builder title(Component value) { title = value; return this; }

        /**
         * The icon is ignored.
         */
        public Builder icon(Supplier<ItemStack> value) { return this; }

        public Builder displayItems(DisplayItemsGenerator value) { generator = value; return this; }

        public CreativeModeTab build() { return new CreativeModeTab(title, generator); }
    }
}
