/*
 * Holds one offer read from the task API: its id, package, total payout, current step and step
 * list. There are no setters or constructor arguments, only getters over private fields. The
 * adapter reads currentStep and the step list to build and highlight its rows.
 */
package net.youmi.overseas.android.mvp.model;

import java.util.List;

/** One offer with its steps, as the task API's detail call gives it. currentStep is 1-based. */
public class TaskDetailEntity {
    private long oid;
    private String packageName;
    private int totPayout;
    /**
     * The adapter highlights index currentStep - 1: currentStep 2 highlights position 1, and 0
     * matches no row.
     */
    private int currentStep;
    private List<TaskStep> taskStepList;

    public long getOid() {
        return oid;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getTotPayout() {
        return totPayout;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public List<TaskStep> getTaskStepList() {
        return taskStepList;
    }

    /**
     * payoutType: 1 open a link, 2 install, 3 install and use. recordStatus: 0 not started,
     * 1 started, 2 done. remainClickInterval and experienceDuration are seconds.
     */
    public static class TaskStep {
        private long id;
        /**
         * The step's own number, which the adapter displays; it is kept apart from the step's
         * position in the list.
         */
        private int step;
        private String title;
        private int payoutType;
        private String actionLink;
        /**
         * The adapter treats only value 2 as done and shows its done text for it.
         */
        private int recordStatus;
        private long remainClickInterval;
        private int experienceDuration;

        public long getId() {
            return id;
        }

        public int getStep() {
            return step;
        }

        public String getTitle() {
            return title;
        }

        public int getPayoutType() {
            return payoutType;
        }

        public String getActionLink() {
            return actionLink;
        }

        public int getRecordStatus() {
            return recordStatus;
        }

        public long getRemainClickInterval() {
            return remainClickInterval;
        }

        public int getExperienceDuration() {
            return experienceDuration;
        }
    }
}
