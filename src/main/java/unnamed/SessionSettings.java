/*
 * Wraps the private "session" preferences file and reads the stored token and city, each read
 * giving an empty string when the key is absent.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionSettings {

	private SharedPreferences preferences;
	private static SessionSettings instance;

	public SessionSettings(Context context) {
		this.preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
	}

	/**
	 * Only the first call's context is used, and later calls return that same instance.
	 */
	public static SessionSettings getInstance(Context context) {
		if (instance == null) {
			instance = new SessionSettings(context);
		}

		return instance;
	}

	public String getToken() {
		return preferences.getString("token", "");
	}

	public String getCity() {
		return preferences.getString("city", "");
	}
}
