/*
 * Helpers for screens: network and location checks against system services, string checks for form
 * input, reading an input stream into one string, pulling the response field out of a JSON reply,
 * and swapping quote characters for slashes and back. The class has no fields, so every method
 * depends only on its arguments and the system state it queries, and calls may come in any order.
 */
package com.melratro.Helper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.widget.CheckBox;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class RequiredFunction {

	/**
	 * Any exception while getting the connectivity service leaves netInfo null, so the method
	 * returns false rather than throwing.
	 */
	public boolean isConnected(Activity activity) {
		NetworkInfo netInfo = null;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			netInfo = connectivityManager.getActiveNetworkInfo();
		} catch (Exception e) {
		}
		if (netInfo != null && netInfo.isConnected())
			return true;
		else {
			return false;
		}
	}

	/**
	 * readLine drops line endings, so "a\nb" comes back as "ab"; the stream is closed after the
	 * last line is read.
	 */
	public static String convertInputStreamToString(InputStream inputStream)
			throws IOException {
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		while ((line = bufferedReader.readLine()) != null)
			result += line;

		inputStream.close();
		return result;

	}

	/**
	 * Accepts any non-empty string with an @ anywhere in it, so "@" alone passes; emailValidator
	 * is the stricter check.
	 */
	public boolean validEmail(String mail) {
		if (mail.isEmpty() || mail == null || !mail.contains("@"))
			return false;
		else
			return true;
	}

	public boolean validCheck(CheckBox checkbox) {
		if (checkbox.isChecked())
			return true;
		else
			return false;
	}

	/**
	 * True for any non-empty string; the length test repeats the isEmpty test.
	 */
	public boolean validPass(String pass) {
		if (pass.isEmpty() || pass == null || pass.length() < 1)
			return false;
		else
			return true;
	}
	/**
	 * Returns "failure" in lower case whatever the case in the reply, so "FAILURE" becomes
	 * "failure". Any other value comes back unchanged, and null comes back when the text is not
	 * JSON or has no response key.
	 */
	public   String  checkResponse(String json,Activity activity)
	{
		try {
			JSONObject jsonObject=new JSONObject(json);
			if(jsonObject.getString("response").equalsIgnoreCase("failure"))
			{
				return "failure";
			}
			else
			{
				return jsonObject.getString("response");
			}
		} catch (JSONException e) {
			return null;
		}

	}

	public boolean validText(String str) {
		if (str.isEmpty() || str == null)
			return false;
		else
			return true;
	}

	/**
	 * False only for the empty string; both tests check the same thing.
	 */
	public boolean validTextM(String str) {
		if (str.isEmpty() || str.equals(""))
			return false;
		else
			return true;
	}

	public boolean emailValidator(String email) {
		Pattern pattern;
		Matcher matcher;
		String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
		pattern = Pattern.compile(EMAIL_PATTERN);
		matcher = pattern.matcher(email);
		return matcher.matches();
	}

	public boolean validContact(String number) {
		if (android.telephony.PhoneNumberUtils.isGlobalPhoneNumber(number))
			return true;
		else
			return false;
	}

	/**
	 * On API 19 and up, a missing setting counts as off. Below 19, any non-empty allowed-providers
	 * list counts as on.
	 */
	@SuppressWarnings("deprecation")
	public static boolean isLocationEnabled(Context context) {

		int locationMode = 0;

		int sdk = Build.VERSION.SDK_INT;

		if (sdk >= Build.VERSION_CODES.KITKAT)

		{
			try {
				locationMode = Settings.Secure.getInt(
						context.getContentResolver(), Settings.Secure.LOCATION_MODE);

			} catch (Settings.SettingNotFoundException e) {
				return false;
			}

			// Every mode other than off counts as enabled, including modes that use only some
			// providers.
			return locationMode != Settings.Secure.LOCATION_MODE_OFF;
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// LOCATION_MODE came with API 19; before it the allowed providers tell.
			return !TextUtils.isEmpty(Settings.Secure.getString(
					context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED));
		} else {
			String locationProviders = Settings.Secure.LOCATION_PROVIDERS_ALLOWED;

			return !TextUtils.isEmpty(Settings.Secure.getString(
					context.getContentResolver(), locationProviders));
		}

	}

	/**
	 * Same test as isConnected but without the try, so an exception while getting the service
	 * reaches the caller.
	 */
	public boolean isNetConnected(Context context)
	{
		ConnectivityManager  connectivityManager=(ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo  networkInfo=connectivityManager.getActiveNetworkInfo();
		if(networkInfo!=null && networkInfo.isConnected())
			return  true;
		else
			return false;
	}
	/**
	 * Each ' becomes / and each " becomes //, so it's "x" turns into it/s //x//.
	 */
	public String checkSpecialCharacter(String parameter) {

		if (parameter.contains("'")) {
			parameter = parameter.replace("'", "/");
		}

		if (parameter.contains("\"")) {
			parameter = parameter.replace("\"", "//");
		}
		return parameter;
	}

//to reverse
	public String reverseSpecialCharacter(String parameter) {

		// Turns // back into " first, then each remaining / into '. So //ok// becomes "ok".
		if (parameter.contains("//")) {
			parameter = parameter.replace("//", "\"");
		}
		if (parameter.contains("/")) {
			parameter = parameter.replace("/", "'");
		}


		return parameter;
	}
	
}
