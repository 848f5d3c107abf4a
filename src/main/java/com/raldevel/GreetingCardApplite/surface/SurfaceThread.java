package com.raldevel.GreetingCardApplite.surface;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Draws the card frame after frame while running: locks the holder's canvas, lets the surface
 * draw on it while holding the holder's lock, then posts it.
 */
public class SurfaceThread extends Thread {

	private final SurfaceHolder surfaceHolder;
	private final PentaminoSurface surface;
	private volatile boolean running = false;

	public SurfaceThread(SurfaceHolder surfaceHolder, PentaminoSurface surface) {
		this.surfaceHolder = surfaceHolder;
		this.surface = surface;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public SurfaceHolder getSurfaceHolder() {
		return surfaceHolder;
	}

	@Override
	public void run() {
		while (running) {
			// null while the surface is not ready
			Canvas canvas = surfaceHolder.lockCanvas();
			if (canvas != null) {
				try {
					synchronized (surfaceHolder) {
						surface.onDraw(canvas);
					}
				} finally {
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}
}
