/*
 * Mutable Qi counter starting at 100; setQi and addQi apply no bounds.
 */
package com.example.wuxia_block.qi;

public class PlayerQi {
    private int qi = 100;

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
