// Stand-in for Minecraft's ItemStack: an item, a count and damage.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;
    private int damage;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public boolean is(Item other) { return getItem() == other; }

    public boolean isEmpty() { return item == Items.AIR || count <= 0; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void setCount(int value) { if (this != EMPTY) count = value; }

    public void grow(int n) { setCount(count + n); }

    public void shrink(int n) { grow(-n); }

    public int getMaxStackSize() { return item.getMaxStackSize(); }

    public int getMaxDamage() { return item.getMaxDamage(); }

    public int getDamageValue() { return damage; }

    /**
     * Clamped below only; Minecraft also caps it at getMaxDamage().
     */
    public void setDamageValue(int value) { damage = Math.max(0, value); }

    /**
     * An empty stack still gives a new object; Minecraft returns EMPTY.
     */
    public ItemStack copy() { return transmuteCopy(item); }

    /** This stack's count and damage on another item. */
    public ItemStack transmuteCopy(Item other) {
        ItemStack copy = new ItemStack(other, count);
        copy.damage = damage;
        return copy;
    }

    @Override
    public String toString() { return getCount() + " " + getItem(); }
}
