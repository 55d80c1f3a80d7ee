/*
 * A final class implementing ViewBinding that keeps no fields and has one no-argument public
 * constructor.
 */
package com.lorbelio.road.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NotificationPageBinding implements ViewBinding {


    public NotificationPageBinding() {
    }

    @NonNull
    public View getRoot() {

        return null;
    }
}
