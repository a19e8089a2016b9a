/*
 * Builds the request addresses for one shop server API. Full URLs embed the app code plus the
 * session token and, for some, the city, all read from SessionSettings at the moment each method
 * is called. The bare route paths carry no host, app code or token, and the caller combines them
 * with the rest. A few builders take a NameValuePair list that appendParams adds as encoded query
 * parameters, and getTokenUrl is the only URL signed with a timestamp instead of a token.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import desire.MD5Util;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Stateless apart from the context, so every URL method reflects the current session values rather
 * than values captured at construction.
 */
public class ApiUrls {

	/**
	 * Used only to reach SessionSettings for the token and city.
	 */
	private Context context;
	/**
	 * Shared instance created lazily by getInstance and kept for the life of the process.
	 */
	private static ApiUrls instance;

	/**
	 * Public, so callers may also build separate instances next to the shared one; they behave the
	 * same because all state lives in SessionSettings.
	 */
	public ApiUrls(Context context) {
		this.context = context;
	}

	/**
	 * Only the first call's context is stored; later calls return the cached instance and ignore
	 * their argument.
	 */
	public static ApiUrls getInstance(Context context) {
		if (instance == null) {
			instance = new ApiUrls(context);
		}

		return instance;
	}
	
	/**
	 * 组装URL
	 */
	private String appendParams(List<NameValuePair> postData, String uri) {
		// Null or empty lists return the uri unchanged. Otherwise each pair adds "&name=value",
		// with only the value passed through Uri.encode. For example, (page,"1") and (q,"a b") add
		// "&page=1&q=a%20b". Because every pair starts with "&", the base must already contain "?"
		// and at least one parameter, which every caller's base does.
		if (postData != null && false == postData.isEmpty()) {// URL参数
			String postfix = "";
			for (int i = 0; i < postData.size(); i++) {
				postfix += "&" + postData.get(i).getName() + "="
						+ Uri.encode(postData.get(i).getValue());
			}

			uri += postfix;
		}

		return uri;
	}
	
	/**
	 * Read on every call, so a URL built before the token changes keeps the older token.
	 */
	private String getToken() {
		return SessionSettings.getInstance(context).getToken();
	}
	
	/**
	 * Read on every call, like the token, and appended unencoded by getProductAllUrl and
	 * getPlaceGeoUrl.
	 */
	private String getCity() {
		return SessionSettings.getInstance(context).getCity();
	}
	
	/**
	 * Full-URL methods like this one share one shape: the route in r, then appcode, then the
	 * current token.
	 */
	public String getRegisterUrl() {
		return "http://www.shop.example/api.php?r=/account/register&appcode=APP_CODE_PLACEHOLDER&token=" + getToken();
	}
	
	public String getLogoutUrl() {
		return "http://www.shop.example/api.php?r=/account/logout&appcode=APP_CODE_PLACEHOLDER&token=" + getToken();
	}
	
	public String getMemberInfoUrl() {
		return "http://www.shop.example/api.php?r=/member/info&appcode=APP_CODE_PLACEHOLDER&token=" + getToken();
	}
	
	/**
	 * Path-only methods return just the route, with no host, app code or token, so the caller adds
	 * those.
	 */
	public String getSigninPath() {
		return "/signin/signin";
	}
	
	public String getAddressMinePath() {
		return "/address/mine";
	}
	
	public String getAddressInfoPath() {
		return "/address/info";
	}
	
	public String getAddressSavePath() {
		return "/address/save";
	}
	
	public String getAddressDeletePath() {
		return "/address/delete";
	}
	
	public String getExpressAllPath() {
		return "/express/all";
	}
	
	public String getCouponMinePath() {
		return "/coupon/mine";
	}
	
	public String getCouponInfoPath() {
		return "/coupon/info";
	}
	
	public String getCouponCheckUrl() {
		return "http://www.shop.example/api.php?r=/coupon/ckcoupon&appcode=APP_CODE_PLACEHOLDER&token=" + getToken();
	}
	
	public String getPrizeVcodeUrl() {
		return "http://www.shop.example/api.php?r=/prize/getvcode&appcode=APP_CODE_PLACEHOLDER&token=" + getToken();
	}
	
	public String getAccountVfsendPath() {
		return "/account/vfsend";
	}
	
	public String getPrizeCheckVcodeUrl() {
		return "http://www.shop.example/api.php?r=/prize/checkvcode&appcode=APP_CODE_PLACEHOLDER&token=" + getToken();
	}
	
	public String getPrizeInitUrl() {
		return "http://www.shop.example/api.php?r=/prize/iniz&appcode=APP_CODE_PLACEHOLDER&token=" + getToken();
	}
	
	public String getPrizeResultUrl() {
		return "http://www.shop.example/api.php?r=/prize/presult&appcode=APP_CODE_PLACEHOLDER&token=" + getToken();
	}
	
	public String getYungouResultPath() {
		return "/yungou/getResult";
	}
	
	public String getPrizeListUrl() {
		return "http://www.shop.example/api.php?r=/prize/plist&appcode=APP_CODE_PLACEHOLDER&token=" + getToken();
	}
	
	public String getCartOrderPath() {
		return "/mycart/createCartOrder";
	}
	
	public String getRechargeOrderCreatePath() {
		return "/recharge/order_create";
	}
	
	public String getPaymentAllPath() {
		return "/payment/all";
	}
	
	public String getOrderCartPutPath() {
		return "/order/cart_put";
	}
	
	public String getRechargeOrderPutPath() {
		return "/recharge/order_put";
	}
	
	public String getPaymentCodPath() {
		return "/payment/cod";
	}
	
	public String getPaymentKuaibillMobilePath() {
		return "/payment/kuaibillmobile";
	}
	
	/**
	 * Seconds, not milliseconds. The same value goes into both the time parameter and the signed
	 * string, so the two must come from this one reading.
	 */
	public String getTokenUrl() {
		long time = System.currentTimeMillis() / 1000;
		
		// Carries no token. sign is the lowercased MD5Util.md5 of the seconds value joined with
		// fixed strings, so a time of 1000 signs a string that starts with "1000:".
		return "http://www.shop.example/api.php?r=/token/get&appcode=APP_CODE_PLACEHOLDER" + 
				"&time=" + time + 
				"&sign=" + MD5Util.md5(time + ":APP_CODE_PLACEHOLDER" + "/APP_SECRET_PLACEHOLDER").toLowerCase();
	}
	
	/**
	 * The order value is appended as given, without the Uri.encode step that appendParams applies.
	 */
	public String getWalletPaymentUrl(String order) {
		return "http://www.shop.example/api.php?r=/payment/wallet&appcode=APP_CODE_PLACEHOLDER&token=" + getToken() + "&order=" + order;
	}
	
	/**
	 * Extra parameters go after the fixed rps-fields list and the city, so their "&" prefix joins
	 * onto the city value.
	 */
	public String getProductAllUrl(List<NameValuePair> postData) {
		return appendParams(postData, "http://www.shop.example/api.php?r=/product/all&appcode=APP_CODE_PLACEHOLDER&token=" + getToken() +
				"&rps-fields=cuts,id,category,city,rebate_money,limit_level,yungou,city_place_region,city_place_street,name,flag,price,nowprice,img,imgs,intro,tags,begintime,overtime,time_remain,type,discount,sells_count,succ_buyers,surplus,gdistance,favorite,time_remain,is_countdown&city=" + getCity());
	}
	
	public String getAddCartPath() {
		return "/mycart/addCart";
	}
	
	public String getDelCartPath() {
		return "/mycart/delCart";
	}
	
	public String getListCartPath() {
		return "/mycart/listCart";
	}
	
	public String getYeepayPath() {
		return "/payment/yeepay";
	}
	
	public String getAdPath() {
		return "/ad/d0";
	}
	
	public String getPaymentVerifyUrl() {
		return "http://www.shop.example/api.php?r=/payment/verify&appcode=APP_CODE_PLACEHOLDER&token=" + getToken();
	}
	
	public String getOrderInfoPath() {
		return "/order/info";
	}
	
	public String getYunGouListPath() {
		return "/yungou/getYunGouList";
	}
	
	public String getSeccodeDisplayUrl() {
		return "http://www.shop.example/api.php?r=/seccode/display&appcode=APP_CODE_PLACEHOLDER&token=" + getToken();
	}
	
	public String getVersionQueryUrl() {
		// Sends a fixed build number next to the token.
		return "http://www.shop.example/api.php?r=/version/query&appcode=APP_CODE_PLACEHOLDER&token=" + getToken() + "&build=20150906";
	}
	
	public String getFeedbackPath() {
		return "/feedback/dofeedback";
	}
	
	public String getContactInfoUrl() {
		return "http://www.shop.example/api.php?r=/contact/info&appcode=APP_CODE_PLACEHOLDER&token=" + getToken();
	}
	
	public String getPaymentHelpUrl() {
		return "http://www.shop.example/api.php?r=/payment/help&appcode=APP_CODE_PLACEHOLDER&token=" + getToken();
	}
	
	public String getRebatePercentPath() {
		return "/rebate/getpercent";
	}
	
	public String getRebateSumListPath() {
		return "/rebate/getsumlist";
	}
	
	public String getRebateAnybodyListPath() {
		return "/rebate/getanybodylist";
	}
	
	public String getCatalogMixedUrl() {
		return "http://www.shop.example/api.php?r=/catalog/mixed&appcode=APP_CODE_PLACEHOLDER&token=" + getToken();
	}
	
	/**
	 * Differs from getSmallImageUrl only in the requested size, 450x268 here against 265x160.
	 */
	public String getLargeImageUrl(String id) {
		return "http://www.shop.example/api.php?r=/image/get&appcode=APP_CODE_PLACEHOLDER&token=" + getToken() + "&width=450&height=268&view=image&id=" + id;
	}
	
	/**
	 * Same base shape as the other full URLs, with the caller's pairs added through appendParams.
	 */
	public String getOrderCreateUrl(List<NameValuePair> postData) {
		// 拼接URL
		String uri = "http://www.shop.example/api.php?r=/order/create&appcode=APP_CODE_PLACEHOLDER&token=" + getToken();
		uri = appendParams(postData, uri);
		
		return uri;
	}
	
	public String getCatalogHotPath() {
		return "/catalog/hot";
	}
	
	public String getSmallImageUrl(String id) {
		return "http://www.shop.example/api.php?r=/image/get&appcode=APP_CODE_PLACEHOLDER&token=" + getToken() + "&width=265&height=160&view=image&id=" + id;
	}
	
	/**
	 * Same pattern as getOrderCreateUrl, with a different route.
	 */
	public String getOrderPutUrl(List<NameValuePair> postData) {
		// 拼接URL
		String uri = "http://www.shop.example/api.php?r=/order/put&appcode=APP_CODE_PLACEHOLDER&token=" + getToken();
		uri = appendParams(postData, uri);
		
		return uri;
	}
	
	public String getSpecialAllPath() {
		return "/special/all";
	}
	
	/**
	 * Same pattern as getOrderCreateUrl, with the gateway route.
	 */
	public String getPaymentGatewayUrl(List<NameValuePair> postData) {
		// 拼接URL
		String uri = "http://www.shop.example/api.php?r=/payment/gateway&appcode=APP_CODE_PLACEHOLDER&token=" + getToken();
		uri = appendParams(postData, uri);
		
		return uri;
	}
	
	public String getSpecialOnePath() {
		return "/special/one";
	}
	
	public String getOrderMineUrl(List<NameValuePair> postData) {
		// 拼接URL
		String uri = "http://www.shop.example/api.php?r=/order/mine&appcode=APP_CODE_PLACEHOLDER&token=" + getToken() + "&rps-join=(/product/info)map(productid%3Eid%7E%3Eproduct)in[flag,name,img,favorite,price,nowprice,type,intro,weight,weightunit,time_remain,gdistance,surplus,is_countdown]";
		uri = appendParams(postData, uri);
		
		return uri;
	}
	
	public String getSortKeysUrl() {
		return "http://www.shop.example/api.php?r=/sort/keys&appcode=APP_CODE_PLACEHOLDER&token=" + getToken();
	}
	
	public String getPlaceCitysUrl() {
		return "http://www.shop.example/api.php?r=/place/citys&appcode=APP_CODE_PLACEHOLDER&token=" + getToken();
	}
	
	public String getPlaceGeoUrl() {
		// The city is read at call time, like the token.
		return "http://www.shop.example/api.php?r=/place/geo&appcode=APP_CODE_PLACEHOLDER&token=" + getToken() +
			"&city=" + getCity();
	}
	
	public String getProductHotPath() {
		return "/product/hot";
	}
	
	public String getProductRecommendPath() {
		return "/product/recommend";
	}
	
	public String getCommentAllPath() {
		return "/comment/all";
	}
	
	public String getCommentSavePath() {
		return "/comment/save";
	}
	
	public String getSellerAllPath() {
		return "/seller/all";
	}
	
	public String getSellerInfoPath() {
		return "/seller/info";
	}
	
	public String getProductBranchListPath() {
		return "/product/branchlist";
	}
	
	public String getProductInfoPath() {
		return "/product/info";
	}
	
	public String getFavoriteListPath() {
		return "/member/favoritelist";
	}
	
	public String getAddFavoritePath() {
		return "/member/addfavorite";
	}
	
	public String getHongbaoLotteryPath() {
		return "/hongbao/lottery";
	}
	
	public String getDelFavoritePath() {
		return "/member/delfavorite";
	}
	
	/**
	 * Token-bearing like the other full URLs, so this URL is built with whatever token is stored
	 * when it is called.
	 */
	public String getLoginUrl() {
		return "http://www.shop.example/api.php?r=/account/login&appcode=APP_CODE_PLACEHOLDER&token=" + getToken();
	}
	
	public String getTencentLoginUrl() {
		return "http://www.shop.example/api.php?r=/account/tencentlogin&appcode=APP_CODE_PLACEHOLDER&token=" + getToken();
	}
	
	public String getQuickSignInPath() {
		return "/account/quickSignIn";
	}
	
	public String getAccountPhoneUrl() {
		return "http://www.shop.example/api.php?r=/account/phone&appcode=APP_CODE_PLACEHOLDER&token=" + getToken();
	}
	
	public String getUpdatePasswordPath() {
		return "/member/updatepassword";
	}
	
	public String getRegisterPhonePath() {
		return "/account/register_phone";
	}
}
