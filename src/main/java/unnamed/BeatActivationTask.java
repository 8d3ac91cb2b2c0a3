/*
 * Computes beat and downbeat activations for one chunk of frames and writes them into the shared
 * output arrays. For each frame it takes a 1024-sample window centred on frame * 441 with
 * reflected edges, runs the FFT, reduces the 513 magnitudes to 128 bands through the filter bank
 * and stores log1p(1000 * sum). The whole chunk goes through the ONNX session as input "spect",
 * and only the frames between the context margins are copied back from the "beat" and "downbeat"
 * outputs. The cancel signal is polled before starting and every 64 frames, and a cancel ends the
 * work with an InterruptedException.
 */
package unnamed;

import ai.onnxruntime.OnnxTensor;
import ai.onnxruntime.OrtSession;

import java.nio.FloatBuffer;
import java.util.ArrayList;

public final class BeatActivationTask implements Function1 {
    public final CancelSignal isCancelled;
    public final ArrayList beatIndices;
    public final int frameCount;
    public final float[] samples;

    public final int sampleCount;
    public final BeatModel model;
    public final float[] beatActivations;
    public final float[] downbeatActivations;

    public BeatActivationTask(
            CancelSignal isCancelled,
            ArrayList beatIndices,
            int frameCount,
            float[] samples,
            int sampleCount,
            BeatModel model,
            float[] beatActivations,
            float[] downbeatActivations
    ) {
        this.isCancelled = isCancelled;
        this.beatIndices = beatIndices;
        this.frameCount = frameCount;
        this.samples = samples;
        this.sampleCount = sampleCount;
        this.model = model;
        this.beatActivations = beatActivations;
        this.downbeatActivations = downbeatActivations;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            float[] beatActivations = this.beatActivations;
            float[] downbeatActivations = this.downbeatActivations;
            // The argument is an index into beatIndices, and the element at that index is the
            // chunk's first frame.
            int chunkIndex = (Integer) obj;
            CancelSignal isCancelled = this.isCancelled;

            // Check if cancelled
            if ((Boolean) isCancelled.invoke()) {
                throw new InterruptedException("analysis cancelled");
            }

            // Get the chunk start
            Object chunkStartObj = beatIndices.get(chunkIndex);
            int chunkStart = ((Number) chunkStartObj).intValue();
            int frameCount = this.frameCount;

            // Define context/window
            int context = 6;
            // Chunk length is capped at 768 frames, trimmed to the frames left plus one context
            // margin, and never below 13 (one margin on each side plus a frame); with frameCount
            // 1000 and context 6, chunkStart 500 gives 506 and chunkStart 995 gives 13.
            int totalSpectrogramFrames = Math.max(2 * context + 1, Math.min(768, frameCount + context - chunkStart));
            int fftSize = 1024;
            int binCount = 513;

            float[] spectrogramMatrix = new float[totalSpectrogramFrames * 128];
            double[] fftReal = new double[fftSize];
            double[] fftImag = new double[fftSize];
            double[] spectrumMagnitudes = new double[binCount];

            // Calculate spectrogram frames
            for (int n = 0; n < totalSpectrogramFrames; n++) {
                int frameIndex = chunkStart + n;
                // Frames outside 0 to frameCount - 1 keep their all-zero rows in the matrix.
                if (frameIndex < 0 || frameIndex >= frameCount) continue;

                if ((n & 63) == 0 && (Boolean) isCancelled.invoke()) {
                    throw new InterruptedException("analysis cancelled");
                }

                // Windowing with reflect padding
                for (int i = 0; i < fftSize; i++) {
                    // The -512 offset centres the 1024-sample window on the frame's hop position.
                    int curr = frameIndex * 441 + i - 512;
                    // Reflects out-of-range indices back into the signal, looping in case one
                    // reflection is not enough; with sampleCount 100, -3 becomes 3 and 101 becomes
                    // 97.
                    while (curr < 0 || curr >= sampleCount) {
                        if (curr < 0) curr = -curr;
                        else curr = sampleCount * 2 - 2 - curr;
                    }
                    fftReal[i] = samples[curr] * SpectrogramTables.window[i];
                    fftImag[i] = 0.0;
                }

                // FFT
                SpectrogramTables.fft.transform(fftReal, fftImag);

                // Magnitudes
                for (int i = 0; i < binCount; i++) {
                    // Only the first 513 bins (fftSize / 2 + 1) are kept.
                    spectrumMagnitudes[i] = Math.hypot(fftReal[i], fftImag[i]) / 32.0;
                }

                // Filter bank
                int baseOffset = n * 128;
                for (int b = 0; b < 128; b++) {
                    int start = SpectrogramTables.binStart[b];
                    int end = SpectrogramTables.binEnd[b];
                    double sum = 0.0;
                    // Each band sums only its own bin range, from binStart up to binEnd.
                    for (int i = start; i < end; i++) {
                        sum = spectrumMagnitudes[i] * SpectrogramTables.filterBank[b][i] + sum;
                    }
                    spectrogramMatrix[baseOffset + b] = (float) Math.log1p(1000.0 * sum);
                }
            }

            // Run ONNX inference
            OnnxTensor spectTensor = OnnxTensor.createTensor(
                    model.environment,
                    FloatBuffer.wrap(spectrogramMatrix),
                    new long[]{1L, totalSpectrogramFrames, 128L}
            );
            try {
                OrtSession.Result result = model.session.run(MapBuilder.mapOf(new Pair2("spect", spectTensor)));
                try {
                    Object beatVal = result.get("beat").get();
                    FloatBuffer beatBuffer = ((OnnxTensor) beatVal).getFloatBuffer();
                    Object downbeatVal = result.get("downbeat").get();
                    FloatBuffer downbeatBuffer = ((OnnxTensor) downbeatVal).getFloatBuffer();
                    // The first and last context frames of each chunk are dropped; for example,
                    // 506 frames yield positions 6 through 499.
                    int usableEndExclusive = totalSpectrogramFrames - context;
                    for (int n = context; n < usableEndExclusive; n++) {
                        int frameIndex = chunkStart + n;
                        // Still bounds-checked, because chunk positions past frameCount have no
                        // slot in the output arrays.
                        if (frameIndex >= 0 && frameIndex < frameCount) {
                            beatActivations[frameIndex] = beatBuffer.get(n);
                            downbeatActivations[frameIndex] = downbeatBuffer.get(n);
                        }
                    }
                } catch (Throwable throwable) {
                    // The result is closed on both paths, and before the tensor, with any pending
                    // throwable passed along.
                    SelectionUtils.closeFinally(result, throwable);
                    throw throwable;
                }
                SelectionUtils.closeFinally(result, null);
            } catch (Throwable throwable) {
                SelectionUtils.closeFinally(spectTensor, throwable);
                throw throwable;
            }
            SelectionUtils.closeFinally(spectTensor, null);
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            // Function1.invoke declares no checked exceptions, so InterruptedException and ONNX
            // errors leave through sneakyThrow unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
