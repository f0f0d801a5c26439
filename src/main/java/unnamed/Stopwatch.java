package unnamed;

public class Stopwatch {
	public void reset() {
		this.startTime = System.nanoTime();
	}

	public boolean hasElapsed(long timeElapsed) {
		if (System.nanoTime() - startTime >= timeElapsed) {
			return true;
		}
		return false;
	}

	private long startTime = System.nanoTime();
}
