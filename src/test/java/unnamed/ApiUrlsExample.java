/*
 * Prints a sample of the URLs ApiUrls builds under Robolectric, after seeding the session token
 * and city from the token and city system properties.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Example: mvn -q test -Dtest=ApiUrlsExample -Dtoken=abc123 -Dcity=beijing */
@RunWith(RobolectricTestRunner.class)
public class ApiUrlsExample {

	@Test
	public void printUrls() {
		Context context = RuntimeEnvironment.getApplication();
		// the app stores the session's token and city where SessionSettings reads them
		context.getSharedPreferences("session", Context.MODE_PRIVATE).edit()
				.putString("token", System.getProperty("token", "")).putString("city", System.getProperty("city", "")).commit();
		// Seeding comes before this call, so the values are in place whenever ApiUrls reads them;
		// an unset property stores an empty string.
		ApiUrls urls = ApiUrls.getInstance(context);
		// The pairs go in as an ordered list, so their order carries into the order URL's query
		// string.
		List<NameValuePair> pairs = Arrays.<NameValuePair>asList(
				new BasicNameValuePair("productid", "42"), new BasicNameValuePair("num", "2"));
		System.out.println("session: " + urls.getMemberInfoUrl());
		System.out.println("city:    " + urls.getPlaceGeoUrl());
		System.out.println("token:   " + urls.getTokenUrl());
		System.out.println("params:  " + urls.getOrderCreateUrl(pairs));
		System.out.println("path:    " + urls.getProductInfoPath());
	}
}
