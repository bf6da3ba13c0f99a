/*
 * Shows a centred 256x256 cultivation panel with three tabs, switched by buttons along the bottom
 * of the window. The tabs are player stats, skill paging and slot assignment, and spirit beasts.
 * Each frame, render picks one tab renderer from currentTab, and all values come from the
 * QiClientData and SpiritBeastClientData accessors. mouseClicked hit-tests the same coordinates
 * the renderers draw at, so a layout change must be made in both places. Equipping a skill takes
 * two steps: clicking a skill row puts the screen into slot-selection mode, then pressing Z, X, C
 * or V in keyPressed sends an EquipSkillPacket and leaves that mode.
 */
package com.example.wuxia_block.qi.client;

import com.example.wuxia_block.qi.QiClientData;
import com.example.wuxia_block.qi.SpiritBeastClientData;
import com.example.wuxia_block.qi.entity.SpiritBeastType;
import com.example.wuxia_block.qi.network.EquipSkillPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

public class CultivationScreen extends Screen {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("wuxia_block", "textures/gui/qi_menu.png");

    /**
     * Top-left corner of the panel, recomputed in every init call. Every drawn element and every
     * hit box is an offset from these two values.
     */
    private int leftPos;
    private int topPos;

    private final int imageWidth = 256;
    private final int imageHeight = 256;

    /**
     * Selects which tab renderer runs in render and which branches of mouseClicked apply.
     */
    private enum Tab {
        STATS,
        SKILLS,
        BEASTS
    }

    private Tab currentTab = Tab.STATS;
    /**
     * selectedSkill and selectingSlot change together: a skill-row click sets both, and a Z/X/C/V
     * press in keyPressed clears both.
     */
    private String selectedSkill = null;
    private boolean selectingSlot = false;

    /**
     * Zero-based page index; the page label shows it plus one.
     */
    private int skillPage = 0;
    private final int skillsPerPage = 6;

    /**
     * The order of this array sets which skills appear on each six-entry page, and these ids are
     * what EquipSkillPacket carries to the server.
     */
    private final String[] skills = {

            "sword_slash",
            "sword_uppercut",
            "sword_combo",
            "sword_heavy",

            "sound_burst",
            "sound_string",
            "sound_prison",
            "sound_dragon",

            "poison_infusion",
            "poison_projectile",
            "poison_step",
            "poison_domain",

            "fist_hundred_fists",
            "fist_shockwave_punch",
            "fist_iron_body",
            "fist_mountain_breaker",

            "demonic_blood_slash",
            "demonic_rage",
            "demonic_flame_orbs",
            "demonic_execution"
    };

    public CultivationScreen() {
        super(Component.literal("Cultivation Menu"));
    }

    @Override
    protected void init() {

        // Centres the panel; for example, a 400-wide scaled window gives leftPos (400 - 256) / 2 =
        // 72.
        leftPos = (this.width - imageWidth) / 2;
        topPos = (this.height - imageHeight) / 2;

        // Each tab button clears the widgets before re-running init, because init adds all three
        // buttons again and would otherwise stack duplicates.
        addRenderableWidget(Button.builder(Component.literal("Stats"), b -> {
            clearWidgets();
            currentTab = Tab.STATS;
            init();
        }).bounds(this.width / 2 - 60, this.height - 40, 50, 20).build());

        addRenderableWidget(Button.builder(Component.literal("Skills"), b -> {
            clearWidgets();
            currentTab = Tab.SKILLS;
            init();
        }).bounds(this.width / 2 + 10, this.height - 40, 50, 20).build());

        addRenderableWidget(Button.builder(Component.literal("Beasts"), b -> {
            clearWidgets();
            currentTab = Tab.BEASTS;
            init();
        }).bounds(this.width / 2 + 80, this.height - 40, 60, 20).build());
    }

    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // No-op: render() draws its own background
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {

        // Start and end colours are the same, so this is a flat translucent dimming of the whole
        // window, not a visible gradient.
        g.fillGradient(0, 0, width, height, 0xAA000000, 0xAA000000);

        g.blit(TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight);

        if (currentTab == Tab.STATS) renderStats(g);
        else if (currentTab == Tab.SKILLS) renderSkills(g);
        else if (currentTab == Tab.BEASTS) renderBeasts(g);

        // The superclass draws the tab buttons after the panel, so they stay on top of the
        // texture.
        super.render(g, mouseX, mouseY, partialTick);
    }

    private void renderStats(GuiGraphics g) {

        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;

        if (player == null) return;

        int qi = QiClientData.getQi();
        int maxQi = QiClientData.getMaxQi();
        int rawQi = QiClientData.getRawQi();

        String realm = QiClientData.getRealm();

        // An absent or empty realm is shown as "Mortal".
        if (realm == null || realm.isEmpty()) {
            realm = "Mortal";
        }
        int x = leftPos + 20;
        int y = topPos + 20;

        // TITLE
        g.drawCenteredString(font, "CULTIVATION", leftPos + 128, topPos + 10, 0xFFD700);

        // NAME
        g.drawString(font, "Name: " + player.getName().getString(), x, y, 0xFFFFFF);
        y += 15;

        // REALM
        g.drawString(font, "Realm: " + realm, x, y, 0x00FFFF);
        y += 15;

        // CLAN
        g.drawString(font, "Clan: " + formatClan(QiClientData.getClan()), x, y, 0xFFAA00);
        y += 15;

        // QI
        g.drawString(font, "Qi: " + qi + " / " + maxQi, x, y, 0xFFFFFF);
        y += 15;

        // RAW QI
        g.drawString(font, "Raw Qi: " + rawQi, x, y, 0xFFAA00);
        y += 15;

// CULTIVATION YEARS
        int cultivationYears = maxQi / 1000; // simple scaling
        g.drawString(font, "Cultivation Years: " + cultivationYears, x, y, 0xFF5555);
        y += 15;

        // QI BAR
        int barX = leftPos + 20;
        int barY = topPos + 150;
        int barWidth = 200;

        // A zero or negative maxQi draws an empty bar instead of dividing by zero; qi 250 of 1000
        // gives 0.25 and fills 50 of the 200 pixels.
        float percent = maxQi <= 0 ? 0 : (float) qi / maxQi;
        int filled = (int)(percent * barWidth);

        g.fill(barX, barY, barX + barWidth, barY + 10, 0xFF333333);
        g.fill(barX, barY, barX + filled, barY + 10, 0xFF00AAFF);
    }

    private void renderSkills(GuiGraphics g) {

        int x = leftPos + 20;
        int y = topPos + 55;

        g.drawString(font, "Skills", x, y - 18, 0xFFFFFF);

        // Page 1 covers indices 6 to 11; on the last page the min() cuts the end at the array
        // length.
        int start = skillPage * skillsPerPage;
        int end = Math.min(start + skillsPerPage, skills.length);

        for (int i = start; i < end; i++) {

            String skill = skills[i];
            if (skill == null || skill.isEmpty()) continue;

            String name = formatSkill(skill);

            g.drawString(font, "◆ " + name, x, y, 0xD8D0C0);

            // The select arrow is hidden while a slot is being chosen, matching mouseClicked,
            // which ignores skill rows in that mode.
            if (!selectingSlot) {
                g.drawString(font, ">", x + 150, y, 0x00FF00);
            }

            y += 13;
        }

        // PAGE CONTROLS
        g.drawString(font, "<", leftPos + 20, topPos + 145, 0xFFFFFF);
        g.drawString(font, ">", leftPos + 180, topPos + 145, 0xFFFFFF);

        g.drawCenteredString(font,
                "Page " + (skillPage + 1),
                leftPos + 100,
                topPos + 145,
                0xAAAAAA);

        // SLOTS
        y = topPos + 175;

        g.drawString(font, "Slots:", x, y, 0xFFD700);
        y += 14;

        // Slot indices 0 to 3 map to Z, X, C, V in the same order keyPressed uses when sending the
        // packet.
        drawSlot(g, "Z", QiClientData.getSlot(0), x, y);
        y += 13;

        drawSlot(g, "X", QiClientData.getSlot(1), x, y);
        y += 13;

        drawSlot(g, "C", QiClientData.getSlot(2), x, y);
        y += 13;

        drawSlot(g, "V", QiClientData.getSlot(3), x, y);

        // MODE TEXT
        if (selectingSlot) {
            g.drawCenteredString(font, "Press Z / X / C / V",
                    width / 2, height - 60, 0xFF5555);
        }
    }

    /**
     * Defaults to MONKEY and is not reset by init, so the choice survives tab switches while the
     * screen stays open.
     */
    private SpiritBeastType selectedBeastType = SpiritBeastType.MONKEY;

    private void renderBeasts(GuiGraphics g) {

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        int x = leftPos + 20;
        int y = topPos + 20;

        // TITLE
        g.drawCenteredString(
                font,
                "SPIRIT BEASTS",
                leftPos + 128,
                topPos + 10,
                0xFFD700
        );

        // =========================
        // BEAST LIST
        // =========================
        g.drawString(font, "Types:", x, y, 0xFFFFFF);
        y += 14;

        // Row i is drawn at topPos + 34 + 16 * i, the same layout mouseClicked steps through for
        // beast selection.
        for (SpiritBeastType type : SpiritBeastType.values()) {

            boolean selected = type == selectedBeastType;
            boolean owned = SpiritBeastClientData.has(type);

            if (selected) {
                // This highlight rectangle uses the exact bounds of the click box in mouseClicked.
                g.fill(x - 2, y - 2, x + 92, y + 10, 0x80336699);
            }

            g.drawString(font, formatBeastType(type), x, y,
                    owned ? 0x55FF55 : 0xAAAAAA);

            g.drawString(
                    font,
                    owned ? "Owned" : "Not owned",
                    x + 55,
                    y,
                    owned ? 0x55FF55 : 0xFF5555
            );

            y += 16;
        }

        // =========================
        // BEAST INFO PANEL
        // =========================
        int infoX = leftPos + 125;
        int infoY = topPos + 22;

        SpiritBeastClientData.BeastInfo info =
                SpiritBeastClientData.get(selectedBeastType);

        g.drawString(
                font,
                "Selected: " + formatBeastType(selectedBeastType),
                infoX,
                infoY,
                0xFFD700
        );

        infoY += 16;

        // A null entry means no data for this type has reached the client.
        if (info == null) {

            g.drawString(font, "No spirit beast synced yet.", infoX, infoY, 0xFF5555);

            infoY += 12;

            g.drawString(font, "Tame one to see its data here.", infoX, infoY, 0xAAAAAA);

        } else {

            g.drawString(font, "Name: " + info.getName(), infoX, infoY, 0xFFFFFF);
            infoY += 14;

            g.drawString(font, "Level: " + info.getLevel(), infoX, infoY, 0x55FF55);
            infoY += 14;

            g.drawString(
                    font,
                    "XP: " + info.getXp() + " / " + info.getMaxXp(),
                    infoX,
                    infoY,
                    0xAAAAFF
            );
            infoY += 14;

            g.drawString(font, "Damage: " + info.getDamage(), infoX, infoY, 0xFF5555);
            infoY += 14;

            g.drawString(
                    font,
                    "Health: " + (int) info.getHealth() + " / " + (int) info.getMaxHealth(),
                    infoX,
                    infoY,
                    0x55FF55
            );
            infoY += 14;

            g.drawString(
                    font,
                    "Status: " + (info.isAlive() ? "Alive" : "Dead"),
                    infoX,
                    infoY,
                    info.isAlive() ? 0x55FF55 : 0xFF5555
            );
        }

        // =========================
        // ACTION BUTTONS
        // =========================
        g.drawString(font, "[Spawn]", x, topPos + 140, 0x55FF55);
        g.drawString(font, "[Dismiss]", x + 80, topPos + 140, 0xFF5555);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {

        // PAGE LEFT
        if (currentTab == Tab.SKILLS &&
                mouseX >= leftPos + 20 && mouseX <= leftPos + 30 &&
                mouseY >= topPos + 145 && mouseY <= topPos + 155) {

            if (skillPage > 0) skillPage--;
            return true;
        }

        // PAGE RIGHT
        if (currentTab == Tab.SKILLS &&
                mouseX >= leftPos + 180 && mouseX <= leftPos + 190 &&
                mouseY >= topPos + 145 && mouseY <= topPos + 155) {

            // With 20 skills and 6 per page, (20 - 1) / 6 = 3, so the valid pages are 0 to 3 and
            // the last one shows two skills.
            int maxPage = (skills.length - 1) / skillsPerPage;

            if (skillPage < maxPage) skillPage++;
            return true;
        }

        // Row hit boxes are 15 pixels tall but rows are 13 apart, so neighbouring boxes overlap by
        // 2 pixels and the upper row wins because it is tested first.
        if (currentTab == Tab.SKILLS && !selectingSlot) {

            int x = leftPos + 20;
            int y = topPos + 55;

            int start = skillPage * skillsPerPage;
            int end = Math.min(start + skillsPerPage, skills.length);

            for (int i = start; i < end; i++) {

                String skill = skills[i];

                if (mouseX >= x && mouseX <= x + 200 &&
                        mouseY >= y - 5 && mouseY <= y + 10) {

                    selectedSkill = skill;
                    selectingSlot = true;

                    Minecraft.getInstance().player.sendSystemMessage(
                            Component.literal("Select slot (Z/X/C/V)")
                    );

                    return true;
                }

                y += 13;
            }
        }

        if (currentTab == Tab.BEASTS) {

            int x = leftPos + 20;
            // Starts at topPos + 20 plus the 14-pixel "Types:" heading, matching where
            // renderBeasts draws the first row.
            int y = topPos + 34;

            for (SpiritBeastType type : SpiritBeastType.values()) {

                if (mouseX >= x - 2 && mouseX <= x + 92 &&
                        mouseY >= y - 2 && mouseY <= y + 10) {

                    selectedBeastType = type;

                    return true;
                }

                y += 16;
            }

            // Spawn / dismiss only echo a chat message
            if (mouseX >= x && mouseX <= x + 50 &&
                    mouseY >= topPos + 140 && mouseY <= topPos + 150) {

                Minecraft.getInstance().player.sendSystemMessage(
                        Component.literal("Spawn clicked")
                );

                return true;
            }

            if (mouseX >= x + 80 && mouseX <= x + 140 &&
                    mouseY >= topPos + 140 && mouseY <= topPos + 150) {

                Minecraft.getInstance().player.sendSystemMessage(
                        Component.literal("Dismiss clicked")
                );

                return true;
            }
        }

        // Clicks not handled above go to the superclass, which is how the tab buttons receive
        // their presses.
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {

        // Keys are intercepted only in slot-selection mode; at other times every key goes straight
        // to the superclass.
        if (selectingSlot && selectedSkill != null) {

            int slot = -1;

            if (keyCode == GLFW.GLFW_KEY_Z) slot = 0;
            if (keyCode == GLFW.GLFW_KEY_X) slot = 1;
            if (keyCode == GLFW.GLFW_KEY_C) slot = 2;
            if (keyCode == GLFW.GLFW_KEY_V) slot = 3;

            if (slot != -1) {

                // The confirmation message is shown right after sending, without waiting for any
                // reply from the server.
                PacketDistributor.sendToServer(
                        new EquipSkillPacket(slot, selectedSkill)
                );
                Minecraft.getInstance().player.sendSystemMessage(
                        Component.literal("Skill equipped!")
                );

                // Leaving slot mode brings back the row arrows and re-enables skill-row clicks.
                selectingSlot = false;
                selectedSkill = null;

                return true;
            }
        }

        // Keys other than Z/X/C/V, including while a slot is being chosen, fall through, so the
        // superclass still handles them, for example Escape.
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    private String safe(String s) {
        return s == null || s.isEmpty() ? "empty" : formatSkill(s);
    }

    /**
     * Maps a skill id to its display name; an unknown id is shown unchanged.
     */
    private String formatSkill(String skill) {
        return switch (skill) {

            case "sword_slash" -> "Sword Slash";
            case "sword_uppercut" -> "Rising Slash";
            case "sword_combo" -> "Sword Combo";
            case "sword_heavy" -> "Heavy Slash";

            case "sound_burst" -> "Sound Burst";
            case "sound_string" -> "Sound String";
            case "sound_prison" -> "Sound Prison";
            case "sound_dragon" -> "Sound Dragon";

            case "poison_infusion" -> "Venom Infusion";
            case "poison_projectile" -> "Toxic Projectile";
            case "poison_step" -> "Venom Step";
            case "poison_domain" -> "Poison Domain";

            case "fist_hundred_fists" -> "Hundred Fist";
            case "fist_shockwave_punch" -> "Shockwave Punch";
            case "fist_iron_body" -> "Iron Body";
            case "fist_mountain_breaker" -> "Mountain Breaker";

            case "demonic_blood_slash" -> "Blood Slash";
            case "demonic_rage" -> "Demonic Rage";
            case "demonic_flame_orbs" -> "Flame Orbs";
            case "demonic_execution" -> "Demonic Execution";

            default -> skill;
        };
    }

    /**
     * Only these four clan ids have names; any other string shows "No Clan".
     */
    private String formatClan(String clan) {
        return switch (clan) {

            case "sound" -> "Sound Clan";
            case "poison" -> "Poison Clan";
            case "demonic" -> "Demonic Clan";
            case "fist" -> "Fist Clan";

            default -> "No Clan";
        };
    }

    /**
     * Draws one "key: skill" line, showing "Empty" for a null or empty slot.
     */
    private void drawSlot(GuiGraphics g, String key, String skill, int x, int y) {

        String text;

        if (skill == null || skill.isEmpty()) {
            text = "Empty";
        } else {
            text = formatSkill(skill);
        }

        g.drawString(font, key + ": " + text, x, y, 0xFFFFFF);
    }

    /**
     * The switch has no default, so it must list every SpiritBeastType constant to compile; a new
     * constant needs a case here.
     */
    private String formatBeastType(SpiritBeastType type) {
        return switch (type) {
            case MONKEY  -> "Monkey";
            case SNAKE   -> "Snake";
            case TIGER   -> "Tiger";
            case PHOENIX -> "Phoenix";
        };
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Rebuilds the widgets and the panel position while keeping the current tab, page, selections
     * and slot mode.
     */
    public void refresh() {
        this.clearWidgets();
        this.init();
    }
}
