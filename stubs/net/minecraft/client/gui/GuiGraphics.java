// Stand-in for Minecraft 1.21.1, which no registry here serves: only what simplestamina calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.Window;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import net.minecraft.resources.ResourceLocation;

/** Draws into an image of the window's gui-scaled size instead of onto the screen. */
public class GuiGraphics {
    private final BufferedImage image;
    private final Graphics2D graphics;

    public GuiGraphics(Window window) {
        image = new BufferedImage(window.getGuiScaledWidth(), window.getGuiScaledHeight(), BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
    }

    public BufferedImage image() {
        return image;
    }

    /** Copies the width x height region at (u, v) of the texture to (x, y). */
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        String path = "/assets/" + texture.namespace() + "/" + texture.path();
        try (InputStream in = GuiGraphics.class.getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException("Missing texture " + texture);
            }
            graphics.drawImage(ImageIO.read(in), x, y, x + width, y + height, (int) u, (int) v, (int) u + width, (int) v + height, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
