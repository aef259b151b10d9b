/*
 * Turns each page about its vertical axis like a cube face.
 */
package com.jalvario.wzairsoftmagazine.viewpagertransform;

import android.view.View;

public class CubeOutTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        // Hinges on the edge nearest center, so position -0.5 rotates -45 degrees about the right
        // edge.
        view.setPivotX(position < 0f ? view.getWidth() : 0f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(90f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }
}
