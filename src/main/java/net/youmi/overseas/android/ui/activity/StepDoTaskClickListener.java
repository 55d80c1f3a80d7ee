/*
 * Handles a tap on the step button of the task detail screen. It checks the current step and may
 * show a permission tips dialog; otherwise it posts the offer id and step id to start the step and
 * routes the result to the activity's presenter. It reads and writes the activity's public fields
 * directly, so taskDetail, currentStep and presenter must already be set by the activity's load
 * path.
 */
package net.youmi.overseas.android.ui.activity;

import android.view.View;

import api.ApiClient;

import callback.PermissionTipsDismissListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.mvp.model.TaskDetailEntity;

import presentation.TaskDetailPresenter;

import stats.PermissionChecker;

import util.RequestBodyBuilder;

import widget.LoadingDialog;
import widget.TipsDialog;

public final class StepDoTaskClickListener implements View.OnClickListener {
    public final YoumiTaskDetailActivity taskDetailActivity;

    public StepDoTaskClickListener(YoumiTaskDetailActivity taskDetailActivity) {
        this.taskDetailActivity = taskDetailActivity;
    }

    @Override
    public final void onClick(View v) {
        TaskDetailEntity taskDetail = taskDetailActivity.taskDetail;
        // Acts only when a detail with at least one step is loaded and the step at currentStep - 1
        // does not have record status 2. currentStep counts from 1, so step 1 is index 0. In every
        // other case the tap does nothing.
        if (taskDetail != null
                && taskDetail.getTaskStepList() != null
                && !taskDetailActivity.taskDetail.getTaskStepList().isEmpty() &&
                taskDetailActivity.taskDetail.getTaskStepList()
                        .get(taskDetailActivity.currentStep - 1)
                        .getRecordStatus() != 2) { // 正在进行中的任务
            // 需要相关权限
            if (taskDetailActivity.taskDetail.getTaskStepList()
                    .get(taskDetailActivity.currentStep - 1)
                    .getPayoutType() == 3
                    && !PermissionChecker.hasPermission(taskDetailActivity.context)) {
                // A payout type 3 step without the checked permission stops here: the tips dialog
                // is shown, its dismiss listener takes over, and no request is sent.
                TipsDialog tipsDialog = new TipsDialog(taskDetailActivity);
                tipsDialog.messageView.setText(R.string.task_detail_request_permissions_tips);
                tipsDialog.setOnDismissListener(new PermissionTipsDismissListener(taskDetailActivity));
                tipsDialog.show();
                return;
            }
            // The loading dialog is shared with the activity and created lazily. It is
            // non-cancelable, so the user waits until an activity callback such as
            // performStepAction or onLoadError dismisses it.
            if (taskDetailActivity.loadingDialog == null) {
                taskDetailActivity.loadingDialog = new LoadingDialog(taskDetailActivity.context);
                taskDetailActivity.loadingDialog.setCancelable(false);
            }
            taskDetailActivity.loadingDialog.show();
            TaskDetailPresenter presenter = taskDetailActivity.presenter;
            long stepId = taskDetailActivity.taskDetail.getTaskStepList()
                    .get(taskDetailActivity.currentStep - 1).getId();
            // Disposes any request still pending on the presenter before the new observer replaces
            // it in presenter.disposable.
            presenter.cancelRequest();
            HashMap<String, String> params = new HashMap<>();
            params.put("oid", String.valueOf(taskDetailActivity.offerId));
            params.put("step_id", String.valueOf(stepId));
            // The call runs on the io scheduler and results arrive on the Android main thread, so
            // presenter callbacks may touch views.
            Observable<?> observable = ApiClient.getInstance()
                    .startTaskStep(RequestBodyBuilder.build(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            LambdaObserver<Object> observer = new LambdaObserver<Object>(
                    response -> presenter.onStepStarted(response),
                    throwable -> presenter.onStepStartFailed(throwable),
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer());
            observable.subscribe(observer);
            // Stored so that onDestroy or the next cancelRequest can dispose it.
            presenter.disposable = observer;
        }
    }
}
