/*
 * Posts one form-encoded body to a URL on a background thread and hands the reply text back on the
 * main thread through AsyncResponse. Callers build the body with encodedData, then call execute
 * with the URL first and the body second. The result action given to the constructor is passed
 * back unchanged, so one listener can tell its requests apart. Any failure yields a null response,
 * and the time-out flag is set when that failure was a socket time-out.
 */
package Manager;

import Interface.AsyncResponse;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;

/*
  AsyncTask to execute background task in separate thread
 */
public class ServerRequestManager extends AsyncTask<String, String, String> {
    private boolean executionStatus = false;
    private int resultAction = 0;
    private boolean isTimeOut = false;
    private AsyncResponse asyncResponse = null;

    public ServerRequestManager() {

    }

    public ServerRequestManager(int resultAction, AsyncResponse asyncResponse) {
        this.resultAction = resultAction;
        this.asyncResponse = asyncResponse;

    }

    @Override
    protected String doInBackground(String... params) {
        executionStatus = true;
        URL url;
        HttpURLConnection connection = null;
        String responseBody = null;
        try {

            url = new URL(params[0]);

            connection = (HttpURLConnection) url.openConnection();
            // The connect phase and the read phase each give up after five seconds, and either
            // case lands in the SocketTimeoutException branch.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            // Send request
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            String urlParameters = params[1];
            wr.writeBytes(urlParameters);
            wr.flush();
            wr.close();

            // Get Response
            InputStream is = connection.getInputStream();
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            StringBuffer response = new StringBuffer();
            String line;
            while ((line = rd.readLine()) != null) {
                response.append(line);
                // readLine drops the line breaks, so each line is followed by a carriage return
                // instead; a one-line reply ends with a trailing '\r'.
                response.append('\r');
            }
            rd.close();
            responseBody = response.toString();

        } catch (SocketTimeoutException e) {
            isTimeOut = true;

        } catch (Exception e) {
            Log.i("ServerRequestManager", e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Still null after any exception, because it is assigned only once the whole body has been
        // read.
        return responseBody;
    }

    @Override
    protected void onPostExecute(String serverResponse) {
        asyncResponse.serverResponse(serverResponse, resultAction, isTimeOut);
    }

    public String encodedData(String string){

        String encodedString = "";
        try {
            // For example "a b&c" becomes "a+b%26c", so no value can break the &-separated body.
            encodedString = URLEncoder.encode(string, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedString;
    }
}
