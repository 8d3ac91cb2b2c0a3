package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;

public final class VideoSurfaceView extends GLSurfaceView implements FrameSink {

	public static final int DEFAULT_FLAGS;

	public final FrameRenderer renderer = new FrameRenderer(this);

	public VideoSurfaceView(Context context) {
		super(context, null);
		// Asks GLSurfaceView to keep the EGL context across onPause, where the device allows it,
		// so GL resources need not be rebuilt.
		setPreserveEGLContextOnPause(true);
		setEGLContextClientVersion(2);
		setRenderer(this.renderer);
		// Mode 0 is RENDERMODE_WHEN_DIRTY, so frames are drawn only after requestRender.
		setRenderMode(0);
	}

	public void setOutputBuffer(FrameBuffer buffer) {
		FrameRenderer frameRenderer = this.renderer;
		// Only a buffer placed into an empty slot requests a render. A buffer that replaces an
		// undrawn one counts as dropped, and the undrawn one is released back to the decoder.
		FrameBuffer displaced = frameRenderer.pendingBuffer.getAndSet(buffer);
		if (displaced == null) {
			frameRenderer.surfaceView.requestRender();
		} else {
			displaced.release();
			BufferTracker.onDropped();
		}
	}

	@Deprecated
	public FrameSink getVideoDecoderOutputBufferRenderer() {
		return this;
	}

	static {
		DEFAULT_FLAGS = 0;
	}
}
