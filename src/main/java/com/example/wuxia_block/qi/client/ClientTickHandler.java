package com.example.wuxia_block.qi.client;

public class ClientTickHandler {

    /**
     * Static, so callers need no instance; calling it has no effect.
     */
    public static void tick() {
        // 客户端 tick 逻辑（空实现）
    }
}
