package unnamed;

public class PlaceholderEntry extends Holder
{
}
