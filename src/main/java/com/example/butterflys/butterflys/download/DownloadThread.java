/*
 * Thread started by DownloadBinder.startDownload whose only work is to call resumeDownload on the
 * service, which starts the actual download worker.
 */
package com.example.butterflys.butterflys.download;

 class DownloadThread extends Thread {

	final DownloadService.DownloadBinder binder;

	DownloadThread(DownloadService.DownloadBinder downloadbinder) {
		super();
		binder = downloadbinder;
	}

	@Override
	public void run() {
		binder.getService().resumeDownload();
	}
}
