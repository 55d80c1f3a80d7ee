/*
 * Renders an offer's steps as a RecyclerView list, one inflated row per entry in the step list.
 * Each bind reads the public taskDetail field, so replacing it and notifying the adapter redraws
 * with new data. Only recordStatus 2 gets the done text, and the row at index currentStep - 1 gets
 * the highlight colour.
 */
package net.youmi.overseas.android.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.mvp.model.TaskDetailEntity;

/** One row per step: number, title and a done mark; the current step is highlighted. */
public class TaskDetailStepAdapter extends RecyclerView.Adapter<TaskDetailStepAdapter.StepHolder> {
    private final Context context;
    public TaskDetailEntity taskDetail;

    public TaskDetailStepAdapter(Context context, TaskDetailEntity taskDetail) {
        this.context = context;
        this.taskDetail = taskDetail;
    }

    @Override
    public StepHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the list's layout params
        // without adding it twice.
        return new StepHolder(LayoutInflater.from(context).inflate(R.layout.youmi_item_task_step, parent, false));
    }

    @Override
    public void onBindViewHolder(StepHolder holder, int position) {
        TaskDetailEntity.TaskStep step = taskDetail.getTaskStepList().get(position);
        holder.stepView.setText(String.valueOf(step.getStep()));
        holder.titleView.setText(step.getTitle());
        // Other states set the text to empty, so a recycled row never keeps a previous row's done
        // mark.
        holder.statusView.setText(step.getRecordStatus() == 2 ? context.getString(R.string.youmi_step_done) : "");
        // currentStep is 1-based: with currentStep 3 the row at position 2 is coloured. Every
        // other row is reset to transparent for the same recycling reason.
        holder.itemView.setBackgroundColor(position == taskDetail.getCurrentStep() - 1
                ? context.getResources().getColor(R.color.youmi_step_current) : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        // A null step list throws here, so taskDetail must carry a list before the adapter is
        // shown.
        return taskDetail.getTaskStepList().size();
    }

    static final class StepHolder extends RecyclerView.ViewHolder {
        final TextView stepView;
        final TextView titleView;
        final TextView statusView;

        StepHolder(View itemView) {
            super(itemView);
            stepView = itemView.findViewById(R.id.tv_step);
            titleView = itemView.findViewById(R.id.tv_step_title);
            statusView = itemView.findViewById(R.id.tv_step_status);
        }
    }
}
