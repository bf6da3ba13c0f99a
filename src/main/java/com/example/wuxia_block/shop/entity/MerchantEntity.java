/*
 * A wandering mob that opens a shop when a player interacts with it. The server builds a
 * MerchantMenu from the stored merchant type and writes that type's ordinal into the open packet
 * for the client side. The type is also saved to and loaded from NBT by its enum name.
 */
package com.example.wuxia_block.shop.entity;

import com.example.wuxia_block.shop.MerchantType;
import com.example.wuxia_block.shop.gui.MerchantMenu;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class MerchantEntity extends PathfinderMob {

    // 商人类型（决定卖什么）
    private MerchantType merchantType = MerchantType.GENERAL;

    public MerchantEntity(EntityType<? extends MerchantEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 20.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D);
    }

    @Override
    protected void registerGoals() {
        // Lower priority numbers win conflicts, so floating in water comes before strolling, and
        // watching a player within 8 blocks outranks random glancing.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new RandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(2, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));
    }

    // 右键打开商店
    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {

        if (!this.level().isClientSide && player instanceof ServerPlayer sp) {

            // The ordinal written here must pick the same constant on the client, so both sides
            // need the same enum order.
            sp.openMenu(
                    new SimpleMenuProvider(
                            (id, inv, p) -> new MerchantMenu(id, inv, merchantType),
                            Component.literal("Merchant")
                    ),
                    buf -> buf.writeInt(merchantType.ordinal())
            );
        }

        // This gives SUCCESS on the client, which swings the arm, and CONSUME on the server.
        return InteractionResult.sidedSuccess(this.level().isClientSide);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);

        // The type is stored by name rather than ordinal, so reordering the enum keeps the types
        // of saved merchants.
        tag.putString("MerchantType", merchantType.name());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);

        if (tag.contains("MerchantType")) {
            // An unknown name makes valueOf throw IllegalArgumentException, and a missing key
            // leaves the current value in place.
            merchantType = MerchantType.valueOf(tag.getString("MerchantType"));
        }
    }
}
