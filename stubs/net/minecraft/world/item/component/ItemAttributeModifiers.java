// Stand-in for Minecraft's ItemAttributeModifiers: the amounts an item adds to attributes while held.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;

public record ItemAttributeModifiers(List<Entry> modifiers) {
    public static final ItemAttributeModifiers EMPTY = new ItemAttributeModifiers(List.of());

    public static Builder builder() { return new Builder(); }

    /** Sum of what this adds to the attribute. */
    public double amount(Holder<Attribute> attribute) {
        // Every entry counts as a flat addition with no slot or operation, unlike vanilla
        // modifiers, which carry both.
        return modifiers.stream().filter(e -> e.attribute() == attribute).mapToDouble(Entry::amount).sum();
    }

    public record Entry(Holder<Attribute> attribute, double amount) {}

    public static class Builder {
        private final List<Entry> entries = new ArrayList<>();

        public Builder add(Holder<Attribute> attribute, double amount) {
            entries.add(new Entry(attribute, amount));
            return this;
        }

        public ItemAttributeModifiers build() { return new ItemAttributeModifiers(List.copyOf(entries)); }
    }
}
