/*
 * Links the task-detail screen to the API. load fetches an offer on an IO thread and delivers it
 * on the main thread. The step-start handlers turn the server's answer into view calls. Only one
 * request is held, and each load disposes the previous one. With view null, every handler returns
 * at once.
 */
package presentation;

import android.util.Log;
import android.widget.Toast;

import api.ApiClient;

import contract.TaskDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import net.youmi.overseas.android.mvp.model.BaseResponse;
import net.youmi.overseas.android.mvp.model.TaskDetailEntity;

import session.AppSession;

import util.RequestBodyBuilder;

/** Loads an offer's steps and answers the start of a step. Callbacks stop once view is null. */
public final class TaskDetailPresenter {
    public TaskDetailView view;
    public Disposable disposable;

    /** A failed load ends as a failed start does: the dialog closes and the network error shows. */
    public void load(long oid) {
        // Disposing a request still in flight means a stale answer cannot overwrite a newer load.
        cancelRequest();
        HashMap<String, String> params = new HashMap<>();
        // The oid is sent as a decimal string in the request map.
        params.put("oid", String.valueOf(oid));
        disposable = ApiClient.getInstance().getDetail(RequestBodyBuilder.build(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetail, this::onStepStartFailed);
    }

    public void cancelRequest() {
        if (disposable != null) {
            disposable.dispose();
            // Nulled so a later call does nothing.
            disposable = null;
        }
    }

    /** code 0 performs the step; any other code is the server's refusal, shown as a toast. */
    public void onStepStarted(Object response) {
        if (view == null) {
            return;
        }
        // Unchecked cast; a response of any other type throws ClassCastException.
        BaseResponse<?> answer = (BaseResponse<?>) response;
        if (answer.code == 0) {
            try {
                // Failures from the view's step action are logged and do not reach the caller.
                view.performStepAction();
            } catch (Exception e) {
                Log.e("youmiOffersWall", "perform step", e);
            }
        } else {
            view.onLoadError();
            // Shown through the session's context, with answer.msg as the server sent it.
            Toast.makeText(AppSession.getInstance().context, answer.msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void onStepStartFailed(Throwable throwable) {
        if (view == null) {
            return;
        }
        view.onLoadError();
        view.showNetErrDialog();
    }

    /** An offer the server no longer has closes the screen. */
    private void onDetail(BaseResponse<TaskDetailEntity> response) {
        if (view == null) {
            return;
        }
        // A success code with no data is treated the same as a refusal.
        if (response.code == 0 && response.data != null) {
            view.onTaskDetailLoaded(response.data);
        } else {
            view.onCloseRequested();
        }
    }
}
