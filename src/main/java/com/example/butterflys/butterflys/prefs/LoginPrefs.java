/*
 * Persists the logged-in user's profile across two private preferences files: account fields, the
 * token and circle data go in "Login", and the saved user, password and payment password go in
 * "login_activity". saveLoginUser copies a LoginUserVo field by field through the individual
 * setters, each committing its own write. The getters read back with fixed defaults when a key is
 * absent. clearLogin empties both files, so after logout every getter returns its default.
 */
package com.example.butterflys.butterflys.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.butterflys.butterflys.mob.LoginUserVo;
import com.example.butterflys.butterflys.utils.ButterflyApplication;

public class LoginPrefs {
	private static SharedPreferences prefs;
	/**
	 * Captured once at class load; every method reopens its file through it rather than caching a
	 * handle.
	 */
	private static ButterflyApplication app = ButterflyApplication.getInstance();

	/**
	 * Both files are cleared because the setters split the user's data between them; clearing only
	 * "Login" would leave the stored user and passwords.
	 */
	public static void clearLogin(){
		prefs = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
		prefs.edit().clear().commit();

		prefs = app.getSharedPreferences("login_activity", Context.MODE_PRIVATE);
		prefs.edit().clear().commit();
	}

	public static void saveId(long id){
		prefs = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
		prefs.edit().putLong("id", id).commit();
	}

	public static void saveIconType(int iconType){
		prefs = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
		prefs.edit().putInt("iconType", iconType).commit();
	}

	public static void saveLoginIfVip(int ifVip){
		prefs = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
		prefs.edit().putInt("login_if_vip", ifVip).commit();
	}

	public static void saveUserToken(String userToken){
		prefs = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
		prefs.edit().putString("userToken", userToken).commit();
	}

	public static void saveWxUname(String wxUname){
		prefs = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
		prefs.edit().putString("wxuname", wxUname).commit();
	}

	public static void saveHasCircle(long hasCircle){
		prefs = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
		prefs.edit().putLong("has_circle", hasCircle).commit();
	}

	public static void savePasswordPay(String passwordPay){
		// Goes to "login_activity", not "Login", so hasPasswordPay reads it from there.
		prefs = app.getSharedPreferences("login_activity", Context.MODE_PRIVATE);
		prefs.edit().putString("password_pay", passwordPay).commit();
	}

	public static void saveUserCode(String userCode){
		prefs = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
		prefs.edit().putString("userCode", userCode).commit();
	}

	public static void saveUname(String uname){
		prefs = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
		prefs.edit().putString("uname", uname).commit();
	}

	public static void saveSex(int sex){
		prefs = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
		prefs.edit().putInt("sex", sex).commit();
	}

	public static void saveCircleId(int circleId){
		prefs = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
		prefs.edit().putInt("circle_id", circleId).commit();
	}

	public static void savePhone(long phone){
		prefs = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
		prefs.edit().putLong("phone", phone).commit();
	}

	public static void saveLoginIcon(String icon){
		prefs = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
		prefs.edit().putString("icon", icon).commit();
	}

	public static String getUserToken() {
		prefs = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
		// Returns "" when no token is stored, which is also the state right after clearLogin.
		return prefs.getString("userToken", "");
	}


	public static String getWxUname() {
		prefs = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
		return prefs.getString("wxuname", "");
	}

	public static Long getId() {
		prefs = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
		// Yields -1 when no id was saved; the long is boxed into a Long here.
		return prefs.getLong( "id", -1);
	}

	public static String getUserCode() {
		prefs = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
		return prefs.getString("userCode", "");
	}

	public static String getUname() {
		prefs = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
		return prefs.getString("uname", "");
	}

	public static int getSexValue() {
		prefs = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
		// -1 means no sex was saved; getCircleId and getPhone use 0 instead, so each default has
		// to be checked separately.
		return prefs.getInt("sex", -1);
	}

	public static int getCircleId() {
		prefs = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
		return prefs.getInt("circle_id", 0);
	}

	public static Long getPhone() {
		prefs = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
		return prefs.getLong("phone", 0);
	}

	public static String getIcon() {
		prefs = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
		return prefs.getString("icon", "");
	}

	public static boolean hasPasswordPay() {
		prefs = app.getSharedPreferences("login_activity", Context.MODE_PRIVATE);
		// True only for a non-empty stored string; TextUtils.isEmpty also treats null as empty, so
		// a saved "" counts as no payment password.
		return !TextUtils.isEmpty(prefs.getString("password_pay", ""));
	}

	public static Long getHasCircle() {
		prefs = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
		// Defaults to -1, whereas getCircleId defaults to 0, so "no value" differs between these
		// two circle fields.
		return prefs.getLong("has_circle", -1);
	}

	public static void saveType(int type){
		prefs = app.getSharedPreferences("Login", Context.MODE_PRIVATE);
		prefs.edit().putInt("type", type).commit();
	}

	public static void saveUser(String user){
		prefs = app.getSharedPreferences("login_activity", Context.MODE_PRIVATE);
		prefs.edit().putString("user", user).commit();
	}

	public static void savePassword(String password){
		prefs = app.getSharedPreferences("login_activity", Context.MODE_PRIVATE);
		prefs.edit().putString("password", password).commit();
	}

	public static String getUser() {
		prefs = app.getSharedPreferences("login_activity", Context.MODE_PRIVATE);
		return prefs.getString("user", "");
	}

	public static String getPassword() {
		prefs = app.getSharedPreferences("login_activity", Context.MODE_PRIVATE);
		return prefs.getString("password", "");
	}

	/**
	 * Calls 14 setters, each with its own commit, so the fields are written one by one; user.user
	 * and user.circle must be non-null, or a NullPointerException stops the sequence with only the
	 * earlier keys saved.
	 */
	public static void saveLoginUser(LoginUserVo user){
		saveId(user.user.id);
		saveLoginIcon(user.user.icon);
		saveUname(user.user.uname);
		// String.valueOf stores userCode as text, so getUserCode returns it as a String whatever
		// its field type.
		saveUserCode(String.valueOf(user.user.userCode));
		savePhone(user.user.phone);
		saveSex(user.user.sex);
		saveIconType(user.user.iconType);
		saveType(user.user.type);
		savePasswordPay(user.user.paymentCode);
		saveLoginIfVip(user.user.if_vip);
		saveUserToken(user.user.token);
		// The circle id comes from user.circle, not user.user, making it the only value read from
		// that object.
		saveCircleId(user.circle.id);
		saveHasCircle(user.user.hasCircle);
		saveWxUname(user.user.wxNickName);
	}

}
