/*
 * Worth of each money item in coins: a string is nine, a bundle eighty-one.
 */
package com.example.wuxia_block.shop.coin;

public class CoinValues {

    public static final int COIN = 1;

    public static final int STRING = 9;

    public static final int BUNDLE = 81;

    private CoinValues() {

    }
}
