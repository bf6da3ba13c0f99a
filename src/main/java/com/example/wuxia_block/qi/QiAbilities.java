package com.example.wuxia_block.qi;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class QiAbilities {

    /**
     * This map is separate from DASH_COOLDOWN in PlayerEvents. It counts down only when
     * tickCooldowns runs.
     */
    private static final HashMap<UUID, Integer> COOLDOWN = new HashMap<>();
    private static final int COST = 20;
    /**
     * 60 ticks.
     */
    private static final int COOLDOWN_TICKS = 3 * 20; // 3 seconds

    public static void qiDash(ServerPlayer player) {

        UUID id = player.getUUID();
        QiData data = QiStorage.get(id);

        // Cooldown check
        if (COOLDOWN.getOrDefault(id, 0) > 0) return;

        // Qi check
        if (data.getQi() < COST) return;

        // Consume Qi
        data.setQi(data.getQi() - COST);

        // Dash in look direction
        Vec3 look = player.getLookAngle();
        // Sets horizontal speed from the look direction with a fixed 0.4 upward push. Looking
        // straight up or down gives almost no horizontal dash.
        player.setDeltaMovement(look.x * 1.8, 0.4, look.z * 1.8);
        // Without this flag the new velocity is not sent to the client, so the dash would not move
        // the player.
        player.hurtMarked = true;

        // Start cooldown
        COOLDOWN.put(id, COOLDOWN_TICKS);
    }

    /** Decrements every active dash cooldown by one tick. */
    public static void tickCooldowns() {
        // Clamps at zero. Expired entries stay in the map.
        COOLDOWN.replaceAll((id, cd) -> cd > 0 ? cd - 1 : 0);
    }
}
