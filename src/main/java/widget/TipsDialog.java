/*
 * Title-less dialog built from a layout; callers set text on messageView, and the confirm view
 * closes the dialog.
 */
package widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import net.youmi.overseas.android.R;

/** A message with one confirm button, which dismisses the dialog. */
public class TipsDialog extends Dialog {
    public TextView messageView;

    public TipsDialog(Context context) {
        super(context);
        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.youmi_dialog_tips);
        messageView = findViewById(R.id.tv_tips_message);
        findViewById(R.id.tv_tips_confirm).setOnClickListener(v -> dismiss());
    }
}
