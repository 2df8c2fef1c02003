// Stand-in for Minecraft 1.21.1, which no registry here serves: only what simplestamina calls.
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;

/**
 * Bare items outside any registry, holding only food nutrition.
 */
public class Items {
    public static final Item POTION = new Item(null);
    public static final Item BREAD = new Item(new FoodProperties(5));
    public static final Item ROTTEN_FLESH = new Item(new FoodProperties(4));
    public static final Item SWEET_BERRIES = new Item(new FoodProperties(2));
    public static final Item COCOA_BEANS = new Item(null);
    public static final Item GLOWSTONE_DUST = new Item(null);
    public static final Item REDSTONE = new Item(null);
    public static final Item STICK = new Item(null);
}
