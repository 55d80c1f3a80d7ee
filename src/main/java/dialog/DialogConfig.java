/*
 * Holds a LoadingDialog's look. apply() tints the dialog's indeterminate spinner with color, which
 * stays 0, fully transparent, unless it is set first.
 */
package dialog;

import android.content.res.ColorStateList;

/** Look of a LoadingDialog: set the fields, then apply(). */
public class DialogConfig {
    public final LoadingDialog dialog;
    public int color;

    public DialogConfig(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    public void apply() {
        dialog.progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
