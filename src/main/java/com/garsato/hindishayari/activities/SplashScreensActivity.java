/*
 * Entry screen that obtains storage permission, checks connectivity, pulls ad settings and new
 * authors and quotes from the server, stores them, and opens HomeActivity. Control runs from
 * onCreate to checkPermissions, through the permission dialog and onRequestPermissionsResult when
 * needed, to NetworkCheckTask, which starts fetchAds and fetchUpdates. fetchUpdates either hands
 * the JSON to FetchQuotesTask or goes straight to openHome. Being offline, a failed or empty
 * response, bad JSON and a finished import all lead to openHome, which dismisses the shared
 * progressDialog and finishes this activity. fetchAds only writes Constants fields.
 */
package com.garsato.hindishayari.activities;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.garsato.hindishayari.R;
import com.garsato.hindishayari.billing.BillingManager;
import com.garsato.hindishayari.utility.AdsManager;
import com.garsato.hindishayari.utility.QuoteDatabase;
import com.garsato.hindishayari.utility.Constants;
import com.garsato.hindishayari.utility.RemoteApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreensActivity extends FragmentActivity {

    AdsManager adHelper;
    private ProgressDialog progressDialog;
    private FetchQuotesTask fetchTask;
    private BillingManager billing;

    /**
     * Reads the stream line by line and appends "\r\n" after each line, so "a\nb" becomes
     * "a\r\nb\r\n". If an IOException occurs, the text read so far is returned.
     */
    private String readStream(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\r\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * On API 23 and later, WRITE_EXTERNAL_STORAGE must be granted before any network work starts.
     * Older versions, and a permission already granted, go straight to NetworkCheckTask.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // The dialog cannot be cancelled, so its OK button is the only way on. OK requests
                // the permission with code 101, the code that onRequestPermissionsResult checks.
                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setTitle("Permissions Required").setMessage("App needs following permission to work properly, please allow us.")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @TargetApi(Build.VERSION_CODES.M)
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                            }
                        }).create();
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.show();
            } else {
                new NetworkCheckTask().execute();
            }
        } else {
            new NetworkCheckTask().execute();
        }
    }

    /**
     * Request new quotes from the server
     */
    private void fetchUpdates() {
        // The last local author and quote ids form the request path. For example, 12 and 340 give
        // baseUrl + "get_updates/12/340", and this full URL is passed to fetchData.
        QuoteDatabase db = QuoteDatabase.getInstance(this);
        int lastId = db.getLastAuthorId();
        int lastQuoteId = db.getLastQuoteId();
        Log.e("Last Category", "" + db.getLastAuthorId());

        String url = Constants.baseUrl + "get_updates/" + String.valueOf(lastId) + "/" + String.valueOf(lastQuoteId);
        // The callback executor posts to the main looper, so onResponse and onFailure run on the
        // UI thread, where they can touch dialogs and start activities.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(Constants.baseUrl)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .client(new OkHttpClient.Builder().build());
        Retrofit retrofit = builder.build();
        RemoteApi remoteApi = retrofit.create(RemoteApi.class);
        Call<ResponseBody> callRemoteServer = remoteApi.fetchData(url);
        progressDialog.setMessage("Checking For Update");
        // The dialog is shown only while the activity is not finishing, so it is not attached to a
        // closing window.
        if (!SplashScreensActivity.this.isFinishing()) {
            progressDialog.show();
        }
        callRemoteServer.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.body() != null) {
                    ResponseBody body = response.body();
                    String reply = readStream(body.byteStream());
                    try {
                        JSONObject json = new JSONObject(reply);
                        // hasUpdates starts as true. If either array is missing, the JSONException
                        // is ignored and FetchQuotesTask still runs, and saveResponse then reports
                        // the missing key as its failure message. The non-short-circuit |
                        // evaluates both lookups, so a missing quotes array keeps hasUpdates true
                        // even when authors is non-empty. Only two present but empty arrays go to
                        // home directly.
                        boolean hasUpdates = true;
                        try {
                            hasUpdates = json.getJSONArray("authors").length() > 0 |
                                    json.getJSONArray("quotes").length() > 0;
                        } catch (JSONException ignored) {
                        }
                        if (hasUpdates) {
                            fetchTask = new FetchQuotesTask();
                            fetchTask.execute(json);
                        } else {
                            openHome();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        openHome();
                    }
                } else {
                    openHome();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                openHome();
                Toast.makeText(SplashScreensActivity.this, "Please Check Your Connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetch ad configuration from the server
     */
    private void fetchAds() {
        // Runs alongside fetchUpdates with no ordering between the two. Its results only go into
        // Constants, and a failure leaves their earlier values.
        String url = Constants.baseUrl + "site/ads.php";
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(Constants.baseUrl)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .client(new OkHttpClient.Builder().build());
        Retrofit retrofit = builder.build();
        RemoteApi remoteApi = retrofit.create(RemoteApi.class);
        Call<ResponseBody> callRemoteServer = remoteApi.fetchData(url);
        callRemoteServer.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.body() != null) {
                    ResponseBody body = response.body();
                    String reply = readStream(body.byteStream());
                    try {
                        JSONObject json = new JSONObject(reply);
                        // Ads stay enabled for any ads_status other than "off". adsEnabled is set
                        // before int_click is read, so a missing int_click still updates
                        // adsEnabled while adInterval keeps its old value.
                        Constants.adsEnabled = !json.getString("ads_status").equals("off");
                        Constants.adInterval = json.getInt("int_click");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Starts home activity
     */
    private void openHome() {
        // The dialog is dismissed before the activity finishes. The 5 ms post delays the launch
        // until after the current callback returns.
        dismissProgress();
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(SplashScreensActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        }, 5);
    }

    /**
     * Dismiss progress dialog
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adHelper = new AdsManager(this);
        setContentView(R.layout.activity_splash_screen);
        billing = new BillingManager(this);
        // Below Lollipop the dialog uses the Holo alert style. It must exist before
        // checkPermissions runs, because the network path shows it and changes its message.
        progressDialog = (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) ? new ProgressDialog(this, R.style.AlertDialog_Holo) : new ProgressDialog(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        progressDialog.setCancelable(false);
        Window window = progressDialog.getWindow();
        assert window != null;
        window.setGravity(Gravity.BOTTOM);
        checkPermissions();
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        // billing is always created in onCreate, but endConnection is called only when Play
        // Services are available.
        if (adHelper.isPlayServicesAvailable(this)) {
            billing.endConnection();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 101 from checkPermissions is handled. A denial shows the same non-cancelable
        // dialog again, so the user keeps being asked until the permission is granted.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("Permission Granted", "All Permissions Granted");
                new NetworkCheckTask().execute();
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setTitle("Permissions Required").setMessage("App needs following permission to work properly, please allow us.")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @TargetApi(Build.VERSION_CODES.M)
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                            }
                        }).create();
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.show();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Checks internet connectivity
     */
    public class NetworkCheckTask extends AsyncTask<Object, Void, Object> {

        /**
         * Written in doInBackground and read in onPostExecute. AsyncTask runs these two in that
         * order, so the value is set before it is read.
         */
        boolean connected;

        @Override
        protected Object doInBackground(Object[] params) {
            connected = AdsManager.isOnline(SplashScreensActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Object aVoid) {
            super.onPostExecute(aVoid);
            // When online, both requests start together. When offline, the app goes straight to
            // home without checking for updates.
            if (connected) {
                fetchAds();
                fetchUpdates();
            } else {
                Log.e("Network", "NOT OK");
                openHome();
            }
        }
    }

    /**
     * Imports the update JSON into QuoteDatabase off the main thread and shows quote progress in
     * the shared progressDialog. It opens home whether or not the import succeeded.
     */
    private class FetchQuotesTask extends AsyncTask<JSONObject, Integer, Object> {

        /**
         * Saves json response into the database
         *
         * @param params object containing json response
         */
        protected Object saveResponse(JSONObject... params) {
            // Authors are inserted before quotes. The first JSONException returns its message and
            // leaves success false, but rows already inserted stay in the database.
            JSONArray updatedCategories;
            JSONArray updatedStatus;
            JSONObject data;
            QuoteDatabase db = QuoteDatabase.getInstance(getApplicationContext());
            try {
                updatedCategories = params[0].getJSONArray("authors");
                int length = updatedCategories.length();
                for (int i = 0; i < length; i++) {
                    data = updatedCategories.getJSONObject(i);
                    // Ids and the sdcard flag arrive as strings and are parsed to int before
                    // insertAuthor.
                    int uid = Integer.parseInt(data.getString("_auid"));
                    int sdcard = Integer.parseInt(data.getString("au_picture_sdcard"));
                    db.insertAuthor(data.getString("au_name"), data.getString("au_picture"), uid, sdcard);
                }
            } catch (JSONException e) {
                return e.getMessage();
            }
            try {
                updatedStatus = params[0].getJSONArray("quotes");
                int Length = updatedStatus.length();
                // The maximum is set to the number of quotes, and showProgress uses it as the
                // denominator.
                progressDialog.setMax(Length);
                for (int j = 0; j < Length; j++) {
                    data = updatedStatus.getJSONObject(j);
                    int uid = Integer.parseInt(data.getString("_quid"));
                    String quote = data.getString("qu_text");
                    int author = Integer.parseInt(data.getString("qu_author"));
                    String time = data.getString("qu_time");
                    db.insertQuote(quote, author, uid, time);
                    // Publishes the zero-based index, so with 25 quotes the messages run from "0 /
                    // 25" to "24 / 25".
                    publishProgress(j);
                }
            } catch (JSONException e) {
                return e.getMessage();
            }
            // Set only after both arrays are fully processed. onPostExecute uses this flag, not
            // the returned object, to decide whether to warn.
            success = true;
            return null;
        }

        private boolean success;

        /**
         * Show loading progress
         *
         * @param params index of the status just saved
         */
        protected void showProgress(Integer... params) {
            // Reached only through onProgressUpdate, so it runs on the main thread, where the
            // dialog text may be changed.
            super.onProgressUpdate(params);
            progressDialog.setMessage(params[0] + " / " + progressDialog.getMax() + " Status Downloaded ");
        }

        @Override
        protected Object doInBackground(JSONObject... objects) {
            return saveResponse(objects);
        }

        @Override
        public void onPostExecute(Object result) {
            if (!success) {
                // On failure, result holds the JSONException message returned by saveResponse.
                Toast.makeText(SplashScreensActivity.this, "Update failed: " + result, Toast.LENGTH_SHORT).show();
            }
            // Runs after both outcomes, so a failed import still leads to the home screen.
            openHome();
        }

        @Override
        public void onPreExecute() {
            // Reuses the dialog that fetchUpdates may already have shown, changes its message, and
            // shows it only while the activity is not finishing.
            progressDialog.setMessage("Downloading New Status...");
            if (!SplashScreensActivity.this.isFinishing()) {
                progressDialog.show();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            showProgress(values);
        }
    }
}
