/*
 * Re-exports the generated ShaderImageView styleable array through a holder class that cannot be
 * instantiated.
 */
package com.lantalin.quizcharge.activity;

/**
 * The attributes of the app's shaped image views (res/values/attrs.xml).
 */
public final class ShaderImageViewAttrs {

    public static final int[] ShaderImageView = R.styleable.ShaderImageView;

    private ShaderImageViewAttrs() {
    }
}
