package unnamed

/** How the glass surfaces are drawn: a RuntimeShader lens (API 33+), live RenderEffect blur, or a plain frost. */
enum class BlurMode { LENS, LIVE_BLUR, FROST }
