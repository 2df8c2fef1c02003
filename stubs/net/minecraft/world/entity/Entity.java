// Stand-in for Minecraft 1.21.1, which no registry here serves: only what simplestamina calls.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class Entity {
    public int tickCount;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    private double x;
    private double y;
    private double z;
    @Nullable
    private Entity vehicle;
    private int airSupply = getMaxAirSupply();

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    /**
     * Only counts ticks, unlike Minecraft's full entity tick.
     */
    public void tick() {
        tickCount++;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    @Nullable
    public Entity getVehicle() {
        return vehicle;
    }

    /**
     * Sets the vehicle unchecked and returns nothing; Minecraft's reports success and records the
     * passenger.
     */
    public void startRiding(Entity vehicle) {
        this.vehicle = vehicle;
    }

    public int getAirSupply() {
        return airSupply;
    }

    public int getMaxAirSupply() {
        return 300;
    }

    public void setAirSupply(int airSupply) {
        this.airSupply = airSupply;
    }
}
