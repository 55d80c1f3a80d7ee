/*
 * Declares the calls a task detail presenter makes on its screen: loaded details, load and network
 * errors, closing, and a step action that may throw.
 */
package contract;

import net.youmi.overseas.android.mvp.model.TaskDetailEntity;

/** The task detail screen, as its presenter drives it. */
public interface TaskDetailView {
    void showNetErrDialog();

    void onTaskDetailLoaded(TaskDetailEntity taskDetail);

    void onCloseRequested();

    void onLoadError();

    void performStepAction() throws Exception;
}
