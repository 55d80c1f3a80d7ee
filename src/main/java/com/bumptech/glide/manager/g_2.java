package com.bumptech.glide.manager;

import core.Provider;

/**
 * Two constant bindings of the asset pack graph: h is the supplementary one, i the auxiliary one.
 */
public final class g_2 {
    public static final Provider h = Object::new;
    public static final Provider i = Object::new;
}
