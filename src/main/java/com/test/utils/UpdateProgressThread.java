package com.test.utils;

import javax.swing.JProgressBar;

/**
 * Shows on the progress bar the share of the total units that the caller reports as completed,
 * until stopThread is called. The bar runs 0 to 100.
 */
public class UpdateProgressThread extends Thread {

	private int totalCount;
	
	private volatile int completedCount = 0;
	
	private volatile boolean running = true;
	
	private JProgressBar progressBar;

	public UpdateProgressThread(int totalCount, JProgressBar progressBar) {
		this.totalCount = totalCount;
		this.progressBar = progressBar;
	}

	public void setCompletedCount(int completedCount) {
		this.completedCount = completedCount;
	}

	public void stopThread() {
		running = false;
	}

	@Override
	public void run() {
		while (running) {
			showProgress();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				running = false;
			}
		}
		// show the last count reported before the stop
		showProgress();
	}

	private void showProgress() {
		if (totalCount > 0) {
			progressBar.setValue(completedCount * 100 / totalCount);
		}
	}
}
