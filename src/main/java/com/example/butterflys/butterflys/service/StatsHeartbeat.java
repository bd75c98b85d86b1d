/*
 * Runnable that sleeps five minutes, then calls StatisticsReporter.reportUserId, and repeats until
 * interrupted during the sleep; it only stores the ImService.
 */
package com.example.butterflys.butterflys.service;

import com.example.butterflys.butterflys.statistics.StatisticsReporter;

class StatsHeartbeat implements Runnable {

	final ImService service;

	StatsHeartbeat(ImService service) {
		this.service = service;
	}

	@Override
	public void run() {
		int i = 0;

		while (i < Integer.MAX_VALUE) {
			try {
				Thread.sleep(1000 * 60 * 5); // 每5分钟上报一次统计
				StatisticsReporter.reportUserId();

				++i;
			} catch (InterruptedException e) {
				e.printStackTrace();
				// Interruption ends the loop, which is how the owning thread stops it.
				break;
			}
		}
	}

}
