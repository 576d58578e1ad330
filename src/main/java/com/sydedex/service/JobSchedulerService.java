/*
 * Handles each scheduled job by posting its parameters to a Handler. The Handler shows a short
 * toast and then calls jobFinished without asking for a reschedule.
 */
package com.sydedex.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class JobSchedulerService extends JobService {
    private Handler handler = null;

    public JobSchedulerService() {
        this.handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Toast.makeText(getApplicationContext(), "JobService task running", Toast.LENGTH_SHORT).show();
                jobFinished((JobParameters) msg.obj, false);
                return true;
            }
        });
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // Message code 1 carries the job parameters as msg.obj, and the handler casts them back.
        handler.sendMessage(Message.obtain(handler, 1, params));
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Drops any pending message with code 1, so a stopped job is not handled later; false
        // means the job is not rescheduled.
        handler.removeMessages(1);
        return false;
    }
}
