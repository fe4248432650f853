/*
 * Static helpers used across Android screens: a JSON POST call, font loading, toasts, input and
 * connectivity checks, reading a cached translation payload, storage permissions, and date,
 * version and number formatting. The class holds no mutable state; its only fields are constants.
 * The one internal call chain is the POST helper, which hands a successful response stream to the
 * stream reader to build its string. The storage permission request and check work as a pair, and
 * the request code lets the activity's permission callback match the answer.
 */
package edu.alnotix.graduation.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;

import edu.alnotix.graduation.apiResponse.TranslationRes;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Util {

    /**
     * These ids are the keys getCustomFont switches on; they are not in weight order, since light
     * is 4 and semi-bold is 3.
     */
    public static final int TYPE_Muli_REGULAR = 1;
    public static final int TYPE_Muli_BOLD = 2;
    public static final int TYPE_Muli_LIGHT = 4;
    public static final int TYPE_Muli_SEMI_BOLD = 3;
    //
    // posting the JsonObject and returning the String response
    //
    public static String getPostResponse(JSONObject obj, String apiEndpoint) {


        try {
            // A malformed endpoint or I/O failure anywhere in this block drops to the catch, so
            // callers get the connection message rather than null.
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(apiEndpoint).openConnection();
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Authorization", "someAuthString");
            // With a null object the request is still sent as a POST, just with no body written.
            if (obj != null) {
                OutputStreamWriter out = new OutputStreamWriter(
                        urlConnection.getOutputStream());
                out.write(obj.toString());
                out.flush();
            }

            // Reading the response code is what sends the request and waits for the server; the
            // writer above only buffered the body.
            int responseCode = urlConnection.getResponseCode();
            // Only an exact 200 returns a body; any other status, such as 201 or 404, falls
            // through to the null at the end.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                return inputStreamToString(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Callers must tell three outcomes apart: a response string, this fixed message on any
            // exception, or null on a non-200 status.
            return "Please check your internet connection";

        }

        return null;
    }
    //
    // converting InputStream to the String response
    //
    public static String inputStreamToString(InputStream in) {

        // Both branches return null on a read error, but they differ on success: this one keeps
        // the bytes exactly, including line breaks, and decodes them as UTF-8.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            try {
                StringBuilder inputStringBuilder = null;

                try (ByteArrayOutputStream bArrayOutputStream = new ByteArrayOutputStream()) {

                    byte[] byteBuffer = new byte[1024];
                    byte[] byteData = null;
                    int nLength = 0;
                    // read returns the count actually filled, so a 2500-byte body is copied as
                    // 1024, 1024 and 452 bytes.
                    while ((nLength = in.read(byteBuffer)) != -1) {
                        bArrayOutputStream.write(byteBuffer, 0, nLength);
                    }

                    byteData = bArrayOutputStream.toByteArray();
                    inputStringBuilder = new StringBuilder(new String(byteData, "UTF-8"));

                    return inputStringBuilder.toString();
                } catch (Exception e) {
                    return null;
                }
            }catch (Exception e) {
                return null;
            }

        }else {

            // readLine strips line terminators and nothing is appended between lines, so a body of
            // two lines, "a" and "b", comes back as "ab". Decoding uses the platform's default
            // charset.
            StringBuilder stringBuilder = new StringBuilder();

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
            String line;
            try {
                while ((line = bufferedReader.readLine()) != null)
                    stringBuilder.append(line);
                bufferedReader.close();
            } catch (Exception e) {
                return null;
            }

            return stringBuilder.toString();
        }

    }

    public static Typeface getCustomFont(Context mContext, int fontTypeId) {
        Typeface customFont = null;

        try {
            // Each known id maps to one asset under fonts/; any other id, such as 0, falls through
            // to the system default face.
            switch (fontTypeId) {

                case TYPE_Muli_REGULAR:
                    customFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/Muli.ttf");
                    break;



                case TYPE_Muli_BOLD:
                    customFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/Muli-Bold.ttf");
                    break;



                case TYPE_Muli_SEMI_BOLD:
                    customFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/Muli-SemiBold.ttf");
                    break;



                case TYPE_Muli_LIGHT:
                    customFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/Muli-Light.ttf");
                    break;

                default:
                    customFont = Typeface.DEFAULT;
                    break;

            }
        } catch (Exception e) {

            customFont = Typeface.DEFAULT;
        }


        return customFont;
    }
    //
    // short length Toast
    //
    public static void toastShort(Activity activity, String text) {
        Toast toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
        toast.show();
    }
    //
    // Long length Toast
    //
    public static void toastLong(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.show();
    }
    //
    // method for validating Email
    //
    public static boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "^[(a-zA-Z-0-9-\\_\\+\\.)]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]{2,}$";

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);

        Matcher matcher = pattern.matcher(email);

        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }
    //
    // hide the keyboard
    //
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is done.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    //
    // checking Internet Connectivity
    //
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A connecting network counts as available, so a true result does not mean a request will
        // succeed yet.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    //
    // get the data from the Shared Preference
    //
    public static TranslationRes getTranslationFromSP(Context context) {

        SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(context);
        String translationString = sharedPreferenceManager.getString("sp_translation_key");
        Gson gson = new Gson();
        // Gson returns null for a null string.
        TranslationRes translationRes = gson.fromJson(translationString, TranslationRes.class);
        if (translationRes != null) {
            // Only a stored payload whose result code is 0 is handed out; any other code is
            // treated the same as nothing stored.
            if (translationRes.getMyAppResult().getCode() == 0) {
                return translationRes;
            } else {
                return null;
            }
        } else {
            return null;
        }

    }
    //
    // Storage Permissions
    //
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * The activity's permission result callback receives this value, which it can use to recognise
     * the answer to permissionDialog.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 21;
    public static void permissionDialog(Activity activity) {
        ActivityCompat.requestPermissions(
                activity,
                PERMISSIONS_STORAGE,
                REQUEST_EXTERNAL_STORAGE
        );
    }

    /**
     * Returns true only if both read and write are granted; either one missing gives false, which
     * is when permissionDialog would be shown.
     */
    public static boolean checkStoragePermission(Activity activity){
        int readPermission = activity.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = activity.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED;
    }
    //
    // for Date formating
    //
    public static String userGraduationDateFormat(String gradDate) {
        // Empty input returns "" before any parsing is tried.
        if(!gradDate.equals("")) {

            String formattedDate = "";
            // Output uses the full month name of the default locale and spaces without a comma, so
            // a numeric month 05 becomes "May" followed by the day and year.
            SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
            SimpleDateFormat outputFormat = new SimpleDateFormat("MMMM dd yyyy");
            try {
                Date inputDate = inputFormat.parse(gradDate);
                 formattedDate = outputFormat.format(inputDate);
            } catch (ParseException e) {
                // On a parse failure formattedDate stays "", so an unreadable date and an empty
                // one give the same result.
                e.printStackTrace();
            }
            return formattedDate;
        }else{
            return "";
        }
    }
    //
    // get the App's Version
    //
    public static String getVersionName(Activity context) {
        String version = "";
        try {
            // If the package lookup fails the empty string set above is returned.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
    //
    // round method for calculating doubles
    //
    public static double round(double value) {
        // new BigDecimal(double) keeps the exact binary value, so 3.14159 gives 3.14 and 2.5 gives
        // 2.5, but 2.675, stored as slightly below that, gives 2.67 rather than 2.68.
        BigDecimal bigDecimal = new BigDecimal(value).setScale(2, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue();
    }
}
