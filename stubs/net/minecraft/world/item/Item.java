// Stand-in for Minecraft 1.21.1, which no registry here serves: only what simplestamina calls.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.world.food.FoodProperties;

public class Item {
    @Nullable
    final FoodProperties food;

    /** An item that is no food takes null. */
    public Item(@Nullable FoodProperties food) {
        this.food = food;
    }
}
