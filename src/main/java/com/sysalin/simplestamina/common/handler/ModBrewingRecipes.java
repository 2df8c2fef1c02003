/*
 * Registers the mod's brewing-stand recipes when the brewing registration event fires. Awkward
 * potions plus rotten flesh, sweet berries or cocoa beans give the three base potions, and
 * glowstone or redstone upgrade a specific base potion. Each recipe is a BetterBrewingRecipe,
 * which matches bottles by their potion contents rather than by item type. Its output copies the
 * input stack and swaps in the new potion.
 */
package com.sysalin.simplestamina.common.handler;

import com.sysalin.simplestamina.core.registry.ModPotions;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.brewing.IBrewingRecipe;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;

@EventBusSubscriber(modid = "simplestamina", bus = EventBusSubscriber.Bus.GAME)
public class ModBrewingRecipes {

    /**
     * Upgrade recipes take a specific mod potion as input, so strong and long results are not
     * upgraded again by these recipes.
     */
    @SubscribeEvent
    public static void onRegisterRecipes(RegisterBrewingRecipesEvent event) {
        // Обычные эликсиры
        // Эликсир усталости
        addRecipe(event, Potions.AWKWARD, Items.ROTTEN_FLESH, ModPotions.FATIGUE_POTION);
        // Эликсир бадрости
        addRecipe(event, Potions.AWKWARD, Items.SWEET_BERRIES, ModPotions.ENERGY_POTION);

        // Усиленные обычные эликсиры
        // Усиленный эликсир усталости
        addRecipe(event, ModPotions.FATIGUE_POTION, Items.GLOWSTONE_DUST, ModPotions.STRONG_FATIGUE_POTION);
        // Усиленный эликсир бадрости
        addRecipe(event, ModPotions.ENERGY_POTION, Items.GLOWSTONE_DUST, ModPotions.STRONG_ENERGY_POTION);

        // Эликсир жизненной силы
        addRecipe(event, Potions.AWKWARD, Items.COCOA_BEANS, ModPotions.ENDURANCE_POTION);

        // Долгие и расширеные эликсиры
        // Эликсир жизненной силы расширенный (долгий)
        addRecipe(event, ModPotions.ENDURANCE_POTION, Items.REDSTONE, ModPotions.LONG_ENDURANCE_POTION);
        // Эликсир жизненной силы (сильный)
        addRecipe(event, ModPotions.ENDURANCE_POTION, Items.GLOWSTONE_DUST, ModPotions.STRONG_ENDURANCE_POTION);
    }

    /**
     * Each input, ingredient and output triple is wrapped in its own recipe object and added to
     * the event's builder.
     */
    private static void addRecipe(RegisterBrewingRecipesEvent event, Holder<Potion> input, Item ingredient, Holder<Potion> output) {
        event.getBuilder().addRecipe(new BetterBrewingRecipe(input, ingredient, output));
    }

    /**
     * One instance matches exactly one input potion and one ingredient item.
     */
    private static class BetterBrewingRecipe implements IBrewingRecipe {
        private final Holder<Potion> input;
        private final Item ingredient;
        private final Holder<Potion> output;

        public BetterBrewingRecipe(Holder<Potion> input, Item ingredient, Holder<Potion> output) {
            this.input = input;
            this.ingredient = ingredient;
            this.output = output;
        }

        @Override
        public boolean isInput(ItemStack stack) {
            // Stacks without a potion-contents component never match.
            PotionContents contents = stack.get(DataComponents.POTION_CONTENTS);
            return contents != null && contents.is(input);
        }

        @Override
        public boolean isIngredient(ItemStack stack) {
            return stack.is(ingredient);
        }

        @Override
        public ItemStack getOutput(ItemStack inputStack, ItemStack ingredientStack) {
            if (isInput(inputStack) && isIngredient(ingredientStack)) {
                // Copying the input keeps its item type, such as splash or lingering, and its
                // other components. The new contents hold only the output potion, so any custom
                // colour or effects on the input are dropped.
                ItemStack result = inputStack.copy();
                result.set(DataComponents.POTION_CONTENTS, new PotionContents(output));
                return result;
            }
            // An empty stack tells the brewing stand this recipe produced nothing for these slots.
            return ItemStack.EMPTY;
        }
    }
}
