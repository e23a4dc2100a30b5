/*
 * Container behind the shop screen that holds only the player's own 36 inventory slots and turns
 * shift-click moves into no-ops; the client-side copy also carries the starting balance read from
 * the open-screen data.
 */
package io.github.Ixvilix.scoreboard_shop.gui;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ShopMenu extends AbstractContainerMenu {

    public final Player player;
    /**
     * Set from the opening buffer on the client; stays -1 on the server.
     */
    public int initialBalance;

    private static final int PLAYER_INVENTORY_ROWS = 3;
    private static final int PLAYER_INVENTORY_COLUMNS = 9;
    private static final int PLAYER_INVENTORY_X_OFFSET = 8;
    private static final int PLAYER_INVENTORY_Y_OFFSET = 140;
    private static final int HOTBAR_Y_OFFSET = 198;

    // Constructor for client-side
    public ShopMenu(int windowId, Inventory playerInventory, FriendlyByteBuf extraData) {
        this(windowId, playerInventory, playerInventory.f_35978_);
        this.initialBalance = extraData.readInt();
    }

    // Constructor for server-side
    public ShopMenu(int windowId, Inventory playerInventory, Player player) {
        super(MenuTypes.SHOP_MENU.get(), windowId);
        this.player = player;
        this.initialBalance = -1; // Server side doesn't need this initially

        // Add player inventory slots
        for (int row = 0; row < PLAYER_INVENTORY_ROWS; ++row) {
            for (int col = 0; col < PLAYER_INVENTORY_COLUMNS; ++col) {
                // The slot index skips the hotbar: row 0, col 0 maps to inventory index 9 and row
                // 2, col 8 to 35, with slots drawn 18 pixels apart starting at (8, 140).
                this.m_38897_(new Slot(playerInventory, col + row * PLAYER_INVENTORY_COLUMNS + PLAYER_INVENTORY_COLUMNS, PLAYER_INVENTORY_X_OFFSET + col * 18, PLAYER_INVENTORY_Y_OFFSET + row * 18));
            }
        }

        // Add player hotbar slots
        for (int i = 0; i < PLAYER_INVENTORY_COLUMNS; ++i) {
            // Hotbar slots use inventory indices 0 to 8 and sit on their own row at y 198, below
            // the three main rows at 140, 158 and 176.
            this.m_38897_(new Slot(playerInventory, i, PLAYER_INVENTORY_X_OFFSET + i * 18, HOTBAR_Y_OFFSET));
        }
    }

    @Override
    public ItemStack m_7648_(Player pPlayer, int pIndex) {
        // Shift-clicking moves nothing
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player pPlayer) {
        // This should always be true for a shop
        return true;
    }
}
