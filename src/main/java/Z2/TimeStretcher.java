/*
 * Changes the speed and pitch of interleaved 16-bit audio in two stages run by process. First, a
 * pitch-period search drops or repeats whole periods with cross-fades to change duration. Then
 * linear interpolation resamples the new frames to change pitch and output rate. Input is read
 * from inputBuffer up to inputFrameCount, results build up in outputBuffer up to outputFrameCount,
 * and pitchBuffer carries frames between resampling passes. Counters and period history persist
 * between process calls, so consecutive calls continue the same stream. Buffers grow through
 * ensureCapacity, which may return a new array, so callers store the returned reference back.
 */
package Z2;

import androidx.media3.common.util.Assertions;

import java.util.Arrays;

public final class TimeStretcher {

    /**
     * Number of valid frames at the start of inputBuffer; process consumes whole windows and
     * shifts the leftover frames to the front.
     */
    public int inputFrameCount;

    /**
     * Frames held in outputBuffer; during resampling it is rolled back to drop the frames moved
     * into pitchBuffer.
     */
    public int outputFrameCount;

    /**
     * Frames waiting in pitchBuffer; after each resampling pass only the final frame is kept, as
     * the left neighbour for the next pass.
     */
    public int pitchFrameCount;

    /**
     * Source frame index of the current interpolation pair at the reduced rate; it wraps to zero
     * on reaching the reduced source rate.
     */
    public int resampleSourcePos;

    /**
     * Output frames emitted in the current wrap cycle; it is reset together with
     * resampleSourcePos.
     */
    public int resampleTargetPos;

    /**
     * Frames still to be copied unchanged after a skip or insert step, so the average ratio
     * matches tempo when tempo lies between 0.5 and 2.
     */
    public int pendingCopyFrames;

    /**
     * Period chosen by the previous search; zero before the first search, which forces the fresh
     * period to be used.
     */
    public int lastPeriod;

    /**
     * Compared with the current minDiff to decide whether a weak match falls back to lastPeriod.
     */
    public int lastMinDiff;

    /**
     * With maxDiff, holds the best and worst average per-frame difference from the latest
     * findPeriod call; their ratio shows how clear the chosen period is.
     */
    public int minDiff;

    public int maxDiff;

    public final int sampleRate;

    public final int channelCount;

    public final float speed;

    public final float pitch;

    /**
     * Input rate over output rate; multiplied by pitch it gives the resampling factor, e.g. 48000
     * in and 44100 out gives about 1.088.
     */
    public final float rateRatio;

    /**
     * Shortest and longest searched period in frames, sampleRate/400 and sampleRate/65, e.g. 110
     * and 678 at 44100 Hz.
     */
    public final int minPeriod;

    public final int maxPeriod;

    /**
     * Twice the longest period, the window one search needs: 1356 frames at 44100 Hz, also the
     * starting capacity of every buffer.
     */
    public final int maxRequiredFrames;

    public final short[] downsampleBuffer;

    public short[] inputBuffer;

    public short[] outputBuffer;

    public short[] pitchBuffer;

    public TimeStretcher(int sampleRate, int channelCount, float speed, float pitch, int outputSampleRate) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.speed = speed;
        this.pitch = pitch;
        this.rateRatio = (float) sampleRate / outputSampleRate;
        this.minPeriod = sampleRate / 400;
        this.maxPeriod = sampleRate / 65;
        this.maxRequiredFrames = this.maxPeriod * 2;
        this.downsampleBuffer = new short[this.maxRequiredFrames];
        // Buffers hold interleaved samples, channelCount per frame, so every index is frame times
        // channels plus channel.
        this.inputBuffer = new short[this.maxRequiredFrames * channelCount];
        this.outputBuffer = new short[this.maxRequiredFrames * channelCount];
        this.pitchBuffer = new short[this.maxRequiredFrames * channelCount];
    }

    // Cross-fades frameCount frames from rampDown into rampUp and writes them to out.
    public static void mixFrames(int frameCount, int channels, short[] out, int outPosition, short[] rampDown, int rampDownPosition, short[] rampUp, int rampUpPosition) {
        for (int channel = 0; channel < channels; channel++) {
            // Each channel is walked separately, stepping by channels to stay on that channel
            // across interleaved frames.
            int outIndex = outPosition * channels + channel;
            int rampUpIndex = rampUpPosition * channels + channel;
            int rampDownIndex = rampDownPosition * channels + channel;
            for (int t = 0; t < frameCount; t++) {
                // Weights are linear in t: with frameCount 4, rampDown 100 and rampUp 0 the
                // outputs are 100, 75, 50, 25, so the last frame never fully reaches rampUp; a
                // frameCount of 0 skips the loop and its division.
                int fading = (frameCount - t) * rampDown[rampDownIndex];
                out[outIndex] = (short) ((rampUp[rampUpIndex] * t + fading) / frameCount);
                outIndex += channels;
                rampDownIndex += channels;
                rampUpIndex += channels;
            }
        }
    }

    /**
     * Appends frameCount frames from frame position of samples to the output, storing the grown
     * outputBuffer before the copy writes into it.
     */
    public final void appendToOutput(short[] samples, int position, int frameCount) {
        short[] output = this.outputBuffer = ensureCapacity(this.outputBuffer, this.outputFrameCount, frameCount);
        int channels = this.channelCount;
        System.arraycopy(samples, position * channels, output, this.outputFrameCount * channels, channels * frameCount);
        this.outputFrameCount += frameCount;
    }

    /**
     * Fills downsampleBuffer with maxRequiredFrames/skip values, each the average of skip whole
     * frames over all channels; 44100 Hz stereo gives skip 11, averaging 22 samples per value, and
     * skip 1 only mixes channels to mono. The caller must have maxRequiredFrames frames from
     * position on.
     */
    public final void downsample(short[] samples, int position, int skip) {
        int frames = this.maxRequiredFrames / skip;
        int channels = this.channelCount;
        int samplesPerFrame = skip * channels;
        int start = position * channels;
        for (int frame = 0; frame < frames; frame++) {
            int sum = 0;
            for (int k = 0; k < samplesPerFrame; k++) {
                sum += samples[frame * samplesPerFrame + start + k];
            }
            int average = sum / samplesPerFrame;
            this.downsampleBuffer[frame] = (short) average;
        }
    }

    /**
     * Returns buffer itself when usedFrames plus extraFrames fit; otherwise returns a copy keeping
     * old contents, grown to 1.5 times its frame capacity plus extraFrames, e.g. capacity 1356,
     * used 1000, extra 500 gives 2534 frames.
     */
    public final short[] ensureCapacity(short[] buffer, int usedFrames, int extraFrames) {
        int length = buffer.length;
        int channels = this.channelCount;
        int capacityFrames = length / channels;
        if (usedFrames + extraFrames <= capacityFrames) {
            return buffer;
        }
        return Arrays.copyOf(buffer, (capacityFrames * 3 / 2 + extraFrames) * channels);
    }

    /**
     * For each candidate period, sums the absolute differences between one period of samples and
     * the next, and returns the period with the lowest sum per frame; samples are read as one mono
     * sequence, up to 2*toPeriod values from position.
     */
    public final int findPeriod(short[] samples, int position, int fromPeriod, int toPeriod) {
        int start = position * this.channelCount;
        int worstPeriod = 255;
        int bestDiff = 1;
        int bestPeriod = 0;
        int worstDiff = 0;
        for (int period = fromPeriod; period <= toPeriod; period++) {
            int diff = 0;
            for (int k = 0; k < period; k++) {
                diff += Math.abs(samples[start + k] - samples[start + period + k]);
            }
            // Ratios diff/period are compared by cross-multiplying, avoiding division; the
            // starting bestPeriod of 0 lets the first positive candidate win.
            if (diff * bestPeriod < bestDiff * period) {
                bestPeriod = period;
                bestDiff = diff;
            }
            // The worst ratio is tracked the same way; if every diff is zero it stays at period
            // 255 with diff 0.
            if (diff * worstPeriod > worstDiff * period) {
                worstPeriod = period;
                worstDiff = diff;
            }
        }
        // Both averages are kept for process, which uses them to judge whether the new period can
        // be trusted.
        this.minDiff = bestDiff / bestPeriod;
        this.maxDiff = worstDiff / worstPeriod;
        return bestPeriod;
    }

    /**
     * Runs the tempo stage over every complete window of input, then resamples only the frames
     * that stage added in this call; leftover input and the last pitch frame wait for the next
     * call.
     */
    public final void process() {
        int initialOutputFrames = this.outputFrameCount;
        float speed = this.speed;
        float pitch = this.pitch;
        // Tempo is the duration change left once resampling handles pitch, e.g. speed 1.5 and
        // pitch 1.5 give tempo 1, leaving only resampling.
        float tempo = speed / pitch;
        float resampleRate = this.rateRatio * pitch;
        double tempoValue = tempo;
        int sourceRate = this.sampleRate;
        int channels = this.channelCount;
        // A tempo within 0.00001 of one passes all input straight to the output with no period
        // search.
        if (!(tempoValue > 1.00001) && !(tempoValue < 0.99999)) {
            appendToOutput(this.inputBuffer, 0, this.inputFrameCount);
            this.inputFrameCount = 0;
        } else {
            int inputFrames = this.inputFrameCount;
            int requiredFrames = this.maxRequiredFrames;
            // With fewer than maxRequiredFrames input frames, the input waits untouched until more
            // arrives.
            if (inputFrames >= requiredFrames) {
                int position = 0;
                do {
                    int pendingCopy = this.pendingCopyFrames;
                    // Frames still owed from the previous step are copied unchanged, at most one
                    // window per pass.
                    if (pendingCopy > 0) {
                        int copyFrames = Math.min(requiredFrames, pendingCopy);
                        appendToOutput(this.inputBuffer, position, copyFrames);
                        this.pendingCopyFrames -= copyFrames;
                        position += copyFrames;
                    } else {
                        short[] input = this.inputBuffer;
                        int skip;
                        // The coarse search runs near 4 kHz; skip 11 at 44100 Hz narrows the
                        // candidate range 110..678 to 10..61.
                        if (sourceRate > 4000) {
                            skip = sourceRate / 4000;
                        } else {
                            skip = 1;
                        }
                        int upperPeriod = this.maxPeriod;
                        int lowerPeriod = this.minPeriod;
                        int period;
                        // Mono input below 8000 Hz is searched directly; other input is searched
                        // on a channel-mixed and possibly decimated copy.
                        if (channels == 1 && skip == 1) {
                            period = findPeriod(input, position, lowerPeriod, upperPeriod);
                        } else {
                            downsample(input, position, skip);
                            int coarseLower = lowerPeriod / skip;
                            int coarseUpper = upperPeriod / skip;
                            short[] downsampled = this.downsampleBuffer;
                            period = findPeriod(downsampled, 0, coarseLower, coarseUpper);
                            if (skip != 1) {
                                // Refine the coarse estimate around the scaled-up period.
                                int scaledPeriod = period * skip;
                                // Each bound narrows to four coarse steps around the estimate only
                                // if it stays inside minPeriod..maxPeriod, e.g. coarse 20 at skip
                                // 11 searches 176..264.
                                int margin = skip * 4;
                                int lower = scaledPeriod - margin;
                                int upper = scaledPeriod + margin;
                                if (lower >= lowerPeriod) {
                                    lowerPeriod = lower;
                                }
                                if (upper <= upperPeriod) {
                                    upperPeriod = upper;
                                }
                                if (channels == 1) {
                                    period = findPeriod(input, position, lowerPeriod, upperPeriod);
                                } else {
                                    // Multi-channel input is mixed to mono at full rate in
                                    // downsampleBuffer before the fine search.
                                    downsample(input, position, 1);
                                    period = findPeriod(downsampled, 0, lowerPeriod, upperPeriod);
                                }
                            }
                        }
                        int currentMinDiff = this.minDiff;
                        int currentMaxDiff = this.maxDiff;
                        int usedPeriod;
                        // The previous period is kept only when the match is weak (maxDiff at most
                        // three times minDiff) and minDiff is above 1.5 times the previous one; a
                        // zero minDiff or no previous period always takes the new period.
                        if (currentMinDiff == 0 || (usedPeriod = this.lastPeriod) == 0 || currentMaxDiff > currentMinDiff * 3 || currentMinDiff * 2 <= this.lastMinDiff * 3) {
                            usedPeriod = period;
                        }
                        // History records the fresh search result even when the previous period
                        // was reused.
                        this.lastMinDiff = currentMinDiff;
                        this.lastPeriod = period;
                        if (tempoValue > 1.0) {
                            short[] source = this.inputBuffer;
                            int newFrames;
                            // Speed-up cross-fades a period into the next one, consuming period
                            // plus newFrames and emitting newFrames: tempo 3 with period 100
                            // consumes 150 and emits 50.
                            if (tempo >= 2.0F) {
                                newFrames = (int) (usedPeriod / (tempo - 1.0F));
                            } else {
                                // Below tempo 2 the fade covers a whole period and copied frames
                                // supply the rest: tempo 1.5 with period 100 consumes 200, emits
                                // 100, then copies 100, giving 300 in and 200 out.
                                this.pendingCopyFrames = (int) ((2.0F - tempo) * usedPeriod / (tempo - 1.0F));
                                newFrames = usedPeriod;
                            }
                            short[] output = this.outputBuffer = ensureCapacity(this.outputBuffer, this.outputFrameCount, newFrames);
                            int outputStart = this.outputFrameCount;
                            mixFrames(newFrames, this.channelCount, output, outputStart, source, position, source, position + usedPeriod);
                            this.outputFrameCount += newFrames;
                            position = usedPeriod + newFrames + position;
                        } else {
                            short[] source = this.inputBuffer;
                            int newFrames;
                            // Slow-down emits a period unchanged, then a fade back to its start,
                            // consuming only newFrames: tempo 0.25 with period 100 gives newFrames
                            // 33 and emits 133.
                            if (tempo < 0.5F) {
                                newFrames = (int) (usedPeriod * tempo / (1.0F - tempo));
                            } else {
                                // From tempo 0.5 up the whole period repeats and copies top up the
                                // ratio: tempo 0.75 with period 100 owes 200, giving 300 in and
                                // 400 out.
                                this.pendingCopyFrames = (int) ((2.0F * tempo - 1.0F) * usedPeriod / (1.0F - tempo));
                                newFrames = usedPeriod;
                            }
                            short[] output = this.outputBuffer;
                            int outputStart = this.outputFrameCount;
                            int totalFrames = usedPeriod + newFrames;
                            // ensureCapacity runs inside the call, so the copy targets the grown
                            // array, which is also stored into outputBuffer.
                            System.arraycopy(source, position * channels, this.outputBuffer = ensureCapacity(output, outputStart, totalFrames), this.outputFrameCount * channels, usedPeriod * channels);
                            // Read back from the field because the copy's ensureCapacity may have
                            // replaced the array.
                            short[] resized = this.outputBuffer;
                            int mixStart = this.outputFrameCount + usedPeriod;
                            mixFrames(newFrames, this.channelCount, resized, mixStart, source, position + usedPeriod, source, position);
                            this.outputFrameCount += totalFrames;
                            position += newFrames;
                        }
                    }
                } while (position + requiredFrames <= inputFrames);
                // Unconsumed frames move to the front of inputBuffer for the next call.
                int remaining = this.inputFrameCount - position;
                short[] input = this.inputBuffer;
                System.arraycopy(input, position * channels, input, 0, remaining * channels);
                this.inputFrameCount = remaining;
            }
        }
        // Resampling runs only when the combined rate differs from one and this call produced
        // output.
        if (resampleRate != 1.0F && this.outputFrameCount != initialOutputFrames) {
            int targetRate;
            // Both rates are halved together until each is at most 16384, keeping their products
            // within int range: 44100 with factor 1.5 goes 44100/29400, then 22050/14700, then
            // 11025/7350.
            for (targetRate = (int) (sourceRate / resampleRate); targetRate > 16384 || sourceRate > 16384; targetRate /= 2, sourceRate /= 2) {}
            int addedFrames = this.outputFrameCount - initialOutputFrames;
            short[] pitchData = this.pitchBuffer = ensureCapacity(this.pitchBuffer, this.pitchFrameCount, addedFrames);
            System.arraycopy(this.outputBuffer, initialOutputFrames * channels, pitchData, this.pitchFrameCount * channels, addedFrames * channels);
            // New frames move from outputBuffer to the end of pitchBuffer and the output count
            // drops back, so only resampled frames are emitted.
            this.outputFrameCount = initialOutputFrames;
            this.pitchFrameCount += addedFrames;
            int frame = 0;
            int pitchFrames;
            int lastFrame;
            while (true) {
                pitchFrames = this.pitchFrameCount;
                lastFrame = pitchFrames - 1;
                // Each pass interpolates between frame and frame+1, so the final frame waits for
                // the next call.
                if (frame >= lastFrame) {
                    break;
                }
                int nextSourcePos;
                int targetPos;
                while (true) {
                    nextSourcePos = this.resampleSourcePos + 1;
                    targetPos = this.resampleTargetPos;
                    // Output frames are emitted while their time, targetPos*sourceRate, is before
                    // the next source frame's time, (sourcePos+1)*targetRate.
                    if (nextSourcePos * targetRate <= targetPos * sourceRate) {
                        break;
                    }
                    this.outputBuffer = ensureCapacity(this.outputBuffer, this.outputFrameCount, 1);
                    for (int channel = 0; channel < channels; channel++) {
                        short[] output = this.outputBuffer;
                        int outputIndex = this.outputFrameCount * channels + channel;
                        short[] pitchSamples = this.pitchBuffer;
                        int sourceIndex = frame * channels + channel;
                        short left = pitchSamples[sourceIndex];
                        short right = pitchSamples[sourceIndex + channels];
                        int targetTime = this.resampleTargetPos * sourceRate;
                        int sourcePos = this.resampleSourcePos;
                        int nextSourceTime = (sourcePos + 1) * targetRate;
                        // leftWeight over span measures how close the target is to the left frame:
                        // with rates 11025 and 7350, sourcePos 1 and targetPos 1, it is 14700
                        // minus 11025, 3675 of 7350, an even mix.
                        int leftWeight = nextSourceTime - targetTime;
                        int span = nextSourceTime - sourcePos * targetRate;
                        output[outputIndex] = (short) (((span - leftWeight) * right + left * leftWeight) / span);
                    }
                    this.resampleTargetPos++;
                    this.outputFrameCount++;
                }
                this.resampleSourcePos = nextSourcePos;
                // Positions wrap after sourceRate source frames, when exactly targetRate outputs
                // must exist, so the products stay bounded.
                if (nextSourcePos == sourceRate) {
                    this.resampleSourcePos = 0;
                    Assertions.checkState(targetPos == targetRate);
                    this.resampleTargetPos = 0;
                }
                frame++;
            }
            // With one frame left there is nothing to shift.
            if (lastFrame == 0) {
                return;
            }
            short[] pitchSamples = this.pitchBuffer;
            // The last frame moves to the front as the left neighbour for the next pass.
            System.arraycopy(pitchSamples, lastFrame * channels, pitchSamples, 0, (pitchFrames - lastFrame) * channels);
            this.pitchFrameCount -= lastFrame;
            return;
        }
    }
}
