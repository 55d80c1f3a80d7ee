/*
 * A ViewBinding type with no stored views, built through a public constructor that takes nothing.
 */
package com.lorbelio.road.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityLoginBinding implements ViewBinding {


    public ActivityLoginBinding() {
    }

    @NonNull
    public View getRoot() {

        return null;
    }

}
