// Stand-in for Blaze3D's VertexConsumer: vertices are not drawn on the stand-in.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
