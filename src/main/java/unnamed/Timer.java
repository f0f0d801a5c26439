/*
 * Turns wall-clock progress into whole game ticks plus a fractional remainder used for
 * interpolation. Each updateTimer call measures elapsed seconds on the nanosecond clock and scales
 * them by a correction factor, which is re-estimated about once a second against the system clock.
 * It clamps the step to 0..1 second and adds tickRate times timerSpeed ticks per second to a
 * running fraction. The whole part becomes elapsedTicks, capped at 10, and the remainder carries
 * over to the next call.
 */
package unnamed;

public class Timer
{
    float timerSpeed;
    public float renderPartialTicks;
    public float tickRate;
    public float partialTicks;
    public int elapsedTicks;
    private long lastSystemTimeMs;
    private long accumulatedMs;
    private long lastTickTimeMs;
    private double adjustFactor = 1.0D;
    private double lastTimeSec;

    public Timer(float timerSpeed)
    {
        tickRate = 1.0F;
        this.timerSpeed = timerSpeed;
        lastSystemTimeMs = Minecraft.getSystemTime();
        lastTickTimeMs = System.nanoTime() / 1000000L;
    }

    public void updateTimer()
    {
        long systemTime = Minecraft.getSystemTime();

        long deltaMs = systemTime - lastSystemTimeMs;
        long nanoStamp = System.nanoTime() / 1000000L;
        double nanoStampSeconds = (double)nanoStamp / 1000.0D;
        // A system-clock jump of more than a second, or backwards, skips calibration and resets
        // the nanosecond baseline, so that call adds no time.
        if ((deltaMs <= 1000L) && (deltaMs >= 0L))
        {
            accumulatedMs += deltaMs;
            if (accumulatedMs > 1000L)
            {
                long elapsedNanos = nanoStamp - lastTickTimeMs;
                // The ratio of system-clock time to nanosecond-clock time over about a second. For
                // example, 1010 over 1000 gives 1.01, and the factor moves 20 percent of the way
                // toward it at each calibration.
                double factor = (double)accumulatedMs / elapsedNanos;
                adjustFactor += (factor - adjustFactor) * 0.20000000298023224D;
                lastTickTimeMs = nanoStamp;
                accumulatedMs = 0L;
            }
            if (accumulatedMs < 0L)
                lastTickTimeMs = nanoStamp;
        }
        else
            lastTimeSec = nanoStampSeconds;

        lastSystemTimeMs = systemTime;
        double delta = (nanoStampSeconds - lastTimeSec) * adjustFactor;
        lastTimeSec = nanoStampSeconds;
        if (delta < 0.0D)
            delta = 0.0D;
        if (delta > 1.0D)
            delta = 1.0D;

        // For example, tickRate 1, timerSpeed 20, delta 0.1 and a previous fraction of 0.5 give
        // 2.5, which is two ticks with 0.5 carried over.
        partialTicks = (float)(partialTicks + delta * tickRate * timerSpeed);
        elapsedTicks = (int)partialTicks;
        partialTicks -= elapsedTicks;

        // The cap is applied after the fraction is split off, so ticks above 10 are dropped rather
        // than carried.
        if (elapsedTicks > 10)
            elapsedTicks = 10;

        renderPartialTicks = partialTicks;
    }
}
