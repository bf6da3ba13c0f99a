/*
 * Keeps one shop's stock as a list of ShopEntry values in insertion order; add returns the
 * category itself so entries can be chained, and id lookups scan that list.
 */
package com.example.wuxia_block.shop.trade;

import java.util.ArrayList;
import java.util.List;

/**
 * =============================================
 * 💰 ShopCategory
 * =============================================
 * <p>
 * 一个商店分类
 * <p>
 * 里面有多个 ShopEntry（物品）
 */
public class ShopCategory {

    // =========================
    // 📦 商品列表
    // =========================
    private final List<ShopEntry> entries = new ArrayList<>();

    // =========================
    // ➕ 添加商品（链式构建）
    // =========================
    public ShopCategory add(ShopEntry entry) {
        entries.add(entry);
        return this;
    }

    // =========================
    // 📦 获取列表
    // =========================
    public List<ShopEntry> getEntries() {
        // Returns the backing list itself, so anything added or removed through it changes the
        // category.
        return entries;
    }

    // =========================
    // 🔍 根据ID查找（找不到返回 null）
    // =========================
    public ShopEntry getById(int id) {
        for (ShopEntry e : entries) {
            // The first match in insertion order wins, so with duplicate ids the later entries are
            // never found.
            if (e.getId() == id) {
                return e;
            }
        }
        return null;
    }
}
