/*
 * Maps string skill ids to SkillAction instances in one static HashMap and dispatches calls to
 * them by id. The static block fills the map with twenty built-in skills when the class is first
 * initialised, so the first call to register or useSkill also loads every skill class listed
 * there. register can add or replace entries later, and useSkill looks up an id and runs that
 * action on the given entity. Unknown ids do nothing. All state is static and shared by every
 * caller.
 */
package com.example.wuxia_block.qi.skills;

import com.example.wuxia_block.qi.skills.demonic.DemonicBloodSlashSkill;
import com.example.wuxia_block.qi.skills.demonic.DemonicExecutionSkill;
import com.example.wuxia_block.qi.skills.demonic.DemonicFlameOrbsSkill;
import com.example.wuxia_block.qi.skills.demonic.DemonicRageSkill;
import com.example.wuxia_block.qi.skills.fist.HundredFistsSkill;
import com.example.wuxia_block.qi.skills.fist.IronBodySkill;
import com.example.wuxia_block.qi.skills.fist.MountainBreakerSkill;
import com.example.wuxia_block.qi.skills.fist.ShockwavePunchSkill;
import com.example.wuxia_block.qi.skills.poison.PoisonDomainSkill;
import com.example.wuxia_block.qi.skills.poison.PoisonInfusionSkill;
import com.example.wuxia_block.qi.skills.poison.PoisonProjectileSkill;
import com.example.wuxia_block.qi.skills.poison.PoisonStepSkill;
import com.example.wuxia_block.qi.skills.sound.SoundBurstSkill;
import com.example.wuxia_block.qi.skills.sound.SoundDragonSkill;
import com.example.wuxia_block.qi.skills.sound.SoundPrisonSkill;
import com.example.wuxia_block.qi.skills.sound.SoundStringSkill;
import com.example.wuxia_block.qi.skills.sword.SwordComboSkill;
import com.example.wuxia_block.qi.skills.sword.SwordHeavySkill;
import com.example.wuxia_block.qi.skills.sword.SwordSlashSkill;
import com.example.wuxia_block.qi.skills.sword.SwordUppercutSkill;

import java.util.HashMap;

import net.minecraft.world.entity.LivingEntity;

public class SkillManager {

    /**
     * Must stay declared above the static block: static initialisers run in text order, so the map
     * has to exist before the block's register calls use it.
     */
    private static final HashMap<String, SkillAction> SKILLS = new HashMap<>();

    public static void register(String id, SkillAction action) {
        // put overwrites, so registering an id a second time replaces the earlier action instead
        // of adding a second one.
        SKILLS.put(id, action);
    }

    public static void useSkill(String id, LivingEntity entity) {
        SkillAction action = SKILLS.get(id);
        // An unregistered or null id makes get return null, so the call is silently ignored and no
        // Qi is charged or effect run.
        if (action != null) action.use(entity);
    }

    // ================================
    // 内置技能自动注册
    // ================================

    static {
        // ---- 剑圣 ----
        register("sword_slash", new SwordSlashSkill());
        register("sword_uppercut", new SwordUppercutSkill());
        register("sword_combo", new SwordComboSkill());
        register("sword_heavy", new SwordHeavySkill());

        // ---- 声刃流 ----
        register("sound_burst", new SoundBurstSkill());
        register("sound_string", new SoundStringSkill());
        register("sound_dragon", new SoundDragonSkill());
        register("sound_prison", new SoundPrisonSkill());

        // ---- 毒宗 ----
        register("poison_infusion", new PoisonInfusionSkill());
        register("poison_projectile", new PoisonProjectileSkill());
        register("poison_step", new PoisonStepSkill());
        register("poison_domain", new PoisonDomainSkill());

        // ---- 拳宗 ----
        register("fist_hundred_fists", new HundredFistsSkill());
        register("fist_shockwave_punch", new ShockwavePunchSkill());
        register("fist_iron_body", new IronBodySkill());
        register("fist_mountain_breaker", new MountainBreakerSkill());

        // ---- 魔宗 ----
        register("demonic_blood_slash", new DemonicBloodSlashSkill());
        register("demonic_rage", new DemonicRageSkill());
        register("demonic_flame_orbs", new DemonicFlameOrbsSkill());
        register("demonic_execution", new DemonicExecutionSkill());
    }
}
