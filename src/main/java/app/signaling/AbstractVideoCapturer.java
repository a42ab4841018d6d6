/*
 * Wraps a WebRTC VideoCapturer held in a public field and forwards the VideoCapturerSource calls
 * to it, logging start and stop. Each instance starts its own NamedExecutor in the constructor.
 * Format changes are queued on that executor as ChangeCaptureFormatTask objects instead of running
 * on the caller's thread. The capturer field must be set before any forwarding method runs.
 */
package app.signaling;

import android.content.Context;

import org.webrtc.CapturerObserver;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;

import logging.Logger;

public abstract class AbstractVideoCapturer implements VideoCapturerSource
{
	public static final Logger log = Logger.forTag(AbstractVideoCapturer.class.getSimpleName());
	public VideoCapturer capturer;
	public NamedExecutor executor;

	@Override
	public boolean isScreencast()
	{
		return capturer.isScreencast();
	}

	@Override
	public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver)
	{
		capturer.initialize(surfaceTextureHelper,applicationContext,capturerObserver);
	}

	@Override
	public void startCapture(int width, int height, int framerate)
	{
		log.debug("c0","startCapture: " + width + "x" + height + "@" + framerate);
		capturer.startCapture(width,height,framerate);
	}

	@Override
	public void stopCapture() throws InterruptedException
	{
		log.debug("c0","stopCapture: ");
		capturer.stopCapture();
	}

	@Override
	public void changeCaptureFormat(int width, int height, int framerate)
	{
		executor.execute(new ChangeCaptureFormatTask(this,width,height,framerate));
	}

	@Override
	public void dispose()
	{
		capturer.dispose();
	}

	public AbstractVideoCapturer()
	{
		// Runs during construction, so the executor is already started before any subclass
		// constructor sets capturer.
		executor = new NamedExecutor(getClass());
		executor.start();
	}
}
