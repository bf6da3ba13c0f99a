// Stand-in for Blaze3D's PoseStack: nothing is transformed on the stand-in.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
