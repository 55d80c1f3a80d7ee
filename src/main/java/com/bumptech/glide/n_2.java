package com.bumptech.glide;

public abstract class n_2<CHILD extends n_2<CHILD, TranscodeType>, TranscodeType> implements Cloneable {

    public b1.a_2.a_3 a = b1.a_2.a;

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
            return d1.l_2.b(a, other.a);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return a != null ? a.hashCode() : 0;
    }
}
