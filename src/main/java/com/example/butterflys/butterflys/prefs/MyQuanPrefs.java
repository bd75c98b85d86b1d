/*
 * Stores the current circle's details in the private "MyQuan" preferences file, one key per field.
 * saveCircle copies a SelectMyQuanVo plus an extra count through the individual setters, each
 * committing its own write. The getters return fixed defaults such as -1 or "" when a key is
 * absent. clearMyQuan empties the file, after which every getter returns its default.
 */
package com.example.butterflys.butterflys.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.butterflys.butterflys.mob.SelectMyQuanVo;
import com.example.butterflys.butterflys.utils.ButterflyApplication;

public class MyQuanPrefs {

	private static SharedPreferences prefs;
	/**
	 * Fetched once at class load; each method reopens "MyQuan" through it.
	 */
	private static ButterflyApplication app = ButterflyApplication.getInstance();//得到程序的实例

	public static void clearMyQuan(){
		prefs = app.getSharedPreferences("MyQuan", Context.MODE_PRIVATE);
		prefs.edit().clear().commit();
	}

	/**
	 * Fourteen separate commits; vo must be non-null, or reading vo.id throws before anything is
	 * written.
	 */
	public static void saveCircle(SelectMyQuanVo vo, int rCont){
		setId(vo.id);
		setCircleName(vo.circleName);
		setCircleIcon(vo.circleIcon);
		setCircleIntro(vo.circleIntro);
		setCircleHeadCount(vo.circle_HeadCount);
		setCircleLevel(vo.circle_level);
		setCircleNumber(vo.circle_number);
		setStatus(vo.status);
		setCircleExp(vo.circle_exp);
		setGroupId(vo.groupId);
		setCreateCircle(vo.createCircle);
		// rCont comes from the caller, not from vo, and getRCont reads it back with -1 when
		// absent.
		setRCont(rCont);
		setLiveness(vo.liveness);
		setCircleTime(vo.circleTime);
	}

	//圈子创建时间
	public static void setCircleTime(String circleTime){
		prefs = app.getSharedPreferences("MyQuan", Context.MODE_PRIVATE);
		// Stored as a plain string; no parsing happens here, so the format is whatever
		// vo.circleTime holds.
		prefs.edit().putString("circletime", circleTime).commit();
	}

	//圈子活跃度
	public static void setLiveness(int liveness){
		prefs = app.getSharedPreferences("MyQuan", Context.MODE_PRIVATE);
		prefs.edit().putInt("liveness", liveness).commit();
	}

	//圈子id
	public static void setId(long id){
		prefs = app.getSharedPreferences("MyQuan", Context.MODE_PRIVATE);
		prefs.edit().putLong("id", id).commit();
	}
	//圈子id
	public static Long getId() {
		prefs = app.getSharedPreferences("MyQuan", Context.MODE_PRIVATE);
		// -1 when no circle is stored; UserIconClickListener passes this value as text, giving
		// "-1" then.
		return prefs.getLong( "id", -1);
	}
	//圈子人数
	public static void setCircleHeadCount(int circleHeadCount){
		prefs = app.getSharedPreferences("MyQuan", Context.MODE_PRIVATE);
		prefs.edit().putInt("circle_HeadCount", circleHeadCount).commit();
	}

	public static void setCreateCircle(long createCircle){
		prefs = app.getSharedPreferences("MyQuan", Context.MODE_PRIVATE);
		prefs.edit().putLong("createCircle", createCircle).commit();
	}
	//创建的圈子名
	public static void setCircleName(String circleName){
		prefs = app.getSharedPreferences("MyQuan", Context.MODE_PRIVATE);
		prefs.edit().putString("circleName", circleName).commit();
	}

	public static Long getCreateCircle() {
		prefs = app.getSharedPreferences("MyQuan", Context.MODE_PRIVATE);
		// Returns -1 when absent, the same default as getId.
		return prefs.getLong( "createCircle", -1);
	}
	//圈子级别
	public static void setCircleLevel(int circleLevel){
		prefs = app.getSharedPreferences("MyQuan", Context.MODE_PRIVATE);
		prefs.edit().putInt("circle_level", circleLevel).commit();
	}

	//圈标
	public static void setCircleIcon(String circleIcon){
		prefs = app.getSharedPreferences("MyQuan", Context.MODE_PRIVATE);
		prefs.edit().putString("circleIcon", circleIcon).commit();
	}

	public static String getCircleName() {
		prefs = app.getSharedPreferences("MyQuan", Context.MODE_PRIVATE);
		return prefs.getString("circleName", "");
	}

	//圈子简介
	public static void setCircleIntro(String circleIntro){
		prefs = app.getSharedPreferences("MyQuan", Context.MODE_PRIVATE);
		prefs.edit().putString("circleIntro", circleIntro).commit();
	}

	//用户圈子编号
	public static void setCircleNumber(int circleNumber){
		prefs = app.getSharedPreferences("MyQuan", Context.MODE_PRIVATE);
		prefs.edit().putInt("circle_number", circleNumber).commit();
	}

	public static String getCircleIcon() {
		prefs = app.getSharedPreferences("MyQuan", Context.MODE_PRIVATE);
		return prefs.getString("circleIcon", "");
	}
	//圈状态
	public static void setStatus(int status){
		prefs = app.getSharedPreferences("MyQuan", Context.MODE_PRIVATE);
		// Key is "Status" with a capital S; reading it back needs that exact spelling, since keys
		// are case-sensitive.
		prefs.edit().putInt("Status", status).commit();
	}

	public static String getCircleIntro() {
		prefs = app.getSharedPreferences("MyQuan", Context.MODE_PRIVATE);
		return prefs.getString("circleIntro", "");
	}

	//圈子经验
	public static void setCircleExp(int circleExp){
		prefs = app.getSharedPreferences("MyQuan", Context.MODE_PRIVATE);
		prefs.edit().putInt("circle_exp", circleExp).commit();
	}

	//用户圈子编号
	public static int getCircleNumber() {
		prefs = app.getSharedPreferences("MyQuan", Context.MODE_PRIVATE);
		// Returns -1 when no circle number was stored.
		return prefs.getInt("circle_number", -1);
	}

	public static void setRCont(int rCont){
		prefs = app.getSharedPreferences("MyQuan", Context.MODE_PRIVATE);
		prefs.edit().putInt("r_cont", rCont).commit();
	}

	public static int getRCont() {
		prefs = app.getSharedPreferences("MyQuan", Context.MODE_PRIVATE);
		return prefs.getInt("r_cont", -1);
	}

	//群id
	public static void setGroupId(String groupId){
		prefs = app.getSharedPreferences("MyQuan", Context.MODE_PRIVATE);
		prefs.edit().putString("groupId", groupId).commit();
	}

	//群id
	public static String getGroupId() {
		prefs = app.getSharedPreferences("MyQuan", Context.MODE_PRIVATE);
		// Returns "" when absent, as do the other string getters here.
		return prefs.getString("groupId", "");
	}

	public static int getCirclenp(){
		prefs = app.getSharedPreferences("MyQuan", Context.MODE_PRIVATE);
		// Reads "circlenp" with a default of 1, unlike the other int getters here, which default
		// to -1.
		return prefs.getInt("circlenp", 1);
	}
}
