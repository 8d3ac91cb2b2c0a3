package unnamed

/** Whether live blur can run: available, unsupported (no RenderEffect below Android 12), or reduced (animations removed). */
enum class BlurAvailability { AVAILABLE, UNSUPPORTED, REDUCED }
