package io.dranetec.smart_scheduler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

/**
 * Stand-in for the maker's scheduler library (io.dranetec.smart_scheduler), with the members the
 * library calls: a periodic job runner on the main looper. A job runs every interval until it is
 * removed; removing it from inside its own callback ends it.
 */
public class SmartScheduler {
    private static SmartScheduler instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseArray<Runnable> jobs = new SparseArray<>();

    private SmartScheduler(Context context) {
        this.context = context;
    }

    public static synchronized SmartScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new SmartScheduler(context.getApplicationContext());
        }
        return instance;
    }

    public boolean contains(int jobId) {
        return jobs.get(jobId) != null;
    }

    public void addJob(final Job job) {
        removeJob(job.getJobId());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (jobs.get(job.getJobId()) != this) {
                    return;
                }
                job.callback.onJobScheduled(context, job);
                if (jobs.get(job.getJobId()) == this) {
                    handler.postDelayed(this, job.intervalMillis);
                }
            }
        };
        jobs.put(job.getJobId(), runnable);
        handler.postDelayed(runnable, job.intervalMillis);
    }

    public void removeJob(int jobId) {
        Runnable runnable = jobs.get(jobId);
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            jobs.remove(jobId);
        }
    }

    public interface JobScheduledCallback {
        void onJobScheduled(Context context, Job job);
    }
}
