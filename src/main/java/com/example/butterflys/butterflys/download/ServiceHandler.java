/*
 * Turns DownloadRunnable's message codes into notification and app-state changes on the thread
 * that created the service. Code 1 updates the percent text and progress bar, and at 100 swaps in
 * a tap-to-open completion notification and stops the service. Code 0 cancels the notification and
 * installs the APK, and code 2 cancels the notification after a failure. Every path also updates
 * the application's ready flag.
 */
package com.example.butterflys.butterflys.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.ui.NotificationUpdateActivity;

class ServiceHandler extends Handler {

	final DownloadService service;

	ServiceHandler(DownloadService service) {
		super();
		this.service = service;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			service.application.setReady(false);
			service.notificationManager.cancel(0);
			service.installApk();
			break;
		case 1:
			int progress = message.arg1;
			// Ready is set true on every progress message and set back to false on completion or
			// failure.
			service.application.setReady(true);
			if (progress < 100) {
				RemoteViews contentView = service.notification.contentView;
				contentView.setTextViewText(R.id.tv_progress, progress + "%");
				contentView.setProgressBar(R.id.progressbar, 100, progress,
						false);
			} else {
				// At 100 the custom layout is dropped and replaced by a built notification whose
				// tap opens NotificationUpdateActivity with completed set to "yes".
				service.notification.flags = Notification.FLAG_AUTO_CANCEL;
				service.notification.contentView = null;
				Intent intent = new Intent(service.context,
						NotificationUpdateActivity.class);
				intent.putExtra("completed", "yes");
				PendingIntent contentIntent = PendingIntent.getActivity(
						service.context, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);

				Notification.Builder builder = new Notification.Builder(service.context);
				builder.setAutoCancel(true).setContentTitle("title")
						.setContentText("describe").setContentIntent(contentIntent);
				builder.setSmallIcon(R.mipmap.logo).setWhen(
						System.currentTimeMillis());
				builder.setOngoing(true);
				service.notification = builder.getNotification();
				service.completed = true;
				service.stopSelf();
			}
			// Runs for both branches, reposting under id 0 either the updated progress view or the
			// completion notification.
			service.notificationManager.notify(0, service.notification);
			break;
		case 2:
			service.application.setReady(false);
			service.notificationManager.cancel(0);
			break;
		}
	}
}
