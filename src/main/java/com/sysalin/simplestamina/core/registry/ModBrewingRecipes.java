package com.sysalin.simplestamina.core.registry;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.brewing.IBrewingRecipe;

import org.jetbrains.annotations.NotNull;

/**
 * Registers brewing recipes with Forge; each recipe turns one input potion plus one ingredient
 * item into one output potion.
 */
public class ModBrewingRecipes {

    /**
     * Must run only after the ModPotions entries exist, because each get() is resolved here at
     * call time.
     */
    public static void registerRecipes() {
        // 1. Базовый эффект: Fatigue
        addRecipe(
                Potions.AWKWARD,
                Items.ROTTEN_FLESH,
                ModPotions.FATIGUE_POTION.get() // Выход: Простое зелье усталости
        );

        // 2. Базовый эффект: Energy
        addRecipe(
                Potions.AWKWARD,
                Items.SWEET_BERRIES,
                ModPotions.ENERGY_POTION.get() // Выход: Простое зелье энергии
        );

        // 3. Усиление (Strong): Fatigue -> Strong Fatigue
        addRecipe(
                ModPotions.FATIGUE_POTION.get(), // Вход: Простое зелье усталости
                Items.GLOWSTONE_DUST,
                ModPotions.STRONG_FATIGUE_POTION.get() // Выход: Сильное зелье усталости
        );

        // 4. Усиление (Strong): Energy -> Strong Energy
        addRecipe(
                ModPotions.ENERGY_POTION.get(),  // Вход: Простое зелье энергии
                Items.GLOWSTONE_DUST,
                ModPotions.STRONG_ENERGY_POTION.get() // Выход: Сильное зелье энергии
        );

        // 5. Базовое: Endurance
        addRecipe(
                Potions.AWKWARD,
                Items.COCOA_BEANS,
                ModPotions.ENDURANCE_POTION.get() // Выход: Простое зелье выносливости
        );

        // 6. Удлиннение (Long): Endurance -> Long Endurance
        addRecipe(
                ModPotions.ENDURANCE_POTION.get(), // Вход: Простое зелье выносливости
                Items.REDSTONE,
                ModPotions.LONG_ENDURANCE_POTION.get() // Выход: Длинное зелье выносливости
        );

        // 7. Усиление (Strong): Endurance -> Strong Endurance
        addRecipe(
                ModPotions.ENDURANCE_POTION.get(), // Вход: Простое зелье выносливости
                Items.GLOWSTONE_DUST,
                ModPotions.STRONG_ENDURANCE_POTION.get() // Выход: Сильное зелье выносливости
        );
    }

    private static void addRecipe(Potion input, Item ingredient, Potion output) {
        // Each call registers a new recipe object, so adding the same triple twice leaves two
        // entries.
        BrewingRecipeRegistry.addRecipe(new BetterBrewingRecipe(input, ingredient, output));
    }

    /**
     * Matches on the potion stored in the stack, not on the stack's item, so any container holding
     * the input potion qualifies.
     */
    private static class BetterBrewingRecipe implements IBrewingRecipe {
        private final Potion input;
        private final Item ingredient;
        private final Potion output;

        public BetterBrewingRecipe(Potion input, Item ingredient, Potion output) {
            this.input = input;
            this.ingredient = ingredient;
            this.output = output;
        }

        @Override
        public boolean isInput(@NotNull ItemStack inputStack) {
            // Reference comparison: the stack's potion must be the very instance passed at
            // registration.
            return PotionUtils.getPotion(inputStack) == input;
        }

        @Override
        public boolean isIngredient(@NotNull ItemStack ingredientStack) {
            return ingredientStack.getItem() == ingredient;
        }

        @Override
        public @NotNull ItemStack getOutput(@NotNull ItemStack inputStack, @NotNull ItemStack ingredientStack) {
            // getOutput re-checks both stacks itself; a non-matching pair gets the constant stack
            // below.
            if (isInput(inputStack) && isIngredient(ingredientStack)) {
                // The result reuses the input stack's item, so the container type carries over;
                // nothing else from the input stack is copied.
                ItemStack result = new ItemStack(inputStack.getItem());
                PotionUtils.setPotion(result, output);
                return result;
            }
            return ItemStack.EMPTY;
        }
    }
}
