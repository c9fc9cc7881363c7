// Stand-in for the Bukkit API: no Minecraft server here.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND
}
