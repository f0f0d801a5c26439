// Stands in for how a statistic's count is shown (a number, a time, a distance); only passed along here.
package unnamed;

public interface DataOptions {
    String format(int value);
}
