/*
 * Runs the mod without a game. The static block builds SimpleStamina on a private mod bus and
 * registers the listed handler classes. It then posts the registration events and keeps the GUI
 * layers and brewing recipes they return. The other methods turn player actions into the events or
 * calls the game would make on NeoForge.EVENT_BUS. Class initialisation runs once per JVM, so
 * every caller, tests included, shares the same registrations, config and listeners. login and
 * rejoin replace Minecraft.getInstance().player, so client values have to be read after those
 * calls, not kept from before them.
 */
package com.sysalin.simplestamina.example;

import com.sysalin.simplestamina.SimpleStamina;
import com.sysalin.simplestamina.client.FatigueHudOverlay;
import com.sysalin.simplestamina.common.handler.FatigueSystem;
import com.sysalin.simplestamina.common.handler.ModBrewingRecipes;
import com.sysalin.simplestamina.core.registry.ModPotions;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.brewing.IBrewingRecipe;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Plays the host's part, Minecraft with NeoForge as one integrated client and server: loads the
 * mod once per JVM as the game does, then ticks, feeds, brews and draws for it. main plays one
 * short scenario and prints what the mod computed.
 */
public final class Host {
    /**
     * Lifecycle events (payloads, GUI layers) go to this bus; gameplay events go to
     * NeoForge.EVENT_BUS, where FatigueSystem and ModBrewingRecipes listen unless their annotation
     * names the mod bus.
     */
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    /**
     * Set once in the static block; the order matters because brew returns the first recipe that
     * matches.
     */
    public static final List<IBrewingRecipe> RECIPES;
    public static final List<LayeredDraw.Layer> LAYERS;

    static {
        // The constructor registers effects, potions, both configs and the payload listener on
        // MOD_BUS; the tests expect the config files to appear under the "config" directory given
        // here.
        new SimpleStamina(MOD_BUS, new ModContainer("simplestamina", Path.of("config")));
        // Only these three classes are scanned, so a new handler class must be added to this list
        // or its listeners never run here.
        for (Class<?> type : List.of(FatigueSystem.class, ModBrewingRecipes.class, FatigueHudOverlay.class)) {
            // Each listed class must carry @EventBusSubscriber; otherwise getAnnotation gives null
            // and the class initialiser fails on the next line.
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // A class whose annotation leaves out Dist.CLIENT is skipped, since this host also
            // plays the client.
            if (Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : NeoForge.EVENT_BUS).register(type);
            }
        }
        // Must come before any login so that the to-client handler SimpleStamina registers is in
        // place when fatigue is first synced.
        MOD_BUS.post(new RegisterPayloadHandlersEvent());
        // post returns the event itself, so the layers FatigueHudOverlay added can be read
        // straight off it; the tests expect exactly one.
        LAYERS = MOD_BUS.post(new RegisterGuiLayersEvent()).layers();
        // Filled by ModBrewingRecipes's listener; the tests expect seven recipes.
        RECIPES = NeoForge.EVENT_BUS.post(new RegisterBrewingRecipesEvent()).getBuilder().recipes();
    }

    private Host() {
    }

    /** A new survival player logs in; the client's player is its copy on the client. */
    public static ServerPlayer login() {
        // The client's player is set first, so the sync that the login event triggers lands on a
        // fresh client player whose data starts empty.
        Minecraft.getInstance().player = new Player(new Level(true));
        ServerPlayer player = new ServerPlayer(new Level(false));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** Respawning or changing dimension creates the client's player anew, with empty data. */
    public static void rejoin(PlayerEvent event) {
        // The replacement drops all synced values, so the client shows only what the handler of
        // the posted event sends again.
        Minecraft.getInstance().player = new Player(new Level(true));
        NeoForge.EVENT_BUS.post(event);
    }

    /** One server tick of the player. */
    public static void tick(Player player) {
        // The player's own tick runs before the Post event, the same order the game uses, so the
        // mod's handler sees the state after the tick.
        player.tick();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
    }

    /** As the potion item does when drunk: instant effects apply at once, the others are added. */
    public static void drink(Player player, Holder<Potion> potion) {
        // For example, the fatigue potion adds 100 at once and strong fatigue adds 200, while the
        // endurance potions only add an effect that lasts.
        for (MobEffectInstance instance : potion.value().getEffects()) {
            MobEffect effect = instance.getEffect().value();
            if (effect.isInstantenous()) {
                // The player is the source, the indirect source and the target; the final 1.0
                // scales the effect at full strength.
                effect.applyInstantenousEffect(player, player, player, instance.getAmplifier(), 1.0);
            } else {
                player.addEffect(instance);
            }
        }
    }

    public static ItemStack bottle(Holder<Potion> potion) {
        // The recipes match on the potion contents component, so a bare Items.POTION stack without
        // it brews nothing.
        ItemStack stack = new ItemStack(Items.POTION);
        stack.set(DataComponents.POTION_CONTENTS, new PotionContents(potion));
        return stack;
    }

    /** The first recipe whose output is not empty, as the brewing stand does. */
    public static ItemStack brew(ItemStack input, ItemStack ingredient) {
        // Recipes are tried in registration order, and the first non-empty output wins; if none
        // matches, ItemStack.EMPTY is returned.
        for (IBrewingRecipe recipe : RECIPES) {
            ItemStack output = recipe.getOutput(input, ingredient);
            if (!output.isEmpty()) {
                return output;
            }
        }
        return ItemStack.EMPTY;
    }

    public static GuiGraphics draw() {
        // A new image for each call, so every draw starts fully transparent and shows only what
        // the layers draw this time.
        GuiGraphics graphics = new GuiGraphics(Minecraft.getInstance().getWindow());
        // The layers ignore the empty anonymous DeltaTracker; it is passed only because render
        // requires one.
        LAYERS.forEach(layer -> layer.render(graphics, new DeltaTracker() {
        }));
        return graphics;
    }

    public static void main(String[] args) throws IOException {
        ServerPlayer player = login();
        show("login", player);
        // The player moves 0.2 blocks per tick along x; JobsTest shows 20 such steps adding one
        // point of fatigue.
        for (int i = 1; i <= 40; i++) {
            player.setPos(i * 0.2, 64, 0);
            tick(player);
        }
        show("walked 40 ticks", player);
        // Jumping, breaking and placing each add one point.
        NeoForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(player));
        NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(player));
        NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(player));
        show("jumped, broke and placed", player);
        drink(player, ModPotions.STRONG_FATIGUE_POTION);
        show("drank strong fatigue", player);
        // Bread recovers 50 points; the stick is not food and recovers nothing.
        eat(player, Items.BREAD);
        show("ate bread", player);
        eat(player, Items.STICK);
        show("ate a stick", player);
        // Waking up halves fatigue, for example 750 becomes 375.
        NeoForge.EVENT_BUS.post(new PlayerWakeUpEvent(player));
        show("woke up", player);
        for (Holder<Potion> potion : List.of(ModPotions.FATIGUE_POTION, ModPotions.ENERGY_POTION, ModPotions.STRONG_ENERGY_POTION,
                ModPotions.ENDURANCE_POTION, ModPotions.STRONG_ENDURANCE_POTION, ModPotions.LONG_ENDURANCE_POTION)) {
            drink(player, potion);
            show("drank " + potion, player);
        }
        // The last pair matches no recipe, so its line prints "nothing".
        Object[][] pairs = {{Potions.AWKWARD, Items.ROTTEN_FLESH}, {Potions.AWKWARD, Items.SWEET_BERRIES},
                {ModPotions.FATIGUE_POTION, Items.GLOWSTONE_DUST}, {ModPotions.ENERGY_POTION, Items.GLOWSTONE_DUST},
                {Potions.AWKWARD, Items.COCOA_BEANS}, {ModPotions.ENDURANCE_POTION, Items.REDSTONE},
                {ModPotions.ENDURANCE_POTION, Items.GLOWSTONE_DUST}, {Potions.AWKWARD, Items.REDSTONE}};
        for (Object[] pair : pairs) {
            @SuppressWarnings("unchecked")
            ItemStack output = brew(bottle((Holder<Potion>) pair[0]), new ItemStack((Item) pair[1]));
            PotionContents contents = output.get(DataComponents.POTION_CONTENTS);
            // An empty output has no potion contents, hence the null check.
            System.out.println("brewed " + pair[0] + " -> " + (contents == null ? "nothing" : contents.potion()));
        }
        // Four strong fatigue potions add 800, and FatigueSystem.addFatigue clamps the total at
        // the maximum.
        for (int i = 0; i < 4; i++) {
            drink(player, ModPotions.STRONG_FATIGUE_POTION);
        }
        show("drank 4 strong fatigue", player);
        // Standing still for 200 ticks removes 10 points, but only while fatigue is above 300.
        for (int i = 0; i < 200; i++) {
            tick(player);
        }
        show("stood still 200 ticks", player);
        drink(player, ModPotions.STRONG_FATIGUE_POTION);
        // Twenty ticks give the tier effects for the new fatigue a chance to be applied.
        for (int i = 0; i < 20; i++) {
            tick(player);
        }
        show("drank strong fatigue, 20 ticks", player);
        // The respawn creates a fresh client player, so the next line shows only what the respawn
        // sync restored.
        rejoin(new PlayerEvent.PlayerRespawnEvent(player));
        show("respawned", player);
        ImageIO.write(draw().image(), "png", new File("hud.png"));
        System.out.println("HUD drawn into hud.png");
    }

    private static void eat(Player player, Item food) {
        // Whether the item counts as food is up to the mod's handler.
        NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, new ItemStack(food)));
    }

    private static void show(String step, Player player) {
        Player client = Minecraft.getInstance().player;
        // Server values are read directly, with the maximum from getMaxFatigue, which counts
        // endurance; client values come only from the synced keys. The client player must be set,
        // so login has to come first.
        System.out.printf("%-36s server %d/%d, client %d/%d, effects %s%n", step,
                player.getPersistentData().getInt(FatigueSystem.FATIGUE_KEY), FatigueSystem.getMaxFatigue(player),
                client.getPersistentData().getInt(FatigueSystem.FATIGUE_KEY),
                client.getPersistentData().getInt(FatigueSystem.MAX_FATIGUE_KEY), player.getActiveEffects());
    }
}
