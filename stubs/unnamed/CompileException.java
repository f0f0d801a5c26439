// Stands in for the hosting service's answer to retry a call later: after how many seconds.
package unnamed;

public class CompileException extends Exception {
    public int delaySeconds;

}
