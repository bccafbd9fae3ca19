/*
 * Shows driver training topics as RecyclerView rows, each with a chapter count and total duration,
 * a progress bar and a completion percentage. Every row uses the same training layout whatever the
 * view type. Each holder stores the progress bar's drawable at inflation. onBindViewHolder
 * restores that drawable before it may swap in a green one for a topic at exactly 100 percent.
 * getMinAndSecStr turns the duration in seconds into the text shown beside the chapter count.
 */
package com.lorvinor.android.operator.ui.performance.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.model.performance.training.DriverTrainingData;

import java.util.ArrayList;
import java.util.List;

public class DriverTrainingAdapter extends RecyclerView.Adapter<DriverTrainingAdapter.ViewHolder> {

    protected Context mContext;
    private List<DriverTrainingData> mDriverTrainingDataList = new ArrayList<>();

    public DriverTrainingAdapter(Context context) {
        this.mContext = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTopic;
        public TextView tvChapterTimeRemaining;
        public ProgressBar progressBar;
        public TextView tvPercentageComplete;
        /**
         * The drawable the layout gave the progress bar, stored so a recycled row that was turned
         * green can be returned to the default.
         */
        private Drawable defaultProgressDrawable;

        public ViewHolder(View itemView) {
            super(itemView);

            tvTopic = itemView.findViewById(R.id.tv_training_topic);
            tvChapterTimeRemaining = itemView.findViewById(R.id.tv_chapter_time_remaining);
            progressBar = itemView.findViewById(R.id.pb_horizontal);
            tvPercentageComplete = itemView.findViewById(R.id.tv_percentage);
            // Read in the constructor, before any bind can replace the drawable.
            defaultProgressDrawable = progressBar.getProgressDrawable();
        }
    }

    public void add(DriverTrainingData item) {
        mDriverTrainingDataList.add(item);
        notifyDataSetChanged();
    }

    public void add(List<DriverTrainingData> completeData) {
        mDriverTrainingDataList.addAll(completeData);
        notifyDataSetChanged();
    }

    private DriverTrainingData get(int position) {
        return mDriverTrainingDataList.get(position);
    }

    public void clear() {
        mDriverTrainingDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public DriverTrainingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, because this adapter does not override getItemViewType, and every
        // row inflates the training layout.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_performance_training, parent, false);
        return new DriverTrainingAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DriverTrainingAdapter.ViewHolder holder, int position) {
        DriverTrainingData item = mDriverTrainingDataList.get(position);
        if(item == null){
            return;
        }
        // Resets text, progress drawable and progress to zero so a recycled row shows nothing from
        // its previous topic when fields here are null.
        holder.tvTopic.setText("");
        holder.tvChapterTimeRemaining.setText("");
        holder.progressBar.setProgressDrawable(holder.defaultProgressDrawable);
        holder.progressBar.setProgress(0);
        holder.tvPercentageComplete.setText("");

        if(item.name != null) {
            holder.tvTopic.setText(item.name);
        }
        // Needs both chapters and duration; for example, 4 chapters and 3725 seconds give "4
        // Chapters - 1 hr 2 mins 5 secs ".
        if(item.chapters != null && item.duration != null) {
            String chapterTimeRemaining = item.chapters + " Chapters - " + getMinAndSecStr(item.duration);
            holder.tvChapterTimeRemaining.setText(chapterTimeRemaining);
        }

        if(item.completion != null) {
            int completion = item.completion;
            // Only exactly 100 switches to the green drawable; 99 keeps the default restored
            // above.
            if (completion == 100) {
                holder.progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.horizontal_progress_bar_green));

            }
            holder.progressBar.setProgress(completion);
            // The percentage text is the raw completion value with a percent sign, for example 40
            // shows "40%".
            holder.tvPercentageComplete.setText(String.valueOf(completion) + "%");
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list; with the field initialised at declaration and never
        // reassigned, this returns the list size.
        return mDriverTrainingDataList != null ? mDriverTrainingDataList.size() : 0;
    }

    /**
     * Splits a second count by integer division: 3725 gives hrs 1, a remainder of 125, mins 2 and
     * secs 5. The hours part is dropped when zero, but minutes and seconds always appear, for
     * example 59 gives "0 mins 59 secs ". Each unit is singular only for exactly 1, and the result
     * ends with a trailing space.
     */
    private String getMinAndSecStr(long seconds) {
        long hrs = seconds / 3600;
        long remainder = seconds - (hrs * 3600);
        long mins = remainder / 60;
        remainder = remainder - (mins * 60);
        long secs = remainder;

        String chapterMinsAndSecs = (hrs == 0 ? "" : (hrs + (hrs == 1 ? " hr " : " hrs ")))
                + mins + (mins == 1 ? " min " : " mins ")
                + secs + (secs == 1 ? " sec " : " secs ");

        return chapterMinsAndSecs;
    }

    private List<DriverTrainingData> get() {
        return mDriverTrainingDataList;
    }
}
