/*
 * Base for transition options. It holds one TransitionFactory, which defaults to no transition,
 * and bases clone, equals and hashCode on that factory alone; CHILD lets clone return the concrete
 * subclass type.
 */
package com.bumptech.glide;

import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.util.Util;

public abstract class BaseTransitionOptions<CHILD extends BaseTransitionOptions<CHILD, TranscodeType>, TranscodeType> implements Cloneable {

    public TransitionFactory<? super TranscodeType> transitionFactory = NoTransition.getFactory();

    @Override
    public final CHILD clone() {
        try {
            // Object.clone makes a shallow copy, so the copy shares the same factory instance.
            return (CHILD) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable while the class implements Cloneable; the wrap keeps clone free of
            // checked exceptions.
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BaseTransitionOptions) {
            BaseTransitionOptions<?, ?> other = (BaseTransitionOptions<?, ?>) o;
            return Util.bothNullOrEqual(transitionFactory, other.transitionFactory);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transitionFactory != null ? transitionFactory.hashCode() : 0;
    }
}
