// Stand-in for Minecraft 1.21.1, which no registry here serves: only what simplestamina calls.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.neoforge.common.brewing.IBrewingRecipe;

public class PotionBrewing {
    public static class Builder {
        private final List<IBrewingRecipe> recipes = new ArrayList<>();

        public void addRecipe(IBrewingRecipe recipe) {
            recipes.add(recipe);
        }

        public List<IBrewingRecipe> recipes() {
            return recipes;
        }
    }
}
