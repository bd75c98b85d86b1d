/*
 * Receives JPush broadcasts and, for custom messages, routes on the content type. Depending on the
 * type, it stores or records the payload, sends a local broadcast so open screens can refresh, and
 * posts a system notification whose tap target comes from buildContentIntent or buildClassIntent.
 * onReceive creates the CommentDao and LocalBroadcastManager on each call and fetches the
 * NotificationManager before any branch reaches showNotification, which depends on it. Other JPush
 * actions are only logged, and describeExtras serves only the debug log of each incoming Bundle.
 */
package com.example.butterflys.butterflys.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.dao.CommentDao;
import com.example.butterflys.butterflys.mob.TextTriple;
import com.example.butterflys.butterflys.prefs.AppStatePrefs;
import com.example.butterflys.butterflys.prefs.DianDianPrefs;
import com.example.butterflys.butterflys.prefs.UserPrefs;
import com.example.butterflys.butterflys.ui.DianDianActivity;
import com.example.butterflys.butterflys.ui.MainActivity;
import com.example.butterflys.butterflys.ui.MainTabActivity03;
import com.example.butterflys.butterflys.ui.MatchActivity;
import com.example.butterflys.butterflys.ui.MyEventActivity;
import com.example.butterflys.butterflys.ui.MyPointsActivity;
import com.example.butterflys.butterflys.ui.MyYueQiuActivity;
import com.example.butterflys.butterflys.ui.QuanSettingUserListActivity;
import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收 JPush 推送的广播，按消息类型分发广播并弹出通知
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";

	private LocalBroadcastManager localBroadcastManager;
	NotificationManager notificationManager = null;
	/**
	 * Body of the last handled message, overwritten by the ddtype and type 15 branches and passed
	 * to showNotification.
	 */
	String content = "";
	/**
	 * Set from the JSON payload of content type 110; the ddtype value chooses which sub-branch
	 * runs.
	 */
	String ddType = "";
	String commentUserSex = "";
	String commentUserName = "";
	String commentUserIcon = "";
	/**
	 * Recreated at the start of every onReceive, so the type 110 branches always see an instance.
	 */
	private CommentDao commentDao;

	/**
	 * Builds one "key:..., value:..." line per Bundle entry. The notification id is read as an int
	 * and the connection flag as a boolean, since they are not strings. The JSON extra is expanded
	 * into one line per inner key, so {"a":1,"b":2} yields two lines, both labelled with the
	 * EXTRA_EXTRA key.
	 */
	private static String describeExtras(Bundle bundle) {
		StringBuilder builder = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				builder.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				builder.append("\nkey:" + key + ", value:"
						+ bundle.getBoolean(key));
			} else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				// An empty extra string is skipped with only a log, so that key adds no line.
				if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = NBSJSONObjectInstrumentation.init(bundle
							.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it = json.keys();

					while (it.hasNext()) {
						String myKey = it.next().toString();
						builder.append("\nkey:" + key + ", value: [" + myKey
								+ " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// Malformed JSON only logs; lines already appended for other keys stay in the
					// result.
					Log.e(TAG, "Get message extra JSON error!");
				}

			} else {
				builder.append("\nkey:" + key + ", value:"
						+ bundle.getString(key));
			}
		}
		return builder.toString();
	}

	/**
	 * 根据推送的内容类型选择点开通知后跳转的页面
	 */
	public PendingIntent buildContentIntent(int pend, Context ctx, Bundle bundle) {
		Intent mIntent = null;
		String typeof = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
		// An empty content type becomes 0, which matches no case and reaches default.
		if (typeof.equals("")) {
			typeof = "0";
		}
		// Types 1 and 2 open MyEventActivity, 3 and 4 open MatchActivity, 11 to 13 open
		// MyYueQiuActivity, 14 opens MyPointsActivity, 15 opens MainTabActivity03 with extra
		// type=1, and 110 opens DianDianActivity; e.g. "12" parses to 12 and opens
		// MyYueQiuActivity.
		switch (Integer.valueOf(typeof)) {
		case 1:
			mIntent = new Intent(ctx, MyEventActivity.class);
			break;
		case 2:
			mIntent = new Intent(ctx, MyEventActivity.class);
			break;
		case 3:
			mIntent = new Intent(ctx, MatchActivity.class);
			break;
		case 4:
			mIntent = new Intent(ctx, MatchActivity.class);
			break;
		case 11:
			mIntent = new Intent(ctx, MyYueQiuActivity.class);
			break;
		case 12:
			mIntent = new Intent(ctx, MyYueQiuActivity.class);
			break;
		case 13:
			mIntent = new Intent(ctx, MyYueQiuActivity.class);
			break;
		case 14:
			mIntent = new Intent(ctx, MyPointsActivity.class);
			break;
		case 15:
			mIntent = new Intent(ctx, MainTabActivity03.class);
			mIntent.putExtra("type", 1);
			break;
		case 110:
			mIntent = new Intent(ctx, DianDianActivity.class);
			break;
		default:
			break;
		}
		// Any other type gets an Intent with no component, so a PendingIntent is still returned.
		if (mIntent == null) {
			mIntent = new Intent();
		}
		// SINGLE_TOP reuses the target activity when it is already on top instead of stacking a
		// new copy.
		mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Both builders use request code 1, so PendingIntents for the same target match and, under
		// FLAG_UPDATE_CURRENT, are updated in place rather than duplicated.
		return PendingIntent.getActivity(ctx, 1,
				mIntent, pend);
	}

	/**
	 * 构建Intent跳转页面，用于点开通知后页面跳转
	 */
	public PendingIntent buildClassIntent(int pend, Context ctx, Class<?> clazz) {

		// Used by content types 30, 32, 200, 201 and 202, whose tap target is fixed rather than
		// derived from the type.
		Intent intent = new Intent(ctx, clazz);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return PendingIntent.getActivity(ctx, 1, intent,
				pend);
	}

	/**
	 * notification based on NotificationCompat.Builder
	 * */
	public void showNotification(Context ctx, Bundle bundle, String content,
			PendingIntent pIntent) {
		// An empty JPush title is replaced by the fixed fallback string, for both the title and
		// the ticker text.
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				ctx).setContentTitle(
						bundle.getString(JPushInterface.EXTRA_TITLE).equals("") ? "电竞台球"
								: bundle.getString(JPushInterface.EXTRA_TITLE))
				.setContentText(content)
				.setContentIntent(pIntent)
				.setTicker(bundle.getString(JPushInterface.EXTRA_TITLE).equals("") ? "电竞台球"
						: bundle.getString(JPushInterface.EXTRA_TITLE))
				.setWhen(System.currentTimeMillis()).setPriority(NotificationCompat.PRIORITY_DEFAULT).setAutoCancel(true).setOngoing(false).setDefaults(Notification.DEFAULT_VIBRATE)
				.setSmallIcon(R.mipmap.logo);
		Notification notification = mBuilder.build();
		// Assigning flags overwrites whatever the builder stored there, leaving auto-cancel alone.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// The id is always 0, so each new message replaces the previous one in the shade;
		// notificationManager must already have been fetched by onReceive.
		notificationManager.notify(0, notification);

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		commentDao = new CommentDao(context);
		localBroadcastManager = LocalBroadcastManager.getInstance(context);
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction()
				+ ", extras: " + describeExtras(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d(TAG,
					"[MyReceiver] 接收Registration Id : "
							+ bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: "
					+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
			// Fetched here, before any branch below calls showNotification, because that method
			// uses the field directly.
			if (notificationManager == null) {
				notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
			}
			// Type 100 reads circleName, circleNumber and content into a TextTriple and queues it
			// on the application, with no broadcast or notification. A missing key throws before
			// addPendingMessage, so nothing is queued.
			if (bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE).equals(
					"100")) {// 圈子消息

				TextTriple triple = new TextTriple();

				String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
				JSONObject extras = null;

				try {
					extras = NBSJSONObjectInstrumentation.init(msg);
					triple.label = extras.getString("circleName");
					triple.hint = extras.getString("circleNumber");
					triple.detail = extras.getString("content");
					ButterflyApplication.getInstance().addPendingMessage(triple);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else if (bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE)
					.equals("110")) {// 是点点通消息，按 ddtype 区分
				String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);

				JSONObject extras = null;

				try {
					extras = NBSJSONObjectInstrumentation.init(msg);

					ddType = extras.getString("ddtype");
					// ddtype 0 only sets the comment flag and broadcasts comments_message, with no
					// notification. ddtype 1 saves the commenter through DianDianPrefs and
					// insertDianDianFromJson, ddtype 2 through UserPrefs and insertSiDianFromJson,
					// and both then broadcast comments_message_diandian and notify. Any other
					// ddtype does nothing.
					if (ddType.equals("0")) {
						content = extras.getString("content");
						AppStatePrefs.setPinglunFlag(true);
						Intent intentDD = new Intent("comments_message");
						localBroadcastManager.sendBroadcast(intentDD);

					} else if (ddType.equals("1")) {
						commentUserSex = extras.getString("comment_user_sex");
						commentUserName = extras
								.getString("comment_user_uname");
						commentUserIcon = extras.getString("comment_user_icon");
						content = extras.getString("comment_content");

						// 保存评论用户信息并广播到点点通界面刷新
						DianDianPrefs.saveIcon(commentUserIcon);
						DianDianPrefs.saveUname(commentUserName);
						DianDianPrefs.saveSex(commentUserSex);
						commentDao.insertDianDianFromJson(extras);
						Intent intentDD = new Intent(
								"comments_message_diandian");
						localBroadcastManager.sendBroadcast(intentDD);
						// Content type 110 makes buildContentIntent pick DianDianActivity as the
						// tap target.
						showNotification(
								context,
								bundle,
								content,
								buildContentIntent(PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE,
										context, bundle));

					} else if (ddType.equals("2")) {
						commentUserSex = extras.getString("comment_user_sex");
						commentUserName = extras
								.getString("comment_user_uname");
						commentUserIcon = extras.getString("comment_user_icon");
						content = extras.getString("comment_content");
						UserPrefs.setIcon(commentUserIcon);
						UserPrefs.setUsername(commentUserName);
						UserPrefs.setSex(commentUserSex);
						// 广播到点点通界面刷新
						Intent intentDD = new Intent(
								"comments_message_diandian");
						localBroadcastManager.sendBroadcast(intentDD);

						commentDao.insertSiDianFromJson(extras);
						showNotification(
								context,
								bundle,
								content,
								buildContentIntent(PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE,
										context, bundle));
					}

				} catch (JSONException e1) {
					// A missing key stops the branch where it is read, so prefs or rows already
					// written remain while the later broadcast and notification are skipped.
					e1.printStackTrace();
				}

			} else if (bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE)
					.equals("15")) {
				// 约球消息
				Intent intent1 = new Intent("yueqiu_message");
				localBroadcastManager.sendBroadcast(intent1);
				// The raw message text is the body here, and buildContentIntent maps 15 to
				// MainTabActivity03 with extra type=1.
				content = bundle.getString(JPushInterface.EXTRA_MESSAGE);

				showNotification(
						context,
						bundle,
						content,
						buildContentIntent(PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE,
								context, bundle));
			} else if (bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE)
					.equals("30")) {

				String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);

				// Type 30 sets the QuanSqRed flag before broadcasting shenqing_message, and its
				// notification opens QuanSettingUserListActivity.
				AppStatePrefs.setQuanSqRed(true);
				Intent intent5 = new Intent("shenqing_message");
				localBroadcastManager.sendBroadcast(intent5);

				showNotification(
						context,
						bundle,
						msg,
						buildClassIntent(PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE,
								context, QuanSettingUserListActivity.class));

			} else if (bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE)
					.equals("32")) {
				String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
				// Types 32, 202, 200 and 201 each broadcast their own action and open MainActivity
				// on tap.
				Intent broadcastIntent = new Intent("shenqing_yes");
				localBroadcastManager.sendBroadcast(broadcastIntent);

				showNotification(
						context,
						bundle,
						msg,
						buildClassIntent(PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE,
								context, MainActivity.class));
			} else if (bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE)
					.equals("202")) {
				String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
				Intent broadcastIntent = new Intent("exit_zd");
				localBroadcastManager.sendBroadcast(broadcastIntent);
				showNotification(
						context,
						bundle,
						msg,
						buildClassIntent(PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE,
								context, MainActivity.class));
			} else if (bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE)
					.equals("200")) {
				String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
				Intent broadcastIntent = new Intent("zd_jiesan");
				localBroadcastManager.sendBroadcast(broadcastIntent);
				showNotification(
						context,
						bundle,
						msg,
						buildClassIntent(PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE,
								context, MainActivity.class));
			} else if (bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE)
					.equals("201")) {
				String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
				Intent broadcastIntent = new Intent("zd_yichu_hy");
				localBroadcastManager.sendBroadcast(broadcastIntent);

				showNotification(
						context,
						bundle,
						msg,
						buildClassIntent(PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE,
								context, MainActivity.class));
			} else {// 类型不为以上几种类型
				// Unlisted types notify with the raw message and let buildContentIntent map the
				// type, which may fall back to an Intent with no component.
				String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
				showNotification(
						context,
						bundle,
						msg,
						buildContentIntent(PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE,
								context, bundle));

			}
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			// Notifications that JPush displays itself are only logged; this receiver posts
			// nothing for them.
			int notifactionId = bundle
					.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			// Only logged; no navigation is started from this branch.
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

			String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
				.getAction())) {
			Log.d(TAG,
					"[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
							+ bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
				.getAction())) {
			// Reads false when the extra is absent.
			boolean connected = intent.getBooleanExtra(
					JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction()
					+ " connected state change to " + connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
}
