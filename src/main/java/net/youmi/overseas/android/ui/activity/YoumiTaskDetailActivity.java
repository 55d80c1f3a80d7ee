/*
 * Shows the steps of one offer and drives the bottom button that starts the current step.
 * loadContent reads the offer id from the intent, creates the presenter and requests the detail.
 * The presenter answers through onTaskDetailLoaded, onLoadError, onCloseRequested and
 * performStepAction. onTaskDetailLoaded fills the step list and styles the button, running a
 * one-second countdown while the step still has a remaining click interval. performStepAction
 * opens the step's link as a web page, deep link, Play Store page or installed app according to
 * the payout type, and queues install or usage tracking. currentStep is 1-based throughout and
 * indexes the step list as currentStep - 1.
 */
package net.youmi.overseas.android.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.CountdownConsumer;

import contract.TaskDetailView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.subscribers.LambdaSubscriber;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import launch.AppLauncher;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.base.YoumiBaseActivity;
import net.youmi.overseas.android.base.YoumiWebActivity;
import net.youmi.overseas.android.mvp.model.TaskDetailEntity;
import net.youmi.overseas.android.ui.adapter.TaskDetailStepAdapter;

import presentation.TaskDetailPresenter;

import app.sdk.SdkUtils;

import session.AppSession;

import stats.InstallRecordTask;
import stats.InstallRecorder;

import tracker.PendingInstallTracker;
import tracker.UsageMonitor;
import tracker.UsageMonitorTask;

import util.LinkParser;

import widget.LoadingDialog;

public class YoumiTaskDetailActivity extends YoumiBaseActivity implements TaskDetailView {
    /**
     * Latest detail from the presenter. It is null until the first load and is also read by
     * StepDoTaskClickListener.
     */
    public TaskDetailEntity taskDetail;
    private static final String KEY_OID = "oid";
    /**
     * Read from the "oid" extra, and stays 0 on a fresh instance when the extra is absent.
     */
    public long offerId;
    public static final int THEME_STATUS_BAR_COLOR = 0;
    /**
     * Set by performStepAction before the user is sent away, so that onResume reloads the detail
     * on return.
     */
    public boolean refreshOnResume = false;
    /**
     * Copied from the detail on each load.
     */
    public int currentStep;
    public boolean submitting = false;
    public RecyclerView stepRecyclerView;
    public TextView doTaskView;
    /**
     * Ticks while the current step's click interval runs down; disposed in onDestroy.
     */
    public LambdaSubscriber<Long> countdownSubscription;
    public TaskDetailStepAdapter stepAdapter;
    public TaskDetailPresenter presenter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_youmi_task_detail;
    }

    @Override
    public final void initViews() {
        initStatusBar(THEME_STATUS_BAR_COLOR);
        TextView tvTitle = findViewById(R.id.tv_title);
        stepRecyclerView = findViewById(R.id.rv_task_step);
        doTaskView = findViewById(R.id.tv_do_task);
        FrameLayout btnBack = findViewById(R.id.fl_back);
        tvTitle.setText(R.string.youmi_task_detail);
        // The listener reads this activity's fields at tap time, so it always sees the detail and
        // step left by the latest load.
        doTaskView.setOnClickListener(new StepDoTaskClickListener(this));
        btnBack.setOnClickListener(v -> finish());
    }

    /**
     * Started for result with request code 101. The offer id travels as the "oid" extra, which
     * loadContent reads back.
     */
    public static void start(FragmentActivity activity, long offerId) {
        Intent intent = new Intent(activity, YoumiTaskDetailActivity.class);
        intent.putExtra(KEY_OID, offerId);
        activity.startActivityForResult(intent, 101);
    }

    @Override
    public final void showNetErrDialog() {
        showNetworkErrorDialog();
    }

    @Override
    public final void onTaskDetailLoaded(TaskDetailEntity taskDetail) {
        // A presenter callback arriving after the screen is destroyed is ignored.
        if (isDestroyed())
            return;
        dismissLoadingDialog();
        this.taskDetail = taskDetail;
        currentStep = this.taskDetail.getCurrentStep();
        if (this.taskDetail.getTaskStepList() != null) {
            if (!this.taskDetail.getTaskStepList().isEmpty()) {
                // The adapter is created once. Later loads, such as the reload from onResume, swap
                // its detail and redraw every row.
                if (stepAdapter == null) {
                    stepRecyclerView
                            .setLayoutManager(new LinearLayoutManager(this));
                    stepAdapter = new TaskDetailStepAdapter(this, taskDetail);
                    stepRecyclerView.setAdapter(stepAdapter);
                } else {
                    stepAdapter.taskDetail = this.taskDetail;
                    stepAdapter.notifyDataSetChanged();
                }
            }

            // 已完成的任务不显示底部按钮; a task without steps has none to do either
            if (this.taskDetail.getTaskStepList().isEmpty()
                    || this.taskDetail.getTaskStepList().get(currentStep - 1)
                    .getRecordStatus() == 2) {
                // The empty check runs first, so get(currentStep - 1) is never reached on an empty
                // list. A current step with record status 2 also hides the button.
                this.doTaskView.setVisibility(View.GONE);
            } else {
                this.doTaskView.setVisibility(View.VISIBLE);
                // 还在倒计时的任务
                if (this.taskDetail.getTaskStepList().get(currentStep - 1)
                        .getRemainClickInterval() > 0) {
                    // While the remaining interval is above zero, the button gets the gray
                    // background. A CountdownConsumer, given this activity and the remaining
                    // total, then receives a tick number every second on the main thread; for a
                    // total of 5, interval emits 0, 1, 2 and so on.
                    this.doTaskView.setBackground(context.getResources()
                            .getDrawable(R.drawable.shape_gray_dd_rad_8));
                    final long total = this.taskDetail.getTaskStepList()
                            .get(currentStep - 1).getRemainClickInterval();
                    if (!isDestroyed())
                        try {
                            // The cast relies on RxJava returning a LambdaSubscriber when
                            // subscribing with a consumer pair. The reference is kept so onDestroy
                            // can dispose it.
                            countdownSubscription = (LambdaSubscriber<Long>) Flowable
                                    .interval(1, TimeUnit.SECONDS, Schedulers.computation())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new CountdownConsumer(YoumiTaskDetailActivity.this, total),
                                            Throwable::printStackTrace);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                } else {
                    // With no interval left, the button turns blue and shows the total payout
                    // joined directly to the session's coin unit; for example, payout 100 with
                    // unit "pt" is formatted as "100pt".
                    this.doTaskView.setBackground(context.getResources()
                            .getDrawable(R.drawable.shape_blue_rad_8));
                    this.doTaskView.setText(context
                            .getString(R.string.youmi_earn_coins, this.taskDetail.getTotPayout() + AppSession.getInstance().coinUnit));
                }
            }
        }
    }

    @Override
    public final void onCloseRequested() {
        if (isDestroyed())
            return;
        // Closes the screen at the presenter's request, after hiding the loading dialog.
        dismissLoadingDialog();
        finish();
    }

    @Override
    public final void onLoadError() {
        // Only hides the dialog, so the screen keeps whatever it showed before.
        dismissLoadingDialog();
    }

    public final void dismissLoadingDialog() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads at most once per trip away, and only after loadContent has created the
        // presenter.
        if (presenter != null && refreshOnResume) {
            refreshOnResume = false;
            presenter.load(offerId);
        }
    }

    @Override
    public final void onDestroy() {
        // Relies on loadContent having created the presenter. The view is cleared so late
        // callbacks find no screen, then the pending request and the countdown are disposed.
        super.onDestroy();
        presenter.view = null;
        if (presenter.disposable != null) {
            presenter.disposable.dispose();
            presenter.disposable = null;
        }
        if (countdownSubscription != null) {
            countdownSubscription.dispose();
            countdownSubscription = null;
        }
    }

    @Override
    public final void loadContent() {
        // Without the extra, offerId keeps its current value and that value is requested.
        if (getIntent() != null && getIntent().hasExtra(KEY_OID))
            offerId = getIntent().getLongExtra(KEY_OID, 0);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
        // A new presenter is made on each call. Its view is set before load so its callbacks can
        // reach this screen.
        presenter = new TaskDetailPresenter();
        presenter.view = this;
        presenter.load(offerId);
    }

    @Override
    public final void performStepAction() throws Exception {
        if (isDestroyed()) return;
        dismissLoadingDialog();
        // Set before any navigation, so returning from the web page, app or store triggers one
        // reload in onResume.
        submitting = true;
        refreshOnResume = true;
        // For payout type 1 with native opening disabled in the session, the link opens in the
        // in-app web activity. Otherwise it falls through to AppLauncher.openLink at the end.
        if (taskDetail.getTaskStepList().get(currentStep - 1).getPayoutType() == 1) {
            if (!AppSession.getInstance().nativeOpenEnabled) {
                String actionLink = taskDetail.getTaskStepList()
                        .get(currentStep - 1).getActionLink();
                String title = taskDetail.getTaskStepList().get(currentStep - 1)
                        .getTitle();
                Intent intent = new Intent(this, YoumiWebActivity.class);
                intent.putExtra("url", actionLink);
                intent.putExtra("title", title);
                startActivity(intent);
                return;
            }
        } else {
            int payoutType = taskDetail.getTaskStepList().get(currentStep - 1)
                    .getPayoutType();
            String taskId = String.valueOf(taskDetail.getTaskStepList()
                    .get(currentStep - 1).getId());
            // This local shadows the field with the detail's own oid; taskId is the step id as
            // text.
            long offerId = taskDetail.getOid();
            long stepId = taskDetail.getTaskStepList().get(currentStep - 1).getId();
            int step = taskDetail.getTaskStepList().get(currentStep - 1).getStep();
            int expDuration = taskDetail.getTaskStepList().get(currentStep - 1)
                    .getExperienceDuration();
            String bin = taskDetail.getPackageName();
            String link = taskDetail.getTaskStepList().get(currentStep - 1)
                    .getActionLink();
            boolean success = false;

            // Only http, https and android-app links are handled here. With any other or empty
            // link, success stays false and the check further down decides what happens.
            if (!TextUtils.isEmpty(link) && (link.startsWith("https://") || link.startsWith("http://") || link.startsWith("android-app://"))) {
                String pkg = LinkParser.getPackageName(link);
                // For payout type 2, a deep link is tried first, falling back to launching the
                // package named in the link when that package is installed. An http(s) link is
                // opened only when it is a Play Store details link.
                if (payoutType == 2) {
                    // 1.点击后先调用 deeplink 或 google play 方式跳转
                    if (link.startsWith("android-app://")) {
                        try {
                            success = AppLauncher.openIntentUri(this, link);
                            if (!success && !TextUtils.isEmpty(pkg)
                                    && AppLauncher.isInstalled(this, pkg)) {
                                success = AppLauncher.launchApp(this, pkg);
                            }
                        } catch (Exception e) {
                            Log.e("youmiOffersWall", "Open app by intent fail: " + link, e);
                        }
                        // 2.跳转失败Toast提示（未安装）
                        if (!success) {
                            showToast(R.string.task_detail_no_install_app);
                        }
                    } else if (link.startsWith("https://") || link.startsWith("http://")) {
                        if (link.startsWith("https://play.google.com/store/apps/details?")) {
                            try {
                                success = AppLauncher.openGooglePlay(this, link);
                            } catch (Exception e) {
                                Log.e("youmiOffersWall", "Open app by google play fail: " + link, e);
                            }
                        }
                    }

                    // 3.任务未安装，记录任务
                    if (!TextUtils.isEmpty(bin)) {
                        // Whatever the launch result, a package named by the detail that is not
                        // installed is queued for install tracking, unless SdkUtils already
                        // reports a running time for it under this app key.
                        if (!AppLauncher.isInstalled(this, bin)) { // 未安装
                            if (SdkUtils.getRunningTime(AppSession.getInstance().appKey, bin) == null) {
                                PendingInstallTracker.instance.add(AppSession.getInstance().appKey, bin, taskId, offerId, stepId, step);
                            }
                        }
                    }

                } else if (payoutType == 3) {
                    if (!TextUtils.isEmpty(bin)) {
                        if (!AppLauncher.isInstalled(this, bin)) { // 未安装
                            // Payout type 3 queues a missing package with an empty task id and
                            // zero ids, without checking a running time.
                            PendingInstallTracker.instance.add(AppSession.getInstance().appKey, bin, "", 0, 0, 0);
                        }
                    }
                    // 1. 有 package 优先检索 package
                    if (AppLauncher.isInstalled(this, bin)) {
                        try {
                            success = AppLauncher.launchApp(this, bin);
                            if (success) {
                                // 2.开始任务，启动使用时长监听
                                UsageMonitor.instance.start(AppSession.getInstance().appKey, bin, expDuration * 1000, taskId, offerId, stepId, step);
                            }
                        } catch (Exception e) {
                            Log.e("youmiOffersWall", "Open app by package: " + link, e);
                        }
                    } else {

                        // 2. deeplink 方式跳转
                        if (link.startsWith("android-app://")) {
                            try {
                                success = AppLauncher.openIntentUri(this, link);
                                if (!success && !TextUtils.isEmpty(pkg) && AppLauncher.isInstalled(this, pkg)) {
                                    success = AppLauncher.launchApp(this, pkg);
                                }
                            } catch (Exception e) {
                                Log.e("youmiOffersWall", "Open app by intent fail: " + link, e);
                            }
                            // 3.跳转失败Toast提示（未安装）
                            if (!success) {
                                showToast(R.string.task_detail_no_install_app);
                            }
                            // A failed deep link with a package name falls through to the install
                            // record and usage task below. A successful one starts monitoring and
                            // returns, skipping them.
                            if (TextUtils.isEmpty(bin)) return;
                            if (success) { // 5.开始任务，启动使用时长监听
                                UsageMonitor.instance.start(AppSession.getInstance().appKey, bin, expDuration * 1000, taskId, offerId, stepId, step);
                                return;
                            }
                        } else {

                            // 4. google play 方式跳转
                            if (link.startsWith("https://") || link.startsWith("http://")) {
                                if (link.startsWith("https://play.google.com/store/apps/details?")) {
                                    try {
                                        success = AppLauncher.openGooglePlay(this, link);
                                    } catch (Exception e) {
                                        Log.e("youmiOffersWall", "Open app by google play fail: " + link, e);
                                    }
                                }
                            }
                            // For web links, only a Play Store page that actually opened continues
                            // to the recording steps.
                            if (!success) return;
                        }

                        // 6.开始任务，记录安装
                        String appKey = AppSession.getInstance().appKey;
                        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(bin)) {
                            // Recording runs on InstallRecorder's executor and needs both an app
                            // key and a package name.
                            InstallRecorder.instance.executor.execute(new InstallRecordTask(appKey, bin));
                        }
                        // 7.开始任务，监听app使用时长
                        long duration = expDuration * 1000;
                        // For example, expDuration 60 gives 60000. A zero or negative duration, or
                        // an empty key, package or task id, skips the usage task.
                        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(bin) && duration > 0L
                                && !TextUtils.isEmpty(taskId)) {
                            UsageMonitor.instance.executor.execute(new UsageMonitorTask(
                                    appKey, bin, duration,
                                    taskId, offerId, stepId, step
                            ));
                        }
                    }
                }
            }

            // Returns once something opened, for any Play Store or android-app link even when
            // opening failed, and for every payout type other than 2. Only a type 2 step whose
            // other kind of link did not open continues.
            if (success || taskDetail.getTaskStepList().get(currentStep - 1).getActionLink().startsWith("https://play.google.com/store/apps/details?") ||
                    taskDetail.getTaskStepList().get(currentStep - 1).getActionLink().startsWith("android-app://") || taskDetail.getTaskStepList().get(currentStep - 1).getPayoutType() != 2) {
                return;
            }
            // With native opening disabled, that link opens in the in-app web activity. Otherwise
            // the method ends by handing it to AppLauncher.openLink, as it also does for type 1
            // steps with native opening enabled.
            if (!AppSession.getInstance().nativeOpenEnabled) {
                String actionLink = taskDetail.getTaskStepList()
                        .get(currentStep - 1).getActionLink();
                String title = taskDetail.getTaskStepList().get(currentStep - 1)
                        .getTitle();
                Intent intent = new Intent(this, YoumiWebActivity.class);
                intent.putExtra("url", actionLink);
                intent.putExtra("title", title);
                startActivity(intent);
                return;
            }
        }

        // 加载链接
        AppLauncher.openLink(this, taskDetail.getTaskStepList().get(currentStep - 1).getActionLink());
    }
}
