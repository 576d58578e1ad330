/*
 * Moves each engagement's driver locations and tracking logs out of the app database into a JSON
 * text file named after the engagement id, then uploads those files one by one through a blocking
 * REST call. saveAllEngagements feeds saveEngagementLog, which writes through writeLog, getLogFile
 * and getLogDirectory and clears the database rows only once the write succeeds.
 * startUploadService starts TrackingLogSyncIntentService with the access token, and
 * uploadPendingLogs sends each file, deleting it when the server reports success. The log
 * directory on disk is the only state shared between saving and uploading.
 */
package product.clicklabs.jugnoo.home.trackinglog;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.PassengerScreenMode;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.Log;
import product.clicklabs.jugnoo.utils.Utils;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedFile;

public class TrackingLogHelper {

    /**
     * Used to locate the app's files directory and to start the sync service.
     */
    private Context context;
    private final String tag = TrackingLogHelper.class.getSimpleName();

    public TrackingLogHelper(Context context) {
        this.context = context;
    }

    /**
     * An engagementId that is not an integer makes parseInt throw, which is caught below, so
     * nothing is written or deleted.
     */
    private void saveEngagementLog(String engagementId) {
        try {
            JSONArray driverLoc = MyApplication.getInstance().getDatabase().getDriverLocations(Integer.parseInt(engagementId));
            JSONArray trackingLogs = MyApplication.getInstance().getDatabase().getTrackingLogs(Integer.parseInt(engagementId));

            // When either array is empty, no file is written and the rows stay in the database.
            if (trackingLogs.length() > 0 && driverLoc.length() > 0) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("engagement_id", engagementId);
                jsonObject.put("driver_locations", driverLoc);
                jsonObject.put("tracking_logs", trackingLogs);

                // The write finishes before the database rows below are deleted; if the write
                // fails, the rows stay for a later call.
                if (!writeLog(engagementId, jsonObject.toString())) {
                    return;
                }
                MyApplication.getInstance().getDatabase().deleteDriverLocations((Integer.parseInt(engagementId)));
                MyApplication.getInstance().getDatabase().deleteTrackingLogs(Integer.parseInt(engagementId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds "<log directory>/<id>.txt" and creates it empty if absent; on any exception it
     * returns null, which writeLog treats as a failed write.
     */
    private File getLogFile(String engagementId) {
        try {
            String filePath = getLogDirectory() + "/" + engagementId + ".txt";
            File logFile = new File(filePath);
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            return logFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private File getLogDirectory() {
        try {
            // The path is the files directory concatenated directly with a fixed relative string.
            String filePath = context.getFilesDir() + "mivevex_white_auth/tracking_log";
            File logDirectory = new File(filePath);
            if (!logDirectory.exists()) {
                logDirectory.mkdirs();
            }
            return logDirectory;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private boolean writeLog(String engagementId, String jsonString) {
        try {
            File logFile = getLogFile(engagementId);
            if (logFile == null) {
                return false;
            }
            // Opens in append mode, so saving the same engagement again adds a second JSON object
            // straight after the first, with no separator.
            Writer fileWriter = new FileWriter(logFile, true);
            fileWriter.append(jsonString);
            fileWriter.flush();
            fileWriter.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    void uploadPendingLogs(String accessToken) {

        try {
            File[] files = getLogDirectory().listFiles();
            if (files.length == 0) {
                return;
            }
            int attempted = 0;
            for (File file : files) {
                try {
                    Log.i(tag, "FileName:" + file.getName());
                    // Takes the name up to the first dot, so "1234.txt" gives "1234"; files with
                    // non-numeric names are neither uploaded nor counted in attempted.
                    String engagementId = file.getName().split("\\.")[0];

                    if (Utils.isNumeric(engagementId)){
                        attempted++;
                        TypedFile trackingFile = new TypedFile("application/octet-stream", file);

                        // Params
                        HashMap<String, String> params = new HashMap<>();
                        params.put("access_token", accessToken);
                        params.put("engagement_id", engagementId);
                        params.put("client_id", Config.getClientId());
                        new HomeUtil().putDefaultParams(params);

                        // API CALL
                        Response response = RestClient.getApiService().uploadTrackingLogFile(trackingFile, params);
                        // The body is read as raw bytes; if it is not a TypedByteArray, the cast
                        // throws and is caught per file, so the file stays for a later pass.
                        String responseBody = new String(((TypedByteArray) response.getBody()).getBytes());
                        JSONObject responseJson = new JSONObject(responseBody);
                        // A reply with no flag counts as ACTION_FAILED, so the file is kept.
                        int flag = responseJson.optInt("flag", ApiResponseFlags.ACTION_FAILED.getOrdinal());

                        if (flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                            file.delete();
                        }

                        // Waits two seconds after every attempted file, whether or not the upload
                        // succeeded.
                        Thread.sleep(2000);
                    }

                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                }

            }

            // call recursively while the last pass uploaded some files and others are still pending upload
            File[] tempFiles = getLogDirectory().listFiles();
            int pendingCount = 0;

            for(File file : tempFiles){
                String engagementId = file.getName().split("\\.")[0];
                if (Utils.isNumeric(engagementId)) pendingCount++;
            }

            // With 5 attempted and 2 still pending, another pass runs; with 5 pending (none
            // uploaded) or 0 pending, it stops. The next pass attempts about this many files, so
            // each repeat needs a smaller count, which ends the recursion unless files are added
            // meanwhile.
            if (pendingCount > 0 && pendingCount < attempted){
                Thread.sleep(2000);
                uploadPendingLogs(accessToken);
            }

        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

    public void startUploadService(PassengerScreenMode mode, String accessToken){
        try {
            if (mode != PassengerScreenMode.P_REQUEST_FINAL && mode != PassengerScreenMode.P_DRIVER_ARRIVED){
                // Counts every file in the directory, including names that uploadPendingLogs will
                // skip.
                int fileCount = getLogDirectory().listFiles().length;
                if (fileCount == 0) return;
                Intent intent = new Intent(context, TrackingLogSyncIntentService.class);
                intent.putExtra("access_token", accessToken);
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveAllEngagements() {
        try {
            for (Integer engId : MyApplication.getInstance().getDatabase().getTrackingEngagementIds()) {
                // saveEngagementLog catches its own exceptions, so a failure on one engagement
                // does not stop the others.
                saveEngagementLog(String.valueOf(engId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
