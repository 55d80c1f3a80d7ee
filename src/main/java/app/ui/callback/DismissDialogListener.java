package app.ui.callback;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog given at construction whenever the view it listens on is clicked.
 */
public final class DismissDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

}
