/*
 * Bound service that downloads an update APK into a cache directory, shows its progress in an
 * ongoing notification and opens the package installer when the download is done. onStart must run
 * first to set apkUrl, apkPath and the download type from the intent. A client then binds and
 * calls DownloadBinder.startDownload, which shows the notification and starts DownloadThread. That
 * thread calls resumeDownload, which runs DownloadRunnable on a further thread. The runnable and
 * ServiceHandler share the package-visible progress fields and the notification. onCreate clears
 * the download directory so a new service instance starts without leftover files.
 */
package com.example.butterflys.butterflys.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.ui.NotificationUpdateActivity;
import com.example.butterflys.butterflys.utils.ButterflyApplication;

import java.io.File;

public class DownloadService extends Service {

	/**
	 * Used by DownloadRunnable to create the directory and by onCreate to clear it; it is computed
	 * once, when the class loads.
	 */
	static String downloadDir=Environment.getExternalStorageDirectory().getPath()+"/updateApk/";
	
	String apkUrl = "";
	
	String apkPath;

	/**
	 * Set by ServiceHandler when progress reaches 100.
	 */
	boolean completed = false;

	int progress;

	/**
	 * DownloadRunnable sets this at the end of the stream to stop its loop; resumeDownload clears
	 * it before a new run.
	 */
	boolean finished;

	private int downloadType;// 1: game client, otherwise the default text

	Notification notification;

	NotificationManager notificationManager;

	Context context = this;

	ButterflyApplication application;

	final void resumeDownload() {
		finished = false;
		startDownloadThread();
	}

	/**
	 * Volatile so the alive check in startDownload sees the thread most recently stored from
	 * another thread.
	 */
	private volatile Thread downloadThread;

	public class DownloadBinder extends Binder {

		/**
		 * Synchronized so concurrent calls cannot both pass the alive check; a call while the
		 * stored thread is still running returns without restarting.
		 */
		public synchronized void startDownload() {
			if (downloadThread != null && downloadThread.isAlive()) {
				return;
			}
			progress = 0;
			showProgressNotification();
			downloadThread = new DownloadThread(this);
			downloadThread.start();
		}

		public void setProgressListener(NotificationUpdateActivity.ProgressListener progressListener) {
			DownloadService.this.progressListener = progressListener;
		}

		public boolean isFinished() {
			return finished;
		}

		DownloadService getService() {
			return DownloadService.this;
		}
	}

	private void showProgressNotification() {
		long when = System.currentTimeMillis();
		String tickerText = "开始下载";
		notification = new Notification(R.mipmap.logo, tickerText, when);
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.download_notification_layout);
		// downloadType comes from onStart with a default of 2, so only an explicit 1 selects the
		// first label.
		if (downloadType == 1) {
			contentView.setTextViewText(R.id.name, "电竞台球游戏端 正在下载...");
		} else {
			contentView.setTextViewText(R.id.name, "电竞台球  正在下载...");
		}
		notification.contentView = contentView;
		Intent notificationIntent = new Intent(this,
				NotificationUpdateActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;
		// Id 0 is reused by ServiceHandler to update, replace and cancel this same notification
		// entry.
		notificationManager.notify(0, notification);
	}

	/**
	 * The single runnable instance is shared by every thread that startDownloadThread creates.
	 */
	private Runnable downloadTask = new DownloadRunnable(this);

	private void startDownloadThread() {
		Thread thread = new Thread(downloadTask);
		thread.start();
		downloadThread = thread;
	}

	NotificationUpdateActivity.ProgressListener progressListener;

	Handler handler = new ServiceHandler(this);

	/**
	 * The last percent sent by DownloadRunnable, compared before each progress message.
	 */
	int lastReportedProgress = 0;

	/**
	 * Returns silently if the file is missing. Otherwise it opens the installer on a file URI in a
	 * new task, then sends "finish" to the progress listener.
	 */
	final void installApk() {
		 File apkfile = new File(apkPath);
		 if (!apkfile.exists()) {
			 return;
		 }

		 // 通过Intent安装APK文件
		 Intent i = new Intent(Intent.ACTION_VIEW);
		 i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		 i.setDataAndType(
		 Uri.parse("file://" + apkfile.toString()),
		 "application/vnd.android.package-archive");
		 context.startActivity(i);
		progressListener.onMessage("finish");
	}

	/**
	 * Depth-first delete: children are removed before their directory, because a non-empty
	 * directory cannot be deleted. A path that is neither a file nor a directory, such as a
	 * missing one, is left alone.
	 */
	public void deleteRecursively(File fileOrDirectory) {
		if (fileOrDirectory.isFile()) {
			fileOrDirectory.delete();
		} else if (fileOrDirectory.isDirectory()) {
			File[] allContents = fileOrDirectory.listFiles();
			if (null == allContents||allContents.length==0) {
				fileOrDirectory.delete();
			}else{
				for (File child : allContents) {
					deleteRecursively(child);
				}
				fileOrDirectory.delete();
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		System.out.println("是否执行了 onBind");
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		//初始化删除升级目录缓存 updateApk
		deleteRecursively(new File(downloadDir));
		binder = new DownloadBinder();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// The cast requires the app's Application object to be a ButterflyApplication, or onCreate
		// throws.
		application = (ButterflyApplication) getApplication();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("downloadservice ondestroy");
		application.setReady(false);
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
		System.out.println("downloadservice onRebind");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		apkUrl = intent.getStringExtra("Url_apk");
		// apkPath is the directory plus the URL's last path segment, so "a/b/app.apk" gives
		// downloadDir + "app.apk". A URL without a slash keeps the whole string, because
		// lastIndexOf gives -1 and substring starts at 0.
		apkPath =downloadDir+ apkUrl.substring(apkUrl.lastIndexOf("/")+1);
		// A missing extra falls back to 2, which selects the non-game label.
		downloadType = intent.getIntExtra("Downliadtype", 2);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		System.out.println("downloadservice onUnbind");
		return super.onUnbind(intent);
	}

	private DownloadBinder binder;

}
