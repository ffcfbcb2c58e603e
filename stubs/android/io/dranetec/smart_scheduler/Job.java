package io.dranetec.smart_scheduler;

/**
 * Stand-in for the maker's scheduler library (io.dranetec.smart_scheduler): a job for
 * SmartScheduler. The required network type is taken and not checked (the library only asks for
 * none).
 */
public class Job {
    private final int jobId;
    final SmartScheduler.JobScheduledCallback callback;
    final long intervalMillis;

    private Job(Builder builder) {
        jobId = builder.jobId;
        callback = builder.callback;
        intervalMillis = builder.intervalMillis;
    }

    public int getJobId() {
        return jobId;
    }

    public static class Builder {
        private final int jobId;
        private final SmartScheduler.JobScheduledCallback callback;
        private long intervalMillis;

        public Builder(int jobId, SmartScheduler.JobScheduledCallback callback, String tag) {
            this.jobId = jobId;
            this.callback = callback;
        }

        public Builder setIntervalMillis(long intervalMillis) {
            this.intervalMillis = intervalMillis;
            return this;
        }

        public Builder setRequiredNetworkType(int networkType) {
            return this;
        }

        public Job build() {
            return new Job(this);
        }
    }
}
