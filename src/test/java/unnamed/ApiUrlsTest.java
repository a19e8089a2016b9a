/*
 * Checks the URLs ApiUrls builds against a session seeded with token tk1 and city shanghai.
 * Session URLs append the app code and token, and city URLs also append the city. The token URL is
 * signed with an MD5 of the current time and secret, and name-value pairs are percent-encoded and
 * appended in order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiUrlsTest {

	/**
	 * Every expected URL starts with this prefix, and the route follows the r= parameter.
	 */
	private static final String API = "http://www.shop.example/api.php?r=";
	private ApiUrls urls;

	@Before
	public void setUp() throws Exception {
		// both singletons outlive the application that Robolectric makes for each test
		for (Class<?> type : new Class<?>[] { ApiUrls.class, SessionSettings.class }) {
			// Both classes must declare a static field named instance, or getDeclaredField throws
			// and every test fails in setup.
			java.lang.reflect.Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		Context context = RuntimeEnvironment.getApplication();
		// The preferences are seeded before getInstance, so the fresh instances see tk1 and
		// shanghai.
		context.getSharedPreferences("session", Context.MODE_PRIVATE).edit()
				.putString("token", "tk1").putString("city", "shanghai").commit();
		urls = ApiUrls.getInstance(context);
	}

	@Test
	public void sessionUrlsCarryTheToken() {
		assertEquals(API + "/account/login&appcode=APP_CODE_PLACEHOLDER&token=tk1", urls.getLoginUrl());
		assertEquals(API + "/version/query&appcode=APP_CODE_PLACEHOLDER&token=tk1&build=20150906", urls.getVersionQueryUrl());
		assertEquals(API + "/payment/wallet&appcode=APP_CODE_PLACEHOLDER&token=tk1&order=O7", urls.getWalletPaymentUrl("O7"));
	}

	@Test
	public void cityUrlsCarryTheCity() {
		assertEquals(API + "/place/geo&appcode=APP_CODE_PLACEHOLDER&token=tk1&city=shanghai", urls.getPlaceGeoUrl());
		// Only the ending is checked, so the rest of the product URL is left free.
		assertTrue(urls.getProductAllUrl(null).endsWith("is_countdown&city=shanghai"));
	}

	@Test
	public void tokenUrlIsSignedWithTheTime() throws Exception {
		long before = System.currentTimeMillis() / 1000;
		String url = urls.getTokenUrl();
		// Captures the digits between &time= and the next &. With no match the whole URL is left,
		// and parseLong throws.
		String time = url.replaceAll(".*&time=(\\d+)&.*", "$1");
		// The time is in seconds and must fall between the readings taken before and after the
		// call.
		assertTrue(Long.parseLong(time) >= before && Long.parseLong(time) <= System.currentTimeMillis() / 1000);
		byte[] digest = MessageDigest.getInstance("MD5")
				.digest((time + ":APP_CODE_PLACEHOLDER/APP_SECRET_PLACEHOLDER").getBytes("UTF-8"));
		// %032x over a positive BigInteger gives 32 lowercase, zero-padded hex digits, where
		// toString(16) would drop leading zeros.
		assertEquals(API + "/token/get&appcode=APP_CODE_PLACEHOLDER&time=" + time + "&sign="
				+ String.format("%032x", new BigInteger(1, digest)), url);
	}

	@Test
	public void parameterUrlsAppendEachPairInOrder() {
		List<NameValuePair> pairs = Arrays.<NameValuePair>asList(
				new BasicNameValuePair("id", "5"), new BasicNameValuePair("num", "2"), new BasicNameValuePair("note", "a b&c=\u53f7"));
		// Spaces become %20, & and = become %26 and %3D, and the non-ASCII character becomes its
		// three UTF-8 bytes.
		String params = "&id=5&num=2&note=a%20b%26c%3D%E5%8F%B7";
		assertEquals(API + "/order/create&appcode=APP_CODE_PLACEHOLDER&token=tk1" + params, urls.getOrderCreateUrl(pairs));
		assertTrue(urls.getProductAllUrl(pairs).endsWith("is_countdown&city=shanghai" + params));
	}

	@Test
	public void parameterUrlsIgnoreNullAndEmptyLists() {
		String plain = API + "/payment/gateway&appcode=APP_CODE_PLACEHOLDER&token=tk1";
		assertEquals(plain, urls.getPaymentGatewayUrl(null));
		assertEquals(plain, urls.getPaymentGatewayUrl(new ArrayList<NameValuePair>()));
	}

	@Test
	public void routePaths() {
		assertEquals("/mycart/createCartOrder", urls.getCartOrderPath());
	}
}
