/*
 * A title-less dialog built from loading_page, showing a spinner and a text line. Its DialogConfig
 * is created at construction, and setLoading shows or hides the dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorbelio.road.R;

/** A progress spinner with a message; setLoading(false) closes it. */
public class LoadingDialog extends Dialog {
    public final ProgressBar progressBar;
    public final TextView messageView;
    public final DialogConfig config;

    public LoadingDialog(Context context) {
        super(context);
        // Android requires window features to be requested before the content is set, so this call
        // must stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading_page);
        progressBar = findViewById(R.id.loading_progress);
        messageView = findViewById(R.id.loading_message);
        // Created last so the config can use the views found above.
        config = new DialogConfig(this);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setLoading(boolean loading) {
        if (loading) {
            show();
        } else if (isShowing()) {
            dismiss();
        }
    }
}
