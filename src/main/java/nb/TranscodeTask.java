/*
 * Runs a TranscodeRequest's transcode on a background thread and passes its progress and result to
 * one TaskListener on the main thread. Only the first request given to execute is used.
 */
package nb;

import android.os.AsyncTask;

import java.io.IOException;

import hj.AppLogger;

/**
 * Runs a TranscodeRequest off the UI thread. Its listener gets the progress (0..100) and then the
 * output path, or null when the edit failed. A cancelled task reports nothing more.
 */
public class TranscodeTask extends AsyncTask<TranscodeRequest, Integer, String> {

    public interface TaskListener {
        void onProgress(int progress);

        void onFileReady(String filePath);
    }

    private TaskListener listener;

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(TranscodeRequest... requests) {
        TranscodeRequest request = requests[0];
        try {
            // transcode reports a fraction, and scaling it by 100 and rounding gives a whole
            // percent, so 0.456 is published as 46.
            request.transcode(progress -> publishProgress((int) Math.round(progress * 100)));
            return request.outputPath;
        } catch (IOException e) {
            AppLogger.logError(e);
            return null;
        } catch (InterruptedException e) {
            // An interrupt here comes from cancel(true), and returning null ends the work without
            // logging it.
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(String filePath) {
        listener.onFileReady(filePath);
    }
}
