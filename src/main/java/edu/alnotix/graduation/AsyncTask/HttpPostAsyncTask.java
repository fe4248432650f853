/*
 * Sends a JSON POST off the UI thread. The constructor adds an AuthKey entry to the given map and
 * converts it to a JSONObject. doInBackground then passes that object and the first execute
 * argument to Util.getPostResponse and returns its reply.
 */
package edu.alnotix.graduation.AsyncTask;

import android.os.AsyncTask;

import edu.alnotix.graduation.utilities.Util;

import java.util.Map;

import org.json.JSONObject;

public class HttpPostAsyncTask extends AsyncTask<String, String, String> {

    JSONObject postData;

    public HttpPostAsyncTask(Map<String, String> postDataParams) {
        // A null map leaves postData null. A non-null map is changed in place, because put adds
        // the AuthKey entry or overwrites an existing one.
        if (postDataParams != null) {
            postDataParams.put("AuthKey", "YOUR_AUTH_KEY");
            postData = new JSONObject(postDataParams);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {

        // execute must get at least one argument, or params[0] throws
        // ArrayIndexOutOfBoundsException.
        return Util.getPostResponse(postData, params[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    }
}
