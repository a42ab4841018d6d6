/*
 * Carries one capture format change as an immutable Runnable so AbstractVideoCapturer can queue it
 * on its executor. When the executor reaches it, run logs the size and rate and calls
 * changeCaptureFormat on the wrapped WebRTC capturer.
 */
package app.signaling;

public final class ChangeCaptureFormatTask implements Runnable
{
	public final AbstractVideoCapturer capturer;
	public final int width;
	public final int height;
	public final int frameRate;

	@Override
	public final void run()
	{
		AbstractVideoCapturer.log.debug("c0","changeCaptureFormat: " + width + "x" + height + "@" + frameRate);
		capturer.capturer.changeCaptureFormat(width,height,frameRate);
	}

	public ChangeCaptureFormatTask(AbstractVideoCapturer capturer,
								   int width,
								   int height,
								   int frameRate)
	{
		this.capturer = capturer;
		this.width = width;
		this.height = height;
		this.frameRate = frameRate;
	}
}
