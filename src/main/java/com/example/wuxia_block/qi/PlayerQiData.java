/*
 * Mutable Qi counter that starts at 100; neither setQi nor addQi clamps the value.
 */
package com.example.wuxia_block.qi;

public class PlayerQiData {
    private int qi = 100; // default

    public int getQi() {
        return qi;
    }

    public void setQi(int qi) {
        this.qi = qi;
    }

    public void addQi(int amount) {
        this.qi += amount;
    }
}
