package com.example.wuxia_block.qi.client.meditation;

/**
 * 客户端渲染管理器（静态类）。
 * <p>
 * 保存客户端用于渲染的打坐实体。
 * </p>
 */
public class MeditationRenderManager {
    /** 当前客户端正在渲染的打坐实体；可能为 null。 */
    public static MeditationPlayerEntity entity;
}
