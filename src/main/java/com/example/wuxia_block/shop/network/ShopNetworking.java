/*
 * Holds a static register entry point for shop networking setup.
 */
package com.example.wuxia_block.shop.network;

public class ShopNetworking {

    public static void register() {

    }
}
