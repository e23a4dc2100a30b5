// Stand-in for Minecraft's PoseStack: a stack of translations only.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class PoseStack {
    private final Deque<float[]> stack = new ArrayDeque<>(List.of(new float[3]));

    public void m_85836_() {
        stack.push(last().clone());
    }

    public void m_252880_(float x, float y, float z) {
        float[] pose = last();
        pose[0] += x;
        pose[1] += y;
        pose[2] += z;
    }

    public void m_85849_() {
        stack.pop();
    }

    /**
     * Returns the top x, y, z offsets, not the real Pose of matrices.
     */
    public float[] last() {
        return stack.peek();
    }
}
