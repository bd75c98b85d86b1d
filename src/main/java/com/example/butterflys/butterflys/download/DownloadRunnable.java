/*
 * Downloads the APK at the service's apkUrl into apkPath on a worker thread. It reports to the
 * service's handler with message codes: 1 carries percent progress, 0 marks the end of the stream
 * and 2 marks a failure. Progress also goes to the service's progressListener. All state lives in
 * DownloadService fields that this class reads and writes directly.
 */
package com.example.butterflys.butterflys.download;

import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadRunnable implements Runnable {

	final DownloadService service;

	DownloadRunnable(DownloadService service) {
		super();
		this.service = service;
	}

	@Override
	public  void run() {
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL url = new URL(service.apkUrl);
			conn = (HttpURLConnection) NBSInstrumentation.openConnection(url
					.openConnection());
			conn.connect();
			int length = conn.getContentLength();
			is = conn.getInputStream();
			// Creates the shared download directory if needed, before the output stream is opened
			// on a file inside it.
			File dirpath=new File(DownloadService.downloadDir);
			if(!dirpath.exists()){
				dirpath.mkdirs();
			}
			File apkfile = new File(service.apkPath);
			fos = new FileOutputStream(apkfile);
			byte buf[] = new byte[1024];
			int count = 0;
			do {
				int numRead = is.read(buf);
				count += numRead;
				// Percent of the Content-Length read so far; for example 51200 of 204800 bytes
				// gives 25.
				service.progress = (int) ((float) count / length * 100.0F);
				Message message = service.handler.obtainMessage();
				message.what = 1;
				message.arg1 = service.progress;
				// Reports only when progress has risen at least one point past the last report, so
				// a 1 KB read that leaves the percent unchanged sends nothing.
				if (service.progress >= service.lastReportedProgress + 1) {
					service.handler.sendMessage(message);
					service.lastReportedProgress = service.progress;
					if (service.progressListener != null) {
						service.progressListener.onMessage(service.progress);
					}
				}
				// A read of zero or fewer bytes ends the loop; the 0 message tells ServiceHandler
				// to cancel the notification and start installing.
				if (numRead <= 0) {
					service.handler.sendEmptyMessage(0);
					service.finished = true;
					// finish
					break;
				}
				fos.write(buf, 0, numRead);
			} while (!service.finished);
			fos.close();
			is.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			service.handler.sendEmptyMessage(2);
		} catch (IOException e) {
			e.printStackTrace();
			// Any I/O failure, including a failed connect or write, sends code 2 so the handler
			// cancels the notification.
			service.handler.sendEmptyMessage(2);
		} finally {
			// closeQuietly logs close errors instead of throwing, so a failure on one stream does
			// not skip closing the other or disconnecting.
			closeQuietly(fos);
			closeQuietly(is);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Tolerates null, which happens when an exception occurs before the stream is opened.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
