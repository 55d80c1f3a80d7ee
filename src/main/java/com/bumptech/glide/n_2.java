package com.bumptech.glide;

import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.util.Util;

public abstract class n_2<CHILD extends n_2<CHILD, TranscodeType>, TranscodeType> implements Cloneable {

    public TransitionFactory<? super TranscodeType> a = NoTransition.getFactory();

    @Override
    public final CHILD clone() {
        try {
            return (CHILD) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof n_2) {
            n_2<?, ?> other = (n_2<?, ?>) o;
            return Util.bothNullOrEqual(a, other.a);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return a != null ? a.hashCode() : 0;
    }
}
