// Stands in for the hosting service's answer to retry a call later (the game's RetryCallException): after how many seconds.
package unnamed;

public class CompileException extends Exception {
    public int delaySeconds;

}
