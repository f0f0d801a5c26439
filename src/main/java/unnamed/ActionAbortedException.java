package unnamed;

public class ActionAbortedException extends Exception
{
}
